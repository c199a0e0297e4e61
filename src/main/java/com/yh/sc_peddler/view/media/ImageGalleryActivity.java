/*
 * Opens a full-screen pager of pictures loaded from the given addresses, starting on the chosen
 * one. The static show methods pack the array and start index into the intent; onCreate reads them
 * back, builds one image view per page and keeps the page counter in step with the selected page.
 */
package com.yh.sc_peddler.view.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;

/**
 * Shows pictures full screen, one per page, starting at the given one; the page number is shown
 * at the bottom and a tap on a picture closes the gallery. Callers pass the picture URLs.
 */
public class ImageGalleryActivity extends Activity {

    /**
     * Intent extra keys used by show and read back in onCreate.
     */
    public static final String KEY_IMAGES = "images";
    public static final String KEY_POSITION = "position";

    private String[] mImages;
    private TextView mIndex;

    /**
     * The flags of the show methods are passed by the callers (all false today); this gallery
     * only displays, it neither saves the pictures nor sends cookies.
     */
    public static void show(Context context, String image, boolean needSaveLocal) {
        show(context, new String[]{image}, 0, needSaveLocal);
    }

    public static void show(Context context, String image, boolean needSaveLocal, boolean needCookie) {
        show(context, new String[]{image}, 0, needSaveLocal);
    }

    public static void show(Context context, String[] images, int position, boolean needSaveLocal) {
        // A null or empty array starts nothing, so the gallery never opens without pictures.
        if (images == null || images.length == 0) {
            return;
        }
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putExtra(KEY_IMAGES, images);
        intent.putExtra(KEY_POSITION, position);
        // Starting an activity from a context that is not an activity needs a new task, so the
        // flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_image_gallery);
        mImages = getIntent().getStringArrayExtra(KEY_IMAGES);
        // Without the extra, the array is empty and the pager has no pages.
        if (mImages == null) {
            mImages = new String[0];
        }
        // The start index is clamped into the array: position 5 with 3 pictures opens page 2, and
        // −1 opens page 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(KEY_POSITION, 0), mImages.length - 1));
        mIndex = (TextView) findViewById(R.id.tv_gallery_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_gallery);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page's view itself as its key, so a page matches a
                // key only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImageGalleryActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap anywhere on a picture closes the gallery.
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Loading with the activity ties the request to its lifecycle; a load that fails
                // shows the error picture in its place.
                Glide.with(ImageGalleryActivity.this).load(mImages[position])
                        .error(R.drawable.views_gallery_error).into(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(position);
        // Set by hand as well, because the page listener may not fire for the starting page, for
        // example when it is page 0.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shows the page as one-based, so the second of five pictures reads 2/5; the counter is
        // hidden when there is only one picture.
        mIndex.setText((position + 1) + "/" + mImages.length);
        mIndex.setVisibility(mImages.length > 1 ? View.VISIBLE : View.GONE);
    }
}
