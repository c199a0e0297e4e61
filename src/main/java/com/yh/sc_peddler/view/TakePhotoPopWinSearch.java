/*
 * Inflates the search add-to-cart layout into a full-width focusable popup, sends confirm clicks
 * to the caller's listener and closes on the close button or on a tap outside it.
 */
package com.yh.sc_peddler.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mcxtzhang.lib.AnimShopButton;
import com.yh.sc_peddler.R;

/**
 * The "add to cart" popup of the door search: picture (iv_image), name (tv_name), price
 * (tv_money), the option list (recycleview), a count button (btnCount) and the confirm button
 * btn_ok, whose click goes to the given listener. btn_close closes the popup.
 */
public class TakePhotoPopWinSearch extends PopupWindow {

    /**
     * Public so that the caller can read or change the chosen count between building the popup and
     * handling the confirm click.
     */
    public AnimShopButton btnCount;

    public TakePhotoPopWinSearch(Context context, View.OnClickListener onClickListener) {
        super(LayoutInflater.from(context).inflate(R.layout.view_take_photo_pop_search, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // Looked up once here; the caller gets the count button through this field instead of
        // searching the content view again.
        btnCount = (AnimShopButton) view.findViewById(R.id.btn_count);
        view.findViewById(R.id.btn_ok).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The white background is what the window shows behind the layout, and it goes with
        // outside touch so that a tap outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
    }
}
