/*
 * Shows one complaint record passed in the fragment arguments: its text, a grid of remote
 * pictures, a tap-to-play voice clip, and a video thumbnail that opens a player. It then asks the
 * server for the linked approval details and fills a second block of fields. initData drives all
 * of this after ButterKnife has bound the views in onCreateView, and every media path is a
 * relative path joined to the single base constant. Playback state is held in the shared animation
 * field and in MediaManager, which onStop and onDestroyView release. onDestroyView also cancels
 * the pending request before the views are unbound.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.VideoPlayerActivity;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.ComplainBean;
import com.yh.sc_peddler.bean.DoorIdBean;
import com.yh.sc_peddler.bean.VideoBean;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPublishContract;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPublishOperator;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetSelectImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Of the publish-contract view methods, only getImages, setImages and getOperator do real work
 * here; the content and finish methods are empty.
 */
public class ShowComplainFragment extends BaseFragment implements TweetPublishContract.View {
    // Base address of the complaint media files (pictures, audio, video)
    private static final String QUALITY_PIC = "http://media.example:8079/driverPic/peddlerPicture/qualityComplaintMedia/";

    @BindView(R.id.iv_report_state)
    TextView ivReportState;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.atv_content)
    TextView atvContent;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView tvIeaIvVoiceLine;
    @BindView(R.id.iea_ll_singer)
    LinearLayout tvIeaLlSinger;
    @BindView(R.id.ll_replay_voice)
    LinearLayout llReplayVoice;
    @BindView(R.id.iv_video_screenshot)
    ImageView ivVideoScreenshot;
    @BindView(R.id.et_send_content)
    TextView etSendContent;
    @BindView(R.id.recycler_images)
    TweetPicturesPreviewer mLayImages;
    @BindView(R.id.ll_videoview)
    LinearLayout llVideoview;
    @BindView(R.id.et_content)
    TextView etContent;
    Unbinder unbinder;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_serialNo)
    TextView tvSerialNo;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_distributorName)
    TextView tvDistributorName;
    @BindView(R.id.tv_lowerName)
    TextView tvLowerName;
    @BindView(R.id.tv_orderType)
    TextView tvOrderType;
    @BindView(R.id.tv_pptSimpleName)
    TextView tvPptSimpleName;
    @BindView(R.id.tv_approvalDate)
    TextView tvApprovalDate;
    @BindView(R.id.tv_techImproveId)
    TextView tvTechImproveId;
    @BindView(R.id.tv_pic_des)
    TextView tvPicDes;
    @BindView(R.id.tv_voice)
    TextView tvVoice;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    /**
     * Created in onAttach before super.onAttach runs, so the operator is already attached to this
     * view when the base class starts its setup.
     */
    private TweetPublishContract.Operator mOperator;
    /**
     * Holds the full picture URLs built by initPic; it is replaced by a new list on every call.
     */
    private ArrayList<String> selected;
    private VideoBean videoBean;
    Record currRecord;
    private Subscription mDoorSubscription;
    /**
     * The complaint being shown; the background thumbnail thread and the video click handler both
     * read it later.
     */
    private ComplainBean item;
    /**
     * The voice indicator's animation, shared by the play toggle, the playback-completion callback
     * and onStop so that any of them can reset it to its first frame.
     */
    private AnimationDrawable animationDrawable;
    List<AnimationDrawable> mAnimationDrawables;

    /**
     * If there are no arguments, the default content passed to the operator is null.
     */
    @Override
    public void onAttach(Context context) {
        mOperator = new TweetPublishOperator();
        Bundle arg = getArguments();
        String defaultContent = arg != null ? arg.getString("defaultContent") : null;
        mOperator.setDataView(this, defaultContent);
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_showcomplain;
    }

    /**
     * The base class inflates the layout, and the binding is made on that root; the returned
     * Unbinder is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * All three views send clicks to this fragment's onClick, but only the ll_videoview case is
     * handled there.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        selected = new ArrayList<>();
        llVideo.setOnClickListener(this);
        llVideoview.setOnClickListener(this);
        tvYz.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Unlike onAttach, this line needs arguments to be present; a missing "BEAN" entry only
        // skips the whole block below.
        item = (ComplainBean) getArguments().getSerializable("BEAN");
        String userid = AppContext.getInstance().getProperty("user.id");
        if (item != null) {
            // Appending an empty string makes setText receive a CharSequence, so the id is shown
            // as text and never looked up as a resource id.
            ivReportState.setText(item.getDoorId()+"");
            atvContent.setText(item.getClName());
            etContent.setText(item.getClDesc());
            // Each media type toggles a pair of views: the content view when a path exists, or its
            // placeholder text when it does not.
            if (!StringUtils.isEmpty(item.getPicPath())) {
                mLayImages.setVisibility(View.VISIBLE);
                tvPicDes.setVisibility(View.GONE);
                initPic(item.getPicPath());
            } else {
                mLayImages.setVisibility(View.GONE);
                tvPicDes.setVisibility(View.VISIBLE);
            }
            String audioPath = item.getAudioPath();
            if (!StringUtils.isEmpty(audioPath)) {
                rlVoice.setVisibility(View.VISIBLE);
                tvVoice.setVisibility(View.GONE);
                Record record = new Record();
                // Commas are removed before the base is prepended, e.g. "a.amr," becomes the base
                // followed by "a.amr".
                record.setPath(QUALITY_PIC+audioPath.replace(",", ""));
                initVoice(record);
            } else {
                rlVoice.setVisibility(View.GONE);
                tvVoice.setVisibility(View.VISIBLE);
            }
            final String rawVideoPath = item.getVideoPath();

            if (!StringUtils.isEmpty(rawVideoPath)) {
                // Grabbing a frame from a remote video blocks on the network, so it runs off the
                // main thread, and the bitmap is posted back through runOnUiThread.
                new Thread(new Runnable() {//获取第一帧图像
                    @Override
                    public void run() {
                        String videoPath = QUALITY_PIC+item.getVideoPath().replace(",", "");
                        final Bitmap bitmap = retriveVideoFrameFromVideo(videoPath);
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // By the time the frame arrives, the view may already have been
                                // unbound and nulled by onDestroyView, so the null check avoids a
                                // crash.
                                if (ivVideoScreenshot != null) {
                                    // If retrieval failed the bitmap is null, and the thumbnail is
                                    // left empty.
                                    ivVideoScreenshot.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }).start();


            } else {
                etSendContent.setText("无投诉视频");
            }

            // The wait dialog stays up until the observer reports a result, completion or an
            // error.
            showWaitDialog();
            // Long.parseLong needs the stored user id to be a decimal number. The subscription is
            // kept so that onDestroyView can stop callbacks from reaching views that are gone.
            mDoorSubscription = RetrofitSingleton.getApiService(mActivity)
                    .approvalId(Long.parseLong(userid), item.getDoorId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(doorObserver);
        }

    }
    /**
     * The IO-thread request delivers its result here on the main thread, so setting views directly
     * is allowed.
     */
    Observer<List<DoorIdBean>> doorObserver = new Observer<List<DoorIdBean>>() {
        @Override
        public void onCompleted() {
            dismisDialog();
            hideWaitDialog();

            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            // ErrorHandler turns the throwable into a message that is shown to the user and
            // logged.
            String errBody = ErrorHandler.handle(e);
            showToast(errBody);

            PLog.d("zh", "" + errBody);
        }

        @Override
        public void onNext(final List<DoorIdBean> result) {
            hideWaitDialog();
            // When the list is null or empty, the item block keeps whatever visibility the layout
            // gives it.
            if (result != null && result.size() > 0) {
                llItem.setVisibility(View.VISIBLE);

                // Only the first approval record is shown; any further entries are ignored.
                DoorIdBean bean = result.get(0);
                tvBrand.setText(bean.getBrand());
                tvDistributorName.setText(bean.getDistributorName());
                tvLowerName.setText(bean.getLowerName());
                tvPptSimpleName.setText(bean.getPptSimpleName());
                tvRegion.setText(bean.getRegion());
                tvOrderType.setText(bean.getOrderType());
                tvApprovalDate.setText(bean.getApprovalDate());
                tvApprovalDate.setText(bean.getApprovalDate());
                tvSerialNo.setText(bean.getSerialNo());
                tvTechImproveId.setText(bean.getQcName());
            }
        }
    };

    /**
     * Returns null when any step throws, so the caller must accept a null bitmap. getFrameAtTime
     * with no argument lets the platform pick a representative frame.
     */
    public Bitmap retriveVideoFrameFromVideo(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();

            // The overload that takes a header map is needed for a network URL on that SDK level
            // and newer; the empty map sends no extra headers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            else
                retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                try { retriever.release(); } catch (java.io.IOException ignored) { } // throws from API 29 on
            }
        }
        return bitmap;
    }

    /**
     * The full media URL is rebuilt the same way as in initData and passed to the player under the
     * "path" extra.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_videoview:
                if (item != null && !StringUtils.isEmpty(item.getVideoPath())) {
                    startActivity(new Intent(mActivity, VideoPlayerActivity.class).putExtra("path", QUALITY_PIC+item.getVideoPath().replace(",", "")));
                }
                break;
        }
    }

    /**
     * Stopping playback when the fragment leaves the screen also puts the indicator back on frame
     * 0, so it does not look stuck mid-animation.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (currRecord != null) {
            currRecord.setPlaying(false);
            MediaManager.release();
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
    }

    @Override
    public String getContent() {
        // Returns no text; this screen only displays a complaint and has no editable content.
        return null;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public String[] getImages() {
        // Returns the paths previously handed to the previewer by setImages, which are the full
        // URLs from initPic.
        return mLayImages.getPaths();
    }

    @Override
    public void setImages(String[] paths) {
        mLayImages.set(paths);
    }


    @Override
    public void finish() {

    }

    @Override
    public TweetPublishContract.Operator getOperator() {
        return mOperator;
    }

    /**
     * The request is cancelled and the sound released before the unbind, because unbinding nulls
     * every bound view field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDoorSubscription != null) {
            mDoorSubscription.unsubscribe();
        }
        MediaManager.release();
        unbinder.unbind();
    }

    /**
     * Each tap toggles playback. The singer layout's background animation is reset and started,
     * then either stopped again when the record is already playing, or left running while the
     * sound plays.
     */
    private void initVoice(final Record record) {
        final LinearLayout ieaLlSinger = tvIeaLlSinger;
        llReplayVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.setPlayed(true);
                // The cast requires that layout's background to be an AnimationDrawable.
                animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                resetAnim(animationDrawable);
                animationDrawable.start();
                if (record.isPlaying()) {
                    record.setPlaying(false);
                    MediaManager.release();
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                } else {
                    record.setPlaying(true);
                    record.setPlaying(true);
                    // Releasing first means only one clip plays at a time through MediaManager.
                    MediaManager.release();
                    MediaManager.playSound(record.getPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();

                        }
                    }, false);
                }
            }
        });
    }

    /**
     * The list is rebuilt on each call and holds only the drawable passed in, so the loop stops
     * just that one and rewinds it to frame 0.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        mAnimationDrawables = new ArrayList<>();
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }
    /**
     * Turns a comma-separated path string into full URLs and gives them to the previewer. For
     * example, "x\\a.jpg,b.jpg," becomes the base plus "x/a.jpg" and the base plus "b.jpg":
     * backslashes turn into slashes, and split drops the trailing empty entry.
     */
    private void initPic(String pics) {
        if (!StringUtils.isEmpty(pics)) {
            mLayImages.setVisibility(View.VISIBLE);
            String[] picArray = pics.split(",");
            selected = new ArrayList<>();
            for (int k = 0; k < picArray.length; k++) {
                selected.add(QUALITY_PIC + picArray[k].replace("\\", "/"));
            }
            List<TweetSelectImageAdapter.Model> mWebModels = new ArrayList<>();
            String[] strs = new String[selected.size()];
            for (int k = 0; k < selected.size(); k++) {
                strs[k] = selected.get(k);
                TweetSelectImageAdapter.Model model = new TweetSelectImageAdapter.Model(strs[k]);
                mWebModels.add(model);

            }
            // The previewer receives a model for each URL, and then setImages stores the same URLs
            // as its paths.
            mLayImages.showDelete(false, 3, "show", mWebModels);
            setImages(strs);
        }
    }
}
