/*
 * Checks two things of the API layer against the test server. First, each request must carry the
 * token of the login that made it, stored under Authorization. Second, ErrorHandler must turn
 * failures into text. The first test signs in a second account through RetrofitSingleton partway
 * through, so a list that still shows only lower2's door proves the request went out under
 * lower2's token and not the last login's. ErrorHandler is fed a real HTTP error from the test
 * server, a built 502 with a blank body, and a plain timeout.
 */
package com.yh.sc_peddler.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.Contact;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.fragment.Fragment_YRK;
import com.yh.sc_peddler.fragment.Page2Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.http.GET;
import rx.Observable;

/** TokenInterceptor sends the login's token; ErrorHandler reads the body of an HTTP error. */
public class TokenAndErrorBodyTest extends AppTestCase {

    @Test
    public void theTokenOfTheLoginTellsTheServerWhoseDoorsTheListShows() {
        signIn("lower2");
        // Someone else signs in meanwhile: a request without lower2's token would count as theirs.
        Contact other = new Contact();
        other.setUsername("lower1");
        other.setPassword("123456");
        // The second login is blocked on and must succeed, otherwise the test would not have two
        // sessions to tell apart.
        assertTrue(RetrofitSingleton.getApiService(RuntimeEnvironment.getApplication()).login(other)
                .toBlocking().first().isFlag());

        Page2Fragment orders = open(SimpleBackPage.PAGE2FRAGMENT, null);
        Fragment_YRK stored = null;
        // Page2Fragment holds its tabs as child fragments, and the stored-doors tab is found among
        // them by type.
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (f instanceof Fragment_YRK) {
                stored = (Fragment_YRK) f;
            }
        }
        ListView list = (ListView) stored.getView().findViewById(R.id.listview);
        waitFor("lower2's stored door", () -> list.getAdapter().getCount() > 0);
        // Exactly one row, and it must be D100003; lower1's doors would add rows or replace it.
        assertEquals(1, list.getAdapter().getCount());
        String row = texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("D100003"));
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndNoToken() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_username)).setText("dist1");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // Waiting for any toast and then comparing means the first message shown must already be
        // the server's.
        waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(AppContext.getInstance().getProperty("Authorization"));
    }

    /**
     * A route the test server does not serve, used to get an HTTP error through the app's own
     * Retrofit client.
     */
    interface Unserved {
        @GET("noSuchRoute")
        Observable<CommonResult> call();
    }

    @Test
    public void anHttpErrorGivesItsBodyAnEmptyBodyOrAnotherErrorGivesTheMessage() {
        RetrofitSingleton.init(RuntimeEnvironment.getApplication()); // the app's client, set to this test's server
        // materialize turns the failure into a notification, so toBlocking().first() returns it
        // instead of throwing and the throwable can be inspected.
        Throwable error = RetrofitSingleton.getRetrofit(RuntimeEnvironment.getApplication()).create(Unserved.class)
                .call().materialize().toBlocking().first().getThrowable();
        assertTrue(String.valueOf(error), error instanceof HttpException);
        // For an HTTP error with a body, the body text itself is returned, here the server's JSON.
        assertEquals("{\"flag\":false,\"status\":false,\"msg\":\"no route noSuchRoute\"}", ErrorHandler.handle(error));

        // A body of only whitespace counts as empty, so the exception's own message comes back;
        // any other throwable, like the timeout below, also gives its message.
        HttpException empty = new HttpException(Response.error(502, ResponseBody.create(MediaType.parse("text/plain"), " \n")));
        assertEquals(empty.getMessage(), ErrorHandler.handle(empty));
        assertEquals("timeout", ErrorHandler.handle(new java.net.SocketTimeoutException("timeout")));
    }
}
