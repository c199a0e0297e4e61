/*
 * Opens the about page from dist1's fourth tab and drives its version check against the test
 * server's update config. The first check must say the app is current. The test then raises the
 * server's num_version and adds a description and download URL, and the same button must offer the
 * update. Its positive button must hand one request for that URL to the shadow DownloadManager.
 * Dialogs are found through ShadowDialog and matched by their text, since both answers arrive only
 * after a request.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AboutSCFragmentTest extends AppTestCase {

    /**
     * Returns null until a visible Page4Fragment2 is attached, which lets waitFor poll it while
     * the tab switch settles.
     */
    private static GridView gridOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Page4Fragment2 && f.isVisible()) {
                return (GridView) f.getView().findViewById(R.id.gridview);
            }
        }
        return null;
    }

    private void waitForDialog(String text) {
        waitFor("a dialog with " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The latest dialog must also be showing, so an earlier dialog that was dismissed
            // cannot satisfy the wait by its text alone.
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
    }

    @Test
    public void theSettingsPageChecksTheServersVersionAndOffersANewerOne() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        waitFor("the 我的 tab", () -> gridOf(main) != null);
        // Grid position 12 starts the about page, and its page value is checked before next
        // consumes the intent.
        gridOf(main).performItemClick(null, 12, 12);
        assertEquals(SimpleBackPage.ABOUT_ZWS.getValue(),
                shadowOf(main).peekNextStartedActivity().getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        SimpleBackActivity about = next(main, SimpleBackActivity.class);
        assertTrue(texts(about.getWindow().getDecorView()).contains("V 1.1.20"));

        // the server's version 1 is not above the app's version code 120
        about.findViewById(R.id.check).performClick();
        waitForDialog("已经是新版本了");
        ShadowDialog.getLatestDialog().dismiss();

        // The config object is changed in place, so the next check reads 121, above 120, together
        // with the new description and download URL.
        JsonObject update = server.store().config().getAsJsonObject("update");
        update.addProperty("num_version", 121);
        update.addProperty("description", "修复若干问题");
        update.addProperty("download_url", server.rootUrl() + "sc_peddler.apk");
        about.findViewById(R.id.check).performClick();
        waitForDialog("修复若干问题");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains("发现新版本"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(100);
        DownloadManager dm = (DownloadManager) about.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one download is queued, and its URI is the download_url set above.
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(server.rootUrl() + "sc_peddler.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());
    }
}
