/*
 * Binds five views of Page3Fragment5 from the given root and drops them again in unbind: the head
 * image, the grid, the name and telephone texts, and the swipe-refresh layout. Every lookup is
 * required. An absent id, or a view of the wrong class such as a plain ImageView under img_head,
 * throws at construction with the field named in the message.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.CircleImageView;

public class Page3Fragment5_ViewBinding implements Unbinder {
  private Page3Fragment5 target;

  @UiThread
  public Page3Fragment5_ViewBinding(final Page3Fragment5 target, View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page3Fragment5 target = this.target;
    // target is the only record of whether the binding is live: null means unbind already ran, and
    // a repeated call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.gridview = null;
    target.tv_name = null;
    target.tv_telephone = null;
    target.mSwipeRefreshLayout = null;
  }
}
