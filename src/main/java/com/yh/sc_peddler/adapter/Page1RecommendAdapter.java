/*
 * Lists one row per map in a list of maps, each map holding lists of first-page entities, using
 * the same item layout and holder views as the metals tiles. Binding writes nothing into the row,
 * so each row shows what the layout itself defines. The item count is the number of maps, not the
 * entities inside them.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.AppFirstPageEntity;
import com.yh.sc_peddler.bean.PartMaterialStructure;

import java.util.List;
import java.util.Map;

public class Page1RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<Map<String, List<AppFirstPageEntity>>> result;
	private OnItemClickListener listener;
	
	public Page1RecommendAdapter(Context activity, List<Map<String, List<AppFirstPageEntity>>> result){
		this.context = activity;
		this.result = result;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Each position gets its own view type, so a holder is reused only for the position it was
		// made for.
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// The metals item layout is inflated, so ivImage and tvName must exist in it for the
		// holder lookups.
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_metals, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
	}
	
	public void setOnItemClickListener(OnItemClickListener lis) {
		this.listener = lis;
	}
	
	public interface OnItemClickListener {
		void onItemClick(int position, PartMaterialStructure data);
	}
	
	
	
	class MyViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public TextView tvName;

		public MyViewHolder(View view) {
			super(view);
			image = (ImageView) view.findViewById(R.id.ivImage);
			tvName = (TextView) view.findViewById(R.id.tvName);
		}
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return result != null ? result.size() : 0;
	}

}
