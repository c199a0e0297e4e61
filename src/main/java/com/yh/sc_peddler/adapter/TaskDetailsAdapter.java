/*
 * Renders one door-order row per TaskDetailsData.Data for a ListBaseAdapter. Each row shows a
 * labelled serial number, door type, four tier amounts, wholesale price, freight, town, install
 * address and production status. The row's door level picks one tier: that amount is drawn larger
 * and red, and the wholesale price minus that amount is shown in the margin field. Views are
 * recycled, so every style is reset before the highlight is applied.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.TaskDetailsData;

public class TaskDetailsAdapter extends ListBaseAdapter<TaskDetailsData.Data> {
    /**
     * Kept to resolve colours from resources for each row.
     */
    private FragmentActivity context;

    public TaskDetailsAdapter(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    protected View getRealView(final int position, View convertView, final ViewGroup parent) {
        TaskDetailsAdapter.ViewHolder vh;
        // A recycled view is reused only if it already carries a holder tag; otherwise a fresh row
        // is inflated and tagged so later calls skip the lookups.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent drops the root's XML layout params.
            convertView = getLayoutInflater(parent.getContext()).inflate(R.layout.item_task_details, null);
            vh = new TaskDetailsAdapter.ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (TaskDetailsAdapter.ViewHolder) convertView.getTag();
        }
        // mDatas is the list held by ListBaseAdapter; position indexes it directly.
        TaskDetailsData.Data tdd = mDatas.get(position);


        // A null door number shows a "not generated" label instead of the text null.
        if (tdd.getDoorNumber() == null) {
            vh.tv_serialNo.setText("编号：未生成");
        } else {
            vh.tv_serialNo.setText("编号：" + tdd.getDoorNumber());
        }

        vh.tv_species.setText("门型：" + tdd.getSpecies());
        vh.tv_amountBronze.setText("" + tdd.getAmountBronze());
        vh.tv_amountSilver.setText("" + tdd.getAmountSilver());
        vh.tv_amountgold.setText("" + tdd.getAmountGold());
        vh.tv_amountDiamond.setText("" + tdd.getAmountDiamond());
        vh.tv_xzpfj.setText("批发：" + tdd.getLowerDistributor_price());
        vh.tv_xcyf.setText("运费：" + tdd.getTrPrice());
        vh.tv_town_name.setText("乡镇：" + tdd.getLowerDistributor());
        vh.tv_customer_address.setText("安装：" + tdd.getInstallationAddress());
        vh.produce_status.setText(tdd.getProduceStatus());


        //所有价格默认效果恢复
        vh.tv_amountBronze.setTextColor(context.getResources().getColor(R.color.color_333333));
        // setTextSize(float) is in sp, so 12 is the normal size and 16 below marks the matched
        // tier.
        vh.tv_amountBronze.setTextSize(12);
        vh.tv_amountSilver.setTextColor(context.getResources().getColor(R.color.color_333333));
        vh.tv_amountSilver.setTextSize(12);
        vh.tv_amountgold.setTextColor(context.getResources().getColor(R.color.color_333333));
        vh.tv_amountgold.setTextSize(12);
        vh.tv_amountDiamond.setTextColor(context.getResources().getColor(R.color.color_333333));
        vh.tv_amountDiamond.setTextSize(12);
        // The level is matched by substring in the order bronze, silver, gold, diamond, and the
        // first match wins. For example, a wholesale price of 500 with a bronze amount of 420
        // shows 80.
        if (tdd.getDoorLevel().contains("青铜级")) {
            vh.tv_amountBronze.setTextColor(context.getResources().getColor(R.color.menuNormalRed));
            vh.tv_amountBronze.setTextSize(16);
            vh.tv_gross_profit_margin.setText("" + (tdd.getLowerDistributor_price()-tdd.getAmountBronze()));

        } else if (tdd.getDoorLevel().contains("白银级")) {
            vh.tv_amountSilver.setTextColor(context.getResources().getColor(R.color.menuNormalRed));
            vh.tv_amountSilver.setTextSize(16);
            vh.tv_gross_profit_margin.setText("" + (tdd.getLowerDistributor_price()-tdd.getAmountSilver()));

        } else if (tdd.getDoorLevel().contains("黄金级")) {
            vh.tv_amountgold.setTextColor(context.getResources().getColor(R.color.menuNormalRed));
            vh.tv_amountgold.setTextSize(16);
            vh.tv_gross_profit_margin.setText("" + (tdd.getLowerDistributor_price()-tdd.getAmountGold()));

        } else if (tdd.getDoorLevel().contains("钻石级")) {
            vh.tv_amountDiamond.setTextColor(context.getResources().getColor(R.color.menuNormalRed));
            vh.tv_amountDiamond.setTextSize(16);
            vh.tv_gross_profit_margin.setText("" + (tdd.getLowerDistributor_price()-tdd.getAmountDiamond()));
        }

        return convertView;
    }

    /**
     * Static so it keeps no reference to the adapter; ButterKnife.bind fills its fields through
     * the generated binding class.
     */
    static class ViewHolder {
        @BindView(R.id.tv_serialNo)
        TextView tv_serialNo;
        @BindView(R.id.tv_species)
        TextView tv_species;
        @BindView(R.id.tv_amountBronze)
        TextView tv_amountBronze;
        @BindView(R.id.tv_amountSilver)
        TextView tv_amountSilver;
        @BindView(R.id.tv_amountgold)
        TextView tv_amountgold;
        @BindView(R.id.tv_amountDiamond)
        TextView tv_amountDiamond;
        @BindView(R.id.tv_xzpfj)
        TextView tv_xzpfj;
        @BindView(R.id.tv_gross_profit_margin)
        TextView tv_gross_profit_margin;
        @BindView(R.id.tv_xcyf)
        TextView tv_xcyf;
        @BindView(R.id.tv_town_name)
        TextView tv_town_name;
        @BindView(R.id.tv_customer_address)
        TextView tv_customer_address;
        @BindView(R.id.produce_status)
        TextView produce_status;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
