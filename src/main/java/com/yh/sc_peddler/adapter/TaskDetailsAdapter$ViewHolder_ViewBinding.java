/*
 * Looks up the twelve TextViews of a TaskDetailsAdapter.ViewHolder by id when constructed and
 * nulls them on unbind, following ButterKnife's generated-binding pattern. ButterKnife.bind(this,
 * view) in the holder's constructor finds this class by its name and runs it. The holder is then
 * kept as the row's tag, so the lookups happen once for each inflated row, not on every getView.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class TaskDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskDetailsAdapter.ViewHolder target;

  @UiThread
  public TaskDetailsAdapter$ViewHolder_ViewBinding(TaskDetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // from the inflated item_task_details layout or is not a TextView. Any layout edit must keep
    // all twelve ids.
    target.tv_serialNo = Utils.findRequiredViewAsType(source, R.id.tv_serialNo, "field 'tv_serialNo'", TextView.class);
    target.tv_species = Utils.findRequiredViewAsType(source, R.id.tv_species, "field 'tv_species'", TextView.class);
    target.tv_amountBronze = Utils.findRequiredViewAsType(source, R.id.tv_amountBronze, "field 'tv_amountBronze'", TextView.class);
    target.tv_amountSilver = Utils.findRequiredViewAsType(source, R.id.tv_amountSilver, "field 'tv_amountSilver'", TextView.class);
    target.tv_amountgold = Utils.findRequiredViewAsType(source, R.id.tv_amountgold, "field 'tv_amountgold'", TextView.class);
    target.tv_amountDiamond = Utils.findRequiredViewAsType(source, R.id.tv_amountDiamond, "field 'tv_amountDiamond'", TextView.class);
    target.tv_xzpfj = Utils.findRequiredViewAsType(source, R.id.tv_xzpfj, "field 'tv_xzpfj'", TextView.class);
    // The adapter writes this view only when the door level matches one of its four tiers.
    target.tv_gross_profit_margin = Utils.findRequiredViewAsType(source, R.id.tv_gross_profit_margin, "field 'tv_gross_profit_margin'", TextView.class);
    target.tv_xcyf = Utils.findRequiredViewAsType(source, R.id.tv_xcyf, "field 'tv_xcyf'", TextView.class);
    target.tv_town_name = Utils.findRequiredViewAsType(source, R.id.tv_town_name, "field 'tv_town_name'", TextView.class);
    target.tv_customer_address = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tv_customer_address'", TextView.class);
    target.produce_status = Utils.findRequiredViewAsType(source, R.id.produce_status, "field 'produce_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeat call is caught by the check above.
    this.target = null;

    target.tv_serialNo = null;
    target.tv_species = null;
    target.tv_amountBronze = null;
    target.tv_amountSilver = null;
    target.tv_amountgold = null;
    target.tv_amountDiamond = null;
    target.tv_xzpfj = null;
    target.tv_gross_profit_margin = null;
    target.tv_xcyf = null;
    target.tv_town_name = null;
    target.tv_customer_address = null;
    target.produce_status = null;
  }
}
