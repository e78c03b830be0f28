package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's spinner, for the host: a selection reaches the listener from the next layout,
 * after the call that made it, as Android does. Robolectric's own shadow calls the listener
 * inside setSelection, which the app's restore-on-select listeners never expect.
 */
@Implements(AbsSpinner.class)
public class DeviceSpinner extends ShadowAbsSpinner {

	@RealObject
	private AbsSpinner spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		reflector(Android.class, spinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface Android {
		@Direct
		void setSelection(int position);
	}
}
