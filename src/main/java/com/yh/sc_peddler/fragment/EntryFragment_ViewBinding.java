/*
 * Finds the four entry cards in the root view and assigns them to the EntryFragment fields. unbind
 * clears those fields again and can run only once.
 */
package com.yh.sc_peddler.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yh.sc_peddler.R;

public class EntryFragment_ViewBinding implements Unbinder {
    private EntryFragment target;

    @UiThread
    public EntryFragment_ViewBinding(EntryFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if no view has this id or the view is not a CardView; the
        // quoted field name goes into that error.
        target.familyEntry = Utils.findRequiredViewAsType(source, R.id.family_entry, "field 'familyEntry'", CardView.class);
        target.communityEntry = Utils.findRequiredViewAsType(source, R.id.community_entry, "field 'communityEntry'", CardView.class);
        target.familyList = Utils.findRequiredViewAsType(source, R.id.family_list, "field 'familyList'", CardView.class);
        target.communityList = Utils.findRequiredViewAsType(source, R.id.community_list, "field 'communityList'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntryFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.familyEntry = null;
        target.communityEntry = null;
        target.familyList = null;
        target.communityList = null;
    }
}
