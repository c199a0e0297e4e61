/*
 * Checks that the satisfaction photos list is loaded in pages, and that it opens a picture. The
 * store is seeded to 25 pictures. The list first shows 20 with a Normal footer. A drag at the
 * bottom turns the footer to Loading and brings the other 5. A further drag ends at TheEnd with
 * the count unchanged. scrollToEnd makes each drag and returns the footer state read right after
 * it. The test ends by following the first picture into the gallery.
 */
package com.yh.sc_peddler.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.yh.sc_peddler.AppTestCase;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.LoadingFooter;
import com.yh.sc_peddler.widget.dragexpandgrid.cutpage.RecyclerViewStateUtils;

import org.junit.Test;

public class PagedListFooterTest extends AppTestCase {

    /** Brings the last row up and drags the list a little, as a finger ends a scroll at the bottom. */
    private LoadingFooter.State scrollToEnd(RecyclerView list) {
        // Jumps to the last adapter position and lets the main looper run for 100 ms, so the
        // scroll is laid out before any touch is sent.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(100);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        // DOWN, MOVE and UP share the down time t, and the move goes 100 px up over 500 ms. The
        // footer state is read right after UP with no idling in between, which is why callers
        // expect Loading rather than the state after the reply.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 100, 0));
        return RecyclerViewStateUtils.getFooterViewState(list);
    }

    @Test
    public void satisfactionPhotosPageOnWithLoadingThenEndFootersAndAPictureOpensTheGallery() {
        signIn("dist1");
        // Adds 24 copies of picture 1, with ids 2 to 25 and their own doorIds. The store then
        // holds 25: a full first page of 20 and a second page of 5.
        JsonObject first = server.store().byId("satisfyPics", 1);
        for (int id = 2; id <= 25; id++) {
            JsonObject p = first.deepCopy();
            p.addProperty("id", id);
            p.addProperty("doorId", "D2000" + id);
            server.store().insert("satisfyPics", p);
        }
        PhotosShowFragment gallery = open(SimpleBackPage.SHOWPHOTOS, null);
        Fragment photos = gallery.getChildFragmentManager().getFragments().get(0);
        assertTrue(photos instanceof ShowPhotoFragment);
        RecyclerView list = (RecyclerView) photos.getView().findViewById(R.id.recyclerview);
        // The count stops at 20 rather than 25, so the first request is paged.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 20);
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(list));

        assertEquals(LoadingFooter.State.Loading, scrollToEnd(list));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 25);
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(list));

        assertEquals(LoadingFooter.State.Loading, scrollToEnd(list));
        // The second drag still shows Loading. The reply adds no rows, the footer settles at
        // TheEnd and the count stays 25.
        waitFor("the end of the list", () -> RecyclerViewStateUtils.getFooterViewState(list) == LoadingFooter.State.TheEnd);
        assertEquals(25, list.getAdapter().getItemCount());

        // Going back to the top makes row 0's view holder exist; findViewHolderForAdapterPosition
        // returns null for a row that isn't laid out.
        list.scrollToPosition(0);
        idleFor(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageGalleryActivity picture = next(gallery.getActivity(), ImageGalleryActivity.class);
        // The intent carries the picture URLs as a string array, and index 0 is picture 1's stored
        // URL.
        assertEquals("http://www.photo-host.example:8079/door1.jpg",
                picture.getIntent().getStringArrayExtra(ImageGalleryActivity.KEY_IMAGES)[0]);
        ViewGroup pages = (ViewGroup) picture.findViewById(R.id.vp_gallery);
        // One URL gives one page in the gallery pager, and a tap on that page finishes the
        // activity.
        assertEquals(1, pages.getChildCount());
        pages.getChildAt(0).performClick();
        assertTrue("a tap closes the picture", picture.isFinishing());
    }
}
