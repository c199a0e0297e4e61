/*
 * Shows image paths as thumbnails in a RecyclerView. Each path is trimmed, turned into a full URL,
 * loaded with Glide and opened in ImageGalleryActivity when tapped. Blank paths give an empty item
 * that does not respond to taps.
 */
package com.yh.sc_peddler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.List;

/**
 * A horizontal row of the installation photos of an order; a tap shows the photo large.
 */
public class HorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Prefix added to paths that are not already full URLs.
     */
    private static final String HOST = "http://www.media-host.example:8079/";

    private Context context;
    private List<String> imgs;

    public HorizontalListAdapter(Context context, List<String> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    static String url(String path) {
        // Any path starting with http, https included, is taken as complete; e.g. img/a.jpg
        // becomes HOST followed by img/a.jpg.
        return path.startsWith("http") ? path : HOST + path;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sb_horizontal_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Trimming first means a path of only spaces counts as blank, and surrounding spaces never
        // reach the URL.
        final String path = imgs.get(position).trim();
        if (path.length() == 0) {
            // Both the image and the listener are cleared because the holder may be reused from a
            // row that had a photo.
            vh.image.setImageDrawable(null);
            vh.image.setOnClickListener(null);
            return;
        }
        Glide.with(context).load(url(path)).into(vh.image);
        vh.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is rebuilt when tapped from the trimmed path the listener captured.
                ImageGalleryActivity.show(context, url(path), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgs == null ? 0 : imgs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.horizontal_image);
        }
    }
}
