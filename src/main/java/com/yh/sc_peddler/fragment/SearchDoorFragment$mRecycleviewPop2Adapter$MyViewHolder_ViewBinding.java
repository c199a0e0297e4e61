/*
 * Binds the single phone text view of a row in SearchDoorFragment's mRecycleviewPop2Adapter to its
 * holder and clears it on unbind. The lookup throws if source lacks tv_phone or if that view is
 * not a TextView. A second unbind throws because target is already null.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class SearchDoorFragment$mRecycleviewPop2Adapter$MyViewHolder_ViewBinding implements Unbinder {
  private SearchDoorFragment.mRecycleviewPop2Adapter.MyViewHolder target;

  @UiThread
  public SearchDoorFragment$mRecycleviewPop2Adapter$MyViewHolder_ViewBinding(final SearchDoorFragment.mRecycleviewPop2Adapter.MyViewHolder target, View source) {
    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoorFragment.mRecycleviewPop2Adapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
  }
}
