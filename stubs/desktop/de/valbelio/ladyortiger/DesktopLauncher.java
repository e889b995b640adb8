/*
 * STAND-IN for the phone's screen, which cannot run here (its GL surface needs EGL). It starts
 * MainActivity under Robolectric, shows the activity's own application listener in an LWJGL window
 * of a phone's size, keeps the main looper running until the window closes, then destroys the
 * activity. Run it with the README's start command (Maven profile "desktop"); it needs x86, the
 * only machine libGDX 0.9.9 has desktop natives for.
 */
package de.valbelio.ladyortiger;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DesktopLauncher {

	/** The LWJGL window, which tells whether its loop still runs. */
	static class Window extends LwjglApplication {
		Window(ApplicationListener listener, LwjglApplicationConfiguration cfg) {
			super(listener, cfg);
		}

		boolean isOpen() {
			return mainLoopThread.isAlive();
		}
	}

	@Test
	public void run() throws InterruptedException {
		ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();

		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "Lady or Tiger door puzzles";
		cfg.width = 800;
		cfg.height = 480;
		cfg.useGL20 = false;
		cfg.forceExit = false;
		cfg.resizable = false;
		Window window = new Window(activity.get().getApplicationListener(), cfg);

		while (window.isOpen()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		activity.destroy();
	}
}
