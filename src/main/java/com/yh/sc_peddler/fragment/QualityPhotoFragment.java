/*
 * Uploads up to three satisfaction photos for a door number. initView prefills the number from the
 * arguments and prepares the picture grid and upload button. The button click checks the input,
 * turns each chosen file into a JPEG request body and sends them with the logged-in user's id on
 * an IO thread. The observer, on the main thread, closes the wait dialog, shows the server's
 * message and finishes the activity only when the result flag is set.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.CommonResult;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.widget.dragexpandgrid.media.TweetPicturesPreviewer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads satisfaction photos (up to three) of an installed door; the door number comes as
 * "DOORID" or is typed in.
 */
public class QualityPhotoFragment extends BaseFragment {

    @BindView(R.id.et_door_id)
    EditText etDoorId;
    @BindView(R.id.recycler_images)
    TweetPicturesPreviewer mLayImages;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_quality_photo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Without a DOORID argument the field starts as the layout left it, and the user types the
        // number in.
        if (getArguments() != null && getArguments().getString("DOORID") != null) {
            etDoorId.setText(getArguments().getString("DOORID"));
        }
        // The previewer's type is set before showDelete configures it.
        mLayImages.setType("satisfy");
        mLayImages.showDelete(true, 3, "add", null);
        // The fragment is the button's listener, so the tap lands in onClick below.
        btnUpload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks from any other view go only to the base class handler.
        if (v.getId() != R.id.btn_upload) {
            return;
        }
        String doorId = etDoorId.getText().toString().trim();
        String[] paths = mLayImages.getPaths();
        // A blank (after trimming) door number or a null path array stops here with a toast, and
        // no request is made.
        if (StringUtils.isEmpty(doorId) || paths == null) {
            Toast.makeText(mActivity, "请输入门编号并选择照片", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, RequestBody> photos = new HashMap<>();
        for (String path : paths) {
            File f = new File(path);
            // File.length() is 0 both for empty files and for paths that do not exist, so such
            // entries are left out of the upload.
            if (f.length() > 0) {
                photos.put("img\"; filename=\"" + f.getName(), RequestBody.create(MediaType.parse("image/jpeg"), f));
            }
        }
        // The user id is read from the stored "user.id" property and parsed to a long for the
        // request.
        String userId = AppContext.getInstance().getProperty("user.id");
        // The wait dialog opened here is closed in every observer callback.
        showWaitDialog();
        RetrofitSingleton.getApiService(mActivity)
                .uploadSatisfyPic(photos, Long.parseLong(userId), doorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Observer<CommonResult> observer = new Observer<CommonResult>() {
        @Override
        public void onCompleted() {
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            String errBody = ErrorHandler.handle(e);
            // The error text from ErrorHandler is shown on the activity's decor view, and the
            // screen stays open so the upload can be tried again.
            Snackbar.make(mActivity.getWindow().getDecorView(), "错误:" + errBody, Snackbar.LENGTH_SHORT).show();
        }

        @Override
        public void onNext(CommonResult result) {
            hideWaitDialog();
            // A null result closes the dialog but shows nothing.
            if (result == null) {
                return;
            }
            Toast.makeText(mActivity, result.getMsg(), Toast.LENGTH_SHORT).show();
            // Only a true flag closes the activity; otherwise the message is shown and the user
            // stays on the form.
            if (result.isFlag()) {
                mActivity.finish();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
