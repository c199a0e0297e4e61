/*
 * Inflates a fixed photo-choice layout into a full-width popup, passes clicks on its two action
 * buttons to the caller's listener and closes itself on cancel or on a tap outside it.
 */
package com.yh.sc_peddler.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.yh.sc_peddler.R;

/**
 * A bottom popup with "take photo", "choose from album" and "cancel". The first two go to the
 * given listener (ids btn_take_photo and btn_pick_photo); cancel closes the popup.
 */
public class TakePhotoPopWin extends PopupWindow {

    public TakePhotoPopWin(Context context, View.OnClickListener onClickListener) {
        // The layout is inflated with no parent, so its root layout params are not used and the
        // size comes from the width and height given here; the final true makes the popup
        // focusable while it is shown.
        super(LayoutInflater.from(context).inflate(R.layout.view_take_photo_pop, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.btn_take_photo).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_pick_photo).setOnClickListener(onClickListener);
        // Cancel is handled here and never reaches the caller's listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The opaque white background fills the window behind the buttons, and together with
        // outside touch it lets a tap outside close the popup.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }
}
