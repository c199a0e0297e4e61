/*
 * Connects the ten view fields of a PhotosComAdapter row holder, among them the image, the badge,
 * the solution area and the text fields, to their views by id, and sets them back to null on
 * unbind so the holder no longer holds the views.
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

public class PhotosComAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PhotosComAdapter.MyViewHolder target;

  @UiThread
  public PhotosComAdapter$MyViewHolder_ViewBinding(PhotosComAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws, naming the field, when the id is missing from the row layout or the
    // view has a different type, so a constructor that returns leaves no field null.
    target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
    target.ivFabulous = Utils.findRequiredViewAsType(source, R.id.iv_fabulous, "field 'ivFabulous'", ImageView.class);
    target.tvCheckedBy = Utils.findRequiredViewAsType(source, R.id.tv_checkedBy, "field 'tvCheckedBy'", TextView.class);
    target.llSolution = Utils.findRequiredViewAsType(source, R.id.ll_solution, "field 'llSolution'", LinearLayout.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvDistributorName = Utils.findRequiredViewAsType(source, R.id.tv_distributorName, "field 'tvDistributorName'", TextView.class);
    target.tvDoorId = Utils.findRequiredViewAsType(source, R.id.tv_doorId, "field 'tvDoorId'", TextView.class);
    target.tvClUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_clUpdateTime, "field 'tvClUpdateTime'", TextView.class);
    target.tvClUser = Utils.findRequiredViewAsType(source, R.id.tv_clUser, "field 'tvClUser'", TextView.class);
    target.tvTechImproveTitle = Utils.findRequiredViewAsType(source, R.id.tv_techImproveTitle, "field 'tvTechImproveTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotosComAdapter.MyViewHolder target = this.target;
    // The target is released before its fields are cleared, so a second unbind throws instead of
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.ivFabulous = null;
    target.tvCheckedBy = null;
    target.llSolution = null;
    target.tvRegion = null;
    target.tvDistributorName = null;
    target.tvDoorId = null;
    target.tvClUpdateTime = null;
    target.tvClUser = null;
    target.tvTechImproveTitle = null;
  }
}
