/*
 * Lists sale policy entries (AllSalePolicyBean.Data), each with a level badge, a door image and a
 * name. An entry with a non-zero total also gets a discount icon and a red amount label; otherwise
 * an arrow is shown. setData(list) supplies the rows, and setData(long) marks one position whose
 * amount is briefly enlarged, recoloured and faded with an alpha animation. Row taps go to the
 * OnItemClickListener with the bound position and its data.
 */
package com.yh.sc_peddler.adapter;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.AllSalePolicyBean;

import java.util.List;

public class NewProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AllSalePolicyBean.Data> result;
    private FragmentActivity context;
    /**
     * Holds the position of the row to highlight and is compared with the int position in
     * onBindViewHolder. Its default of 0 highlights the first row whenever that row has a non-zero
     * total.
     */
    private long positionId;


    public NewProductAdapter(FragmentActivity context) {
        this.context = context;
    }

    /**
     * Stores the list by reference and does not notify, so the caller must refresh the view
     * afterwards.
     */
    public void setData(List<AllSalePolicyBean.Data> result) {
        this.result = result;
    }

    /**
     * This overload takes a long; it sets the highlighted position, not the list data.
     */
    public void setData(long positionId) {
        this.positionId = positionId;
    }

    //2.创建一个回调接口
    public interface OnItemClickListener {
        void onItemClick(int position, AllSalePolicyBean.Data data);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener lis) {
        this.listener = lis;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_product, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final AllSalePolicyBean.Data tdd = result.get(position);
        // Levels 1, 2 and 3 each load a different badge image. Any other level hides the badge
        // with INVISIBLE, which keeps its space in the layout.
        if (tdd.getPolicy_level_id() == 1) {
            ((ViewHolder) holder).level_imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.dj_4_new)
                    .into(((ViewHolder) holder).level_imageView);
        } else if (tdd.getPolicy_level_id() == 2) {
            ((ViewHolder) holder).level_imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.dj_3_new)
                    .into(((ViewHolder) holder).level_imageView);
        } else if (tdd.getPolicy_level_id() == 3) {
            ((ViewHolder) holder).level_imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.dj_2_new)
                    .into(((ViewHolder) holder).level_imageView);
        } else {
            ((ViewHolder) holder).level_imageView.setVisibility(View.INVISIBLE);
        }

        // A default door image is shown when the URL fails to load.
        Glide.with(context)
                .load(tdd.getImgUrl())
                .error(R.mipmap.door_default_image)
                .into(((ViewHolder) holder).door_imageView);
        ((ViewHolder) holder).name.setText(tdd.getName());

        // Both branches set all three visibilities, because a holder may have been shown in the
        // other state before.
        if (tdd.getTotal_count() != 0) {
            ((ViewHolder) holder).preferential_imageView.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).discount_amount.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).arrow_right_imageView.setVisibility(View.GONE);
            ((ViewHolder) holder).discount_amount.setText(tdd.getTotal_count() + "元/m\u00B2");
            ((ViewHolder) holder).discount_amount.setTextSize(12);
            ((ViewHolder) holder).discount_amount.setTextColor(Color.parseColor("#E05956"));


            // The highlighted row gets 14sp text in the refresh colour, then an alpha animation
            // that steps from 1.0 down to 0.1 and back to 1.0 over 4000 ms.
            if (positionId == position) {
                ((ViewHolder) holder).discount_amount.setTextSize(14);
                ((ViewHolder) holder).discount_amount.setTextColor(context.getResources().getColor(R.color.swiperefresh_color4));
                final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(((ViewHolder) holder).discount_amount, "alpha", 1.0f, 0.9f, 0.8f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f, 0.1f, 1.0f);
                objectAnimator.setDuration(4000);
                objectAnimator.start();
                // After 4500 ms, half a second after the animation ends, the text goes back to
                // 12sp and the normal red.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        objectAnimator.clone();
                        ((ViewHolder) holder).discount_amount.setTextSize(12);
                        ((ViewHolder) holder).discount_amount.setTextColor(Color.parseColor("#E05956"));
                    }
                }, 4500);
            }
        } else {
            ((ViewHolder) holder).preferential_imageView.setVisibility(View.GONE);
            ((ViewHolder) holder).discount_amount.setVisibility(View.GONE);
            ((ViewHolder) holder).arrow_right_imageView.setVisibility(View.VISIBLE);
        }

        ((ViewHolder) holder).linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position used here is the one captured at bind time, not one read at
                    // click time.
                    listener.onItemClick(position, tdd);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return (result != null && result.size() > 0) ? result.size() : 0;
    }


    /**
     * ButterKnife.bind in the constructor fills these fields; they are null before binding and
     * after unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearlayout)
        LinearLayout linearlayout;
        @BindView(R.id.level_imageView)
        ImageView level_imageView;
        @BindView(R.id.door_imageView)
        ImageView door_imageView;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.preferential_imageView)
        ImageView preferential_imageView;
        @BindView(R.id.discount_amount)
        TextView discount_amount;
        @BindView(R.id.arrow_right_imageView)
        ImageView arrow_right_imageView;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
