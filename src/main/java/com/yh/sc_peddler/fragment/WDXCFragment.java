/*
 * Shows the user's "my" page: three tappable cards, and a section that only users of type
 * "Distributor" can see. The code card opens a dialog with the current user's name, phone, head
 * image and a QR code. The code holds the user id followed by a fixed suffix. The other two cards
 * each open a simple-back page with a title and no arguments. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView, so initView must run after that binding.
 */
package com.yh.sc_peddler.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.view.CircleImageView;
import com.zxing.encode.EncodingHandler;

public class WDXCFragment extends BaseFragment {

    @BindView(R.id.cd_mycode)
    CardView cdMycode;
    @BindView(R.id.cd_point)
    CardView cdPoint;
    @BindView(R.id.cd_pdlist)
    CardView cdPdlist;
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Set in onCreateView and released in onDestroyView; the bound card and layout fields are only
     * usable between those two calls.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wdxc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        cdMycode.setOnClickListener(this);
        cdPoint.setOnClickListener(this);
        cdPdlist.setOnClickListener(this);
        // The constant is compared first, so a missing (null) user.type takes the else branch and
        // hides rl.
        String type = (String) AppContext.getInstance().getProperties().get("user.type");
        if ("Distributor".equals(type)){
            rl.setVisibility(View.VISIBLE);
        }else {
            rl.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.cd_mycode:
                // A new dialog and view are inflated on every tap, so nothing from an earlier
                // dialog is reused.
                final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                final View view1 = View.inflate(mActivity, R.layout.showbigimage, null);
                builder.setView(view1);
                final AlertDialog dialog = builder.create();
                ImageView bigimage = (ImageView) view1.findViewById(R.id.image);
                CircleImageView head = (CircleImageView) view1.findViewById(R.id.iv_head);
                TextView tv_name = (TextView) view1.findViewById(R.id.tv_name);
                TextView tv_phone = (TextView) view1.findViewById(R.id.tv_phone);
                // Tapping the QR image is how the dialog is dismissed; the listener captures the
                // final local dialog.
                bigimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A WriterException from encoding is only logged, and the dialog still opens with
                // whatever was already filled in.
                try {
                    User user = AppContext.getInstance().getCurrentUser();
                    if (user != null) {
                        // Prefixing with "" turns the numeric id into text, and the fixed suffix
                        // is appended next. For example, id 42 gives "42" followed by the suffix
                        // as the QR payload.
                        String str_id = "" + user.getId();
                        AppContext.getInstance().getProperty("password");
                        str_id += "#QR_SECRET_PLACEHOLDER";
                        tv_name.setText(user.getUsername());
                        tv_phone.setText(user.getTelephone());
                        String url="http://www.shop-server.example:8079/"+user.getUserHead();
                        // The head image loads asynchronously, and default_head is shown while it
                        // loads and if it fails.
                        Glide.with(mActivity).load(url)
                                .placeholder(R.mipmap.default_head)
                                .error(R.mipmap.default_head)
                                .into(head);
                        if (!TextUtils.isEmpty(str_id)) {
                            Bitmap qrCode = EncodingHandler.CreateTwoDCode
                                    (str_id, 600);
                            bigimage.setImageBitmap(qrCode);
                        }
                    }
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                // Shown even when there is no current user; the name, phone and image views then
                // keep their layout defaults.
                dialog.show();

                break;
            case R.id.cd_pdlist:
                UIHelper.showSimpleBack(mActivity,SimpleBackPage.SPLICINGLIST,null,"拼单列表");
                break;
            case R.id.cd_point:
                UIHelper.showSimpleBack(mActivity,SimpleBackPage.USERMANAGEMENT,null,"账号管理");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
