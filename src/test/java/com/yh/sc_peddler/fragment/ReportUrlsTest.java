/*
 * Opens the dashboard page as sm1, clicks its first tile and reads the URL the report page's
 * WebView loaded last. The URL must begin with the test server's root followed by the form viewlet
 * path.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;

/** The report pages take the report server from the "sc_peddler.server" setting, never a fixed address. */
public class ReportUrlsTest extends AppTestCase {

    @Test
    public void aDashboardTileLoadsItsReportFromTheSetServer() {
        signIn("sm1");
        KanBanFragment board = open(SimpleBackPage.KanBanFragment, null);
        board.getView().findViewById(R.id.linearlayout_1).performClick();

        SimpleBackActivity page = next(board.getActivity(), SimpleBackActivity.class);
        assertEquals("待发中转仓订单", page.tab_title.getText().toString());
        Fragment report = page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Robolectric's WebView shadow records the last URL passed to it instead of fetching it.
        String url = shadowOf((WebView) report.getView().findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.rootUrl() + "webroot/decision/view/form?viewlet="));
    }
}
