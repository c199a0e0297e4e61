/*
 * Fills each BaseQuickAdapter row from a SplicingBean. The row shows the district, a
 * "done/minimum" count mirrored in a round-corner progress bar, and the deadline formatted as
 * month-day time. Its background is chosen from the status string. The library calls convert once
 * for each row it binds, passing a holder that may be recycled.
 */
package com.yh.sc_peddler.adapter;

import android.support.annotation.Nullable;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.SplicingBean;
import com.yh.sc_peddler.utils.Time;

import java.util.List;

public class SplicingListAdapter extends BaseQuickAdapter<SplicingBean, BaseViewHolder> {

    public SplicingListAdapter(int layoutResId, @Nullable List<SplicingBean> data) {
        super(R.layout.item_splicing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SplicingBean item) {
        // Any exception thrown by a step is caught and dropped, so the steps after it are skipped
        // for that row.
        try {
            helper
                    .setText(R.id.tv_dq, item.getDistrict())
                    .setText(R.id.tv_pro, item.getDoneCount() + "/" + item.getLimitCountMin())
                    .setText(R.id.tv_jsrq, Time.longToString(item.getLimitDate(), "MM-dd HH:mm:ss"));
            //进度
            ((RoundCornerProgressBar) helper.getView(R.id.progress_1)).setMax(item.getLimitCountMin());
            ((RoundCornerProgressBar) helper.getView(R.id.progress_1)).setProgress(item.getDoneCount());

            //按状态设置背景：COMPLETE, RUNNING, CANCELLED, OVERTIME
            if ("COMPLETE".equals(item.getStatus())) {
                helper.setBackgroundRes(R.id.ll_content, R.mipmap.pd_dcgb);
            } else if ("RUNNING".equals(item.getStatus())) {
                helper.setBackgroundRes(R.id.ll_content, R.mipmap.pd_zzyxzt);
            } else if ("CANCELLED".equals(item.getStatus())) {
                helper.setBackgroundRes(R.id.ll_content, R.mipmap.pd_csgb);
            } else if ("OVERTIME".equals(item.getStatus())) {
                helper.setBackgroundRes(R.id.ll_content, R.mipmap.pd_csgb_nolock);
            }
        } catch (Exception e) {
        }


    }


}
