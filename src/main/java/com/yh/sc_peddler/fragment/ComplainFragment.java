/*
 * Collects a complaint about one door and posts it as a single multipart request. onAttach wires a
 * TweetPublishOperator to this fragment as its data view. initView hooks up the clicks and the
 * picture grid, and enables the voice recorder once record and storage permission are granted.
 * initData looks the door up at once when one came in the arguments. The door number is read fresh
 * from its field by every lookup and submit, the voice note lives in currRecord and the captured
 * video in videoPath, and media() turns these plus the grid's pictures into file parts only when
 * submit runs.
 */
package com.yh.sc_peddler.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.AudioRecord.AudioRecordButton;
import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.PermissionHelper;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.VideoPlayerActivity;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.DoorIdBean;
import com.yh.sc_peddler.bean.ViewPeddlerDoorEntity;
import com.yh.sc_peddler.utils.CommonsUtils;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.MyLinearLayout2;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPublishContract;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPublishOperator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Files a quality complaint about a door: the door number (given by a "BEAN" door, or typed in and
 * checked with the verify button, which shows the door's details), a title, a description, up to
 * three pictures, a voice note and a video, sent together to saveComplaint.
 */
public class ComplainFragment extends BaseFragment implements TweetPublishContract.View {
    /**
     * Request code for the camera video capture; onActivityResult acts only on results carrying
     * this code.
     */
    private static final int REQUEST_VIDEO = 3;

    /**
     * Editable door number; every lookup and submit reads it afresh through doorId(), so an edit
     * made after verifying is what gets submitted.
     */
    @BindView(R.id.iv_report_state)
    EditText ivReportState;
    @BindView(R.id.tv_yz)
    TextView tvYz;
    /**
     * Door details panel; hidden from initView until a lookup returns at least one door, and
     * hidden again when a lookup finds none.
     */
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    /**
     * Complaint title, offered the title list from resources as suggestions.
     */
    @BindView(R.id.atv_content)
    AutoCompleteTextView atvContent;
    /**
     * Picture grid; its getPaths() feeds both the upload in media() and the contract's
     * getImages().
     */
    @BindView(R.id.recycler_images)
    TweetPicturesPreviewer mLayImages;
    /**
     * Record button, visible only while no voice note is held.
     */
    @BindView(R.id.tv_voice)
    AudioRecordButton tvVoice;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView tvIeaIvVoiceLine;
    @BindView(R.id.iv_video_screenshot)
    ImageView ivVideoScreenshot;
    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.iea_ll_singer)
    LinearLayout tvIeaLlSinger;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iea_tv_voicetime1)
    TextView tvIeaTvVoicetime1;
    /**
     * Playback row for the held voice note; a long press on it drops the note.
     */
    @BindView(R.id.ll_replay_voice)
    LinearLayout llReplayVoice;
    /**
     * Bound to tv_ok; onClick routes a click on it to submit().
     */
    @BindView(R.id.tv_ok)
    TextView tvReplay;
    @BindView(R.id.et_send_content)
    TextView etSendContent;
    @BindView(R.id.ll_voice)
    MyLinearLayout2 llVoice;
    /**
     * Video preview row; shown only after a capture was copied to the cache, and a click plays
     * videoPath.
     */
    @BindView(R.id.ll_videoview)
    LinearLayout llVideoview;
    @BindView(R.id.et_content)
    EditText etContent;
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
    Unbinder unbinder;

    /**
     * Created in onAttach, before any view exists, with this fragment as its data view.
     */
    private TweetPublishContract.Operator mOperator;
    private PermissionHelper mHelper;
    /**
     * The voice note to upload, or null; set only through initVoice, so the buttons on screen
     * always match it.
     */
    private Record currRecord;
    /**
     * Background animation of the playback row, taken on the first play tap; stays null until a
     * note has been played, which onStop checks.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Absolute path of the cached copy of the last captured video, or null while no capture has
     * been copied; a new capture replaces it.
     */
    private String videoPath;

    @Override
    public void onAttach(android.content.Context context) {
        // Built before any view is bound, passing the "defaultContent" argument when the fragment
        // has arguments.
        mOperator = new TweetPublishOperator();
        mOperator.setDataView(this, getArguments() != null ? getArguments().getString("defaultContent") : null);
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_complain;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated layout; unbind in onDestroyView clears them
        // again, which is why doorObserver checks for a null view.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvYz.setOnClickListener(this);
        tvReplay.setOnClickListener(this);
        llVideo.setOnClickListener(this);
        llVideoview.setOnClickListener(this);
        ivContent.setOnClickListener(this);
        // Door details and video preview start hidden; a found door and a captured video reveal
        // them.
        llItem.setVisibility(View.GONE);
        llVideoview.setVisibility(View.GONE);
        atvContent.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_dropdown_item_1line,
                getResources().getStringArray(R.array.screensb_complain_titles)));
        atvContent.setThreshold(0);
        mLayImages.setType("complain");
        // Turns on deletion in the grid; the 3 matches the three-picture limit in the class
        // comment.
        mLayImages.showDelete(true, 3, "add", null);
        // Starts with no voice note: record button shown, playback row hidden.
        initVoice(null);
        // Recording stays off until both permissions are granted; the finish listener is installed
        // only in doAfterGrand, so no note can be produced before then.
        tvVoice.setHasRecordPromission(false);
        mHelper = new PermissionHelper(mActivity);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                tvVoice.setHasRecordPromission(true);
                tvVoice.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        Record record = new Record();
                        // Seconds are truncated, and anything under one second is stored as 1: 0.4
                        // s becomes 1, 2.9 s becomes 2.
                        record.setSecond((int) seconds <= 0 ? 1 : (int) seconds);
                        record.setPath(filePath);
                        record.setPlayed(false);
                        // Replaces any earlier note, so only the newest recording is uploaded.
                        initVoice(record);
                    }
                });
            }

            @Override
            public void doAfterDenied(String... permission) {
                tvVoice.setHasRecordPromission(false);
                Toast.makeText(mActivity, "请授权,否则无法录音", Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // A door passed as "BEAN" fills in its serial number and is verified at once, so the
        // details appear without a tap.
        ViewPeddlerDoorEntity entity = bundle != null ? (ViewPeddlerDoorEntity) bundle.getSerializable("BEAN") : null;
        if (entity != null) {
            ivReportState.setText(entity.getSerialNo());
            queryDoor();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded so the helper can call doAfterGrand or doAfterDenied for the request made in
        // initView.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_yz:
                queryDoor();
                break;
            case R.id.tv_ok:
                submit();
                break;
            case R.id.ll_video:
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Asks the camera app for at most 30 seconds of video.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
                // startActivityForResult throws when no app handles the intent, so the user gets a
                // toast instead.
                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_VIDEO);
                } else {
                    Toast.makeText(mActivity, "无法录制视频", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_videoview:
                // Nothing plays until a capture has been copied into the cache.
                if (!StringUtils.isEmpty(videoPath)) {
                    startActivity(new Intent(mActivity, VideoPlayerActivity.class).putExtra("path", videoPath));
                }
                break;
            case R.id.iv_content:
                // Clears the description text only; title, media and door number stay.
                etContent.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Trimmed door number, read from the field on each call: " A12 " gives "A12".
     */
    private String doorId() {
        return ivReportState.getText().toString().trim();
    }

    /**
     * Looks the door number up and shows the door's details; the details stay hidden until then.
     */
    private void queryDoor() {
        // A blank number never reaches the server.
        if (StringUtils.isEmpty(doorId())) {
            Toast.makeText(mActivity, "请输入门编号", Toast.LENGTH_SHORT).show();
            return;
        }
        // The lookup is keyed by the stored user id and the door number.
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        // Request on the io scheduler, reply on the main thread, since doorObserver writes to
        // views.
        RetrofitSingleton.getApiService(mActivity)
                .approvalId(Long.parseLong(userId), doorId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doorObserver);
    }

    /**
     * Shared by every lookup; each callback closes the wait dialog because a stream may end with
     * onError without calling onCompleted.
     */
    Observer<List<DoorIdBean>> doorObserver = new Observer<List<DoorIdBean>>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(List<DoorIdBean> result) {
            hideWaitDialog();
            // The views may be unbound by the time the reply arrives; then nothing is shown.
            if (llItem == null) {
                return;
            }
            if (result != null && result.size() > 0) {
                llItem.setVisibility(View.VISIBLE);
                // Only the first match is shown; further entries are ignored.
                DoorIdBean bean = result.get(0);
                tvBrand.setText(bean.getBrand());
                tvDistributorName.setText(bean.getDistributorName());
                tvLowerName.setText(bean.getLowerName());
                tvPptSimpleName.setText(bean.getPptSimpleName());
                tvRegion.setText(bean.getRegion());
                tvOrderType.setText(bean.getOrderType());
                tvApprovalDate.setText(bean.getApprovalDate());
                tvSerialNo.setText(bean.getSerialNo());
                tvTechImproveId.setText(bean.getQcName());
            } else {
                llItem.setVisibility(View.GONE);
                Toast.makeText(mActivity, "未查到该门", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void submit() {
        // Checks door number, then title and description, before anything is uploaded; the door
        // needs only a non-blank number, not a successful lookup.
        if (StringUtils.isEmpty(doorId())) {
            Toast.makeText(mActivity, "请输入门编号", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = atvContent.getText().toString().trim();
        String desc = etContent.getText().toString().trim();
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(desc)) {
            Toast.makeText(mActivity, "请填写投诉标题和内容", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = AppContext.getInstance().getProperty("user.id");
        showWaitDialog();
        // Sends the media parts, user id, door number and title, with the description as a
        // text/plain body; saveObserver handles the reply.
        RetrofitSingleton.getApiService(mActivity)
                .saveComplaint(media(), Long.parseLong(userId), doorId(), title, RequestBody.create(MediaType.parse("text/plain"), desc))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveObserver);
    }

    /**
     * The pictures ("img"), the voice note ("audio") and the video ("video") as file parts.
     */
    private Map<String, RequestBody> media() {
        // Each key puts the file name into the part header: for picture a.jpg the key is img";
        // filename="a.jpg, which Retrofit wraps as name="img"; filename="a.jpg".
        Map<String, RequestBody> media = new HashMap<>();
        String[] paths = mLayImages.getPaths();
        if (paths != null) {
            for (String path : paths) {
                File f = new File(path);
                // Missing or empty files have length 0 and are left out; two pictures with the
                // same file name share one key, so the later one replaces the earlier.
                if (f.length() > 0) {
                    media.put("img\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f));
                }
            }
        }
        // Only the current note is sent; one dropped by a long press is no longer in currRecord.
        if (currRecord != null) {
            File audio = new File(currRecord.getPath());
            if (audio.length() > 0) {
                media.put("audio\"; filename=\"" + audio.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), audio));
            }
        }
        // Sent as video/mp4, matching the .mp4 name given by copyToCache.
        if (!StringUtils.isEmpty(videoPath)) {
            File video = new File(videoPath);
            if (video.length() > 0) {
                media.put("video\"; filename=\"" + video.getName(), RequestBody.create(MediaType.parse("video/mp4"), video));
            }
        }
        // May be empty when nothing was added; the complaint is still sent.
        return media;
    }

    /**
     * Shows the server's message and closes the host activity only when the flag is set, so on a
     * refusal the form stays filled for another try.
     */
    Observer<CommonResult> saveObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result == null) {
                return;
            }
            Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
            if (result.isFlag()) {
                mActivity.finish();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled captures and results without a content Uri.
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // Copies the content Uri into the app's cache so a plain file path can be uploaded,
            // played and read for a thumbnail.
            videoPath = copyToCache(data.getData());
            if (videoPath != null) {
                llVideoview.setVisibility(View.VISIBLE);
                etSendContent.setText("点击播放投诉视频");
                // firstFrame returns null when the file can't be read, which leaves the screenshot
                // empty.
                ivVideoScreenshot.setImageBitmap(firstFrame(videoPath));
            }
        }
    }

    /**
     * Streams the Uri's content into a new cache file named by the current time and returns its
     * absolute path, or null when the stream can't be opened or the copy throws.
     */
    private String copyToCache(Uri uri) {
        File out = new File(mActivity.getCacheDir(), "complain_" + System.currentTimeMillis() + ".mp4");
        InputStream in = null;
        OutputStream os = null;
        try {
            in = mActivity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            // Loops until read reports end of stream with -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            PLog.d("s", "" + e.getMessage());
            return null;
        } finally {
            // Both streams are closed whatever happened; a failure while closing is ignored.
            try {
                if (in != null) in.close();
                if (os != null) os.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns a representative frame of the video for the preview, or null when the file can't be
     * read; the retriever is released in every case.
     */
    private Bitmap firstFrame(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * Shows the record button without a voice note, the playback row with one.
     */
    private void initVoice(final Record record) {
        // Stored first, so currRecord is null exactly when the record button shows.
        currRecord = record;
        if (record == null) {
            tvVoice.setVisibility(View.VISIBLE);
            llReplayVoice.setVisibility(View.GONE);
            return;
        }
        tvVoice.setVisibility(View.GONE);
        llReplayVoice.setVisibility(View.VISIBLE);
        // Duration shown with two apostrophes, e.g. 5''.
        tvIeaTvVoicetime1.setText(record.getSecond() + "''");
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) tvIeaIvVoiceLine.getLayoutParams();
        // A longer note gets a wider bar; the width comes from CommonsUtils for the note's
        // seconds.
        ps.width = CommonsUtils.getVoiceLineWight(mActivity, record.getSecond());
        tvIeaIvVoiceLine.setLayoutParams(ps);
        tvIeaIvVoiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                record.setPlayed(true);
                // Reset and stopped on every tap, so a tap on a playing note stops both sound and
                // animation.
                animationDrawable = (AnimationDrawable) tvIeaLlSinger.getBackground();
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
                if (record.isPlaying()) {
                    record.setPlaying(false);
                    MediaManager.release();
                } else {
                    record.setPlaying(true);
                    animationDrawable.start();
                    // Any other sound is released before playing, so only one plays at a time.
                    MediaManager.release();
                    MediaManager.playSound(record.getPath(), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // When playback ends by itself, state and animation are reset so the
                            // next tap plays again.
                            record.setPlaying(false);
                            animationDrawable.selectDrawable(0);
                            animationDrawable.stop();
                        }
                    });
                }
            }
        });
        // a long press on the playback row drops the note so it can be recorded again
        llReplayVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Stops a playing note before it is dropped.
                MediaManager.release();
                initVoice(null);
                // Returning true consumes the long press, so no click follows.
                return true;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback and animation stop once the fragment is no longer visible; with no note,
        // nothing could be playing.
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
        // Null before binding and after unbinding.
        return etContent != null ? etContent.getText().toString() : null;
    }

    @Override
    public void setContent(String content) {
        // the operator may call this from onAttach, before the views are bound
        if (etContent != null) {
            etContent.setText(content);
        }
    }

    @Override
    public String[] getImages() {
        // Hands the grid's paths straight to the operator.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; a lookup reply arriving later sees null views and returns early.
        unbinder.unbind();
    }
}
