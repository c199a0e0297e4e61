/*
 * Lists the points of one track as text lines, one per point, under a line showing the start time.
 * initView connects mAdapter to the mPoints list. initData reads the three arguments and requests
 * the track on an IO thread. trackObserver then refills mPoints on the main thread. Nothing ties
 * this request to the lifecycle, so the observer checks that the views are still bound before it
 * touches them.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行驶轨迹 of a delivery (Transfer_Station_Page1_Adapter / Transfer_Station_Page4_Adapter): the
 * arguments "start_time", "track_id" (task) and "user_id" (driver) name the trip; the track's
 * points (each with "time", "longitude", "latitude") are listed in order.
 */
public class MovementTrackFragment extends BaseFragment {
    @BindView(R.id.tv_track_info)
    TextView tvInfo;
    @BindView(R.id.lv_track)
    ListView lvTrack;
    @BindView(R.id.tv_track_empty)
    TextView tvEmpty;
    Unbinder unbinder;

    /**
     * Backing list of mAdapter. It is changed in place and announced with notifyDataSetChanged,
     * never replaced, so the adapter always sees the current points.
     */
    private final List<String> mPoints = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movement_track;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view) {
        // trackObserver uses mAdapter without a null check, so this must run before any response
        // arrives.
        mAdapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, mPoints);
        lvTrack.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Without arguments no request is made and only the empty text is shown.
        if (args == null) {
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }
        String startTime = args.getString("start_time");
        String trackId = args.getString("track_id");
        String userId = args.getString("user_id");
        // A null or empty start time leaves the label with nothing after it.
        tvInfo.setText("出发时间: " + (StringUtils.isEmpty(startTime) ? "" : startTime));
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity).getMovementTrack(trackId, userId, startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackObserver);
    }

    /**
     * Returns the point's value for key as text, or an empty string when the key is absent or maps
     * to null. Gson parses JSON numbers in an Object map as Double, so a longitude of 120 shows as
     * "120.0".
     */
    private static String value(Map<String, Object> point, String key) {
        Object v = point.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    Observer<CommonResult> trackObserver = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            showToast(ErrorHandler.handle(e));
            if (tvEmpty != null) {
                tvEmpty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            // unbind nulls lvTrack and tvEmpty together, so this one check also covers the
            // unchecked tvEmpty use at the end.
            if (lvTrack == null) {
                return;
            }
            mPoints.clear();
            if (result != null && result.isFlag() && result.getData() != null) {
                Gson gson = new Gson();
                // getData is written back to JSON and parsed as a list of maps, so each point can
                // be read by key whatever type getData returned. Example: {time: "08:00",
                // longitude: 120.1, latitude: 30.2} becomes the line "08:00  120.1,30.2".
                List<Map<String, Object>> points = gson.fromJson(gson.toJson(result.getData()),
                        new TypeToken<List<Map<String, Object>>>() {
                        }.getType());
                if (points != null) {
                    for (Map<String, Object> point : points) {
                        mPoints.add(value(point, "time") + "  " + value(point, "longitude") + "," + value(point, "latitude"));
                    }
                }
            } else if (result != null && !StringUtils.isEmpty(result.getMsg())) {
                showToast(result.getMsg());
            }
            mAdapter.notifyDataSetChanged();
            // The empty text also appears for a failed result, a null point list or a track with
            // no points.
            tvEmpty.setVisibility(mPoints.isEmpty() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
