/*
 * Looks up the three text views of a DoorProgressDetailAdapter row and stores them in the holder,
 * then clears them on unbind. ButterKnife.bind in the holder's constructor creates it.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class DoorProgressDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DoorProgressDetailAdapter.ViewHolder target;

    @UiThread
    public DoorProgressDetailAdapter$ViewHolder_ViewBinding(DoorProgressDetailAdapter.ViewHolder target, View source) {
        this.target = target;


        // Throws if the view is missing or has the wrong type, naming the field in the error.
        target.tv_a = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tv_a'", TextView.class);

        target.tv_b = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tv_b'", TextView.class);

        target.tv_c = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tv_c'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DoorProgressDetailAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        target.tv_a = null;

        target.tv_b = null;

        target.tv_c = null;

    }
}
