/*
 * Fills the pay page from the fragment arguments: initData formats the price and encodes the code
 * string into a QR bitmap. The views it writes are the ones ButterKnife binds in onCreateView, so
 * it must run after that binding. onBackPressed reports the unpaid order before the base class
 * handles the back press, and onDestroyView releases the bindings.
 */
package com.yh.sc_peddler.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.zxing.WriterException;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.utils.StringUtils;
import com.zxing.encode.EncodingHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付: opened by Page3Fragment after an order is made. Shows the order's amount ("pay_price")
 * and its payment code ("pay_qr_code") as a QR image to scan. Nothing here learns of a payment, so
 * leaving the page reports the order as unpaid ("payfailepressback"), as BeforePayFragment does.
 */
public class BeforePayFragment2 extends BaseFragment {
    @BindView(R.id.tv_pay2_price)
    TextView tvPrice;
    @BindView(R.id.iv_pay2_qr)
    ImageView ivQr;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_before_pay2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the page keeps its empty layout, with no price and no QR image.
        if (bundle == null) {
            return;
        }
        String price = bundle.getString("pay_price");
        String qrCode = bundle.getString("pay_qr_code");
        // A price of "12.5" shows as "¥12.5"; a null or empty price clears the text rather than
        // showing a bare "¥".
        tvPrice.setText(StringUtils.isEmpty(price) ? "" : "¥" + price);
        if (!StringUtils.isEmpty(qrCode)) {
            // An encoding failure only shows a toast; the image stays empty and the page stays
            // open.
            try {
                Bitmap bitmap = EncodingHandler.CreateTwoDCode(qrCode, 600);
                ivQr.setImageBitmap(bitmap);
            } catch (WriterException e) {
                showToast("二维码生成失败");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Posted whatever super returns.
        EventBus.getDefault().post("payfailepressback");
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls tvPrice and ivQr, so nothing may touch them after this.
        unbinder.unbind();
    }
}
