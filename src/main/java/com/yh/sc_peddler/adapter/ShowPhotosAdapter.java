/*
 * Shows photo cards, each with its picture, door id, series name, distributor name and like and
 * unlike counts, and lets the user open the picture or like it. onBindViewHolder fills a card from
 * a SatisfyBean and wires two click handlers: the card opens its first picture in
 * ImageGalleryActivity, and the like area sends a like request through the API service, then
 * updates that card's counts and icons on the main thread and plays the +1 animation. The context
 * must be an Activity, because the holder and the request callbacks cast it to size the image and
 * show Snackbar messages; the fragment supplies the dialog that is dismissed when a request ends.
 */
package com.yh.sc_peddler.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.SatisfyBean;
import com.yh.sc_peddler.fragment.ShowPhotoFragment;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.goodview.GoodView;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * show photo adapter
 */
public class ShowPhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for Glide, resources and requests, and cast to Activity for the window and Snackbar, so
     * a non-Activity context fails when a holder is created.
     */
    private Context context;

    private ShowPhotoFragment fragment;

    /**
     * Public list of rows; setData replaces it and refreshes, while direct changes to it need
     * their own notify call.
     */
    public List<SatisfyBean> result;

    GoodView mGoodView;//点赞  显示 +1

    /**
     * The GoodView is made once here and shared by all rows for the like animation.
     */
    public ShowPhotosAdapter(Context atv, ShowPhotoFragment pictureAlbumFragment) {
        this.context = atv;
        this.fragment = pictureAlbumFragment;
        mGoodView = new GoodView(atv);
    }

    /**
     * Replaces the rows and redraws the whole list at once.
     */
    public void setData(List<SatisfyBean> result) {
        this.result = result;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_showphoto, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SatisfyBean bean = result.get(position);
        // Counts show in parentheses, so 7 becomes "(7)"; a zero count sets no text.
        if (bean.getLikeCount() != 0) {
            ((MyViewHolder) holder).tvLike.setText("(" + bean.getLikeCount() + ")");
        }
        if (bean.getUnLikeCount() != 0) {
            ((MyViewHolder) holder).tvUnLike.setText("(" + bean.getUnLikeCount() + ")");
        }


        // Stock items marked APP_SHOP_SAMPLE show an extra label, while all others hide it so a
        // reused card does not keep it.
        if ("APP_SHOP_SAMPLE".equals(bean.getStock())) {
            SpannableString spannedString = new SpannableString("(样)");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // The span runs from index 1 to 2, colouring only the character between the brackets
            // red.
            spannedString.setSpan(foregroundColorSpan, 1, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ((MyViewHolder) holder).tvDoorName.setText(bean.getDoorId());

            ((MyViewHolder) holder).tvMoudle.setVisibility(View.VISIBLE);
            ((MyViewHolder) holder).tvMoudle.setText(spannedString);
        } else {
            ((MyViewHolder) holder).tvDoorName.setText(bean.getDoorId());
            ((MyViewHolder) holder).tvMoudle.setVisibility(View.GONE);
        }

        ((MyViewHolder) holder).tvSeriesName.setText(bean.getGroupName()); //系列名称
        // Like state 1 lights the like icon and 2 lights the unlike icon; 0 or any other value
        // leaves both backgrounds as the layout sets them.
        int liketype = bean.getLikeMe(); //点赞类型
        if (liketype != 0) {
            if (1 == liketype) {
                ((MyViewHolder) holder).imgLike.setBackgroundResource(R.mipmap.like);//亮显
                ((MyViewHolder) holder).imgUnlike.setBackgroundResource(R.mipmap.unlike_normal);
            } else if (2 == liketype) {
                ((MyViewHolder) holder).imgLike.setBackgroundResource(R.mipmap.like_normal);
                ((MyViewHolder) holder).imgUnlike.setBackgroundResource(R.mipmap.unlike);
            }
        }


        ((MyViewHolder) holder).tvLowerName.setText(bean.getLowerDistributorName()); //分销商名称

        // The pic field may hold several comma-separated paths; only the first is loaded, appended
        // to the photo server address.
        String picU = bean.getPic();
        if (StringUtils.isEmpty(picU)) {
            // With no picture the app icon is shown, with the same top-only rounded corners
            // (radius 25, no margin) used for real pictures.
            Glide.with(context).load(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .bitmapTransform(new RoundedCornersTransformation(context, 25, 0, RoundedCornersTransformation.CornerType.TOP))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(((MyViewHolder) holder).image);
        } else {
            // For "a.jpg,b.jpg" the card loads only a.jpg; the app icon covers both loading and
            // failure.
            String[] pics = picU.split(",");
            Glide.with(context)
                    .load("http://www.photo-host.example:8079/" + pics[0])
                    .diskCacheStrategy(DiskCacheStrategy.RESULT) // 缓存修改过的图片
                    .crossFade()//动画
                    .bitmapTransform(new RoundedCornersTransformation(context, 25, 0, RoundedCornersTransformation.CornerType.TOP))
                    .placeholder(R.mipmap.ic_icon)
                    .error(R.mipmap.ic_icon)
                    .into(((MyViewHolder) holder).image);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row without a picture has nothing to show, so the click is ignored.
                String pic = bean.getPic();
                if (StringUtils.isEmpty(pic)) {
                    return;
                }
                // Opens the gallery on the first path, the same one the card shows.
                ImageGalleryActivity.show(context, "http://www.photo-host.example:8079/" + pic.split(",")[0], false);
            }
        });

        //点赞
        ((MyViewHolder) holder).llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Sends a like, with 1 as the second argument, for this bean's id; the network
                // call runs on the io scheduler and the callbacks on the main thread, since they
                // touch views.
                RetrofitSingleton.getApiService(context).likeSatisfyPic(bean.getId(), 1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<CommonResult>() {
                            @Override
                            public void onCompleted() {
                                // Closes the fragment's dialog once the stream ends.
                                fragment.dismisDialog();
                            }

                            @Override
                            public void onError(Throwable e) {
                                PLog.d("s", e.getMessage());
                                // ErrorHandler turns the exception into a message, shown in a
                                // short Snackbar on the activity's decor view.
                                String error = ErrorHandler.handle(e);
                                Snackbar.make(((Activity) context).getWindow().getDecorView(), error, Snackbar.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CommonResult commonResult) {
                                fragment.dismisDialog();
                                // The dialog is dismissed on each result before it is examined, so
                                // it closes whether the server accepts the like or not.
                                if (commonResult.isFlag()) {
                                    Gson gson = new Gson();
                                    String json = gson.toJson(commonResult.getData());
                                    // getData comes back as an untyped object, so it is written to
                                    // JSON and read back to get a SatisfyBean with the new counts.
                                    SatisfyBean satisfyBean = gson.fromJson(json, SatisfyBean.class); //object转化 泛型

                                    // Here a zero count clears the text, so a count that drops to
                                    // 0 no longer shows its old number.
                                    if (satisfyBean.getLikeCount() != 0) {
                                        ((MyViewHolder) holder).tvLike.setText("(" + satisfyBean.getLikeCount() + ")");//喜欢
                                    } else {
                                        ((MyViewHolder) holder).tvLike.setText("");
                                    }
                                    if (satisfyBean.getUnLikeCount() != 0) {
                                        ((MyViewHolder) holder).tvUnLike.setText("(" + satisfyBean.getUnLikeCount() + ")");//不喜欢
                                    } else {
                                        ((MyViewHolder) holder).tvUnLike.setText("");
                                    }
                                    ((MyViewHolder) holder).imgUnlike.setBackgroundResource(R.mipmap.unlike_normal);
                                    ((MyViewHolder) holder).imgLike.setBackgroundResource(R.mipmap.like);
                                    // After the counts are updated, the like icon is lit and the
                                    // unlike one reset; the shared GoodView then plays over this
                                    // card's like icon.
                                    mGoodView.setImage(context.getResources().getDrawable(R.mipmap.like));
                                    mGoodView.show(((MyViewHolder) holder).imgLike);
                                } else {
                                    ((MyViewHolder) holder).imgLike.setBackgroundResource(R.mipmap.like);
                                    // When the server reports failure the like icon is still lit
                                    // and animated and the server's message is shown, while the
                                    // counts stay as they were.
                                    mGoodView.setImage(context.getResources().getDrawable(R.mipmap.like));
                                    mGoodView.show(((MyViewHolder) holder).imgLike);
                                    Snackbar.make(((Activity) context).getWindow().getDecorView(), commonResult.getMsg(), Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return result != null ? result.size() : 0;
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView creates a new
     * holder for each position and hands a pooled holder back only to the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView image, imgUnlike, imgLike;

        public LinearLayout llContent, llUnLike, llLike;

        public CardView cardView;

        public TextView tvLike, tvUnLike, tvLowerName, tvDoorName, tvSeriesName, tvMoudle;

        /**
         * Looks up every view by id once per holder, then sizes the picture from the screen
         * height.
         */
        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivImage);
            imgUnlike = (ImageView) view.findViewById(R.id.img_unlike);
            imgLike = (ImageView) view.findViewById(R.id.img_like);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
            llLike = (LinearLayout) view.findViewById(R.id.ll_like);
            llUnLike = (LinearLayout) view.findViewById(R.id.ll_unlike);

            cardView = (CardView) view.findViewById(R.id.cardview);

            tvLike = (TextView) view.findViewById(R.id.tv_like);//喜欢数量
            tvUnLike = (TextView) view.findViewById(R.id.tv_unLike);//不喜欢数量
            tvLowerName = (TextView) view.findViewById(R.id.tv_lowerName);//分销商
            tvDoorName = (TextView) view.findViewById(R.id.tv_door_name);//门型
            tvSeriesName = (TextView) view.findViewById(R.id.tv_series_name);//系列
            tvMoudle = (TextView) view.findViewById(R.id.tv_moudle);

            // image height is a third of the screen height
            int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
            ViewGroup.LayoutParams params = image.getLayoutParams();
            params.height = height / 3;
            image.setLayoutParams(params);
        }
    }


    /**
     * Callback with the row position and its bean.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, SatisfyBean data);
    }

}
