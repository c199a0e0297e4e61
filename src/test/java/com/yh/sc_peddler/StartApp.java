/*
 * Drives the app under Robolectric as a user would, against a StubServer started for the run,
 * printing each screen it reaches and saving it as a PNG. start() chains the steps: launch the
 * launcher activity, follow each activity the current screen starts, and settle the UI before
 * every snapshot. follow and settle pump the main looper and sleep in real time, because server
 * replies arrive from other threads, while idleFor only advances the looper's virtual clock. show
 * shares the output folder and the screens counter across the whole run.
 */
package com.yh.sc_peddler;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as the README says (not part of the normal test run: the name does not end in Test):
 * <pre>
 * mvn -B -o test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Duser=dist1 -Dpassword=123456
 * </pre>
 * It starts the server stand-in on 127.0.0.1 with its seed data, points the app at it through the
 * "sc_peddler.server" setting, launches the manifest's launcher activity, and prints each screen it
 * reaches (activity, fragments shown, visible texts), saving a PNG of each under target/start-app/.
 * With -Duser and -Dpassword (a seeded user, e.g. dist1 / 123456) it types them on the login screen,
 * signs in and goes through the main screen's tabs; without them it stops at the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Emptied at the start of each run; the relative path resolves against the working directory
     * of the test.
     */
    private final File dir = new File("target/start-app");
    /**
     * show increments it before naming a file, so the PNGs are numbered 01, 02, and so on, and
     * sort in visiting order.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        String user = System.getProperty("user");
        String password = System.getProperty("password");
        StubServer server = StubServer.start(0, null);
        System.setProperty("sc_peddler.server", server.rootUrl());
        // Cleared after the property changes, so no API service built before the new setting is
        // reused.
        RetrofitSingleton.clearApiService();
        dir.mkdirs();
        // listFiles returns null when the folder cannot be listed, hence the empty-array fallback.
        File[] old = dir.listFiles();
        for (File f : old != null ? old : new File[0]) {
            f.delete();
        }
        System.out.println("server stand-in at " + server.rootUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertNotNull("no launcher activity in the manifest", launch);
            Activity first = start(launch);
            settle(first, 500);
            show(first, "splash");

            // Advances only the looper's virtual clock by 4 s, so a delayed hand-off posted by the
            // first screen fires without any real waiting.
            idleFor(4000);
            Activity login = follow(first);
            show(login, "login");
            if (user == null || password == null) {
                System.out.println("no -Duser / -Dpassword given: stopping at the login screen");
                return;
            }
            ((EditText) login.findViewById(R.id.et_login_username)).setText(user);
            ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
            show(login, "login, typed");
            login.findViewById(R.id.btn_login).performClick();
            Activity main = follow(login);
            show(main, "main screen, first tab");

            int[] tabs = {R.id.main_tab2, R.id.main_tab3, R.id.main_tab4};
            for (int id : tabs) {
                View tab = main.findViewById(id);
                // Missing or hidden tabs are skipped, because which tabs show depends on the
                // signed-in user's type.
                if (tab == null || tab.getVisibility() != View.VISIBLE) {
                    continue;
                }
                tab.performClick();
                settle(main, 1000);
                Intent opened = shadowOf(main).peekNextStartedActivity();
                // start() loads the class named by the component, so an intent without one is
                // consumed and printed instead of followed.
                if (opened != null && opened.getComponent() == null) {
                    System.out.println("   (the app asked for " + shadowOf(main).getNextStartedActivity() + ")");
                    opened = null;
                }
                if (opened != null) {
                    show(follow(main), "opened by tab \"" + ((android.widget.TextView) tab).getText() + "\"");
                } else {
                    show(main, "tab \"" + ((android.widget.TextView) tab).getText() + "\"");
                }
            }
        } finally {
            // Cleared again so later tests in the same JVM keep no service aimed at the stopped
            // server.
            RetrofitSingleton.clearApiService();
            server.stop();
        }
    }

    /**
     * Needs an explicit intent. setup() takes the activity through create, start and resume, and
     * makes it visible.
     */
    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> clz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(clz, intent).setup().get();
    }

    /** Waits for the activity the given one starts (the app's answers arriving meanwhile) and starts it. */
    private Activity follow(Activity from) throws Exception {
        // The limit is wall-clock time, since server replies come on real threads and not through
        // the virtual clock.
        long deadline = System.currentTimeMillis() + 15000;
        while (shadowOf(from).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > deadline) {
                show(from, "still here after 15 s");
                // The latest toast text, or null if none was shown, goes into the failure message.
                throw new AssertionError(from.getClass().getSimpleName() + " opened no next screen (last message: "
                        + ShadowToast.getTextOfLatestToast() + ")");
            }
            // Runs whatever was posted to the main looper, such as a reply, then sleeps so
            // background threads can deliver more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // getNextStartedActivity consumes the intent, so a later follow on the same activity waits
        // for a new one.
        Activity next = start(shadowOf(from).getNextStartedActivity());
        settle(next, 1000);
        return next;
    }

    /** Runs the main looper until the visible texts stayed the same for the given time (at most 10 s). */
    private void settle(Activity activity, long quietMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // A null start makes the first snapshot count as a change. With quietMillis 1000, if the
        // texts change at 0 and 300 ms and then hold, the method returns at the first check from
        // 1300 ms on. After 10 s it returns even if the texts are still changing.
        String last = null;
        long since = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = AppTestCase.texts(activity.getWindow().getDecorView());
            if (!now.equals(last)) {
                last = now;
                since = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - since >= quietMillis) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Prints the screen (activity, fragments shown, visible texts) and saves it as a PNG. */
    private void show(Activity activity, String what) throws Exception {
        screens++;
        View root = activity.getWindow().getDecorView();
        StringBuilder fragments = new StringBuilder();
        if (activity instanceof AppCompatActivity) {
            for (Fragment f : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null) {
                    fragments.append(fragments.length() > 0 ? ", " : "").append(f.getClass().getSimpleName());
                }
            }
        }
        File png = new File(dir, String.format("%02d-%s.png", screens, activity.getClass().getSimpleName()));
        // createBitmap throws on a zero width or height, so a view not yet laid out still gets a
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen " + screens + " (" + what + "): " + activity.getClass().getName());
        System.out.println("   fragments: " + (fragments.length() > 0 ? fragments : "-"));
        System.out.println("   texts: " + AppTestCase.texts(root));
        System.out.println("   png: " + png.getPath());
    }
}
