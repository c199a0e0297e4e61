/*
 * Checks the two ways FlowLayout tags are chosen. The part screen, opened with NAME 门锁, takes one
 * choice per level: picking a level-1 tag rebuilds level 2, selects its first entry and updates
 * the price. Ordering then adds a pmCarts line carrying that part's k3Fnumber. The template
 * search's colour filter takes several choices; tv_ok applies them to the result list and tv_cz
 * clears them. Tags are found by their exact text through tag, and results are read back from the
 * views and the test server's store.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.view.FlowLayout;

import org.junit.Test;

public class FlowChoiceTest extends AppTestCase {

    /**
     * Returns the first child whose text matches exactly. Every child is cast to TextView, so a
     * child of another kind fails with ClassCastException, and the failure message lists what the
     * layout does hold.
     */
    private static View tag(FlowLayout flow, String text) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (text.equals(((TextView) flow.getChildAt(i)).getText().toString())) {
                return flow.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(flow));
    }

    /** The part screen as Page1RecommendFragment opens it for its "门锁" group. */
    @Test
    public void partLevelsTakeOneChoiceEachAndTheChosenBranchIsOrdered() {
        signIn("dist1");
        Bundle args = new Bundle();
        args.putString("NAME", "门锁");
        MetalsScreenFragment f = open(SimpleBackPage.SCREENF, args);
        View root = f.getView();
        FlowLayout level1 = (FlowLayout) root.findViewById(R.id.mFlowLayout_level1);
        FlowLayout level2 = (FlowLayout) root.findViewById(R.id.mFlowLayout_level2);
        TextView price = (TextView) root.findViewById(R.id.tv_price);
        // Two level-1 tags mean the part tree has loaded; the first tag and the first of its
        // level-2 entries start out selected.
        waitFor("the part tree", () -> level1.getChildCount() == 2);
        assertTrue(tag(level1, "智能锁").isSelected());
        assertEquals("指纹锁F1|密码锁P2|", texts(level2));
        assertTrue(tag(level2, "指纹锁F1").isSelected());
        assertEquals("¥899", price.getText().toString());

        // Picking the other level-1 tag clears the first one and replaces level 2 with that
        // branch's single entry. That entry is selected at once and sets the price.
        tag(level1, "机械锁").performClick();
        assertTrue(tag(level1, "机械锁").isSelected());
        assertFalse("single choice", tag(level1, "智能锁").isSelected());
        assertEquals("机械锁M1|", texts(level2));
        assertTrue(tag(level2, "机械锁M1").isSelected());
        assertEquals("¥199", price.getText().toString());

        // Counting the lines first lets the wait below notice the new one whatever the store held
        // before.
        int seeded = server.store().all("pmCarts").size();
        root.findViewById(R.id.btnpay).performClick();
        waitFor("the cart line", () -> server.store().all("pmCarts").size() > seeded);
        // The newest line is the last one in the list.
        JsonObject line = server.store().all("pmCarts").get(server.store().all("pmCarts").size() - 1);
        assertEquals("K3-LOCK-M1", line.get("k3Fnumber").getAsString());
    }

    /**
     * Copies template 1 with a new id, colour and code. With two copies the search below finds
     * three templates, and the colour filter gets one tag per colour.
     */
    private void addTemplate(long id, String color) {
        JsonObject t = server.store().byId("templates", 1).deepCopy();
        t.addProperty("id", id);
        t.addProperty("color", color);
        t.addProperty("peddler_template_code", "TY-0" + id);
        server.store().insert("templates", t);
    }

    /** The template search as Page1Fragment opens it for a garden-door group. */
    @Test
    public void theColourFilterTakesSeveralChoicesAndResetClearsThem() {
        signIn("dist1");
        addTemplate(10, "红木");
        addTemplate(11, "象牙白");
        Bundle args = new Bundle();
        args.putString("door_type", "TY");
        args.putLong("group_id", 3);
        SearchDoorFragment f = open(SimpleBackPage.SEARCHDOOR, args);
        View root = f.getView();
        ((EditText) root.findViewById(R.id.et_height)).setText("2100");
        ((EditText) root.findViewById(R.id.et_width)).setText("1800");
        ((EditText) root.findViewById(R.id.et_thickness)).setText("120");
        // btn_checked runs the search with the height, width and thickness typed just above.
        root.findViewById(R.id.btn_checked).performClick();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycleview);
        waitFor("the templates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        FlowLayout colours = (FlowLayout) root.findViewById(R.id.mFlowLayout_color);
        // Three tags: the two added colours and the one of template 1.
        assertEquals(3, colours.getChildCount());
        tag(colours, "红木").performClick();
        tag(colours, "古铜").performClick();
        assertTrue(tag(colours, "红木").isSelected());
        assertTrue("multi choice keeps both", tag(colours, "古铜").isSelected());
        idleFor(100);
        // Choices reach the list only when tv_ok is tapped; with 红木 and 古铜 both chosen, two of the
        // three templates remain.
        root.findViewById(R.id.tv_ok).performClick();
        idleFor(100);
        assertEquals(2, list.getAdapter().getItemCount());

        // A second tap on 古铜 takes that choice back and leaves 红木 chosen, so one template remains
        // after tv_ok.
        tag(colours, "古铜").performClick();
        assertFalse("a second tap takes the choice back", tag(colours, "古铜").isSelected());
        root.findViewById(R.id.tv_ok).performClick();
        idleFor(100);
        assertEquals(1, list.getAdapter().getItemCount());

        // tv_cz clears every colour choice and brings back all three templates without a tv_ok
        // tap.
        root.findViewById(R.id.tv_cz).performClick();
        idleFor(100);
        assertFalse(tag(colours, "红木").isSelected());
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
