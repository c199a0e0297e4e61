/*
 * Binds twenty-one views of Page4Fragment2 and routes clicks on four of them (ll_dfk, ll_dsh,
 * ll_dpj and pay_tail) to the fragment's onClick(View), which receives the clicked view and can
 * tell them apart by it. The four clickable views are also kept in this binding's own fields,
 * because unbind must remove their listeners after the fragment's fields are already null.
 * Construction and unbinding are marked for the UI thread, and each binding instance can be
 * unbound once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.CircleImageView;
import com.yh.sc_peddler.view.FlikerProgressBar;

public class Page4Fragment2_ViewBinding implements Unbinder {
  private Page4Fragment2 target;
  /**
   * Kept only so unbind can reach these views to clear their listeners; set in the constructor and
   * nulled in unbind.
   */
  private View llDfkView;
  private View llDpjView;
  private View llDshView;
  private View payTailView;

  @UiThread
  public Page4Fragment2_ViewBinding(final Page4Fragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first, so the same reference can be cast
    // into the field, stored here and given the listener.
    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvPoint2 = Utils.findRequiredViewAsType(source, R.id.tv_point2, "field 'tvPoint2'", TextView.class);
    target.tvSuffer = Utils.findRequiredViewAsType(source, R.id.tv_suffer, "field 'tvSuffer'", TextView.class);
    target.llJy = Utils.findRequiredViewAsType(source, R.id.ll_jy, "field 'llJy'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", FlikerProgressBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.iv_installation_image = Utils.findRequiredViewAsType(source, R.id.iv_installation_image, "field 'iv_installation_image'", ImageView.class);
    target.image_dj = Utils.findRequiredViewAsType(source, R.id.image_dj, "field 'image_dj'", ImageView.class);
    target.ivDj = Utils.findRequiredViewAsType(source, R.id.iv_dj, "field 'ivDj'", ImageView.class);
    // The description names both the field and the method, so a missing ll_dfk reports that both
    // depend on it.
    view = Utils.findRequiredView(source, R.id.ll_dfk, "field 'llDfk' and method 'onClick'");
    target.llDfk = Utils.castView(view, R.id.ll_dfk, "field 'llDfk'", LinearLayout.class);
    llDfkView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the final constructor parameter, not this.target, so it would still reach the
        // fragment after unbind nulls this.target; unbind removes the listener to end that.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsh, "field 'llDsh' and method 'onClick'");
    target.llDsh = Utils.castView(view, R.id.ll_dsh, "field 'llDsh'", LinearLayout.class);
    llDshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dpj, "field 'llDpj' and method 'onClick'");
    target.llDpj = Utils.castView(view, R.id.ll_dpj, "field 'llDpj'", LinearLayout.class);
    llDpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_tail, "field 'payTail' and method 'onClick'");
    target.payTail = Utils.castView(view, R.id.pay_tail, "field 'payTail'", LinearLayout.class);
    payTailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These lookups come after the listeners. If gridview is missing, the constructor throws with
    // the four listeners already attached and the binding is never returned.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_all_cash = Utils.findRequiredViewAsType(source, R.id.tv_all_cash, "field 'tv_all_cash'", TextView.class);
    target.tv_available_cash = Utils.findRequiredViewAsType(source, R.id.tv_available_cash, "field 'tv_available_cash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page4Fragment2 target = this.target;
    // target is nulled before anything else. A second call therefore throws here instead of
    // reaching the view fields below, which are already null, and failing with a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tv_name = null;
    target.mSwipeRefreshLayout = null;
    target.tvPoint = null;
    target.tvPoint2 = null;
    target.tvSuffer = null;
    target.llJy = null;
    target.llShop = null;
    target.llBack = null;
    target.progress = null;
    target.tvLevel = null;
    target.iv_installation_image = null;
    target.image_dj = null;
    target.ivDj = null;
    target.llDfk = null;
    target.llDsh = null;
    target.llDpj = null;
    target.payTail = null;
    target.gridview = null;
    target.tv_all_cash = null;
    target.tv_available_cash = null;

    // Listeners are removed through the views kept in this binding, because the fragment's own
    // fields were nulled just above.
    llDfkView.setOnClickListener(null);
    llDfkView = null;

    llDpjView.setOnClickListener(null);
    llDpjView = null;

    llDshView.setOnClickListener(null);
    llDshView = null;

    payTailView.setOnClickListener(null);
    payTailView = null;
  }
}
