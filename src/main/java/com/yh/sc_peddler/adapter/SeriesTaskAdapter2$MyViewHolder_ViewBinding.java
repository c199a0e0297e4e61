/*
 * Fills the six view fields of a SeriesTaskAdapter2 row holder by id from the inflated row and
 * clears them on unbind. The constructor keeps the holder as target; unbind nulls the target
 * before clearing the fields, so calling unbind a second time throws IllegalStateException.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class SeriesTaskAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  private SeriesTaskAdapter2.MyViewHolder target;

  @UiThread
  public SeriesTaskAdapter2$MyViewHolder_ViewBinding(SeriesTaskAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not of the named class,
    // so a broken layout fails when the holder is created.
    target.linearlayout_1 = Utils.findRequiredViewAsType(source, R.id.linearlayout_1, "field 'linearlayout_1'", LinearLayout.class);
    target.linearlayout_2 = Utils.findRequiredViewAsType(source, R.id.linearlayout_2, "field 'linearlayout_2'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.total_amount = Utils.findRequiredViewAsType(source, R.id.total_amount, "field 'total_amount'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.commission, "field 'commission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesTaskAdapter2.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearlayout_1 = null;
    target.linearlayout_2 = null;
    target.name = null;
    target.num = null;
    target.total_amount = null;
    target.commission = null;
  }
}
