/*
 * Binds DistrictBean items into item_district rows through BaseQuickAdapter: convert sets each
 * row's name, district text and check state from the bean, and loads the user's avatar into a
 * circular image.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DistrictBean;
import com.yh.sc_peddler.view.CircleImageView;

import java.util.List;

public class SplicingAdapter extends BaseQuickAdapter<DistrictBean,BaseViewHolder> {

    public SplicingAdapter(int layoutResId, @Nullable List<DistrictBean> data) {
        // The layoutResId argument is not used; rows always inflate item_district.
        super(R.layout.item_district, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DistrictBean item) {
        helper.setText(R.id.tv_name,item.getName()).setChecked(R.id.rb_check,item.isChecked())
        .setText(R.id.tv_distri,item.getDistrict());

        // The avatar path is appended to the photo server address, and a failed load shows the app
        // icon.
        Glide.with(mContext).load("http://www.photo-host.example:8079/" + item.getUserHead()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.ic_icon)
                .into((CircleImageView) helper.getView(R.id.iv_icon));
    }
}
