/*
 * Binds commission records to list rows built from the item_baodan layout, filling text views with
 * formatted amounts and loading one picture per record. getRealView takes the entity at the given
 * position from the inherited mDatas list and reuses a recycled row or inflates a new one, keeping
 * a ViewHolder in the view tag. It then reads the shared "user.type" property from AppContext and
 * picks labels and visibilities for Distributor, SaleManager or any other type. The submit date is
 * filled in last.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.bean.AppPeddlerCommissionRecordEntity;
import com.yh.sc_peddler.utils.MoneyUtil;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.Time;

/**
 * @描述：申报单 信息
 */
public class SalaryQueryItemAdapter extends ListBaseAdapter<AppPeddlerCommissionRecordEntity> {
    /**
     * Used to inflate rows, to load images through Glide and to resolve the blue colour resource.
     */
    private Context context;

    public SalaryQueryItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it carries a tag, so a view without a holder is
        // never cast and a fresh row is inflated instead.
        ViewHolder viewHolder = null;
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with a null parent and returned to the list as is.
            convertView = View.inflate(context, R.layout.item_baodan, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // The position must be inside mDatas, the list held by the base adapter.
        AppPeddlerCommissionRecordEntity blog = mDatas.get(position);

        //图片
        String url = "http://www.peddler-server.example:8079/driverPic/peddlerPicture/" + blog.getImg();
        // If the load fails, ic_icon is shown in place of the picture.
        Glide.with(context)
                .load(url)
                .error(R.mipmap.ic_icon)
                .into(viewHolder.iv_image);

        viewHolder.tv_customer_address.setVisibility(View.GONE);

        MoneyUtil.format(blog.getAmount());

        //单号
        viewHolder.tv_name.setText("单号: " + blog.getDoorId());//doorid
        //零售价
        viewHolder.tv_species.setText("零售: " + MoneyUtil.format(blog.getAmount()));
        //利润
        viewHolder.tv_date.setText("利润: " + MoneyUtil.format(blog.getAddAmount()));
        //小诚运费
        viewHolder.tv_xcyf.setText("小诚运费: " + MoneyUtil.format(blog.getTrPrice()));

        // The colour is set again on every bind, so recycled rows all show the same colour.
        viewHolder.tv_date.setTextColor(this.context.getResources().getColor(R.color.blue_900));

        // Rows are recycled, so visibility is set in both cases; otherwise an earlier row's
        // warehouse date could stay on screen.
        if (StringUtils.isEmpty(blog.getOutWarehouseDate())) {
            viewHolder.tv_ckrq.setVisibility(View.GONE);
        } else {
            viewHolder.tv_ckrq.setVisibility(View.VISIBLE);
            viewHolder.tv_ckrq.setText("出库日期: " + blog.getOutWarehouseDate());
        }

        // The role is read again for every row. A null or unrecognised value goes to the last
        // branch.
        String type = (String) AppContext.getInstance().getProperties().get("user.type");

        if ("Distributor".equals(type)) {
            viewHolder.tv_xcyf.setVisibility(View.GONE);
            viewHolder.tv_zk.setVisibility(View.VISIBLE);//折扣
            viewHolder.tv_mjxj.setVisibility(View.VISIBLE);

            viewHolder.tv_customer_phone.setVisibility(View.VISIBLE);
            //折扣
            if (!StringUtils.isEmpty(blog.getLevelDiscountPrice())) {
                viewHolder.tv_zk.setText("折扣: " + blog.getLevelDiscountPrice());
            } else {
                viewHolder.tv_zk.setText("折扣: ");
            }

            //这个是 满减
            if (!StringUtils.isEmpty(blog.getdPrice())) {
                // A non-empty value gets a minus sign: a dPrice of "20" shows as "满减: -20".
                viewHolder.tv_mjxj.setText("满减: -" + blog.getdPrice());
            } else {
                viewHolder.tv_mjxj.setText("满减: ");
            }

            viewHolder.tv_customer_name.setText("批发利润: " + MoneyUtil.format(blog.getReturnPrice()));
            viewHolder.tv_customer_phone.setText("出厂价: " + MoneyUtil.format(blog.getTotalPrice()));
        } else if ("SaleManager".equals(type)) {
            viewHolder.tv_xcyf.setVisibility(View.VISIBLE);

            viewHolder.ll_mj.setVisibility(View.VISIBLE);
            viewHolder.tv_zk.setVisibility(View.GONE);//折扣
            viewHolder.tv_mjxj.setVisibility(View.VISIBLE);

            viewHolder.tv_customer_phone.setVisibility(View.VISIBLE);

            // Both reduction lines follow the same rule: a minus sign before a non-empty value,
            // otherwise the bare label.
            if (!StringUtils.isEmpty(blog.getbPrice())) {
                viewHolder.tv_gsmj.setText("公司满减：-" + blog.getbPrice());
            } else {
                viewHolder.tv_gsmj.setText("公司满减：");
            }

            if (!StringUtils.isEmpty(blog.getdPrice())) {
                viewHolder.tv_dlmj.setText("代理满减：-" + blog.getdPrice());
            } else {
                viewHolder.tv_dlmj.setText("代理满减：");
            }


            viewHolder.tv_customer_name.setText("批发利润: " + MoneyUtil.format(blog.getReturnPrice()));
            viewHolder.tv_customer_phone.setText("出厂价: " + MoneyUtil.format(blog.getTotalPrice()));
            viewHolder.tv_mjxj.setText("个人收入: " + MoneyUtil.format(blog.getLotteryPrice()));
        } else {
            // For any other type, tv_customer_name shows the factory price, tv_zk shows
            // lotteryPrice as the reduction, and the phone view is hidden.
            viewHolder.tv_xcyf.setVisibility(View.VISIBLE);
            viewHolder.tv_customer_name.setText("工厂:" + MoneyUtil.format(blog.getTotalPrice()));
            viewHolder.tv_zk.setVisibility(View.VISIBLE);
            //这个是 满减
            if (!StringUtils.isEmpty(blog.getLotteryPrice())) {
                viewHolder.tv_zk.setText("满减：" + blog.getLotteryPrice());
            } else {
                viewHolder.tv_zk.setText("满减：");
            }
            viewHolder.tv_customer_phone.setVisibility(View.GONE);
        }

        // submitDate must be the decimal text of a long. Null or any other text makes
        // Long.parseLong throw, and because the catch swallows it the row is still returned.
        try {//提交日期，解析失败时忽略
            viewHolder.tv_customer_address.setVisibility(View.VISIBLE);
            String time = Time.longToString(Long.parseLong(blog.getSubmitDate()), "yyyy-MM-dd");
            viewHolder.tv_customer_address.setText("日期: " + time);
        } catch (Exception e) {

        }


        return convertView;
    }

