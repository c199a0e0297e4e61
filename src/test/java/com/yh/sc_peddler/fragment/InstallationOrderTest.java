package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class InstallationOrderTest extends AppTestCase {

    /** The page that the given activity started last, in its SimpleBackActivity. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T nextPage(Activity from) {
        AppCompatActivity a = next(from, SimpleBackActivity.class);
        idleFor(100);
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** The tab page of the given class inside a pager page. */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(Fragment pager, Class<T> clz) {
        for (Fragment f : pager.getChildFragmentManager().getFragments()) {
            if (clz.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no tab " + clz.getSimpleName());
    }

    /** Presses 确定 on the confirm dialog shown last. */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private JsonObject order(long id) {
        return server.store().byId("installOrders", id);
    }

    /** dist1's personal centre, cell 飞马镖局 (7) -> PegasusFragment, as the app opens it. */
    private PegasusFragment pegasus() {
        signIn("dist1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        idleFor(100);
        Page4Fragment2 me = (Page4Fragment2) main.getSupportFragmentManager().findFragmentByTag("main_tab3");
        GridView grid = me.getView().findViewById(R.id.gridview);
        grid.performItemClick(null, 7, 7);
        waitFor("飞马镖局", () -> shadowOf(main).peekNextStartedActivity() != null);
        return nextPage(main);
    }

    @Test
    public void installationProgressListsTheDealersUnpaidOrdersAndCancelsOne() {
        PegasusFragment pegasus = pegasus();
        pegasus.getView().findViewById(R.id.installation_progress).performClick();
        InstallationProgressFragment progress = nextPage(pegasus.getActivity());
        Fragment unpaid = tab(progress, Fragment_Installation_Progress1.class);
        waitFor("the unpaid orders", () -> texts(unpaid.getView()).contains("客户丁"));

        unpaid.getView().findViewById(R.id.button1).performClick();
        confirm();
        waitFor("the cancel", () -> "CANCELLED".equals(order(1).get("status").getAsString()));
        waitFor("the reloaded list", () -> !texts(unpaid.getView()).contains("客户丁"));
    }
}
