/*
 * Speech settings kept in a private SharedPreferences file named after the package. Two list
 * preferences (voice role, background music) and two seek bar preferences (speed, volume) each get
 * this activity as change listener and a summary showing the current entry or value.
 * onPreferenceChange refreshes that summary and returns true, so the change is stored.
 */
package com.belrivel.android.vaccine.activity;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.belrivel.android.vaccine.R;

public class TtsPreferenceActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager prefMgr = getPreferenceManager();
		final String prefName = getPackageName();
		// Name and mode are set before addPreferencesFromResource, so the preferences loaded from
		// XML read and write this file.
		prefMgr.setSharedPreferencesName(prefName);
		prefMgr.setSharedPreferencesMode(MODE_PRIVATE);
		addPreferencesFromResource(R.xml.preference_tts);

		// Set up a listener whenever a key changes
		ListPreference mVoicePref = (ListPreference) findPreference(getString(R.string.preference_key_tts_role));
		mVoicePref.setOnPreferenceChangeListener(this);
		// getEntry gives the label of the stored value, or null when no value matches an entry.
		mVoicePref.setSummary(mVoicePref.getEntry());

		SeekBarPreference mSpeedPref = (SeekBarPreference) findPreference(getString(R.string.preference_key_tts_speed));
		mSpeedPref.setOnPreferenceChangeListener(this);
		mSpeedPref.setSummary(String.valueOf(mSpeedPref.getValue()));

		SeekBarPreference mVolumePref = (SeekBarPreference) findPreference(getString(R.string.preference_key_tts_volume));
		mVolumePref.setOnPreferenceChangeListener(this);
		mVolumePref.setSummary(String.valueOf(mVolumePref.getValue()));

		ListPreference mBackgroundPref = (ListPreference) findPreference(getString(R.string.preference_key_tts_music));
		mBackgroundPref.setOnPreferenceChangeListener(this);
		mBackgroundPref.setSummary(mBackgroundPref.getEntry());
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		if (preference instanceof ListPreference) {
			ListPreference listPref = (ListPreference) preference;

			// Set summary to be the user-description for the selected value
			String newValueString = (String) newValue;
			// findIndexOfValue returns -1 for a value not among the entry values, which would
			// throw here, so newValue must be one of the list's own values.
			listPref.setSummary(listPref.getEntries()[listPref
					.findIndexOfValue(newValueString)]);
		} else if (preference instanceof SeekBarPreference) {
			// Set summary to the selected value
			SeekBarPreference numPref = (SeekBarPreference) preference;
			numPref.setSummary(newValue.toString());
		}
		// Returning true accepts the value so it gets saved; false would reject the change.
		return true;
	}

}
