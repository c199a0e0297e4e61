/*
 * Shows a sales ranking of lower-level distributors, one row per entry, in the order of the list
 * given to setRanksGroup. Positions 0 to 2 show a medal image and later rows show their place as a
 * number. Each row shows the distributor name with contributed points, then sale count and amount.
 * Binding first copies the holder's views into adapter fields and then fills them. Tapping any row
 * opens the same full ranking page.
 */
package com.yh.sc_peddler.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.DistributorPage1Ranks;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.DoubleUtil;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

public class Page1_country_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {

    /**
     * These views live on the adapter and are pointed at the views of the holder being bound.
     */
    private TextView tv_name, tv_account, tv_rank;
    private ImageView iv_image;
    private List<DistributorPage1Ranks> list;
    FragmentActivity activity;

    public Page1_country_Adapter(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference and redraws every row; before the first call the list is null
     * and no rows appear.
     */
    public void setRanksGroup(List<DistributorPage1Ranks> ranksGroup) {
        this.list = ranksGroup;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_page1_xj, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        // The fields are overwritten on each bind, so they always refer to the row being bound at
        // that moment.
        tv_name = myHolder.tv_name;
        tv_account = myHolder.tv_account;
        tv_rank = myHolder.tv_rank;
        iv_image = myHolder.iv_image;
        DistributorPage1Ranks distributorPage1SaleInfo = list.get(position);
        // Positions 0, 1 and 2 get the jin, yin and tong drawables; from position 3 on, the image
        // is hidden and a 1-based number is shown, e.g. position 3 shows "4".
        if (position == 0) {
            Glide.with(activity).load(R.drawable.jin).error(R.drawable.jin).into(iv_image);
        }else if(position == 1){
            Glide.with(activity).load(R.drawable.yin).error(R.drawable.yin).into(iv_image);
        }else if(position == 2){
            Glide.with(activity).load(R.drawable.tong).error(R.drawable.tong).into(iv_image);
        }else {
            // Since each position has its own view type, this holder never comes back for a medal
            // row, so the hidden image is not made visible again elsewhere.
            iv_image.setVisibility(View.GONE);
            tv_rank.setVisibility(View.VISIBLE);
            tv_rank.setText(position + 1 + "");
        }
        
        String pt_poiont = distributorPage1SaleInfo.getPt_point();
        // An empty points value is shown as 0; otherwise the text is formatted through
        // DoubleUtil.doubleToString.
        if(StringUtils.isEmpty(pt_poiont)){
        	tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ",  贡献积分:0");
        }else{
        	tv_name.setText(distributorPage1SaleInfo.getLower_distributor_name() + ",  贡献积分:" + DoubleUtil.doubleToString(pt_poiont));
        }
        
        // Sale count and added amount are joined with their labels as given by the entity, with no
        // formatting.
        tv_account.setText("\u6a18\u6570:" + distributorPage1SaleInfo.getSale_count() + ", 利润:" + distributorPage1SaleInfo.getAdd_amount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle stays empty, so the page opened is the same for every row and does
                // not learn which row was tapped.
                Bundle bundle = new Bundle();
                UIHelper.showSimpleBack(activity, SimpleBackPage.XLRANKS, bundle,"销量总排行榜");
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is reused only for the position it was
        // made for.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_account, tv_rank;
        ImageView iv_image;

        public MyViewHolder(View view) {
            super(view);
            tv_account = (TextView) view.findViewById(R.id.tv_account);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_rank = (TextView) view.findViewById(R.id.tv_rank);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
        }
    }

    @Override
    public void onClick(View v) {
    }

}
