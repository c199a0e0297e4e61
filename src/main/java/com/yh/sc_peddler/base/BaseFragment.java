package com.yh.sc_peddler.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.yh.sc_peddler.common.ActivityLifeCycleEvent;
import com.yh.sc_peddler.dialog.DialogHelp;
import com.yh.sc_peddler.interf.BaseFragmentInterface;

import butterknife.ButterKnife;
import dmax.dialog.SpotsDialog;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Fragment base. onCreateView inflates getLayoutId() and binds the subclass's views (ButterKnife;
 * a subclass may bind them again on the returned root to keep its own Unbinder), and
 * initView(view) then initData() run in onViewCreated, after that binding. A subclass that
 * inflates its own view (not through super.onCreateView) calls them itself. Offers a wait dialog
 * (showWaitDialog/hideWaitDialog), a spots dialog (showDialog/dismisDialog), a click handler and
 * the back key hook used by SimpleBackActivity.
 */
public class BaseFragment extends Fragment implements BaseFragmentInterface, View.OnClickListener {

    public static final int STATE_NONE = 0;
    public static final int STATE_REFRESH = 1;
    public static final int STATE_LOADMORE = 2;
    public static final int STATE_NOMORE = 3;

    /** 0 idle, 1 refreshing, 2 loading more. */
    protected int mState = STATE_NONE;

    protected FragmentActivity mActivity;
    protected LayoutInflater mInflater;

    /** Emits the lifecycle events of this fragment; see bindLifeCycle. */
    protected final PublishSubject<ActivityLifeCycleEvent> lifecycleSubject = PublishSubject.create();

    /** Whether onCreateView inflated the layout, so that onViewCreated initializes it. */
    private boolean mInflatedByBase;
    private ProgressDialog mWaitDialog;
    private SpotsDialog mSpotsDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityLifeCycleEvent.CREATE);
    }

    /**
     * The layout onCreateView inflates; 0 for none.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        if (mActivity == null) {
            mActivity = getActivity();
        }
        int layoutId = getLayoutId();
        mInflatedByBase = layoutId != 0;
        if (mInflatedByBase) {
            View view = inflater.inflate(layoutId, container, false);
            // Subclasses that declare @BindView fields but do not bind them (AboutSCFragment,
            // Page1Fragment, VideoFragment, DataSelectItemFragment) find them bound here.
            ButterKnife.bind(this, view);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mInflatedByBase) {
            initView(view);
            initData();
        }
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Called by the host on the back key; true when the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityLifeCycleEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        hideWaitDialog();
        dismisDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(ActivityLifeCycleEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Completes (for takeUntil) when this fragment reaches the given lifecycle event.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> bindLifeCycle(PublishSubject<ActivityLifeCycleEvent> subject,
                                           final ActivityLifeCycleEvent event) {
        return (Observable<T>) subject.takeFirst(new Func1<ActivityLifeCycleEvent, Boolean>() {
            @Override
            public Boolean call(ActivityLifeCycleEvent e) {
                return e == event;
            }
        });
    }

    /**
     * The image loader bound to this fragment's lifecycle.
     */
    public RequestManager getImgLoader() {
        return Glide.with(this);
    }

    public void showToast(String msg) {
        if (mActivity != null && msg != null) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public ProgressDialog showWaitDialog() {
        return showWaitDialog("加载中...");
    }

    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    public ProgressDialog showWaitDialog(String message) {
        if (mActivity == null) {
            return null;
        }
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelp.getWaitDialog(mActivity, message);
        }
        mWaitDialog.setMessage(message);
        if (!mActivity.isFinishing() && !mWaitDialog.isShowing()) {
            mWaitDialog.show();
        }
        return mWaitDialog;
    }

    public void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            try {
                mWaitDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone
            }
        }
    }

    /**
     * Shows the spinning dots dialog.
     */
    public void showDialog() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mSpotsDialog == null) {
            mSpotsDialog = new SpotsDialog(mActivity);
        }
        if (!mSpotsDialog.isShowing()) {
            mSpotsDialog.show();
        }
    }

    public void dismisDialog() {
        if (mSpotsDialog != null && mSpotsDialog.isShowing()) {
            try {
                mSpotsDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone
            }
        }
    }
}
