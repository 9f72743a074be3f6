/*
 * Builds the package's single MAIN/LAUNCHER activity under Robolectric with StandInServer running
 * as the JVM's HTTP proxy, drains the main looper for about two seconds, then lays the decor view
 * out at 480x800 and draws it into a PNG. The server is stopped in finally even if a step fails.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the app as Android does, under Robolectric. It resolves the MAIN/LAUNCHER
 * activity from the manifest, starts it with the stand-in ad server running, and writes a picture
 * of the screen to target/start.png (README: "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer();
		server.start();
		// Must follow start(), since useAsProxy reads the port of the server that start() creates.
		server.useAsProxy();
		try {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			List found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
			// Fails the run unless exactly one launcher activity is declared, so the class taken
			// next is unambiguous.
			assertEquals(1, found.size());
			Class launcher = Class.forName(((ResolveInfo) found.get(0)).activityInfo.name);
			Activity activity = (Activity) Robolectric.buildActivity(launcher, main).setup().get();
			// Each round runs what has been posted to the paused main looper, then sleeps so
			// background threads can post more; twenty rounds give them about two seconds.
			for (int i = 0; i < 20; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			View decor = activity.getWindow().getDecorView();
			// An unlaid view has zero size and draws nothing, so it is measured and laid out at
			// the bitmap's size.
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			File png = new File("target/start.png");
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Started " + launcher.getName() + "; screen written to " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
