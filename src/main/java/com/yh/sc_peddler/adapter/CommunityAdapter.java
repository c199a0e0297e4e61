/*
 * Binds CommunityListBean rows to the item_sb_community layout through BaseQuickAdapter, which
 * calls convert with the holder and bean of each row it shows.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.CommunityListBean;

import java.util.List;

/**
 * Shows each community's name, its province/city/district/town and its address.
 */
public class CommunityAdapter extends BaseQuickAdapter<CommunityListBean, BaseViewHolder> {

    private Context context;

    public CommunityAdapter(Context context, int layoutResId, @Nullable List<CommunityListBean> data) {
        // The layoutResId argument is ignored; R.layout.item_sb_community is always used.
        super(R.layout.item_sb_community, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityListBean item) {
        // The region parts are joined with no separator, so they run together; a null part just
        // drops out, e.g. a null town leaves province, city and district.
        helper.setText(R.id.community_name, text(item.getCommunity()))
                .setText(R.id.community_region, text(item.getProvince()) + text(item.getCity())
                        + text(item.getDistrict()) + text(item.getTown()))
                .setText(R.id.community_address, text(item.getAddress()));
    }

    /**
     * Null becomes empty, which matters most in the joined region above, where a null would
     * otherwise appear as the word null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }
}
