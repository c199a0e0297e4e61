/*
 * Renders each HasPutInStorageListBean in mDatas as one item_transfer_station2 row, through the
 * getRealView hook that ListBaseAdapter calls. A row shows the serial number, an optional location
 * line, the distributor name, colour, door size and an optional storage time. The location and
 * storage-time lines are shown or collapsed separately for each item. A ViewHolder looks up the
 * row's child views once for each inflated layout.
 */
package com.yh.sc_peddler.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.HasPutInStorageListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 已入库
 */
public class Transfer_Station_Page2_Adapter extends ListBaseAdapter<HasPutInStorageListBean> {

    private OnItemClickListener listener;

    /**
     * Activity used as the inflater source and to resolve colour resources, so it must be non-null
     * before any row is drawn.
     */
    private FragmentActivity context;

    public Transfer_Station_Page2_Adapter(FragmentActivity context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener lis) {
        listener = lis;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {

        Transfer_Station_Page2_Adapter.ViewHolder holder = null;

        // A recycled view is reused only if it carries a tag, which is cast to this adapter's
        // ViewHolder. A view without a tag gets a fresh item_transfer_station2 layout and a new
        // holder.
        if (convertView == null || convertView.getTag() == null) {

            // Inflating with a null parent means the root's layout_ attributes from the XML are
            // not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transfer_station2, null);

            holder = new Transfer_Station_Page2_Adapter.ViewHolder(convertView);
        } else {
            holder = (Transfer_Station_Page2_Adapter.ViewHolder) convertView.getTag();
        }



        // mDatas comes from ListBaseAdapter and position indexes it directly, so position must be
        // within its bounds.
        final HasPutInStorageListBean orderInfo = mDatas.get(position);

        // Concatenating with an empty string turns the serial number into text; a null object
        // would show as the word null.
        holder.order_number.setText(orderInfo.getSerialNo() + "");

        // A null location collapses the whole location line, while any non-null value, even an
        // empty one, shows it.
        if (orderInfo.getPegasusLocation() != null) {
            holder.ll_location.setVisibility(View.VISIBLE);
            holder.location.setText(orderInfo.getPegasusLocation());
            // The exact value OVER_LOAD is replaced by the label 超载, and both the caption and the
            // value turn menuNormalRed. Other values are shown as received.
            if (orderInfo.getPegasusLocation().equals("OVER_LOAD")){
                holder.location.setText("超载");
                holder.location_text.setTextColor(context.getResources().getColor(R.color.menuNormalRed));
                holder.location.setTextColor(context.getResources().getColor(R.color.menuNormalRed));
            }
        } else {
            holder.ll_location.setVisibility(View.GONE);
        }
        holder.lower_distributor_name.setText(orderInfo.getLowerDistributorName());
        holder.product_color.setText(orderInfo.getColor());
        holder.size_information.setText(orderInfo.getDoorSize());

        // Zero is treated as having no storage time and hides that line; any other value is taken
        // as epoch milliseconds for java.util.Date.
        if (orderInfo.getInPegasusTime() == 0){
            holder.ll_storage_time.setVisibility(View.GONE);
        } else {
            holder.ll_storage_time.setVisibility(View.VISIBLE);
            try {
                // The pattern prints local time as year-month-day and 24-hour hour:minute:second.
                // If building or formatting the date throws, the whole storage-time line is
                // hidden.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                holder.storage_time.setText(sdf.format(new Date(orderInfo.getInPegasusTime())));
            }catch (Exception e){
                holder.ll_storage_time.setVisibility(View.GONE);
            }
        }




        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(long id);
    }

    /**
     * Caches the child views of one item_transfer_station2 row so getRealView can set them without
     * new lookups. An id missing from the layout leaves its field null.
     */
    public static class ViewHolder {

        private LinearLayout linearlayout;
        private TextView order_number;
        private LinearLayout ll_location;
        private TextView location_text;
        private TextView location;
        private TextView lower_distributor_name;
        private TextView product_color;
        private TextView size_information;
        private LinearLayout ll_storage_time;
        private TextView storage_time;

        public ViewHolder(View view) {
            linearlayout = view.findViewById(R.id.linearlayout);
            order_number = view.findViewById(R.id.order_number);
            ll_location = view.findViewById(R.id.ll_location);
            location_text = view.findViewById(R.id.location_text);
            location = view.findViewById(R.id.location);
            lower_distributor_name = view.findViewById(R.id.lower_distributor_name);
            product_color = view.findViewById(R.id.product_color);
            size_information = view.findViewById(R.id.size_information);
            ll_storage_time = view.findViewById(R.id.ll_storage_time);
            storage_time = view.findViewById(R.id.storage_time);
        }
    }
}
