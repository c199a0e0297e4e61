/*
 * Looks up Page1DetailsFragment2's top image, scroll view, second image and btn_details button by
 * id when constructed, and nulls all four in unbind. A missing id or a view of another type makes
 * the constructor throw with the field name. btn_details is only bound here and gets no click
 * listener.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.yh.sc_peddler.R;

public class Page1DetailsFragment2_ViewBinding implements Unbinder {
  private Page1DetailsFragment2 target;

  @UiThread
  public Page1DetailsFragment2_ViewBinding(final Page1DetailsFragment2 target, View source) {
    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.btn_details = Utils.findRequiredViewAsType(source, R.id.btn_details, "field 'btn_details'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page1DetailsFragment2 target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.scrollview = null;
    target.imageView = null;
    target.btn_details = null;
  }
}
