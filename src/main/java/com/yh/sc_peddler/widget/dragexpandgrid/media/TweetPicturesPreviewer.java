/*
 * Owns a TweetSelectImageAdapter whose model list is the only store of picture paths, and answers
 * its add and picture clicks. A click that needs a picture goes through pick(), which finds the
 * hosting FragmentActivity, adds or reuses one view-less PickFragment and starts the system
 * chooser. The answer reaches onPicked, which copies the content into a cache file and replaces
 * the model at the saved position or appends one. The fragment saves that position and this view's
 * id, so the answer still finds the view after the activity is recreated.
 */
package com.yh.sc_peddler.widget.dragexpandgrid.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal strip of pictures (file paths or URLs). In "show" mode it only displays them and a
 * tap opens them full screen; in "add" mode a "+" cell picks a picture from the gallery while
 * fewer than the maximum are present, and in "change" mode a tap on a picture replaces it. Picked
 * pictures are copied into the app's cache, so getPaths() gives plain file paths.
 */
public class TweetPicturesPreviewer extends RecyclerView implements TweetSelectImageAdapter.Callback {

    /**
     * Only these strings change behaviour: any other mode means display only, any other tap mode
     * opens the gallery.
     */
    private static final String MODE_ADD = "add";
    private static final String MODE_CHANGE = "change";
    /**
     * Tag of the single PickFragment, so repeated picks reuse it instead of adding more.
     */
    private static final String PICK_TAG = "tweet_pictures_pick";

    private final TweetSelectImageAdapter mAdapter;
    private String mType = "picture";
    /**
     * When true, a picture tap picks a replacement instead of opening the gallery.
     */
    private boolean mCanChange;

    public TweetPicturesPreviewer(Context context) {
        this(context, null);
    }

    public TweetPicturesPreviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new TweetSelectImageAdapter(this);
        setAdapter(mAdapter);
    }

    /**
     * A name for the pictures picked here; the copied files start with it.
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * @param showDelete each picture gets a delete badge
     * @param maxCount   at most this many pictures
     * @param mode       "show" to only display, "add" to let pictures be added
     * @param models     pictures to show, or null to keep the present ones
     */
    public void showDelete(boolean showDelete, int maxCount, String mode, List<TweetSelectImageAdapter.Model> models) {
        showDelete(showDelete, maxCount, mode, models, null);
    }

    /**
     * As above; a tapMode of "change" makes a tap on a picture replace it with a picked one.
     */
    public void showDelete(boolean showDelete, int maxCount, String mode, List<TweetSelectImageAdapter.Model> models, String tapMode) {
        // A null list keeps the present pictures, so only the flags and maximum change; setMode
        // redraws either way.
        if (models != null) {
            mAdapter.getModels().clear();
            mAdapter.getModels().addAll(models);
        }
        mCanChange = MODE_CHANGE.equals(tapMode);
        // The add cell shows only while the count is below maxCount, so a maximum of 0 never shows
        // it.
        mAdapter.setMode(showDelete, MODE_ADD.equals(mode), maxCount);
    }

    /**
     * Replaces the pictures.
     */
    public void set(String[] paths) {
        mAdapter.getModels().clear();
        if (paths != null) {
            for (String path : paths) {
                mAdapter.getModels().add(new TweetSelectImageAdapter.Model(path));
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public void clear() {
        set(null);
    }

    /**
     * The pictures shown, or null when there are none.
     */
    public String[] getPaths() {
        // Paths keep strip order, so a position from onPictureClick indexes this array; an empty
        // strip gives null, not an empty array.
        List<TweetSelectImageAdapter.Model> models = mAdapter.getModels();
        if (models.isEmpty()) {
            return null;
        }
        String[] paths = new String[models.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = models.get(i).path;
        }
        return paths;
    }

    @Override
    public void onAddClick() {
        // -1 matches no position, so onPicked appends the picture.
        pick(-1);
    }

    @Override
    public void onPictureClick(int position) {
        if (mCanChange) {
            pick(position);
        } else {
            String[] paths = getPaths();
            ImageGalleryActivity.show(getContext(), paths, position, false);
        }
    }

    /**
     * replace is a position to overwrite, or -1 (or a position gone since, e.g. after a delete) to
     * append. A failed copy shows a short message and leaves the pictures unchanged.
     */
    private void onPicked(int replace, Uri uri) {
        String path;
        try {
            path = copyToCache(uri);
        } catch (IOException e) {
            Toast.makeText(getContext(), "无法读取图片", Toast.LENGTH_SHORT).show();
            return;
        }
        List<TweetSelectImageAdapter.Model> models = mAdapter.getModels();
        if (replace >= 0 && replace < models.size()) {
            models.get(replace).path = path;
        } else {
            models.add(new TweetSelectImageAdapter.Model(path));
        }
        mAdapter.notifyDataSetChanged();
    }

    private String copyToCache(Uri uri) throws IOException {
        File dir = new File(getContext().getCacheDir(), "tweet_pictures");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("no cache dir");
        }
        // The name is the type, an underscore and the millisecond clock; .jpg is used whatever the
        // content's real format.
        File file = new File(dir, mType + "_" + System.currentTimeMillis() + ".jpg");
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream");
        }
        // try-with-resources closes both streams even when copying throws; the IOException then
        // reaches onPicked.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private void pick(int replace) {
        Context context = getContext();
        // A view may be inflated with a wrapping context, so wrappers are unwrapped until a
        // FragmentActivity appears; if none does, the click does nothing.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        PickFragment fragment = (PickFragment) activity.getSupportFragmentManager().findFragmentByTag(PICK_TAG);
        if (fragment == null) {
            fragment = new PickFragment();
            // commitNow attaches the fragment at once, so it can start the activity for a result
            // just after.
            activity.getSupportFragmentManager().beginTransaction().add(fragment, PICK_TAG).commitNow();
        }
        fragment.pick(this, replace);
    }

    /**
     * A fragment without a view that starts the system picture picker and hands the answer back.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x7e;
        private static final String KEY_REPLACE = "replace";
        private static final String KEY_TARGET = "target";
        private TweetPicturesPreviewer mTarget;
        private int mReplace;
        /**
         * NO_ID until a pick; a previewer without an id cannot be found again after recreation.
         */
        private int mTargetId = View.NO_ID;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                // Restores the pending pick after recreation; mTarget is lost then and is looked
                // up by this id when the answer comes.
                mReplace = savedInstanceState.getInt(KEY_REPLACE, -1);
                mTargetId = savedInstanceState.getInt(KEY_TARGET, View.NO_ID);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(KEY_REPLACE, mReplace);
            outState.putInt(KEY_TARGET, mTargetId);
        }

        void pick(TweetPicturesPreviewer target, int replace) {
            mTarget = target;
            mReplace = replace;
            mTargetId = target.getId();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), REQUEST_PICK);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // After recreation mTarget is null, so the previewer is found again by its saved id
            // among the new activity's views.
            if (mTarget == null && mTargetId != View.NO_ID && getActivity() != null) {
                View view = getActivity().findViewById(mTargetId);
                if (view instanceof TweetPicturesPreviewer) {
                    mTarget = (TweetPicturesPreviewer) view;
                }
            }
            // A cancelled pick, an empty answer or a lost target changes nothing.
            if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null
                    && data.getData() != null && mTarget != null) {
                mTarget.onPicked(mReplace, data.getData());
            }
        }
    }
}
