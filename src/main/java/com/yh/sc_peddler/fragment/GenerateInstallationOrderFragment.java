/*
 * Builds the installation-order request screen. It shows the chosen item types in two columns and
 * collects contact, region, detailed address, date, delivery mode and an optional voice note, then
 * submits them as one multipart request. The region text and its coordinates come from a one-shot
 * location fix at start, or from the bottom region picker followed by an input-tips lookup. The
 * detailed address and its coordinates arrive through a WORK_ADDRESS2 broadcast. The voice note is
 * stored per user in RecordManager until it is cleared, submitted or the fragment stops. After a
 * successful save a second call chooses between opening the payment page and resetting the form
 * before closing the activity.
 */
package com.yh.sc_peddler.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.dorvotia.greendao.manager.RecordManager;
import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.google.gson.Gson;
import com.yh.sc_peddler.AudioRecord.AudioRecordButton;
import com.yh.sc_peddler.AudioRecord.MediaManager;
import com.yh.sc_peddler.AudioRecord.PermissionHelper;
import com.yh.sc_peddler.AudioRecord.Record;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.ChoosenTypeListBean;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.InstallOrderCommonResult;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.CommonsUtils;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.PhoneJudgeUtils;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.jdAddressSelector.BottomDialog;

import java.io.File;
import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：申请安装工单界面
 */

