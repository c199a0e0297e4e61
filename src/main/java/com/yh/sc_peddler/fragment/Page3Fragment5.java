/*
 * Shows the signed-in user's profile page: name and phone labels, a head image that opens a
 * full-screen gallery when tapped, and a grid of menu cells whose first two open profile and
 * settings pages. initData reads the user from AppContext and builds all of it. getUserinfo
 * fetches a fresh User from the API, and the observerd observer stores it in AppContext and calls
 * initData again, so each fetched user rebuilds the whole page. ButterKnife binds the views in
 * onCreateView and releases them in onDestroyView.
 */
package com.yh.sc_peddler.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.AppContext;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.User;
import com.yh.sc_peddler.common.SimpleBackPage;
import com.yh.sc_peddler.common.UIHelper;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.view.CircleImageView;
import com.yh.sc_peddler.view.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Page3Fragment5 extends BaseFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView needs it to release the
     * bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Title and icon-name arrays read from resources in initData; entry i of each describes grid
     * cell i, so the icon array needs at least as many entries as the title array.
     */
    private String[] titleArray;
    private String[] iconArray2;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_telephone)
    TextView tv_telephone;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * User shown on the page, taken from AppContext in initData; the head click listener reads it,
     * so a tap shows the image of the user loaded most recently.
     */
    User currentUser;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_page3_f5;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given by getLayoutId; the @BindView fields are filled
        // only once ButterKnife binds against this root on the next line.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        setHasOptionsMenu(true);

        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentUser stays null until initData finds a signed-in user, so a tap before
                // then is ignored.
                if (currentUser == null) {
                    return;
                }
                // The stored head value is used as a path under the image server root, so it is
                // appended to the fixed base address.
                String pic = "http://www.server.example:8079/" + currentUser.getUserHead();
                ImageGalleryActivity.show(mActivity, pic, false);
            }
        });

        // Pull-to-refresh is switched off, so while the layout stays disabled a pull gesture
        // starts no refresh and the user cannot reach the listener below.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getUserinfo();
            }
        });
    }

    @Override
    public void initData() {
        // The user is read again on every call, so a call made from onNext shows the user it has
        // just stored.
        currentUser = AppContext.getInstance().getCurrentUser();
        if (currentUser != null) {

            tv_name.setText("姓名：" + currentUser.getName());
            tv_telephone.setText("电话：" + currentUser.getTelephone());
        } else {
            showToast("请重新登录");
            // With no user, nothing below runs: the grid gets no adapter and the head keeps its
            // layout image, and a tap on the head does nothing.
            return;
        }

        titleArray = this.getResources().getStringArray(R.array.page3_f5_title);
        iconArray2 = this.getResources().getStringArray(R.array.page3_f5_icon);


        // A null field and the literal text null both count as no portrait and become an empty
        // string.
        String portrait = currentUser.getUserHead() != null && !currentUser.getUserHead().equals("null") ? currentUser.getUserHead() : "";
        // Example: a null head gives "" and shows the bundled default, as does a value ending in
        // portrait.gif; any other value is loaded with Glide from the server.
        if (portrait.endsWith("portrait.gif") || StringUtils.isEmpty(portrait)) {
            imgHead.setImageResource(R.drawable.default_head_portrait);
        }else {
            Glide.with(mActivity).load("http://www.server.example:8079/"+currentUser.getUserHead()).into(imgHead);
        }

        // getIdentifier looks up each name as a mipmap in this app's package and returns 0 when no
        // such resource exists, so an unknown name puts 0 in the list.
        List<Integer> iconLists = new ArrayList();
        for (int i = 0; i < iconArray2.length; i++) {
            // 获取图片资源id
            iconLists.add(getResources().getIdentifier(iconArray2[i], "mipmap", mActivity.getPackageName()));
        }
        Integer[] array = iconLists.toArray(new Integer[iconLists.size()]);

        List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
        // The loop runs over the titles and indexes the icon array by the same position, so array
        // must hold at least titleArray.length entries.
        for (int i = 0; i < titleArray.length; i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("icon", array[i]);
            listItem.put("name", titleArray[i]);
            listItems.add(listItem);
        }

        // 创建一个simpleAdapter
        SimpleAdapter simpleAdapter = new SimpleAdapter(mActivity, listItems,
                R.layout.item_gridview, new String[]{"icon", "name",},
                new int[]{R.id.icon_img, R.id.name_tv});
        // SimpleAdapter maps the key icon onto icon_img and name onto name_tv; each run of
        // initData replaces the previous adapter with a new one.
        gridview.setAdapter(simpleAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 0 and 1 open pages; taps on later cells fall to default and do
                // nothing.
                switch (position) {
                    case 0:// 个人资料
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.USER, null, "个人资料");
                        break;
                    case 1:// 设置
                        UIHelper.showSimpleBack(mActivity, SimpleBackPage.ABOUT_ZWS, null, "设置");
                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void getUserinfo() {
        // The dialog opened here is closed by whichever observer callback runs: onNext,
        // onCompleted or onError.
        showDialog();
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, which
        // initData and the view calls in the observer need.
        RetrofitSingleton.getApiService(mActivity)
                .userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerd);
    }

    /**
     * Single observer shared by every user fetch; each call to getUserinfo subscribes this same
     * instance.
     */
    Observer<User> observerd = new Observer<User>() {
        @Override
        public void onCompleted() {
            PLog.d("zh", "onCompleted");
            dismisDialog();
            mSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            // ErrorHandler turns the throwable into a message; prefixing an empty string makes a
            // null message show as the text null instead of failing.
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(mActivity.getWindow().getDecorView(), "" + errBody, Snackbar.LENGTH_SHORT).show();
            // ButterKnife's unbind resets this field to null, so the check skips the spinner when
            // the view was destroyed before the error arrived.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onNext(User user) {
            dismisDialog();
            // A null user leaves both AppContext and the page unchanged.
            if (user != null) {
                AppContext.getInstance().setCurrentUser(user);
                // Re-running initData rereads the stored user and rebuilds the labels, head image
                // and grid adapter from it.
                initData();
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, setting the @BindView fields back to null.
        unbinder.unbind();
    }
}
