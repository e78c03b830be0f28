package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.baidu.location.BDLocation;
import com.belrivel.android.vaccine.R;
import com.belrivel.android.vaccine.activity.HelpActivity;
import com.belrivel.android.vaccine.activity.HelperActivity;
import com.belrivel.android.vaccine.activity.HomeActivity;
import com.belrivel.android.vaccine.location.Location;

import server.VaccineServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start command's run on the host: with the data folder installed, the replacement server up
 * and a location fix from the device, it opens HelpActivity as the launcher does, pages through
 * the guide to "go", waits out the splash, lands on HomeActivity, opens every tab as the TabHost
 * would, and saves a picture of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceSpinner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static final File SCREENS = new File("target/screens");

	private static void settle() throws InterruptedException {
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static void picture(Activity screen, String name) throws Exception {
		settle();
		AppHost.snapshot(screen, new File(SCREENS, name + ".png"));
		System.out.println("screen " + name + ": " + screen.getClass().getSimpleName());
	}

	@Test
	public void start() throws Exception {
		AppHost.installDataFolder();
		VaccineServer server = VaccineServer.start();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		picture(help, "01-guide");
		((ViewPager) help.findViewById(R.id.help_vp)).setCurrentItem(3, false);
		picture(help, "02-guide-last");
		help.findViewById(R.id.help_imgView_go).performClick();
		Activity loading = AppHost.startNext(help);
		picture(loading, "03-splash");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		HomeActivity home = AppHost.startNext(loading);
		((Location) home.getApplication()).locationClient
				.reportLocation(new BDLocation("北京市", "北京市", "朝阳区"));
		picture(AppHost.startTab(home, "home_main"), "04-home");
		HelperActivity helper = AppHost.startTab(home, "point_search");
		picture(AppHost.startTab(helper, "point"), "05-points");
		picture(AppHost.startTab(helper, "remind"), "06-reminders");
		picture(AppHost.startTab(helper, "manage"), "07-news");
		picture(AppHost.startTab(home, "record_history"), "08-history");
		picture(AppHost.startTab(home, "my_remind"), "09-settings");
		picture(home, "10-tab-bar");
		server.stop();
	}
}
