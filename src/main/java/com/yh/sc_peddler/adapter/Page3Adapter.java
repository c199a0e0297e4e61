/*
 * Shows the shopping-cart lines held in the list passed to setPeddler, each with image, template
 * code, size, count, an open-direction or customer-name label and a price. Checkbox taps and
 * removeItem report to the CheckInterface from setCheckInterface, which must be set before either
 * happens. When app property "ONTOUNTH" is non-empty, a row shows its amount less add_amount, plus
 * the difference and any rebate; otherwise it shows the plain amount.
 */
package com.yh.sc_peddler.adapter;

import android.content.SharedPreferences;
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
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseViewHolder;
import com.yh.sc_peddler.bean.PeddlerCartDisplay;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Page3Adapter extends RecyclerView.Adapter{
	private FragmentActivity context;
	/**
	 * Views from the most recently bound or clicked row; each bind or click overwrites them.
	 */
	private AnimShopButton addAndSubView;
	private CheckBox chekbox;
	private CheckInterface checkInterface;
	private ImageView iv_prd_img;
	private ArrayList<Double> mAmounts;
	private final SharedPreferences mSp;
	private List<PeddlerCartDisplay> mPeddlerList;

	/**
	 * The adapter keeps this list itself, and removeItem removes entries from it.
	 */
	public void setPeddler(List<PeddlerCartDisplay> peddler) {
		mPeddlerList = peddler;
	}

	public Page3Adapter(FragmentActivity activity) {
		context = activity;
		mSp = AppConfig.getSharedPreferences(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shapping, parent, false));
	}

	public void setCheckInterface(CheckInterface checkInterface) {
		this.checkInterface = checkInterface;
	}

	public void setAmounts(ArrayList<Double> amounts) {
			mAmounts = amounts;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final PeddlerCartDisplay template = mPeddlerList.get(position);
		final BaseViewHolder viewHolder = (BaseViewHolder) holder;
		iv_prd_img = (ImageView) viewHolder.getView(R.id.iv_prd_img);
		chekbox = (CheckBox) viewHolder.getView(R.id.chekbox);
		Glide.with(context).load("http://www.peddler-server.example:8079/driverPic/peddlerPicture/" + template.getImg())
				.error(R.mipmap.ic_icon)
				.into(iv_prd_img);
		viewHolder.setText(R.id.tv_prd_name, template.getPeddlerTemplateCode());
		// Example: width 900, height 2100, thickness 50 shows "900*2100*50".
		viewHolder.setText(R.id.tv_prd_category, template.getWidth() + "*" + template.getHeight() + "*" + template.getThickness());
		viewHolder.setText(R.id.tv_prd_num, "" + template.getCount());
		// Only "XSNG" doors show the open direction; every other door type shows the customer
		// name.
		if("XSNG".equals(template.getDoorType())) {
			viewHolder.setText(R.id.tv_open, StringUtils.noStr(template.getOpen_direction()));
		} else {
			viewHolder.setText(R.id.tv_open, StringUtils.noStr(template.getCustomerName()));
		}
		chekbox.setChecked(template.isChecked());
		double amounts = template.getAmount();
		double add_amount = template.getAdd_amount();
		// Any non-empty value switches the row to the split-price layout.
		String set_values = AppContext.getInstance().getProperty("ONTOUNTH");
		viewHolder.setVisible(R.id.tv_prd_edit, true);
		if(!StringUtils.isEmpty(set_values)) {
			// Example: amount 1200 and add_amount 200 give "1000.0元", since the doubles are
			// concatenated as they are.
			viewHolder.setText(R.id.tv_prd_price, (amounts - add_amount) + "元");
			viewHolder.setVisible(R.id.gross_profit_linearLayout, true);
			viewHolder.setText(R.id.gross_profit, "差价:￥" + add_amount + "元");
			viewHolder.setText(R.id.rebate_price, "返利:￥" + template.getRebatePrice() + "元");
			viewHolder.setVisible(R.id.rebate_price, true);
			// A zero rebate hides the rebate line after its text has been set.
			if(template.getRebatePrice() == 0) {
				viewHolder.setVisible(R.id.rebate_price, false);
			}
			if(!StringUtils.isEmpty(template.getVipPointPrice()) && !"0".equals(template.getVipPointPrice())) {
				viewHolder.setText(R.id.tv_prd_edit, template.getVipPointPrice() + "积分");
			} else {
				viewHolder.setVisible(R.id.tv_prd_edit, false);
			}
		} else {
			viewHolder.setText(R.id.tv_prd_price, amounts + "元");
			viewHolder.setVisible(R.id.gross_profit_linearLayout, false);
		}
		// This repeats the points text outside the property check, so rows without the property
		// still show points in the view made visible above.
		if(!StringUtils.isEmpty(template.getVipPointPrice()) && !"0".equals(template.getVipPointPrice())) {
			viewHolder.setText(R.id.tv_prd_edit, template.getVipPointPrice() + "积分");
		}
		//checkbox点击选中效果
		viewHolder.getView(R.id.chekbox).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chekbox = (CheckBox) viewHolder.getView(R.id.chekbox);
				// The click has already toggled the box, so this keeps its state; the next line
				// copies it into the item.
				chekbox.setChecked(chekbox.isChecked());
				template.setChecked(chekbox.isChecked());
				// The adapter position is read at click time, so it stays current after removals
				// without a rebind.
				checkInterface.checkChild(viewHolder.getAdapterPosition(), template.isChecked());
			}
		});
		viewHolder.getView(R.id.ll_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies the count chosen on the add/subtract button into the count text, then
				// switches the row from its sum layout back to its name and edit layouts.
				addAndSubView = (AnimShopButton) viewHolder.getView(R.id.anim_btn);
				viewHolder.setText(R.id.tv_prd_num, "" + addAndSubView.getCount());
				viewHolder.getView(R.id.ll_name).setVisibility(View.VISIBLE);
				viewHolder.getView(R.id.ll_edit).setVisibility(View.VISIBLE);
				viewHolder.getView(R.id.ll_sum).setVisibility(View.GONE);
				viewHolder.getView(R.id.ll_ok).setVisibility(View.GONE);
			}
		});
	}
	@Override
	public int getItemCount() {
		// Returns 0 until setPeddler has supplied a list.
		return null != mPeddlerList ? mPeddlerList.size() : 0;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position becomes its own view type, so RecyclerView never reuses a holder from one
		// position for another.
		return position;
	}

	/**
	 * The callback runs before the removal, so it can still see the item; a position outside the
	 * list throws from get.
	 */
	public void removeItem(int position) {
		checkInterface.deleteChild(position, mPeddlerList.get(position).getId());
		mPeddlerList.remove(position);
		//删除动画
		notifyItemRemoved(position);
	}
	/**
	 * Implemented by the host so that it can react to a row being checked or deleted.
	 */
	public interface CheckInterface {
		//删除item
		void deleteChild(int position, long id);
		public void checkChild(int position, boolean isChecked);
	}

}
