/*
 * Collects a new community's region, name, address, coordinates and apartment types, then submits
 * it to the backend. On creation it wires the click handlers and requests the list of apartment
 * types; that list either fills `records` or sets a flag meaning none exist. Region choice parses
 * a bundled JSON asset into three nested lists that feed a three-level picker. Location uses
 * network and GPS listeners that store a "longitude,latitude" string and unregister once a
 * non-null fix arrives. Submitting runs prepare() checks in a fixed order, then builds a
 * SubmitCommunity and posts it, leaving the screen when the server reports success.
 */
package com.yh.sc_peddler.activity.entry;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseActivity;
import com.yh.sc_peddler.bean.AllFamilyBean;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.ShengBean;
import com.yh.sc_peddler.bean.SubmitCommunity;
import com.yh.sc_peddler.utils.GetJsonDataUtil;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.TDevice;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityEntryActivity extends BaseActivity {
    private TextView tab_right;
    private Toolbar toolbar;
    private Button btnDiqu;
    /**
     * The three picker lists are index-aligned: options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(c) holds the districts of city c in that province;
     * the picker's selection listener depends on this alignment.
     */
    private List<ShengBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * These stay null until the user confirms a picker selection; all three are set together in
     * that listener, which is why prepare() only checks province.
     */
    private String province, city, district;
    private EditText community_name;
    private EditText detailed_address;
    private Button latitude_longitude;
    private Button choose_family;
    private Button button_send;
    /**
     * Written only by updateShow, longitude first: longitude 116.4 and latitude 39.9 give
     * "116.4,39.9". A later null location does not clear it.
     */
    private String latitude_and_longitude;
    /**
     * This list is shared with the dialog adapter and the confirm handler; each AllFamilyBean
     * carries its own selection flag, so checks survive between dialog openings.
     */
    private ArrayList<AllFamilyBean> records = new ArrayList<AllFamilyBean>();
    /**
     * Set to 1 only when the type request returns an empty list; while it stays 0, both choosing
     * types and submitting are allowed past this check.
     */
    private int whether_have_door_model;//极端情况下（当前社区没有添加户型），在提交社区之前，需要校验当前社区是否已经有户型
    /**
     * Comma-joined ids of the confirmed types; null until the dialog is confirmed with at least
     * one item checked.
     */
    private String choose_family_id;
    private String choose_family_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_entry);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tab_right = (TextView) findViewById(R.id.tab_right);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_arrow_left));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityEntryActivity.this.finish();
            }
        });

        btnDiqu = (Button) findViewById(R.id.btnDiqu);
        btnDiqu.setOnClickListener(this);
        community_name = (EditText) findViewById(R.id.community_name);
        detailed_address = (EditText) findViewById(R.id.detailed_address);
        latitude_longitude = (Button) findViewById(R.id.latitude_longitude);
        latitude_longitude.setOnClickListener(this);
        choose_family = (Button) findViewById(R.id.choose_family);
        choose_family.setOnClickListener(this);
        button_send= (Button) findViewById(R.id.button_send);
        button_send.setOnClickListener(this);
        // The type list is fetched once at startup and delivered on the main thread, so records
        // and the flag are only changed on the UI thread. If the user opens the type dialog before
        // it arrives, the list is empty.
        RetrofitSingleton.getApiService(this).getApTypeBasic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSubmitObServer);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btnDiqu:
                // parseData runs again on every tap, before the picker is shown.
                hideInput(this, community_name);
                parseData();
                showPickerView();
                break;
            case R.id.choose_family:
                hideInput(this, community_name);
                if (whether_have_door_model==1){
                    Snackbar.make(detailed_address, "请先添加户型", Snackbar.LENGTH_SHORT).show();
                }else {
                    selectorFamily();
                }
                break;

            case R.id.latitude_longitude:
                hideInput(this, community_name);
                // If neither location permission is granted the tap simply ends; no permission
                // request is made here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
                showWaitDialog("正在获取定位信息");
                mLocationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                // When GPS is off the settings screen is opened, but execution still continues and
                // registers both listeners.
                if (!isGpsAble(mLocationManager)) {
                    Toast.makeText(this, "请打开GPS~", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, 0);//此为设置完成后返回到获取界面
                }
                Criteria c = new Criteria();//Criteria类是设置定位的标准信息（系统会根据你的要求，匹配最适合你的定位供应商），一个定位的辅助信息的类
                c.setPowerRequirement(Criteria.POWER_LOW);//设置低耗电
                c.setAltitudeRequired(true);//设置需要海拔
                c.setBearingAccuracy(Criteria.ACCURACY_COARSE);
                c.setAccuracy(Criteria.ACCURACY_LOW);
                // enabledOnly is true, so only an enabled provider is returned; if none is, the
                // last network fix is used instead, which may be null.
                String provider = mLocationManager.getBestProvider(c, true);
                if (TextUtils.isEmpty(provider)) {
                    mLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                } else {
                    mLocation = mLocationManager.getLastKnownLocation(provider);
                }
                // A time and distance of 0 ask for every update; the listeners are removed by
                // updateShow after the first non-null fix, or in onDestroy.
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, gpsLocationListener);//Provider获得的更新状态（多久更新等一系列的）
                // If the last-known location is non-null, this immediately stores it and
                // unregisters the listeners just added, so no fresh fix is awaited. If it is null,
                // the button shows the retry text and the wait dialog stays until a listener
                // delivers a fix.
                updateShow(mLocation);//展示的位置经度以及纬度
                break;
            case R.id.button_send:
                // prepare() returns true to cancel, so the request is sent only when every check
                // passes.
                if (!prepare()) {
                    getSubmitData();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view; callers pass
     * community_name.
     */
    private void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Reads assets/province.json through GetJsonDataUtil, lets Gson turn it into a
     * List<ShengBean>, then builds the city and district columns province by province.
     */
    private void parseData() {//解析数据
        String json = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        Gson gson = new Gson();
        Type listType = new TypeToken<List<ShengBean>>() {
        }.getType();
        List<ShengBean> shengList = gson.fromJson(json, listType);

        // 添加省份数据
        options1Items = shengList;
        // Each pass appends one city list and one district list, so the outer index of
        // options2Items and options3Items matches the province index.
        for (int i = 0; i < shengList.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < shengList.get(i).city.size(); c++) {//遍历该省份的所有城市
                String cityName = shengList.get(i).city.get(c).name;
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (shengList.get(i).city.get(c).area == null
                        || shengList.get(i).city.get(c).area.size() == 0) {
                    // For example, a city whose area is null gets [""], so its third column shows
                    // one blank entry and district becomes "".
                    city_AreaList.add("");
                } else {
                    city_AreaList.addAll(shengList.get(i).city.get(c).area);
                }
                province_AreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
    }

    /**
     * Builds a three-level options picker over the prepared lists and shows it; a selection sets
     * province, city and district.
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).name
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                province = options1Items.get(options1).name;
                city = options2Items.get(options1).get(options2);
                district = options3Items.get(options1).get(options2).get(options3);
                Toast.makeText(CommunityEntryActivity.this, tx, Toast.LENGTH_SHORT).show();
                btnDiqu.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private LocationManager mLocationManager;
    private Location mLocation;

    /**
     * Network listener: a new fix or a re-enabled provider's last location goes to updateShow,
     * while a disabled provider passes null, which only resets the button text.
     */
    LocationListener networkListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            updateShow(location);
        }
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
            // getLastKnownLocation may return null here, which updateShow treats like a lost fix.
            updateShow(mLocationManager.getLastKnownLocation(provider));
        }

        public void onProviderDisabled(String provider) {
            updateShow(null);
        }
    };


    /**
     * The GPS listener behaves the same as the network one, so whichever provider reports first
     * wins and both are then unregistered.
     */
    LocationListener gpsLocationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            updateShow(location);
        }

        public void onProviderDisabled(String provider) {
            updateShow(null);
        }


        public void onProviderEnabled(String provider) {
            updateShow(mLocationManager.getLastKnownLocation(provider));

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering both listeners stops the location service from calling back into this
        // activity after it is destroyed.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(networkListener);
            mLocationManager.removeUpdates(gpsLocationListener);
        }
        super.onDestroy();
    }

    //判断GPS是否可用
    private boolean isGpsAble(LocationManager lm) {
        // Reports whether the GPS provider is currently enabled.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? true : false;
    }

    //更新位置信息
    private void updateShow(Location location) {
        if (location != null) {
            hideWaitDialog();
            latitude_and_longitude = location.getLongitude() + "," + location.getLatitude();
            String s = "经度：" + location.getLongitude() + "\n";
            String s1 = "纬度：" + location.getLatitude();
            latitude_longitude.setText("当前的位置信息：" + "\n" + s + s1);
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(networkListener);
                mLocationManager.removeUpdates(gpsLocationListener);
            }
        }else {
            latitude_longitude.setText("重新获取经纬度");
        }
    }


    /**
     * Handles the apartment-type list from getApTypeBasic.
     */
    Observer<List<AllFamilyBean>> getSubmitObServer = new Observer<List<AllFamilyBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            // ErrorHandler turns the throwable into text for the snackbar.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(detailed_address, "" + errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(List<AllFamilyBean> result) {
            hideWaitDialog();
            if (result != null) {
                // A non-empty list is appended to records. An empty list sets the flag that blocks
                // both type selection and submission.
                if (result.size() > 0) {
                    records.addAll(result);
                } else {
                    whether_have_door_model = 1;
                    Snackbar.make(detailed_address, "请先添加户型", Snackbar.LENGTH_SHORT).show();//提示添加户型
                }
            } else {
                Snackbar.make(detailed_address, "请求失败", Snackbar.LENGTH_SHORT).show();
            }
        }

    };


    /**
     * Opens a multi-choice dialog over records. Tapping a row toggles both the checkbox and the
     * bean's flag. Because the flag lives in the bean, a cancelled dialog keeps those toggles,
     * while the stored id string and button label stay as last confirmed.
     */
    private void selectorFamily() {//选择户型
        View getlistview = LayoutInflater.from(this).inflate(R.layout.dialog_listview, null);
        ListView listview = (ListView) getlistview.findViewById(R.id.X_listview);
        ListAdapter adapter = new ListAdapter(this, records);
        listview.setAdapter(adapter);
        listview.setItemsCanFocus(false);
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                CheckBox cBox = (CheckBox) view.findViewById(R.id.X_checkbox);
                if (cBox.isChecked()) {
                    cBox.setChecked(false);
                    records.get(i).setSelector(false);
                } else {
                    cBox.setChecked(true);
                    records.get(i).setSelector(true);
                }
            }
        });
        new AlertDialog.Builder(this).setTitle("选择户型")
                .setView(getlistview)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Collects the checked beans in list order. For example, checked ids 3 and
                        // 7 with texts "A" and "B" build "3,7," and "A\nB\n", and the trailing
                        // separator is cut off below.
                        StringBuilder sb = new StringBuilder();
                        StringBuilder sb2 = new StringBuilder();
                        for (int j=0; j<records.size();j++){
                            if (records.get(j).isSelector()){
                                sb.append(records.get(j).getId()+",");
                                sb2.append(records.get(j).getText() +"\n");
                            }
                        }
                        // With nothing checked, the id is reset to null so prepare() blocks
                        // submission; the button label and choose_family_text keep their previous
                        // values.
                        if (sb.length() == 0) {
                            // 未选择任何户型
                            choose_family_id = null;
                            dialogInterface.dismiss();
                            return;
                        }
                        choose_family_id = sb.substring(0,sb.length()-1);
                        choose_family_text = sb2.substring(0,sb2.length()-1);
                        choose_family.setText(choose_family_text);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Adapter over the same list object it is given, so flag changes made in the click handler
     * appear when rows are redrawn. getItemId returns the position.
     */
    class ListAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<AllFamilyBean> records;

        public ListAdapter(Context context, ArrayList<AllFamilyBean> records) {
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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row layout is inflated once and its views are cached in a ViewHolder tag for
            // reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_list, null);
                holder = new ViewHolder();
                holder.X_item_text = (TextView) convertView.findViewById(R.id.X_item_text);
                holder.X_checkbox = (CheckBox) convertView.findViewById(R.id.X_checkbox);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.X_item_text.setText(records.get(position).getText());
            // The checkbox is set from the bean every time, because a reused row still shows the
            // check state of the row it last displayed.
            if (records.get(position).isSelector()) {
                holder.X_checkbox.setChecked(true);
            } else if (records.get(position).isSelector() == false) {
                holder.X_checkbox.setChecked(false);
            }
            return convertView;

        }

        class ViewHolder {
            TextView X_item_text;
            CheckBox X_checkbox;
        }
    }

    /**
     * Returns true when submission must be cancelled. Checks run in a fixed order (network, type
     * flag, region, name, address, coordinates, chosen types), and only the first failure's
     * message is shown.
     */
    private boolean prepare() {//校验数据
        boolean cancel = false;
        if (!TDevice.hasInternet()) {
            Snackbar.make(detailed_address, "当前没有可用的网络链接", Snackbar.LENGTH_SHORT).show();
            cancel = true;
        } else if (whether_have_door_model==1){
            Snackbar.make(detailed_address, "请先添加户型", Snackbar.LENGTH_SHORT).show();
            cancel = true;
        }else if (province==null){
            Snackbar.make(detailed_address, "请选择省市区", Snackbar.LENGTH_SHORT).show();
            cancel = true;
        } else if (community_name.getText().toString().trim().isEmpty()) {
            Snackbar.make(detailed_address, "小区名称不能为空", Snackbar.LENGTH_SHORT).show();
            cancel = true;

        } else if (detailed_address.getText().toString().trim().isEmpty()) {
            Snackbar.make(detailed_address, "详细地址不能为空", Snackbar.LENGTH_SHORT).show();
            cancel = true;
        }else if (latitude_and_longitude==null){
            Snackbar.make(detailed_address, "请获取经纬度", Snackbar.LENGTH_SHORT).show();
            cancel = true;
        }else if (choose_family_id ==null){
            Snackbar.make(detailed_address, "请选择户型", Snackbar.LENGTH_SHORT).show();
            cancel = true;
        }
        return cancel;
    }


    /**
     * Copies the validated state into a SubmitCommunity and posts it; town is always an empty
     * string and the text fields are trimmed the same way prepare() checked them.
     */
    private void getSubmitData() {
        showWaitDialog("正在提交");
        SubmitCommunity submitCommunity = new SubmitCommunity();
        submitCommunity.setProvince(province);
        submitCommunity.setCity(city);
        submitCommunity.setDistrict(district);
        submitCommunity.setTown("");
        submitCommunity.setCommunity(community_name.getText().toString().trim());
        submitCommunity.setAddress(detailed_address.getText().toString().trim());
        submitCommunity.setLongLat(latitude_and_longitude);
        // The comma-joined id string from the type dialog is sent as it is.
        submitCommunity.setApTypeId(choose_family_id);
        RetrofitSingleton.getApiService(this).saveOrUpdateApartmentInfo(submitCommunity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }

    /**
     * Handles the save response. onNext, onCompleted and onError each hide the wait dialog.
     */
    Observer<CommonResult> observer = new Observer<CommonResult>() {

        @Override
        public void onCompleted() {
            PLog.d("s", "onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(detailed_address, "" + errBody, Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();

        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            if (result != null) {
                // On a true flag, any returned data is logged as JSON, the server message is shown
                // and the screen is left. On a false flag only the message is shown, so the form
                // stays filled for another attempt.
                if (result.isFlag()) {
                    Object data = result.getData();
                    if(data!=null){
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        PLog.d("DoorRntryActivity","json:" +json);
                    }
                    Snackbar.make(detailed_address, result.getMsg(), Snackbar.LENGTH_SHORT).show();
                    onBackPressed();
                } else {
                    Snackbar.make(detailed_address, result.getMsg(), Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(detailed_address, "请求失败", Snackbar.LENGTH_SHORT).show();
            }
        }

    };
}
