/*
 * Binds the fifteen tappable LinearLayout tiles of KanBanFragment and routes a click on any of
 * them to the fragment's single onClick. Each tile is looked up by id, cast to LinearLayout,
 * stored in the matching fragment field, remembered in a private field here, and given a
 * debouncing listener. unbind undoes this in two passes: first it nulls the fragment's fields,
 * then it detaches each listener through the private copies. It can run only once, because target
 * is cleared at the start.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class KanBanFragment_ViewBinding implements Unbinder {
  private KanBanFragment target;
  /**
   * Private copies of the fifteen tiles; without them unbind could not reach the views to remove
   * listeners, because it nulls the fragment's fields first.
   */
  private View linearlayout_1View;
  private View linearlayout_2View;
  private View linearlayout_10View;
  private View linearlayout_11View;
  private View linearlayout_12View;
  private View linearlayout_13View;
  private View linearlayout_14View;
  private View linearlayout_15View;
  private View linearlayout_3View;
  private View linearlayout_4View;
  private View linearlayout_5View;
  private View linearlayout_6View;
  private View linearlayout_7View;
  private View linearlayout_8View;
  private View linearlayout_9View;

  @UiThread
  public KanBanFragment_ViewBinding(final KanBanFragment target, View source) {
    this.target = target;

    // One local variable is reused for every tile: each block overwrites it with the next lookup
    // before casting and storing it.
    View view;
    // findRequiredView throws if the id is not under source. The message names the field and
    // onClick, so a missing tile is reported at bind time.
    view = Utils.findRequiredView(source, R.id.linearlayout_1, "field 'linearlayout_1' and method 'onClick'");
    // castView checks the class, so a tile whose layout element is not a LinearLayout fails here
    // instead of at first use.
    target.linearlayout_1 = Utils.castView(view, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    linearlayout_1View = view;
    // Every tile's listener calls the same onClick, which receives the tapped tile and has to
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the first tile; only the id, field and stored copy change.
    view = Utils.findRequiredView(source, R.id.linearlayout_2, "field 'linearlayout_2' and method 'onClick'");
    target.linearlayout_2 = Utils.castView(view, R.id.linearlayout_2, "field 'linearlayout_2'", LinearLayout.class);
    linearlayout_2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tiles are bound in the order 1, 2, 10 to 15, then 3 to 9. The order has no effect, since
    // each lookup and listener is independent of the others.
    view = Utils.findRequiredView(source, R.id.linearlayout_10, "field 'linearlayout_10' and method 'onClick'");
    target.linearlayout_10 = Utils.castView(view, R.id.linearlayout_10, "field 'linearlayout_10'", LinearLayout.class);
    linearlayout_10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tile 11 follows the same lookup, cast, store and listen steps as every other tile.
    view = Utils.findRequiredView(source, R.id.linearlayout_11, "field 'linearlayout_11' and method 'onClick'");
    target.linearlayout_11 = Utils.castView(view, R.id.linearlayout_11, "field 'linearlayout_11'", LinearLayout.class);
    linearlayout_11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_12, "field 'linearlayout_12' and method 'onClick'");
    target.linearlayout_12 = Utils.castView(view, R.id.linearlayout_12, "field 'linearlayout_12'", LinearLayout.class);
    linearlayout_12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_13, "field 'linearlayout_13' and method 'onClick'");
    target.linearlayout_13 = Utils.castView(view, R.id.linearlayout_13, "field 'linearlayout_13'", LinearLayout.class);
    linearlayout_13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If this lookup throws, tiles bound before it already hold listeners while later ones stay
    // unbound, because the constructor has no rollback.
    view = Utils.findRequiredView(source, R.id.linearlayout_14, "field 'linearlayout_14' and method 'onClick'");
    target.linearlayout_14 = Utils.castView(view, R.id.linearlayout_14, "field 'linearlayout_14'", LinearLayout.class);
    linearlayout_14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the tiles numbered 10 and up; binding continues with tile 3.
    view = Utils.findRequiredView(source, R.id.linearlayout_15, "field 'linearlayout_15' and method 'onClick'");
    target.linearlayout_15 = Utils.castView(view, R.id.linearlayout_15, "field 'linearlayout_15'", LinearLayout.class);
    linearlayout_15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tiles 3 to 9 come after 15, matching the field declarations above.
    view = Utils.findRequiredView(source, R.id.linearlayout_3, "field 'linearlayout_3' and method 'onClick'");
    target.linearlayout_3 = Utils.castView(view, R.id.linearlayout_3, "field 'linearlayout_3'", LinearLayout.class);
    linearlayout_3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_4, "field 'linearlayout_4' and method 'onClick'");
    target.linearlayout_4 = Utils.castView(view, R.id.linearlayout_4, "field 'linearlayout_4'", LinearLayout.class);
    linearlayout_4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_5, "field 'linearlayout_5' and method 'onClick'");
    target.linearlayout_5 = Utils.castView(view, R.id.linearlayout_5, "field 'linearlayout_5'", LinearLayout.class);
    linearlayout_5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_6, "field 'linearlayout_6' and method 'onClick'");
    target.linearlayout_6 = Utils.castView(view, R.id.linearlayout_6, "field 'linearlayout_6'", LinearLayout.class);
    linearlayout_6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_7, "field 'linearlayout_7' and method 'onClick'");
    target.linearlayout_7 = Utils.castView(view, R.id.linearlayout_7, "field 'linearlayout_7'", LinearLayout.class);
    linearlayout_7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_8, "field 'linearlayout_8' and method 'onClick'");
    target.linearlayout_8 = Utils.castView(view, R.id.linearlayout_8, "field 'linearlayout_8'", LinearLayout.class);
    linearlayout_8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last tile bound; after this block every one of the fifteen fields on the fragment is set.
    view = Utils.findRequiredView(source, R.id.linearlayout_9, "field 'linearlayout_9' and method 'onClick'");
    target.linearlayout_9 = Utils.castView(view, R.id.linearlayout_9, "field 'linearlayout_9'", LinearLayout.class);
    linearlayout_9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: null every tile field on the fragment, then strip every
   * listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    KanBanFragment target = this.target;
    // A second call throws, because the line below cleared target during the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from holding the tile views once its view hierarchy
    // is gone.
    target.linearlayout_1 = null;
    target.linearlayout_2 = null;
    target.linearlayout_10 = null;
    target.linearlayout_11 = null;
    target.linearlayout_12 = null;
    target.linearlayout_13 = null;
    target.linearlayout_14 = null;
    target.linearlayout_15 = null;
    target.linearlayout_3 = null;
    target.linearlayout_4 = null;
    target.linearlayout_5 = null;
    target.linearlayout_6 = null;
    target.linearlayout_7 = null;
    target.linearlayout_8 = null;
    target.linearlayout_9 = null;

    // Listeners are cleared in the same order the tiles were bound; each removal frees an
    // anonymous listener that captured target.
    linearlayout_1View.setOnClickListener(null);
    linearlayout_1View = null;

    linearlayout_2View.setOnClickListener(null);
    linearlayout_2View = null;

    linearlayout_10View.setOnClickListener(null);
    linearlayout_10View = null;

    linearlayout_11View.setOnClickListener(null);
    linearlayout_11View = null;

    linearlayout_12View.setOnClickListener(null);
    linearlayout_12View = null;

    linearlayout_13View.setOnClickListener(null);
    linearlayout_13View = null;

    linearlayout_14View.setOnClickListener(null);
    linearlayout_14View = null;

    linearlayout_15View.setOnClickListener(null);
    linearlayout_15View = null;

    linearlayout_3View.setOnClickListener(null);
    linearlayout_3View = null;

    linearlayout_4View.setOnClickListener(null);
    linearlayout_4View = null;

    linearlayout_5View.setOnClickListener(null);
    linearlayout_5View = null;

    linearlayout_6View.setOnClickListener(null);
    linearlayout_6View = null;

    linearlayout_7View.setOnClickListener(null);
    linearlayout_7View = null;

    linearlayout_8View.setOnClickListener(null);
    linearlayout_8View = null;

    // Tile 9 is last, after which no listener made by this binding still refers to the fragment.
    linearlayout_9View.setOnClickListener(null);
    linearlayout_9View = null;
  }
}