    /**
     * Holds a row's child views so that findViewById runs only once per inflated row, not on every
     * bind.
     */
    public static class ViewHolder {

        private ImageView iv_image;
        private TextView  tv_name;
        private TextView  tv_species;
        private TextView  tv_date;
        private TextView  tv_xcyf;
        private TextView  tv_customer_name;
        private TextView  tv_customer_phone;
        private TextView  tv_customer_address;

        private TextView tv_money;
        private TextView tv_ckrq;
        private TextView tv_zk;  //折扣
        private TextView tv_gsmj;
        private TextView tv_dlmj;
        private TextView tv_mjxj;

        private LinearLayout ll_mj;

        /**
         * Each lookup expects the id to exist in item_baodan. An id missing from the layout leaves
         * that field null, and the adapter later fails when it uses it.
         */
        public ViewHolder(View view) {
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_species = (TextView) view.findViewById(R.id.tv_species);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_xcyf = (TextView) view.findViewById(R.id.tv_xcyf);
            tv_customer_name = (TextView) view.findViewById(R.id.tv_customer_name);
            tv_customer_phone = (TextView) view.findViewById(R.id.tv_customer_phone);
            tv_customer_address = (TextView) view.findViewById(R.id.tv_customer_address);

            tv_ckrq = (TextView) view.findViewById(R.id.tv_ckrq);
            tv_zk = (TextView) view.findViewById(R.id.tv_zk);

            tv_gsmj = (TextView) view.findViewById(R.id.tv_gsmj);
            tv_dlmj = (TextView) view.findViewById(R.id.tv_dlmj);
            tv_mjxj = (TextView) view.findViewById(R.id.tv_mjxj);

            ll_mj = (LinearLayout) view.findViewById(R.id.ll_mj);

        }

    }

}
