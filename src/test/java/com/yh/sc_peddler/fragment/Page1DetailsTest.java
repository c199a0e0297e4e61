/*
 * Opens product details the way a user does, from the first row of the cart tab. It checks the
 * arguments the details page receives and the door it passes on to the parameters page. Which
 * details fragment opens depends on the user's cart: a door row opens one and a window row
 * another. Both end in a DETAILSPAGE start that carries a serialized DoorWay.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.SimpleBackActivity;
import com.yh.sc_peddler.bean.DoorWay;
import com.yh.sc_peddler.common.SimpleBackPage;

import org.junit.Test;

/** Product details, opened from a cart row as the cart does. */
public class Page1DetailsTest extends HomeTestCase {

    /** Opens the cart tab and taps its first row; returns the details page. */
    private <T extends android.support.v4.app.Fragment> T detailsFromCart(String user) {
        home(user);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.main_tab3);
        // Checking main_tab3 shows the cart, which nextPage returns as a Page3Fragment. Its rows
        // load asynchronously, hence the wait that follows.
        Page3Fragment cart = nextPage(main);
        RecyclerView rows = cart.getView().findViewById(R.id.recyclerview);
        waitFor("cart rows", () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // The row tap starts the details page from the cart's activity, so that activity is the
        // one queried.
        return nextPage(cart.getActivity());
    }

    private static DoorWay detailsPageDoor(View page, android.app.Activity host) {
        page.findViewById(R.id.btn_details).performClick();
        // Consumes the intent started by the details button; its args bundle carries the DoorWay
        // under the key doorWay.
        Intent i = shadowOf(host).getNextStartedActivity();
        assertEquals(SimpleBackPage.DETAILSPAGE.getValue(), i.getIntExtra(SimpleBackActivity.BUNDLE_KEY_PAGE, 0));
        Bundle args = i.getBundleExtra(SimpleBackActivity.BUNDLE_KEY_ARGS);
        return (DoorWay) args.getSerializable("doorWay");
    }

    @Test
    public void doorDetailsShowTheTemplateAndOpenItsParameters() {
        Page1DetailsFragment f = detailsFromCart("lower1");
        assertEquals("TY-001", f.getArguments().getString("code"));
        waitFor("the template", () -> texts(f.getView()).contains("名称: 庭院对开门A款"));
        assertTrue(texts(f.getView()).contains("介绍: 庭院对开门A款|价格: 无"));
        // The add button stays hidden on details opened from the cart.
        assertEquals(View.GONE, f.getView().findViewById(R.id.btn_add).getVisibility());
        DoorWay door = detailsPageDoor(f.getView(), f.getActivity());
        // The door passed on keeps the cart row's type TY and cart id 1.
        assertEquals("TY", door.getDoorType());
        assertEquals(1L, door.getCartId());
    }

    @Test
    public void windowDetailsAskForTheParametersWithPointLocksAndOpenThemWithout() {
        Page1DetailsFragment2 f = detailsFromCart("lower2");
        assertEquals("XSN", f.getArguments().getString("door_type"));
        DoorWay door = detailsPageDoor(f.getView(), f.getActivity());
        assertEquals("SM-001", door.getPeddler_template_code());
        assertFalse(door.isByPointLocks());
    }
}
