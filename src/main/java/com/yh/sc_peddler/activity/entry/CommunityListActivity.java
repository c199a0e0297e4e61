/*
 * Shows a paged list of community records fetched 20 at a time from getApartmentInfo, with
 * pull-to-refresh and pull-to-load-more. The refresh and load-more listeners change the shared
 * page counter and the records list, then call initData, whose single shared observer appends each
 * non-empty page to records and hands the whole list to the adapter. The observer's onError steps
 * page back, so a failed load-more is retried with the same page number on the next pull.
 */
package com.yh.sc_peddler.activity.entry;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.CommunityAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseActivity;
import com.yh.sc_peddler.bean.CommunityListBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommunityListActivity extends BaseActivity{

    private Toolbar toolbar;
    private TextView tab_title;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartrefreshlayout;
    private CommunityAdapter mAdapter;
    /**
     * Accumulates every page received since the last refresh; it only grows by appending in onNext
     * and is emptied only by a refresh, and the adapter is handed this whole list after each page.
     */
    private ArrayList<CommunityListBean> records=new ArrayList<>();
    /**
     * One-based number of the page to request, read by initData when the request is built and
     * changed only by the refresh, load-more and onError paths.
     */
    private int page=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_keyboard_arrow_left));
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tab_title = (TextView) findViewById(R.id.tab_title);
        tab_title.setText("小区列表");

        smartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartfreshlayout);
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, before any data returns; the wait
                // dialog shown by initData is the loading sign until the observer hides it.
                refreshLayout.finishRefresh();
                page=1;
                // Page 1 and an empty records list go together: if the old rows stayed, the fresh
                // first page would be appended after them and appear twice. The adapter is
                // notified so the view redraws after the clear.
                records.removeAll(records);
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // The page is advanced even if the last page came back empty, so repeated pulls
                // keep asking for higher pages; a failed page is stepped back in onError.
                page++;
                initData();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new CommunityAdapter(this,R.layout.item_community, null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Each call starts one request for the current page with a page size of 20. Results arrive
        // on the main thread, so the observer may touch records and the adapter directly.
        showWaitDialog();
        RetrofitSingleton.getApiService(this).getApartmentInfo(page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }



    /**
     * One observer instance serves every request, so all pages land in the same records list in
     * the order their responses arrive.
     */
    Observer<List<CommunityListBean>> observer=new Observer<List<CommunityListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s","onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // Page never drops below 1: a failed refresh keeps page at 1, while a failed load-more
            // of page 3 sets it back to 2, so the next pull asks for page 3 again.
            if(page>1){
                page--;
            }
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(CommunityListActivity.this.getWindow().getDecorView()
                    , "错误:" + errBody, Snackbar.LENGTH_SHORT).show();

        }

        @Override
        public void onNext(List<CommunityListBean> communityList) {
            hideWaitDialog();
            // A null or empty page leaves records and the adapter untouched, so pulling past the
            // last page shows no change; a page of 20 rows after 40 existing ones makes the
            // adapter show 60.
            if(communityList != null&&communityList.size()>0){
                records.addAll(communityList);
                mAdapter.setNewData(records);
            }
        }
    };


}
