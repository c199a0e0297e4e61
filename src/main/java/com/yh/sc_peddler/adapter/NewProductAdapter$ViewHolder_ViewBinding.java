/*
 * Binds the seven view fields of NewProductAdapter.ViewHolder to the views with matching ids in an
 * item layout, and clears them again on unbind. The constructor runs once per holder through
 * ButterKnife.bind, and unbind may be called only once.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class NewProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewProductAdapter.ViewHolder target;

  @UiThread
  public NewProductAdapter$ViewHolder_ViewBinding(NewProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.level_imageView = Utils.findRequiredViewAsType(source, R.id.level_imageView, "field 'level_imageView'", ImageView.class);
    target.door_imageView = Utils.findRequiredViewAsType(source, R.id.door_imageView, "field 'door_imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.preferential_imageView = Utils.findRequiredViewAsType(source, R.id.preferential_imageView, "field 'preferential_imageView'", ImageView.class);
    target.discount_amount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount_amount'", TextView.class);
    target.arrow_right_imageView = Utils.findRequiredViewAsType(source, R.id.arrow_right_imageView, "field 'arrow_right_imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewProductAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the holder's references to the item views.
    target.linearlayout = null;
    target.level_imageView = null;
    target.door_imageView = null;
    target.name = null;
    target.preferential_imageView = null;
    target.discount_amount = null;
    target.arrow_right_imageView = null;
  }
}
