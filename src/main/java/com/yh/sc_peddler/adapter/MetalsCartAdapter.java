/*
 * Shows a list of cart entries in a RecyclerView, one row per MetalsCartBean, with a product
 * image, name, price fields, count, a code field and a check box. The list comes from setPeddler
 * and the callbacks from setCheckInterface, and both must be set before rows are bound or clicked.
 * A check box tap writes the new state into the bean and reports it through
 * CheckInterface.checkChild. removeItem reports the deletion through deleteChild before it drops
 * the row, so the host can keep its own totals or server data in step.
 */
package com.yh.sc_peddler.adapter;

import android.content.SharedPreferences;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.AnimShopButton;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.AppConfig;
import com.yh.sc_peddler.base.BaseViewHolder;
import com.yh.sc_peddler.bean.MetalsCartBean;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MetalsCartAdapter extends RecyclerView.Adapter {

    private FragmentActivity context;
    private List<MetalsCartBean> mPeddlerList;
    private final SharedPreferences mSp;
    private CheckBox chekbox;//选择
    private ArrayList<Double> mAmounts;
    private ImageView iv_prd_img;
    private AnimShopButton animBtn;

    /**
     * Replaces the backing list by reference and calls no notify method, so the caller must
     * refresh the view afterwards; a null list makes getItemCount return 0.
     */
    public void setPeddler(List<MetalsCartBean> peddler) {
        this.mPeddlerList = peddler;
    }

    public MetalsCartAdapter(FragmentActivity context) {
        this.context = context;
        mSp = AppConfig.getSharedPreferences(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_metals_shapping, parent, false));
        return holder;
    }

    private CheckInterface checkInterface;

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setAmounts(ArrayList<Double> amounts) {
        this.mAmounts = amounts;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The list must hold at least position+1 entries, or get throws before anything is bound.
        final MetalsCartBean template = mPeddlerList.get(position);
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        iv_prd_img = (ImageView) viewHolder.getView(R.id.iv_prd_img);
        chekbox = (CheckBox) viewHolder.getView(R.id.chekbox);
        // The bean's image name is appended to a fixed base path; if loading fails, Glide shows
        // the app icon instead.
        Glide.with(context)
                .load("http://www.peddler-images.example:8079/driverPic/peddlerPicture/" + template.getImg())
                .error(R.mipmap.ic_icon)
                .into(iv_prd_img);
        viewHolder.setText(R.id.tv_prd_name, template.getName());
        viewHolder.setText(R.id.tv_prd_category, template.getBpPrice());
        // Concatenating with an empty string turns the count into text, so setText receives a
        // String.
        viewHolder.setText(R.id.tv_prd_num, template.getCount() + "");
        viewHolder.setText(R.id.tv_open, StringUtils.noStr(template.getK3Fnumber()));
        // The box is set from the bean on every bind, so it always matches the bean's saved state,
        // also after a rebind.
        chekbox.setChecked(template.isChecked());
        double amounts = template.getPrice();
        // The price is shown as the double's default text plus a currency suffix, with no
        // rounding; for example, 12.5 is shown as "12.5" followed by the suffix.
        viewHolder.setText(R.id.tv_prd_price, amounts + "元");

        viewHolder.getView(R.id.chekbox).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chekbox = (CheckBox) viewHolder.getView(R.id.chekbox);
                chekbox.setChecked(chekbox.isChecked());
                // The bean is updated before the callback, so the host reads the same state from
                // the list as from the argument.
                template.setChecked(chekbox.isChecked());
                // Throws a NullPointerException if setCheckInterface was never called. The adapter
                // position is read at click time, so it stays current after removals.
                checkInterface.checkChild(viewHolder.getAdapterPosition(), template.isChecked());
            }
        });

        viewHolder.getView(R.id.tv_prd_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button only shows a short Snackbar message on the activity's decor view; it
                // changes no data.
                Snackbar.make(context.getWindow().getDecorView(), "正在加急施工中...", Snackbar.LENGTH_SHORT).show();
            }
        });


        viewHolder.getView(R.id.ll_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改好了数量
                animBtn = (AnimShopButton) viewHolder.getView(R.id.anim_btn);
                // Copies the count chosen on the AnimShopButton into the count text and switches
                // the panels back to the name/edit view. Only views change here; the bean's count
                // is not written, so a later rebind shows getCount() again.
                viewHolder.setText(R.id.tv_prd_num, animBtn.getCount() + "");
                viewHolder.getView(R.id.ll_name).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_edit).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.ll_sum).setVisibility(View.GONE);
                viewHolder.getView(R.id.ll_ok).setVisibility(View.GONE);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mPeddlerList != null ? mPeddlerList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    /*删除操作*/
    public void removeItem(int position) {
        // deleteChild runs before the removal, so the host still finds the item at this position
        // and gets its id. If checkInterface is unset or the position is out of range, this throws
        // before anything is removed.
        checkInterface.deleteChild(position, mPeddlerList.get(position).getId());
        mPeddlerList.remove(position);
        // Only this row is animated away; later rows shift down one index without being rebound.
        notifyItemRemoved(position);
    }

    //向外公开的接口
    public interface CheckInterface {
        /*被选中的产品*/
        void checkChild(int position, boolean isChildChecked);

        /*被删除的产品*/
        void deleteChild(int position, long id);
    }
}