public class GenerateInstallationOrderFragment extends BaseFragment {
    /**
     * Region picker, built anew on each tap of the region text; its listener checks that this
     * dialog is still showing before it uses the choice.
     */
    private BottomDialog dialog;
    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.et_phone)
    AppCompatEditText et_phone;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.text_address)
    AppCompatTextView text_address;
    @BindView(R.id.et_address)
    AppCompatEditText et_address;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    AppCompatTextView tv_date;
    @BindView(R.id.et_instructions)
    AppCompatEditText et_instructions;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.ll_pick_up_the_goods_way)
    LinearLayout ll_pick_up_the_goods_way;
    @BindView(R.id.tv_pick_up_the_goods_way)
    TextView tv_pick_up_the_goods_way;
    @BindView(R.id.is_image)
    ImageView is_image;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.listview1)
    ListView listview1;
    @BindView(R.id.listview2)
    ListView listview2;
    @BindView(R.id.tv_ok)
    TextView tvReplay;
    @BindView(R.id.tv_voice)
    AudioRecordButton tvVoice;
    @BindView(R.id.ll_replay_voice)
    LinearLayout llReplayVoice;
    @BindView(R.id.iea_ll_singer)
    LinearLayout tvIeaLlSinger;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView tvIeaIvVoiceLine;
    @BindView(R.id.iea_tv_voicetime1)
    TextView tvIeaTvVoicetime1;
    Unbinder unbinder;
    /**
     * Rebuilt inside resetAnim on every call, so it only ever holds the drawable passed in.
     */
    List<AnimationDrawable> mAnimationDrawables;
    PermissionHelper mHelper;
    /**
     * Background animation of the replay row, kept in a field so onStop can stop and rewind it.
     */
    private AnimationDrawable animationDrawable;
    /**
     * The note shown for replay and uploaded on submit; null when there is none.
     */
    Record currRecord;

    /**
     * Detailed address text, set only by the WORK_ADDRESS2 broadcast and cleared after online pay
     * is refused.
     */
    private String address;
    /**
     * Coordinates of the detailed address from the same broadcast; sent with the order and passed
     * on to the payment page.
     */
    private String coordinates;
    /**
     * Region coordinates as "longitude,latitude", from the location fix or from the first input
     * tip that has a point; sent alongside the region text.
     */
    private String coordinates2;
    /**
     * Region parts from the last fix or picker choice; they seed the picker when it reopens and
     * form the input-tips query. The picker stores empty strings for missing levels.
     */
    private String province_copy;
    private String city_copy;
    private String county_copy;
    private String street_copy;
    /**
     * Null when the arguments lack it, which hides the pickup-way row and the spinner; otherwise
     * it is sent with the order.
     */
    private String doorIds;
    /**
     * Holds whichever adapter was assigned last, which is the one for the second list.
     */
    private ListAdapter adapter;
    /**
     * Filled from a successful save and handed to the payment page together with price; both
     * become empty strings when online pay is refused.
     */
    private String orderId;
    private String price;
    /**
     * All chosen types from the arguments, split into records1 for the left list and records2 for
     * the right list.
     */
    private ArrayList<ChoosenTypeListBean> records = new ArrayList<>();
    private ArrayList<ChoosenTypeListBean> records1 = new ArrayList<>();
    private ArrayList<ChoosenTypeListBean> records2 = new ArrayList<>();
    /**
     * Map read from the arguments, serialized as the JSON param part and forwarded to the payment
     * page.
     */
    private Map<String, Integer> mMap = new HashMap<>();
    /**
     * Toggled by the check image; sent with the order and passed on to the payment page.
     */
    private int trans = 0; //  0为自提，1为送货
    // 接收自定义广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle extras = intent.getExtras();
            // Only WORK_ADDRESS2 is handled; it overwrites both the detailed address text and its
            // coordinates and leaves the region fields untouched.
            if (action.equals("WORK_ADDRESS2")) {
                address = extras.getString("address");
                coordinates = extras.getString("coordinates");
                et_address.setText(address);
            }


        }
    };


    private AMapLocationClient mLocationClient;
    /**
     * Called once per started client because the option asks for a single fix; a null location is
     * ignored and a nonzero error code is only logged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    province_copy = amapLocation.getProvince();
                    // Drops the last character of the province name, so a five-character name
                    // keeps its first four; names from the picker are stored without this
                    // trimming.
                    province_copy = province_copy.substring(0, province_copy.length() - 1);

                    city_copy = amapLocation.getCity();
                    county_copy = amapLocation.getDistrict();
                    street_copy = amapLocation.getStreet();
                    // Slash-joined region text, the same form the picker writes when all four
                    // levels exist.
                    text_address.setText(province_copy + "/" + city_copy + "/" + county_copy + "/" + street_copy);
                    // Longitude comes first, the same order the input-tips listener uses.
                    coordinates2 = amapLocation.getLongitude() + "," + amapLocation.getLatitude();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    private AMapLocationClientOption mLocationOption;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_generate_installation_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound right after the base class inflates the layout from getLayoutId; the
        // unbinder is released in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Registered here and unregistered in onDestroyView, so broadcasts are handled only while
        // the view exists.
        IntentFilter filter = new IntentFilter();
        filter.addAction("WORK_ADDRESS2");
        mActivity.registerReceiver(mReceiver, filter);
        // The clear-note text is wired by hand because its id is not in the @OnClick list; its
        // taps reach onClick through the tv_ok case.
        tvReplay.setOnClickListener(this);
        // Recording stays disabled until the helper reports that the permissions were granted.
        tvVoice.setHasRecordPromission(false);
        mHelper = new PermissionHelper(mActivity);
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音", new PermissionHelper.PermissionListener() {
            @Override
            public void doAfterGrand(String... permission) {
                tvVoice.setHasRecordPromission(true);
                // The finish listener is attached only after a grant, so no recording is saved
                // without permission.
                tvVoice.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinished(float seconds, String filePath) {
                        String userId = AppContext.getInstance().getProperty("user.id");
                        Record recordModel = new Record();
                        // Seconds are truncated and floored at one: 0.4 becomes 1 and 2.7 becomes
                        // 2.
                        recordModel.setSecond((int) seconds <= 0 ? 1 : (int) seconds);
                        recordModel.setPath(filePath);
                        recordModel.setPlayed(false);
                        recordModel.setUserId(userId);
                        // Stored under the user id so that initData can restore the note when the
                        // screen reopens.
                        RecordManager.getInstance(mActivity).insertRecord(recordModel);
                        initVoice(recordModel);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the result to the helper that issued the request in initView.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void initData() {
        super.initData();
        // Without arguments, records stays the empty list and mMap the empty map, which leaves
        // both lists empty.
        Bundle bundle = getArguments();
        if (bundle != null) {
            records = (ArrayList<ChoosenTypeListBean>) bundle.getSerializable("records");
            mMap = (HashMap<String, Integer>) bundle.getSerializable("mMap");
            doorIds = bundle.getString("doorIds");
        }
        if (doorIds == null) {
            ll_pick_up_the_goods_way.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
        } else {
            ll_pick_up_the_goods_way.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);
        }

        DecimalFormat df = new DecimalFormat("0");// 格式化小数
        df.setRoundingMode(RoundingMode.CEILING);// 设置舍入模式为向上舍入
        // Half the count, rounded up, minus one gives the last index of the left list. For 5 items
        // 2.5 rounds to 3, so indices 0 to 2 go left and 3 to 4 go right. For 0 items the limit is
        // -1 and both lists stay empty.
        double d = Double.valueOf(records.size()) / 2;
        int size = (Integer.valueOf(df.format(d))) - 1;
        for (int i = 0; i < records.size(); i++) {
            if (i <= size)
                records1.add(records.get(i));
            else
                records2.add(records.get(i));
        }
        adapter = new ListAdapter(mActivity, records1);
        listview1.setAdapter(adapter);
        adapter = new ListAdapter(mActivity, records2);
        listview2.setAdapter(adapter);
        String userId = AppContext.getInstance().getProperty("user.id");
        // A stored note for this user is shown for replay; otherwise the record button is shown.
        Record cacheVoice = RecordManager.getInstance(mActivity).getRecordByUserId(userId);
        if (cacheVoice != null) {
            initVoice(cacheVoice);
        } else {
            initVoice(null);
        }
        // Starts the one-shot fix that fills the region text and coordinates2.
        startLocaion();
    }

    /**
     * Each call builds a fresh client and option, and results are delivered to mLocationListener.
     */
    public void startLocaion() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mActivity.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    @OnClick({R.id.ll_date, R.id.ll_address, R.id.text_address, R.id.is_image, R.id.confirm})
    public void onClick(View v) {
        // The base handler runs first for every click routed here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                // Submission starts only when every field passes; checkInput marks each failing
                // field.
                if (checkInput()) {
                    confirmGenerate();
                }

                break;
            case R.id.ll_address:
                // Opens the location choice page in a simple back container without arguments.
                UIHelper.showSimpleBack(mActivity, SimpleBackPage.LocationChoiceFragment, null, "位置选择");
                break;
            case R.id.ll_date:
                // The picker opens at the current time, and listener then accepts or rejects the
                // chosen date.
                Date date = new Date(System.currentTimeMillis());
                new SlideDateTimePicker.Builder(getFragmentManager())
                        .setListener(listener)
                        .setInitialDate(date)
                        .build()
                        .show();
                break;
            case R.id.is_image:
                // Toggles between the two modes; textview is visible only while trans is 1.
                if (trans == 0) {
                    trans = 1;
                    is_image.setImageResource(R.drawable.ic_checked2);
                    tv_pick_up_the_goods_way.setText("厂家配送");
                    textview.setVisibility(View.VISIBLE);
                } else {
                    trans = 0;
                    is_image.setImageResource(R.drawable.ic_uncheck2);
                    tv_pick_up_the_goods_way.setText("自提");
                    textview.setVisibility(View.GONE);
                }
                break;
            case R.id.text_address:
                dialog = new BottomDialog(mActivity);
                dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(Province province, City city, County county, Street street) {
                        // The choice is ignored unless this dialog is still showing.
                        if (dialog != null && dialog.isShowing()) {
                            province_copy = (province == null ? "" : province.name);
                            city_copy = (city == null ? "" : city.name);
                            county_copy = (county == null ? "" : county.name);
                            street_copy = (street == null ? "" : street.name);
                            // The display text omits missing trailing levels: without a street it
                            // shows province/city/county, and without a county as well it shows
                            // province/city.
                            if (street == null) {
                                if (county == null) {
                                    text_address.setText(province.name + "/" + city.name);
                                } else {
                                    text_address.setText(province.name + "/" + city.name + "/" + county.name);
                                }
                            } else {

                                text_address.setText(province.name + "/" + city.name + "/" + county.name + "/" + street.name);
                            }
                            dialog.dismiss();
                            // The query text is the four parts joined without separators and
                            // limited to the chosen city; its result only sets coordinates2.
                            InputtipsQuery inputquery = new InputtipsQuery(province_copy + city_copy + county_copy + street_copy, city_copy);
                            Inputtips inputTips = new Inputtips(mActivity, inputquery);
                            inputquery.setCityLimit(true);
                            inputTips.setInputtipsListener(inputtipsListener);
                            inputTips.requestInputtipsAsyn();
                        }

                    }
                });
                dialog.show();
                // Called after show so the picker opens on the current region parts.
                dialog.setDisplaySelectorArea(province_copy, city_copy, county_copy, street_copy);
                break;
            case R.id.tv_ok:
                // Clearing deletes the stored record for this user and shows the record button
                // again; the audio file itself is not deleted here.
                currRecord = null;
                String userId = AppContext.getInstance().getProperty("user.id");
                RecordManager.getInstance(mActivity).delRecordByUserId(userId);
                tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
                initVoice(null);
                break;

            default:
                break;
        }
    }

    // 位置输入时信息提示
    Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int rCode) {
            // Only result code 1000 counts as success; other codes are shown in a toast. The loop
            // keeps the first tip that has a point, and if no tip has one, coordinates2 keeps its
            // previous value.
            if (rCode == 1000) {// 正确返回
                for (int i = 0; i < list.size(); i++) {
                    Tip tip = list.get(i);// Name Point district
                    // The PoiItem is built only to read the point back; its city and area names
                    // are not used afterwards.
                    PoiItem item = new PoiItem("tip", tip.getPoint(), tip.getName(), tip.getAddress());
                    item.setCityName(tip.getDistrict());
                    item.setAdName("");
                    // 获取第一位
                    if (tip.getPoint() != null) {
                        coordinates2 = item.getLatLonPoint().getLongitude() + "," + item.getLatLonPoint()
                                .getLatitude();
                        break;
                    }
                }
            } else {
                Toast.makeText(mActivity, "erroCode " + rCode, Toast.LENGTH_SHORT).show();
            }
        }
    };


    private SlideDateTimeListener listener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            Date date1 = new Date(System.currentTimeMillis());
            // Milliseconds from the chosen time to now. Any future time, or a past time less than
            // one minute ago, is accepted and shown as a date only; a time ten minutes ago gives
            // 600000 and is rejected with a toast.
            long cha = date1.getTime() - date.getTime();
            if (cha < 60 * 1000) {
                String time = StringUtils.getOnlyDateString(date);
                tv_date.setText(time);
            } else {
                showToast("安装日期必须要在当天以后！");
            }

        }

        @Override
        public void onDateTimeCancel() {
        }
    };

    /**
     * Null shows the record button and hides the replay row. A record becomes currRecord and gets
     * a replay row whose line width comes from its length through CommonsUtils.
     */
    private void initVoice(Record record) {
        if (record == null) {
            tvVoice.setVisibility(View.VISIBLE);
            tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
            llReplayVoice.setVisibility(View.GONE);
        } else {
            currRecord = record;
            tvVoice.setVisibility(View.GONE);
            llReplayVoice.setVisibility(View.VISIBLE);
            // Duration label in seconds followed by two apostrophes, at least 1; a length of 3
            // gives 3''.
            tvIeaTvVoicetime1.setText(record.getSecond() <= 0 ? "1''" : record.getSecond() + "''");
            RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) tvIeaIvVoiceLine.getLayoutParams();
            ps.width = CommonsUtils.getVoiceLineWight(mActivity, record.getSecond());
            tvIeaIvVoiceLine.setLayoutParams(ps);
            final LinearLayout ieaLlSinger = tvIeaLlSinger;
            // Each tap rewinds and restarts the animation, then either stops a playing note or
            // releases any earlier player and plays this file; on completion the animation is
            // rewound and stopped.
            tvIeaIvVoiceLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    record.setPlayed(true);
                    animationDrawable = (AnimationDrawable) ieaLlSinger.getBackground();
                    resetAnim(animationDrawable);
                    animationDrawable.start();
                    // The record's own playing flag decides the toggle, and each branch sets it to
                    // the new state.
                    if (record.isPlaying()) {
                        record.setPlaying(false);
                        MediaManager.release();
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    } else {
                        record.setPlaying(true);
                        record.setPlaying(true);
                        MediaManager.release();
                        MediaManager.playSound(record.getPath(), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                animationDrawable.selectDrawable(0);
                                animationDrawable.stop();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Stops the given animation and rewinds it to its first frame.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        mAnimationDrawables = new ArrayList<AnimationDrawable>();
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen discards any note: playback stops, this user's stored record is
        // deleted and the record button returns.
        super.onStop();
        if (currRecord != null) {
            currRecord.setPlaying(false);
            MediaManager.release();
            currRecord = null;
            String userId = AppContext.getInstance().getProperty("user.id");
            RecordManager.getInstance(mActivity).delRecordByUserId(userId);
            tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
            initVoice(null);
            if (animationDrawable != null) {
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
            }
        }
    }

    private void confirmGenerate() {
        // The wait dialog is hidden again in onNext or onError; userId must parse as a long,
        // otherwise parseLong throws before the request is sent.
        showWaitDialog();
        String userId = AppContext.getInstance().getProperty("user.id");
        // All text fields are trimmed; the call runs on the io scheduler and reports on the main
        // thread.
        Map<String, RequestBody> photos = declaration();
        RetrofitSingleton.getApiService(mActivity)
                .saveNewInstallOrder(Long.parseLong(userId), trans, doorIds, et_instructions.getText().toString().trim(),
                        et_name.getText().toString().trim(), et_phone.getText().toString().trim(), et_address.getText
                                ().toString().trim(), coordinates, text_address.getText().toString().trim(), coordinates2, tv_date
                                .getText()
                                .toString().trim(), photos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saveNewInstallOrderObserver);

    }

    //处理音频
    private Map<String, RequestBody> declaration() {
        // Multipart parts: the audio file and its name are added only when the current note's file
        // has data, and the JSON of mMap is always added under param.
        Map<String, RequestBody> photos = new HashMap<>();
        if (currRecord != null) {
            String audioPath = currRecord.getPath();
            File audioFile = new File(audioPath);
            // A missing or empty file reports length 0 and adds no audio parts.
            if (audioFile != null && audioFile.length() > 0) {
                String fileName = audioFile.getName();
                RequestBody audio = RequestBody.create(MediaType.parse("application/octet-stream"), audioFile);
                // The key closes the part name and appends a filename attribute, so a header
                // written as name="key" reads name="audio"; filename="v1.amr" for a file named
                // v1.amr.
                photos.put("audio\"; filename=\"" + fileName, audio);
                RequestBody mfileName = RequestBody.create(MediaType.parse("text/plain"), fileName);
                photos.put("audioFile", mfileName);
            }
        }
        Gson gson = new Gson();
        // A map holding key x with value 2 becomes the body {"x":2}.
        String json = gson.toJson(mMap);
        RequestBody mRId = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        photos.put("param", mRId);
        return photos;

    }

    private boolean checkInput() {
        // Every check runs even after a failure, so all bad fields are marked at once and the last
        // failing one keeps focus.
        boolean flag = true;
        if (et_name.length() == 0) {
            et_name.setError("请输入姓名");
            et_name.requestFocus();
            flag = false;
        }
        if (et_phone.length() == 0) {
            et_phone.setError("请输入联系电话");
            et_phone.requestFocus();
            flag = false;
        } else {
            String number = et_phone.getText().toString().trim();
            // The phone format is checked only when the field is not empty.
            if (!PhoneJudgeUtils.judgePhoneNums(number)) {
                et_phone.setError("请确认电话号码是否正确!");
                et_phone.requestFocus();
                flag = false;
            }
        }
        // The region text is filled once a location fix or a picker choice has written it.
        if (text_address.length() == 0) {
            text_address.setError("省市区选择");
            text_address.requestFocus();
            flag = false;
        }
        if (et_address.length() == 0) {
            et_address.setError("请输入或选择安装地址");
            et_address.requestFocus();
            flag = false;
        }
        if (tv_date.length() == 0) {
            tv_date.setError("请选择安装时间");
            tv_date.requestFocus();
            flag = false;

        }
        return flag;
    }

    @Override
    public void onDestroyView() {
        // Undoes the bind from onCreateView and the receiver registration from initView.
        super.onDestroyView();
        unbinder.unbind();
        mActivity.unregisterReceiver(mReceiver);
    }

    /**
     * Handles the save reply: on success it stores orderId and price, clears the voice note and
     * then asks isInstallerProjectOnLinePay; a false flag shows the server message and keeps the
     * form as it is.
     */
    Observer<InstallOrderCommonResult> saveNewInstallOrderObserver = new Observer<InstallOrderCommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(InstallOrderCommonResult commonResult) {
            hideWaitDialog();
            // A null result only hides the wait dialog.
            if (commonResult != null) {
                if (commonResult.isFlag()) {
                    orderId = commonResult.getData();
                    price = commonResult.getPrice();
                    currRecord = null;
                    String userId = AppContext.getInstance().getProperty("user.id");
                    RecordManager.getInstance(mActivity).delRecordByUserId(userId);
                    tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
                    initVoice(null);


                    // Shown again for the second request because it was hidden at the start of
                    // onNext.
                    showWaitDialog();
                    RetrofitSingleton.getApiService(mActivity)
                            .isInstallerProjectOnLinePay(Long.parseLong(userId))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(isInstallerProjectOnLinePay);
                } else {
                    Snackbar.make(mActivity.getWindow().getDecorView(), commonResult.getMsg(), Snackbar.LENGTH_SHORT)
                            .show();
                }

            }

        }
    };

    /**
     * Decides what follows a saved order. A true flag opens the payment page with the order data
     * and finishes this activity. A false flag clears the form and the voice note, shows the
     * message and finishes the activity two seconds later.
     */
    Observer<CommonResult> isInstallerProjectOnLinePay = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult commonResult) {
            hideWaitDialog();
            if (commonResult != null) {
                if (commonResult.isFlag()) {
                    Snackbar.make(mActivity.getWindow().getDecorView(), commonResult.getMsg(), Snackbar.LENGTH_SHORT)
                            .show();
                    Bundle bundle = new Bundle();
                    // The payment page receives mMap, both coordinate pairs, the order id, the
                    // price and the delivery mode.
                    bundle.putSerializable("mMap", (Serializable) mMap);
                    bundle.putString("coordinates", coordinates);
                    bundle.putString("coordinates2", coordinates2);
                    bundle.putString("orderId", orderId);
                    bundle.putString("price", price);
                    bundle.putInt("trans", trans);
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.PayInstallationFragment, bundle, "支付");
                    mActivity.finish();


                } else {
                    orderId = "";
                    price = "";
                    currRecord = null;
                    String userId = AppContext.getInstance().getProperty("user.id");
                    RecordManager.getInstance(mActivity).delRecordByUserId(userId);
                    tvVoice.setBackgroundResource(R.drawable.batton_voice_bag);
                    initVoice(null);
                    et_name.setText("");
                    et_phone.setText("");
                    et_address.setText("");
                    address = "";
                    coordinates = "";
                    tv_date.setText("");
                    et_instructions.setText("");
                    Snackbar.make(mActivity.getWindow().getDecorView(), commonResult.getMsg(), Snackbar.LENGTH_SHORT)
                            .show();
                    // Finishing is posted to the main thread's looper, since this observer runs
                    // there, two seconds after the message is shown.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mActivity.finish();
                        }
                    }, 2000);
                }

            }

        }
    };

    /**
     * Read-only list of chosen types: each row shows the name and count with the count editor
     * hidden, and rows are reused through a ViewHolder stored in the view tag.
     */
    class ListAdapter extends BaseAdapter {
        private ArrayList<ChoosenTypeListBean> records;
        private Context context;

        public ListAdapter(Context context, ArrayList<ChoosenTypeListBean> records) {
            this.context = context;
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they are not tied to the items themselves.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the layout params of the item root are not
                // applied.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choosen_type_list, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.et_count = (AppCompatEditText) convertView.findViewById(R.id.et_count);
                holder.text_count = (TextView) convertView.findViewById(R.id.text_count);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind because reused rows come from the same item layout, which contains
            // the editor.
            holder.et_count.setVisibility(View.GONE);
            holder.text_count.setVisibility(View.VISIBLE);
            holder.name.setText(records.get(position).getName());
            holder.text_count.setText("" + records.get(position).getCount());
            return convertView;
        }

        class ViewHolder {
            TextView name;
            TextView text_count;
            AppCompatEditText et_count;
        }
    }
}
