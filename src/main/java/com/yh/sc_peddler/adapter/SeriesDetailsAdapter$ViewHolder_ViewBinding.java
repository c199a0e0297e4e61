/*
 * Links each view field of SeriesDetailsAdapter.ViewHolder to the matching view in an inflated
 * row, and later clears those links. The constructor looks up every id inside the row view passed
 * as source and assigns the result to the holder. unbind nulls the same twenty-three fields so the
 * holder no longer refers to the views. Both methods cover the same field set, so a view field
 * added to the holder must be added to both.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class SeriesDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind runs and is then null, which is how a
   * second unbind call is detected.
   */
  private SeriesDetailsAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. findRequiredViewAsType searches source for the id and casts the
   * view to the given class. If the id is absent or the view has a different type, it throws, and
   * the quoted field text appears in that error message. The row layout must therefore contain
   * every one of these ids with the declared widget type, or building the holder fails.
   */
  @UiThread
  public SeriesDetailsAdapter$ViewHolder_ViewBinding(SeriesDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.task_name = Utils.findRequiredViewAsType(source, R.id.task_name, "field 'task_name'", TextView.class);
    target.task_spinner = Utils.findRequiredViewAsType(source, R.id.task_spinner, "field 'task_spinner'", Spinner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level_linearLayout = Utils.findRequiredViewAsType(source, R.id.level_linearLayout, "field 'level_linearLayout'", LinearLayout.class);
    target.level_linearLayout_1 = Utils.findRequiredViewAsType(source, R.id.level_linearLayout_1, "field 'level_linearLayout_1'", LinearLayout.class);
    target.spinner_1 = Utils.findRequiredViewAsType(source, R.id.spinner_1, "field 'spinner_1'", Spinner.class);
    target.level_linearLayout_2 = Utils.findRequiredViewAsType(source, R.id.level_linearLayout_2, "field 'level_linearLayout_2'", LinearLayout.class);
    target.spinner_2 = Utils.findRequiredViewAsType(source, R.id.spinner_2, "field 'spinner_2'", Spinner.class);
    target.level_linearLayout_3 = Utils.findRequiredViewAsType(source, R.id.level_linearLayout_3, "field 'level_linearLayout_3'", LinearLayout.class);
    target.spinner_3 = Utils.findRequiredViewAsType(source, R.id.spinner_3, "field 'spinner_3'", Spinner.class);
    target.color_linearLayout = Utils.findRequiredViewAsType(source, R.id.color_linearLayout, "field 'color_linearLayout'", LinearLayout.class);
    target.ll_color_settings = Utils.findRequiredViewAsType(source, R.id.ll_color_settings, "field 'll_color_settings'", LinearLayout.class);
    target.color_settings_1 = Utils.findRequiredViewAsType(source, R.id.color_settings_1, "field 'color_settings_1'", LinearLayout.class);
    target.color_settings_2 = Utils.findRequiredViewAsType(source, R.id.color_settings_2, "field 'color_settings_2'", LinearLayout.class);
    target.color_settings_3 = Utils.findRequiredViewAsType(source, R.id.color_settings_3, "field 'color_settings_3'", LinearLayout.class);
    target.color_settings_4 = Utils.findRequiredViewAsType(source, R.id.color_settings_4, "field 'color_settings_4'", LinearLayout.class);
    target.completion = Utils.findRequiredViewAsType(source, R.id.completion, "field 'completion'", TextView.class);
    target.linearlayout_discount = Utils.findRequiredViewAsType(source, R.id.linearlayout_discount, "field 'linearlayout_discount'", LinearLayout.class);
    target.finished_count = Utils.findRequiredViewAsType(source, R.id.finished_count, "field 'finished_count'", TextView.class);
    target.discount_amount = Utils.findRequiredViewAsType(source, R.id.discount_amount, "field 'discount_amount'", TextView.class);
    target.surplus_count = Utils.findRequiredViewAsType(source, R.id.surplus_count, "field 'surplus_count'", TextView.class);
  }

  /**
   * Subclasses that override this must call it (CallSuper). It can succeed only once per binding:
   * the first call clears the holder's fields, and any later call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeriesDetailsAdapter.ViewHolder target = this.target;
    // A repeated call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This binding drops its own reference first; the field resets below go through the local
    // copy.
    this.target = null;

    target.linearlayout = null;
    target.image = null;
    target.task_name = null;
    target.task_spinner = null;
    target.name = null;
    target.level_linearLayout = null;
    target.level_linearLayout_1 = null;
    target.spinner_1 = null;
    target.level_linearLayout_2 = null;
    target.spinner_2 = null;
    target.level_linearLayout_3 = null;
    target.spinner_3 = null;
    target.color_linearLayout = null;
    target.ll_color_settings = null;
    target.color_settings_1 = null;
    target.color_settings_2 = null;
    target.color_settings_3 = null;
    target.color_settings_4 = null;
    target.completion = null;
    target.linearlayout_discount = null;
    target.finished_count = null;
    target.discount_amount = null;
    target.surplus_count = null;
  }
}
