/*
 * Fills the four view fields of a SeriesTaskAdapter row holder by id from the inflated row, and
 * later sets them back to null. The constructor records the holder as its target and unbind clears
 * it, so a second unbind finds null and throws IllegalStateException.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class SeriesTaskAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SeriesTaskAdapter.MyViewHolder target;

  @UiThread
  public SeriesTaskAdapter$MyViewHolder_ViewBinding(SeriesTaskAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the row or the view has another
    // class, naming the field in the message, so a mismatched layout fails as soon as the holder
    // is built.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.series_task = Utils.findRequiredViewAsType(source, R.id.series_task, "field 'series_task'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview_2 = Utils.findRequiredViewAsType(source, R.id.recycleview_2, "field 'recycleview_2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesTaskAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearlayout = null;
    target.series_task = null;
    target.recycleview = null;
    target.recycleview_2 = null;
  }
}
