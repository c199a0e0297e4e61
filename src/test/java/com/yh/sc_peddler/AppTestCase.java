package com.yh.sc_peddler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.api.RetrofitSingleton2;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.Contact;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.server.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * Base of the app's tests: a fresh server stand-in per test, the app pointed at it through the
 * "sc_peddler.server" setting, and helpers that wait on the main looper for the app's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty("sc_peddler.server", server.rootUrl());
        RetrofitSingleton.clearApiService();
        RetrofitSingleton2.clearApiService();
        // ButterKnife swallows clicks until the main looper re-enables them; a test that ended
        // before that must not leave the next test's first click swallowed.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() {
        RetrofitSingleton.clearApiService();
        RetrofitSingleton2.clearApiService();
        server.stop();
    }

    /** Points the app at a closed port (every request fails, as with no network), or back at the server. */
    protected void network(boolean up) throws java.io.IOException {
        String url = server.rootUrl();
        if (!up) {
            try (java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
                url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
            }
        }
        System.setProperty("sc_peddler.server", url);
        RetrofitSingleton.clearApiService();
    }

    /** Signs a seeded user in the way FirstActivity does after an accepted login. */
    protected User signIn(String name) {
        Contact contact = new Contact();
        contact.setUsername(name);
        contact.setPassword("123456");
        contact.setRememberMe(true);
        CommonResult result = RetrofitSingleton.getApiService(RuntimeEnvironment.getApplication())
                .login(contact).toBlocking().first();
        assertTrue(result.getMsg(), result.isFlag());
        Gson gson = new Gson();
        User user = gson.fromJson(gson.toJson(result.getData()), User.class);
        AppContext.getInstance().setProperty("username", name);
        AppContext.getInstance().setProperty("password", "123456");
        AppContext.getInstance().setCurrentUser(user);
        AppContext.getInstance().saveLoginInfo(user);
        return user;
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds. */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** Lets the given time pass on the main looper. */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the page in SimpleBackActivity as UIHelper.showSimpleBack does and returns its fragment. */
    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T open(SimpleBackPage page, Bundle args) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class);
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue());
        intent.putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
        AppCompatActivity activity = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Opens the page (and takes the step on it), closes it while its requests are held back, then
     * lets the io threads run. Returns how many requests still went out.
     */
    protected int requestsAfterClosing(SimpleBackPage page, Bundle args, Consumer<Activity> step) {
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> io);
        ShadowChoreographer.setPaused(true); // a progress animation that no reply stops runs only as the clock moves
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleBackActivity.class)
                    .putExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, page.getValue())
                    .putExtra(SimpleBackActivity.BUNDLE_KEY_ARGS, args);
            ActivityController<SimpleBackActivity> controller = Robolectric.buildActivity(SimpleBackActivity.class, intent).setup();
            step.accept(controller.get());
            controller.pause().stop().destroy();
            int before = server.served.get();
            io.triggerActions(); // the held requests that are still wanted go out now, one after another
            idleFor(100);
            return server.served.get() - before;
        } finally {
            RxJavaHooks.setOnIOScheduler(null);
            ShadowChoreographer.setPaused(false);
        }
    }

    /** Starts the activity that the given one started last. */
    protected <A extends Activity> A next(Activity from, Class<A> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        assertTrue("started " + intent.getComponent(), expected.getName().equals(intent.getComponent().getClassName()));
        ActivityController<A> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }

    /** The texts of the visible text views under the view, one string. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
