/*
 * Shows each part material as a tile with its short name and a picture in a RecyclerView, and
 * reports taps to an optional listener. The picture is loaded by Glide from a fixed server path.
 * Its file name is the first entry of the item's image list. Each tile's image height is set to
 * half the screen width when its holder is made. The Context passed in is used for Glide and is
 * cast to Activity to read the screen size.
 */
package com.yh.sc_peddler.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.bean.PartMaterialStructure;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class Page1MetalsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private List<PartMaterialStructure> result;
	private OnItemClickListener listener;
	
	public Page1MetalsAdapter(Context activity, List<PartMaterialStructure> result){
		this.context = activity;
		this.result = result;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so RecyclerView only hands a
		// holder back to the same position it was created for.
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_metals, parent, false));
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		final PartMaterialStructure bean = result.get(position);
		((MyViewHolder)holder).tvName.setText(bean.getSimpleName());
		
		String picU = bean.getImgsUrl();
		if(!StringUtils.isEmpty(picU)){
			// imgsUrl holds comma-separated file names and only the first is loaded, e.g.
			// "a.jpg,b.jpg" requests a.jpg under the fixed picture path.
			String[]pics = picU.split(",");
			// Rounds only the top corners, with radius 20 and no margin; the app icon is shown
			// while loading and if the load fails.
			Glide.with(context).load("http://www.images-host.example:8079/driverPic/peddlerPicture/partMaterialImage/" + pics[0]).diskCacheStrategy(DiskCacheStrategy.RESULT)
			.crossFade().bitmapTransform(new RoundedCornersTransformation(context, 20 ,0, RoundedCornersTransformation.CornerType.TOP)).placeholder(R.mipmap.ic_icon).error(R.mipmap.ic_icon).into(((MyViewHolder)holder).image);
		}else{
			// With no image name, the app icon is drawn with the same top-rounded corners so these
			// tiles match the others.
			Glide.with(context).load(R.mipmap.ic_icon).error(R.mipmap.ic_icon)
			.bitmapTransform(new RoundedCornersTransformation(context, 20 ,0, RoundedCornersTransformation.CornerType.TOP)).into(((MyViewHolder)holder).image);
		}
		
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks are dropped until setOnItemClickListener is called; the position used is
				// the one captured when this row was bound.
				if (listener != null)
					listener.onItemClick(position, result.get(position));
				
			}
		});
	}
	
	/**
	 * Reads only the header of the file at path and returns {width, height} in pixels; with
	 * inJustDecodeBounds set no pixel memory is allocated, and on a decode failure both values
	 * come back as -1.
	 */
	public int[] getImageWidthHeight(String path) { 
		  BitmapFactory.Options options = new BitmapFactory.Options(); 
		  options.inJustDecodeBounds = true; 
		  
		  /** 
		   * 只解析图片尺寸，不加载像素
		   */ 
		  BitmapFactory.decodeFile(path, options); 

		  return new int[]{options.outWidth, options.outHeight}; 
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
			
			// The cast requires the adapter's context to be an Activity; e.g. a 1080 px wide
			// screen makes every image 540 px tall.
			int width = (((Activity) context).getWindowManager().getDefaultDisplay().getWidth()) / 2;
			ViewGroup.LayoutParams params = image.getLayoutParams();
			params.height = width;
			image.setLayoutParams(params);
		}
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return result != null ? result.size() : 0;
	}


}
