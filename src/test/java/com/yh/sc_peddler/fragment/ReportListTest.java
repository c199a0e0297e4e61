/*
 * Signs in as sm1, opens the fourth main tab and clicks grid item 9 to reach the "报表" list. It
 * checks that the list holds two reports, then that the first row opens a "数据" page. That page's
 * "url" argument must point at the sales-week viewlet on the test server and carry a non-empty
 * token.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The sales manager's "报表" entry: the report list of the user type, each report with its token. */
public class ReportListTest extends AppTestCase {

    @Test
    public void theReportEntryListsTheUsersReportsAndARowOpensItWithTheReportToken() {
        signIn("sm1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab4);
        // Lets the tab switch settle before the grid is clicked.
        idleFor(100);
        ((GridView) main.findViewById(R.id.gridview)).performItemClick(null, 9, 9);

        SimpleBackActivity reports = next(main, SimpleBackActivity.class);
        assertEquals("报表", reports.tab_title.getText().toString());
        ListView list = (ListView) reports.findViewById(R.id.content);
        waitFor("the reports", () -> list.getAdapter().getCount() > 0);
        assertEquals(2, list.getAdapter().getCount());
        // A fixed idle before the row click, since nothing visible marks the page as ready.
        idleFor(500);
        list.performItemClick(null, 0, 0);

        SimpleBackActivity report = next(reports, SimpleBackActivity.class);
        assertEquals("数据", report.tab_title.getText().toString());
        // The URL is read from the fragment's arguments rather than from a loaded page.
        String url = report.getSupportFragmentManager().findFragmentById(R.id.frame_container).getArguments().getString("url");
        assertTrue(url, url.startsWith(server.rootUrl() + "webroot/decision/view/report?viewlet=sales-week&op=h5&token="));
        // indexOf("&token=") + 7 is the position just past the marker, so a longer URL means at
        // least one token character follows.
        assertTrue(url, url.length() > url.indexOf("&token=") + 7);
    }
}
