/*
 * Connects a PhotosDoneAdapter.MyViewHolder to the views inside one inflated item layout, and
 * later releases them. The constructor looks up each required view by id in the source view and
 * assigns it to the matching holder field. unbind clears the holder reference and every field, and
 * it may be called only once per binding.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class PhotosDoneAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private PhotosDoneAdapter.MyViewHolder target;

	@UiThread
	public PhotosDoneAdapter$MyViewHolder_ViewBinding(PhotosDoneAdapter.MyViewHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view is not of the given class;
		// the quoted field name is used in that error message.
		target.image = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'image'", ImageView.class);
		target.tvCheckedBy = Utils.findRequiredViewAsType(source, R.id.tv_checkedBy, "field 'tvCheckedBy'", TextView.class);
		target.tvDistributorName = Utils.findRequiredViewAsType(source, R.id.tv_distributorName, "field 'tvDistributorName'", TextView.class);
		target.tvLowerDistributorName = Utils.findRequiredViewAsType(source, R.id.tv_lowerDistributorName, "field 'tvLowerDistributorName'", TextView.class);
		target.tvSimpleName = Utils.findRequiredViewAsType(source, R.id.tv_simpleName, "field 'tvSimpleName'", TextView.class);
		target.tvDoorId = Utils.findRequiredViewAsType(source, R.id.tv_doorId, "field 'tvDoorId'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PhotosDoneAdapter.MyViewHolder target = this.target;
		// A second unbind call finds target already null and throws, so each binding can be
		// released only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.image = null;
		target.tvCheckedBy = null;
		target.tvDistributorName = null;
		target.tvLowerDistributorName = null;
		target.tvSimpleName = null;
		target.tvDoorId = null;
	}
}
