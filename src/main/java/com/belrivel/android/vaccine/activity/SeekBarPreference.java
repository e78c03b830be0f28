/*
 * A dialog preference holding an int from 0 to 100, edited through a SeekBar that is built fresh
 * each time the dialog opens. The framework first gets the default from onGetDefaultValue and then
 * calls onSetInitialValue. The dialog starts at the current value, and a confirmed close that the
 * change listener accepts stores the new progress. The in-memory value also survives configuration
 * changes through the nested SavedState parcel.
 */
package com.belrivel.android.vaccine.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * 拖动条设置项(0-100), 保存为int, 用于语速和音量
 */
public class SeekBarPreference extends DialogPreference {

	/**
	 * Mirrors the persisted int; setValue keeps the two in step.
	 */
	private int value;
	private SeekBar seekBar;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		persistInt(value);
	}

	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		// 50 is used when the attribute at this index holds no value.
		return a.getInt(index, 50);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// When restoring, the stored int is read with the current field (0 on a fresh instance) as
		// fallback. Otherwise the default from onGetDefaultValue is unboxed, and setValue writes
		// it to storage either way.
		setValue(restoreValue ? getPersistedInt(value) : (Integer) defaultValue);
	}

	@Override
	protected View onCreateDialogView() {
		seekBar = new SeekBar(getContext());
		// The bar's range matches the 0 to 100 contract, so progress can be stored as is.
		seekBar.setMax(100);
		seekBar.setProgress(value);
		return seekBar;
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		// Progress is kept only when the user confirmed and the listener returned true; a
		// cancelled dialog leaves both the field and storage untouched.
		if (positiveResult && callChangeListener(seekBar.getProgress())) {
			setValue(seekBar.getProgress());
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.value = value;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// The cast assumes the parcel came from onSaveInstanceState above. The value is restored
		// into the field without being persisted again.
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		value = saved.value;
	}

	static class SavedState extends BaseSavedState {
		/**
		 * Parcelable requires this static CREATOR to rebuild SavedState from a parcel.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		int value;

		SavedState(Parcel source) {
			super(source);
			// Reads the int after the superclass data, in the same order writeToParcel writes it.
			value = source.readInt();
		}

		SavedState(Parcelable superState) {
			super(superState);
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(value);
		}
	}
}
