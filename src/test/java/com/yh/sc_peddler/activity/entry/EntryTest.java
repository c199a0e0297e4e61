/*
 * Walks sm2 into the entry page and checks the two forms it leads to: house types and communities.
 * Each form is judged by what lands in the test server's families and communities collections and
 * by what the two list screens then show. Each test counts the collection first and waits until
 * exactly one more row exists, so seeded rows do not disturb the checks and a duplicate save would
 * fail them. Dialogs are answered through ShadowAlertDialog, and the location comes from the
 * shadow LocationManager. idle() flushes the main looper after steps whose effect is posted rather
 * than immediate.
 */
package com.yh.sc_peddler.activity.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.MainActivity;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.fragment.EntryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** 录入: house types and communities, entered and listed (sm2's personal centre, cell 10). */
public class EntryTest extends AppTestCase {

    /**
     * Opens EntryFragment the way a user does: the fourth tab button, then cell 10 of the grid in
     * the fragment tagged main_tab3. That cell starts a SimpleBackActivity hosting the entry page
     * in frame_container.
     */
    private EntryFragment entry() {
        signIn("sm2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab4).performClick();
        // The tab's fragment is attached through the main looper, so its grid can only be found
        // after this short idle.
        idleFor(100);
        GridView grid = main.getSupportFragmentManager().findFragmentByTag("main_tab3").getView().findViewById(R.id.gridview);
        grid.performItemClick(null, 10, 10);
        AppCompatActivity page = next(main, SimpleBackActivity.class);
        return (EntryFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Runs the tasks already queued on the main looper without moving the clock, unlike idleFor.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aHouseTypeIsCheckedSavedAndThenListed() {
        EntryFragment entry = entry();
        entry.getView().findViewById(R.id.family_entry).performClick();
        FamilyEntryActivity form = next(entry.getActivity(), FamilyEntryActivity.class);
        int before = server.store().all("families").size();
        form.findViewById(R.id.button_send).performClick();
        // The idle gives a request, if one were made, time to reach the server before the count is
        // compared.
        idleFor(500);
        assertEquals("no room description, nothing sent", before, server.store().all("families").size());

        ((EditText) form.findViewById(R.id.area_acreage1)).setText("70");
        ((EditText) form.findViewById(R.id.area_acreage2)).setText("90");
        ((EditText) form.findViewById(R.id.roomDesc)).setText("两室一厅");
        ((EditText) form.findViewById(R.id.door_width)).setText("1.5");
        // With 1.5 in door_width and every other field valid, this refusal isolates the rule that
        // this count must be whole.
        form.findViewById(R.id.button_send).performClick();
        idleFor(500);
        assertEquals("a count that is not whole, nothing sent", before, server.store().all("families").size());
        ((EditText) form.findViewById(R.id.door_width)).setText("1");
        form.findViewById(R.id.button_send).performClick();
        waitFor("the saved house type", () -> server.store().all("families").size() == before + 1);
        // Indexing by the count taken before the save reaches the new row. The assertions show the
        // two acreages joined as 70-90 and the door_width value saved as tlCount.
        JsonObject saved = server.store().all("families").get(before);
        assertEquals("70-90", saved.get("area").getAsString());
        assertEquals(1, saved.get("tlCount").getAsInt());

        entry.getView().findViewById(R.id.family_list).performClick();
        FamilyListActivity list = next(entry.getActivity(), FamilyListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitFor("the listed house types", () -> rows.getAdapter().getItemCount() == before + 1);
        assertTrue(texts(rows).contains("三室一厅"));
        // The new row sits at index before, past the first screen of rows; scrolling there and
        // idling lets the RecyclerView bind it so its text can be read.
        rows.scrollToPosition(before);
        idle();
        assertTrue(texts(rows), texts(rows).contains("两室一厅|"));
    }

    @Test
    public void aCommunityIsSavedWithItsRegionPlaceAndHouseTypesAndThenListed() {
        EntryFragment entry = entry();
        entry.getView().findViewById(R.id.community_entry).performClick();
        CommunityEntryActivity form = next(entry.getActivity(), CommunityEntryActivity.class);
        idleFor(500);

        form.findViewById(R.id.btnDiqu).performClick();
        // The region dialog is accepted as it opens, so the button's text afterwards is whatever
        // region it preselects; the test reads it back instead of fixing it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String region = ((android.widget.Button) form.findViewById(R.id.btnDiqu)).getText().toString();

        // Permission, an enabled GPS provider and the same last known fix on both GPS and network
        // providers are all set before the click. Whichever provider the form asks then gives
        // 120.15 and 30.28, which are saved as longitude,latitude.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) form.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(120.15);
        here.setLatitude(30.28);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        form.findViewById(R.id.latitude_longitude).performClick();
        idle();

        form.findViewById(R.id.choose_family).performClick();
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = types.findViewById(R.id.X_listview);
        // Idling first lets the dialog's list lay out its rows, so getChildAt(1) below finds a
        // view.
        idle();
        // Position 1, the second house type, is the one that comes back as apTypeId 2 below.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ((EditText) form.findViewById(R.id.community_name)).setText("新建小区");
        ((EditText) form.findViewById(R.id.detailed_address)).setText("文一路8号");
        List<JsonObject> all = server.store().all("communities");
        int before = all.size();
        form.findViewById(R.id.button_send).performClick();
        waitFor("the saved community", () -> server.store().all("communities").size() == before + 1);
        JsonObject saved = server.store().all("communities").get(before);
        assertEquals("新建小区", saved.get("community").getAsString());
        assertEquals("120.15,30.28", saved.get("longLat").getAsString());
        assertEquals("2", saved.get("apTypeId").getAsString());
        // The saved province and city must be a prefix of the button's text, which ties the stored
        // region to the one shown.
        assertTrue(region, region.startsWith(saved.get("province").getAsString() + saved.get("city").getAsString()));

        entry.getView().findViewById(R.id.community_list).performClick();
        CommunityListActivity list = next(entry.getActivity(), CommunityListActivity.class);
        waitFor("the listed communities", () -> texts(list.findViewById(R.id.recyclerview)).contains("新建小区"));
        // The seeded community must still be listed beside the new one.
        assertTrue(texts(list.findViewById(R.id.recyclerview)).contains("翠苑一区"));
    }
}
