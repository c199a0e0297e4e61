/*
 * Shows the app version and the current cache size, and routes row clicks to an update check,
 * cache clearing, a feedback e-mail or a toast. initView computes the cache size and registers
 * this fragment as the click listener, and initData then fills the labels. This order matters
 * because initData reads the cache value that initView stored.
 */
package com.yh.sc_peddler.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.common.DataCleanManager;
import com.yh.sc_peddler.common.UpdateManager;
import com.yh.sc_peddler.utils.TDevice;

/**
 * 关于页面：检查更新、清理缓存、意见反馈
 */
public class AboutSCFragment extends BaseFragment {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.check)
    RelativeLayout check;
    @BindView(R.id.opinion)
    RelativeLayout opinion;
    @BindView(R.id.tv_oscsite)
    TextView tvOscsite;
    @BindView(R.id.tv_knowmore)
    TextView tvKnowmore;
    @BindView(R.id.setting_tv_clear_memory)
    TextView setting_tv_clear_memory;
    @BindView(R.id.clear)
    RelativeLayout clear;
    /**
     * Stays null if getTotalCacheSize throws; null is not equal to "", so initData still makes the
     * label visible.
     */
    private String cache;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);

        try {
            cache = DataCleanManager.getTotalCacheSize(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        check.setOnClickListener(this);
        opinion.setOnClickListener(this);
        tvOscsite.setOnClickListener(this);
        tvKnowmore.setOnClickListener(this);
        clear.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (!"".equals(cache)){
            setting_tv_clear_memory.setVisibility(View.VISIBLE);
            setting_tv_clear_memory.setText(cache);
        }
        tvVersionName.setText("V " + TDevice.getVersionName());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.check:
                // Passing true makes the check visible to the user, with a wait dialog and a
                // notice even when no newer version exists.
                UpdateManager updateManager = new UpdateManager(mActivity, true);
                updateManager.checkUpdate();
                break;
            case R.id.clear:
                // After clearing, the label is refreshed by computing the size again, so it shows
                // whatever getTotalCacheSize reports for the emptied cache.
                DataCleanManager.clearAllCache(mActivity);
                showToast("清理完成！");
                try {
                    setting_tv_clear_memory.setText(DataCleanManager.getTotalCacheSize(mActivity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.opinion:
                TDevice.sendEmail(mActivity,
                        "用户反馈-SC Android客户端", "", "feedback@mail.example");
                break;
            // Both info links only show a toast.
            case R.id.tv_knowmore:
                showToast("暂未开放,请联系管理员");
                break;
            case R.id.tv_oscsite:
                showToast("暂未开放,请联系管理员");
                break;
        }
    }
}
