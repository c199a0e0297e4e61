/*
 * Turns the model list into strip cells: positions below the list size are pictures loaded with
 * Glide, and one more position is the add cell while adding is on and the list is under the
 * maximum. The owner changes the list from getModels() directly and must then call
 * notifyDataSetChanged; the delete badge changes it here. Clicks go back through Callback.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.media;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a TweetPicturesPreviewer: one per picture (a file path or a URL), with a delete
 * badge when deleting is on, and a last "+" cell while pictures may be added.
 */
public class TweetSelectImageAdapter extends RecyclerView.Adapter<TweetSelectImageAdapter.Holder> {

    /**
     * One picture of the strip.
     */
    public static class Model {
        /**
         * A file path or URL handed to Glide; a replaced picture has it overwritten in place.
         */
        public String path;

        public Model(String path) {
            this.path = path;
        }
    }

    interface Callback {
        void onAddClick();

        void onPictureClick(int position);
    }

    private final List<Model> mModels = new ArrayList<>();
    private final Callback mCallback;
    private boolean mShowDelete;
    private boolean mCanAdd;
    /**
     * 9 until setMode sets another maximum.
     */
    private int mMaxCount = 9;

    TweetSelectImageAdapter(Callback callback) {
        mCallback = callback;
    }

    void setMode(boolean showDelete, boolean canAdd, int maxCount) {
        mShowDelete = showDelete;
        mCanAdd = canAdd;
        mMaxCount = maxCount;
        notifyDataSetChanged();
    }

    List<Model> getModels() {
        return mModels;
    }

    private boolean showsAdd() {
        // E.g. 9 pictures with a maximum of 9 hide the add cell; deleting one brings it back.
        return mCanAdd && mModels.size() < mMaxCount;
    }

    @Override
    public int getItemCount() {
        // The add cell is always last, so position == list size means that cell.
        return mModels.size() + (showsAdd() ? 1 : 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tweet_picture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The image is cleared because holders are reused and may still show a picture.
        if (position >= mModels.size()) {
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallback.onAddClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        Glide.with(holder.image.getContext()).load(mModels.get(position).path)
                .error(R.drawable.views_gallery_error).into(holder.image);
        holder.delete.setVisibility(mShowDelete ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read at click time, not bind time, because deletes shift rows; a
                // NO_POSITION or stale holder does nothing.
                int p = holder.getAdapterPosition();
                if (p >= 0 && p < mModels.size()) {
                    mModels.remove(p);
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getAdapterPosition();
                if (p >= 0 && p < mModels.size()) {
                    mCallback.onPictureClick(p);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;
        final TextView delete;

        Holder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_tweet_picture);
            add = (TextView) itemView.findViewById(R.id.tv_tweet_picture_add);
            delete = (TextView) itemView.findViewById(R.id.tv_tweet_picture_delete);
        }
    }
}
