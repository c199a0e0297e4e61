/*
 * Drives the gesture-password screen for the current user, either setting a new gesture or
 * checking an existing one. onCreateView reads the user and the "VALIDATION" argument and writes a
 * state value to the "STATE_DATA" preferences. For a user who already has a gesture (outside
 * VALIDATION mode), it also copies the points to "GESTURAE_DATA". It then inflates the layout and
 * registers this fragment as the GestureView2 callback. When the view reports state 100,
 * gestureVerifySuccessListener either opens the template page or uploads the points as JSON
 * through setGesturePwd, after which observerbd stores the points on the user and moves on.
 */
package com.yh.sc_peddler.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.LoginActivity2;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.bean.GestureBean;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.view.GestureView2;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GestureFragment extends BaseFragment implements GestureView2.GestureCallBack {
    @BindView(R.id.gesture)
    GestureView2 gestureView;
    @BindView(R.id.tv_name)
    TextView tvName;
    private User mUser = null;
    /**
     * True when a new gesture is being set. It is decided in onCreateView and defaults to false,
     * which also covers the no-user case.
     */
    private boolean isRegist;
    /**
     * Holds the "VALIDATION" argument; the value "VALIDATION" forces setting a gesture even when
     * the user already has one.
     */
    private String mValidation;
    /**
     * Points of the last accepted gesture, copied onto the user after a successful upload.
     */
    private List<GestureBean> mDatas=new ArrayList<GestureBean>();
    @BindView(R.id.gs_title)
    TextView gsTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gesture;
    }

    /**
     * Only stateFlag 100 is acted on; message and flag are not read here.
     */
    @Override
    public void gestureVerifySuccessListener(final int stateFlag, final List<GestureBean> data, String message, boolean flag) {
        if (stateFlag == 100) {
            // In VALIDATION mode, the new points are uploaded without looking at any stored
            // gesture.
            if("VALIDATION".equals(mValidation)){
                mDatas.clear();
                mDatas.addAll(data);
                Gson gson=new Gson();
                // Gson serialises the point list into the JSON string that the request sends.
                String json=gson.toJson(data);
                RetrofitSingleton.getApiService(mActivity).setGesturePwd(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerbd);
             }else{
                // Without a user there is no stored gesture to check, so the event is dropped.
                if(mUser==null){
                    return;
                }
                List<GestureBean> datas=mUser.getGestureBeans();
                mDatas.clear();
                mDatas.addAll(data);
                // A user who already has a gesture goes on to the template page with no upload; a
                // user without one has this gesture uploaded as the new password.
                if(datas!=null&&datas.size()>0){
                    Bundle bundle=new Bundle();
                    bundle.putString("mo_ban_shapping","mo_ban_shapping");
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.Page3_Template_Fragment, bundle,"模板商城");
                }else{
                    Gson gson=new Gson();
                    String json=gson.toJson(data);
                    RetrofitSingleton.getApiService(mActivity).setGesturePwd(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observerbd);
                }
            }
        }
    }

    /**
     * The mode and preference state are settled before super.onCreateView inflates the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mUser = AppContext.getInstance().getCurrentUser();
        Bundle bundle= getArguments();
        if(bundle!=null){
            mValidation = getArguments().getString("VALIDATION");
        }
        // There are three cases. VALIDATION mode, or a user with no stored gesture, sets state 101
        // and isRegist. A user with a gesture sets state 100 and copies the points. With no user,
        // LoginActivity2 is started.
        if ("VALIDATION".equals(mValidation)) {
            isRegist = true;
            SharedPreferences sp = mActivity.getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
            // commit writes to disk synchronously before returning.
            sp.edit().putInt("state", 101).commit();
        } else {
            if (mUser != null) {
                List<GestureBean> datas = mUser.getGestureBeans();
                if (datas != null && datas.size() > 0) {
                    isRegist = false;
                    saveOkState();
                    saveToSharedPrefference(datas);
                } else {
                    isRegist = true;
                    SharedPreferences sp = mActivity.getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
                    sp.edit().putInt("state", 101).commit();
                }
            } else {
                // The fragment keeps building its view after starting login, and mUser stays null.
                Intent intent=new Intent(mActivity, LoginActivity2.class);
                startActivity(intent);
            }
        }
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Gesture results come back through gestureVerifySuccessListener.
        gestureView.setGestureCallBack(this);
        // In verify mode the title changes, and tvName leads to identity validation with TYPE
        // "MOULD".
        if(!isRegist){
            gsTitle.setText("验证手势");
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignored once the gesture view reports a timeout.
                    if(!gestureView.getIsTimeout()) {
                        Bundle bundle=new Bundle();
                        bundle.putString("TYPE","MOULD");
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.VALIDATION,bundle,"验证身份");
                    }
                }
            });
        }
        return rootView;
    }
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Handles the setGesturePwd reply on the main thread, shared by both upload paths.
     */
    Observer<CommonResult> observerbd=new Observer<CommonResult>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            String errBody = ErrorHandler.handle(e);
            // The views are cleared after onDestroyView, so a late error is dropped instead of
            // building a Snackbar on a null view.
            if(gestureView==null){
                return;
            }
            Snackbar.make(gestureView,""+errBody,Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult disposeTaskResultStatusBean) {
            // On success, the accepted points become the user's gesture, and the updated user is
            // stored as current before leaving. Otherwise the server message is shown.
            if(disposeTaskResultStatusBean.isFlag()){
                mUser.setGestureBeans(mDatas);
                AppContext.getInstance().setCurrentUser(mUser);
                    Bundle bundle=new Bundle();
                    bundle.putString("mo_ban_shapping","mo_ban_shapping");
                    UIHelper.showSimpleBack(mActivity, SimpleBackPage.Page3_Template_Fragment, bundle,"模板商城");
                // The activity finishes after the next page has been opened.
                mActivity.finish();
            }else{
                Snackbar.make(gestureView,disposeTaskResultStatusBean.getMsg(),Snackbar.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Writes state 100 to "STATE_DATA" and returns whether commit succeeded.
     */
    private boolean saveOkState() {
        SharedPreferences sp = mActivity.getSharedPreferences("STATE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt("state", 100);
        return edit.commit();
    }

    /**
     * Stores a point list as data_size plus one "x y" string per point under data_0, data_1 and so
     * on. For example, points (10,20) and (30,40) give data_size 2, data_0 "10 20" and data_1 "30
     * 40".
     */
    private boolean saveToSharedPrefference(List<GestureBean> data) {
        SharedPreferences sp = mActivity.getSharedPreferences("GESTURAE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        // data_size tells a reader how many data_i keys belong to this gesture.
        edit.putInt("data_size", data.size());
        for (int i = 0; i < data.size(); i++) {
            edit.remove("data_" + i);
            edit.putString("data_" + i,
                    data.get(i).getX() + " " + data.get(i).getY());
        }
        // Returns the commit result, which onCreateView does not check.
        return edit.commit();
    }

}
