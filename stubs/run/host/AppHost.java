package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.activity.HelpActivity;
import com.belrivel.android.vaccine.activity.HomeActivity;
import com.belrivel.android.vaccine.database.ProvinceCityDatabase;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Stand-in for the parts of the Android host that Robolectric leaves out, for the start command
 * and the tests: the installer's data folder, the launcher's way from HelpActivity to
 * HomeActivity, the activities a TabActivity hosts, and pictures of screens.
 */
public class AppHost {

	/** The installer's part: the app's data folder /data/data/<package>, made afresh. */
	public static void installDataFolder() {
		File folder = new File(ProvinceCityDatabase.databaseDirectory);
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
		folder.mkdirs();
	}

	/** Starts the activity another one asked for, as the system does. */
	public static <T extends Activity> T startNext(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	public static <T extends Activity> T start(Intent intent) {
		ActivityController<T> controller = controller(intent);
		return controller.setup().get();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Activity> ActivityController<T> controller(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * The launcher's way in: HelpActivity, through the guide's last page when it shows, then the
	 * splash, then HomeActivity.
	 */
	public static HomeActivity launch() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		if (!help.isFinishing()) {
			help.findViewById(R.id.help_imgView_go).performClick();
		}
		Activity loading = startNext(help);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return startNext(loading);
	}

	/** The TabHost's part for one tab: the activity its spec names, with the tab host as parent. */
	public static <T extends Activity> T startTab(TabActivity host, String tag) {
		TabHost.TabSpec spec = shadowOf(host.getTabHost()).getSpecByTag(tag);
		ActivityController<T> controller = controller(shadowOf(spec).getContentAsIntent());
		shadowOf(controller.get()).setParent(host);
		return controller.setup().get();
	}

	/** Draws the activity's window into a PNG file. */
	public static void snapshot(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
