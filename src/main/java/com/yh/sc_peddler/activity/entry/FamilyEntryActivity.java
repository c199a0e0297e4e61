/*
 * Collects an apartment-type form, with an area range and the count, width, height and thickness
 * of several door groups, builds a SubmitFamily from it and posts it through
 * saveOrUpdateApTypeBasic. A tap on the send button runs prepare first and only when it passes
 * calls getSubmitData, which shows a wait dialog, fills each field of the bean with a default for
 * blank input and subscribes the shared observer. The observer hides the dialog, shows the
 * server's message and leaves the screen only when the result's flag is true.
 */
package com.yh.sc_peddler.activity.entry;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseActivity;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.SubmitFamily;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.TDevice;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FamilyEntryActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView tab_right;
    /**
     * The count fields are parsed as integers before sending, while every width, height and
     * thickness field is sent as its trimmed text.
     */
    private EditText area_acreage1,area_acreage2,roomDesc,
            tlCount,tlWidth,tlHeight,tlThickness,bwCount,bwWidth,bwHeight,bwThickness,
            normalCount,normalWidth,normalHeight,normalThickness,
            mainDoorWidth,mainDoorHeight,mainDoorThickness;
    private Button button_send;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_entry);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tab_right = (TextView) findViewById(R.id.tab_right);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_arrow_left));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        area_acreage1 = (EditText) findViewById(R.id.area_acreage1);
        area_acreage2 = (EditText) findViewById(R.id.area_acreage2);
        roomDesc = (EditText) findViewById(R.id.roomDesc);
        tlCount = (EditText) findViewById(R.id.door_width);
        tlWidth = (EditText) findViewById(R.id.tlWidth);
        tlHeight = (EditText) findViewById(R.id.tlHeight);
        tlThickness = (EditText) findViewById(R.id.tlThickness);
        bwCount = (EditText) findViewById(R.id.door_heigh);
        bwWidth = (EditText) findViewById(R.id.bwWidth);
        bwHeight = (EditText) findViewById(R.id.bwHeight);
        bwThickness = (EditText) findViewById(R.id.bwThickness);
        normalCount = (EditText) findViewById(R.id.door_thickness);
        normalWidth = (EditText) findViewById(R.id.normalWidth);
        normalHeight = (EditText) findViewById(R.id.normalHeight);
        normalThickness = (EditText) findViewById(R.id.normalThickness);
        mainDoorWidth = (EditText) findViewById(R.id.mainDoorWidth);
        mainDoorHeight = (EditText) findViewById(R.id.mainDoorHeight);
        mainDoorThickness = (EditText) findViewById(R.id.mainDoorThickness);

        button_send = (Button) findViewById(R.id.button_send);
        // The activity itself is the listener, so taps on the send button arrive at onClick below.
        button_send.setOnClickListener(this);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_send:
                // prepare returns true when the input is invalid, hence the negation: submission
                // runs only when the network is up and the room description is filled.
                if(!prepare()){
                    try {
                        getSubmitData();
                    } catch (NumberFormatException e) {
                        hideWaitDialog();
                        Snackbar.make(area_acreage1,"数量请输入整数",Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true on the first failed check and shows that check's message. The network check
     * comes first, so with no connection the description is not examined, and when both fail only
     * the network message appears.
     */
    private boolean prepare(){
        boolean isInvaild=false;
        if(!TDevice.hasInternet()){
            Snackbar.make(area_acreage1,"当前没有可用的网络链接",Snackbar.LENGTH_SHORT).show();
            isInvaild=true;
        }else if(roomDesc.getText().toString().trim().isEmpty()){
            Snackbar.make(area_acreage1,"户型描述不能为空",Snackbar.LENGTH_SHORT).show();
            isInvaild=true;
        }
        return isInvaild;
    }

    private void getSubmitData(){
        showWaitDialog("正在提交");
        SubmitFamily submitFamily=new SubmitFamily();
        // The area is sent as one string min-max, with a blank side replaced by 0: 50 and 90 give
        // 50-90, 50 and blank give 50-0, both blank give 0-0. The four branches cover every
        // blank/filled combination, so setArea is always called.
        if(!area_acreage1.getText().toString().trim().isEmpty() && !area_acreage2.getText().toString().trim().isEmpty()){
            submitFamily.setArea(area_acreage1.getText().toString().trim()+"-"+area_acreage2.getText().toString().trim());
        }else if(area_acreage1.getText().toString().trim().isEmpty() && area_acreage2.getText().toString().trim().isEmpty()){
            submitFamily.setArea("0"+"-"+"0");
        }else if(area_acreage1.getText().toString().trim().isEmpty()){
            submitFamily.setArea("0"+"-"+area_acreage2.getText().toString().trim());
        }else if(area_acreage2.getText().toString().trim().isEmpty()){
            submitFamily.setArea(area_acreage1.getText().toString().trim()+"-"+"0");
        }
        // prepare has already rejected a blank description, so this value is never empty here.
        submitFamily.setRoomDesc(roomDesc.getText().toString().trim());
        if(tlCount.getText().toString().trim().isEmpty()){
            submitFamily.setTlCount(0);
        }else{
            // Integer.valueOf throws NumberFormatException on text that is not a whole number,
            // such as "1.5". That exception is caught in the click handler and is not routed to
            // the observer.
            submitFamily.setTlCount(Integer.valueOf(tlCount.getText().toString().trim()));
        }
        // Size fields are not parsed, so text such as 1.5 is sent exactly as typed; only a blank
        // field becomes the string 0.
        if(tlWidth.getText().toString().trim().isEmpty()){
            submitFamily.setTlWidth("0");
        }else{
            submitFamily.setTlWidth(tlWidth.getText().toString().trim());
        }
        if(tlHeight.getText().toString().trim().isEmpty()){
            submitFamily.setTlHeight("0");
        }else{
            submitFamily.setTlHeight(tlHeight.getText().toString().trim());
        }
        if(tlThickness.getText().toString().trim().isEmpty()){
            submitFamily.setTlThickness("0");
        }else{
            submitFamily.setTlThickness(tlThickness.getText().toString().trim());
        }
        // Parsed like tlCount, so a non-integer here also aborts the whole submission through the
        // click handler's catch.
        if(bwCount.getText().toString().trim().isEmpty()){
            submitFamily.setBwCount(0);
        }else{
            submitFamily.setBwCount(Integer.valueOf(bwCount.getText().toString().trim()));
        }
        if(bwWidth.getText().toString().trim().isEmpty()){
            submitFamily.setBwWidth("0");
        }else{
            submitFamily.setBwWidth(bwWidth.getText().toString().trim());
        }
        if(bwHeight.getText().toString().trim().isEmpty()){
            submitFamily.setBwHeight("0");
        }else{
            submitFamily.setBwHeight(bwHeight.getText().toString().trim());
        }
        if(bwThickness.getText().toString().trim().isEmpty()){
            submitFamily.setBwThickness("0");
        }else{
            submitFamily.setBwThickness(bwThickness.getText().toString().trim());
        }
        // Third and last integer field; if any of the three fails to parse, the submit stops
        // before the network call.
        if(normalCount.getText().toString().trim().isEmpty()){
            submitFamily.setNormalCount(0);
        }else{
            submitFamily.setNormalCount(Integer.valueOf(normalCount.getText().toString().trim()));
        }
        if(normalWidth.getText().toString().trim().isEmpty()){
            submitFamily.setNormalWidth("0");
        }else{
            submitFamily.setNormalWidth(normalWidth.getText().toString().trim());
        }
        if(normalHeight.getText().toString().trim().isEmpty()){
            submitFamily.setNormalHeight("0");
        }else{
            submitFamily.setNormalHeight(normalHeight.getText().toString().trim());
        }
        if(normalThickness.getText().toString().trim().isEmpty()){
            submitFamily.setNormalThickness("0");
        }else{
            submitFamily.setNormalThickness(normalThickness.getText().toString().trim());
        }
        if(mainDoorWidth.getText().toString().trim().isEmpty()){
            submitFamily.setMainDoorWidth("0");
        }else{
            submitFamily.setMainDoorWidth(mainDoorWidth.getText().toString().trim());
        }
        if(mainDoorHeight.getText().toString().trim().isEmpty()){
            submitFamily.setMainDoorHeight("0");
        }else{
            submitFamily.setMainDoorHeight(mainDoorHeight.getText().toString().trim());
        }
        if(mainDoorThickness.getText().toString().trim().isEmpty()){
            submitFamily.setMainDoorThickness("0");
        }else{
            submitFamily.setMainDoorThickness(mainDoorThickness.getText().toString().trim());
        }
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the observer may update views and close the screen.
        RetrofitSingleton.getApiService(this).saveOrUpdateApTypeBasic(submitFamily)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Shared across submits; each tap that passes prepare subscribes it again for a new request.
     */
    Observer<CommonResult> observer=new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            PLog.d("s","onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {

            // ErrorHandler turns the throwable into display text; the form stays open with its
            // input so the user can retry.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(area_acreage1,""+errBody,Snackbar.LENGTH_SHORT).show();
            hideWaitDialog();
        }

        @Override
        public void onNext(CommonResult commonResult) {
            hideWaitDialog();
            if(commonResult!=null){
                // The outcome is read from the result's flag, so a call that completes normally
                // can still carry a rejection, which is shown as a message while the form stays
                // open.
                if(commonResult.isFlag()){
                    Object data = commonResult.getData();
                    if(data!=null) {
                        // The returned data is turned back into JSON only for the debug log below;
                        // nothing else here reads it.
                        Gson gson = new Gson();

                        String json = gson.toJson(data);
                        PLog.d("DoorRntryActivity","json:"+json);


                    }
                    Snackbar.make(area_acreage1,commonResult.getMsg(),Snackbar.LENGTH_SHORT).show();
                    // Only a successful save closes the form; a rejection in the else branch keeps
                    // the entered values for correction.
                    onBackPressed();
                }else{
                    Snackbar.make(area_acreage1,commonResult.getMsg(),Snackbar.LENGTH_SHORT).show();
                }
            }else{
                // A null result is treated as a failed request and gets a fixed message instead of
                // a server one.
                Snackbar.make(area_acreage1,"请求失败",Snackbar.LENGTH_SHORT).show();
            }

        }
    };


}
