/*
 * Shows QueryOrderBean orders in a RecyclerView for invoice selection, with two tick images per
 * row for the installed and optional choices. setData replaces the list and redraws every row.
 * onBindViewHolder maps each bean to text, icons and highlight colors. Tapping a tick reports the
 * row position and a type string to the listener, and the adapter itself changes no bean; the
 * icons only follow the bean flags at the next bind.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.QueryOrderBean;

import java.util.List;

public class InvoiceChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and may be null, in which case getItemCount returns 0.
     */
    public List<QueryOrderBean> result;
    private OnItemClickListener listener;
    private Context context;
    public InvoiceChooseAdapter(Context activity) {
        context=activity;
    }

    public void setData(List<QueryOrderBean> mResult) {
        result = mResult;
        // Redraws every row, since there is no record of which items changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    public interface OnItemClickListener {
        /**
         * type is "installed" for the first tick image and "optional" for the second.
         */
        public void onItemClick(int pos,String type);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false keeps the layout params the
        // RecyclerView needs without adding the view twice.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invoice_choose, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Every branch below sets both tick images, the corner badge and the text colors, because
        // a recycled holder keeps the look of its previous row.
        final QueryOrderBean bean = result.get(position);
        // Installed is checked first, so a bean flagged both installed and optional shows the
        // installed state; with neither flag set, both ticks are off and the badge is hidden.
        if(bean.isInstalled()){
            ((MyViewHolder) holder).chooseImage.setImageResource(R.mipmap.installed_is);
            ((MyViewHolder) holder).chooseImage_alternative.setImageResource(R.mipmap.optional_no);
            ((MyViewHolder) holder).angle_image.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).angle_image.setImageResource(R.mipmap.angle_will_be_installed);
        }else if(bean.isOptional()){
            ((MyViewHolder) holder).chooseImage.setImageResource(R.mipmap.installed_no);
            ((MyViewHolder) holder).chooseImage_alternative.setImageResource(R.mipmap.optional_is);
            ((MyViewHolder) holder).angle_image.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).angle_image.setImageResource(R.mipmap.angle_optional);
        }else{
            ((MyViewHolder) holder).chooseImage.setImageResource(R.mipmap.installed_no);
            ((MyViewHolder) holder).chooseImage_alternative.setImageResource(R.mipmap.optional_no);
            ((MyViewHolder) holder).angle_image.setVisibility(View.GONE);
        }
        ((MyViewHolder) holder).chooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position captured when this row was bound.
                    listener.onItemClick(position,"installed");
                }
            }
        });
        ((MyViewHolder) holder).chooseImage_alternative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(position,"optional");
                }
            }
        });
        //下单号
        ((MyViewHolder) holder).place_the_order_number.setText(""+bean.getId());
        //门代号
        ((MyViewHolder) holder).door_code.setText(""+bean.getSerial_no());
        //门尺寸
        ((MyViewHolder) holder).size.setText(""+bean.getSize());
        //所属经销商
        ((MyViewHolder) holder).subordinate_dealer.setText(""+bean.getName());
        //门金额
        ((MyViewHolder) holder).door_model.setText(""+bean.getTotal_price());
        //超时款项
        ((MyViewHolder) holder).subsidies_are.setText(""+bean.getOutTimeAmount());
        //是否有余门
        if ("YES".equals(bean.getResidue_door())) {
            ((MyViewHolder) holder).yu_door.setText("余门：是");
            ((MyViewHolder) holder).yu_door.setTextColor(context.getResources().getColor(R.color.main_selected));
        } else {
            ((MyViewHolder) holder).yu_door.setText("余门：否");
            ((MyViewHolder) holder).yu_door.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        //仓储费
        ((MyViewHolder) holder).warehouse_fee.setText("仓储费："+bean.getStoreAmount());
        // The storage fee is highlighted only when it is nonzero; e.g. 0 keeps the normal
        // color_333333 text.
        if(  bean.getStoreAmount()!=0){
            ((MyViewHolder) holder).warehouse_fee.setTextColor(context.getResources().getColor(R.color.main_selected));
        } else {
            ((MyViewHolder) holder).warehouse_fee.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return result != null ? result.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and the RecyclerView pools holders by type, so a
        // holder is never reused for a different position; onCreateViewHolder ignores the type.
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * 实现控件初始化
         */
        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through MyViewHolder's binding class, and must run before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, view);
        }

        /**
         * 下单号
         */
        @BindView(R.id.place_the_order_number)
        TextView place_the_order_number;
        /**
         * 门代号
         */
        @BindView(R.id.door_code)
        TextView door_code;
        /**
         * 门尺寸
         */
        @BindView(R.id.size)
        TextView size;
        /**
         * 所属经销商
         */
        @BindView(R.id.subordinate_dealer)
        TextView subordinate_dealer;
        /**
         * 门金额
         */
        @BindView(R.id.door_model)
        TextView door_model;
        /**
         * 有余门
         */
        @BindView(R.id.yu_door)
        TextView yu_door;
        /**
         * 超时款项
         */
        @BindView(R.id.subsidies_are)
        TextView subsidies_are;
        /**
         * 仓储费
         */
        @BindView(R.id.warehouse_fee)
        TextView warehouse_fee;
        /**
         * 是否已安装勾选
         */
        @BindView(R.id.chooseImage)
        ImageView chooseImage;
        /**
         * 角标图标
         */
        @BindView(R.id.angle_image)
        ImageView angle_image;
        /**
         * 是否可选勾选
         */
        @BindView(R.id.chooseImage_alternative)
        ImageView chooseImage_alternative;

    }
}
