/*
 * Lists apartment-type records fetched 20 per page from getApTypeBasicInfo, with pull-down refresh
 * and pull-up load-more. The two pull listeners adjust the page counter and the records list and
 * call initData, and disObserver appends each non-empty page to records and passes the whole list
 * to the adapter. A failed request moves page back by one unless it is already 1, so the same page
 * is asked for again on the next pull.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.adapter.FamilyAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.api.RetrofitSingleton;
import com.yh.sc_peddler.base.BaseActivity;
import com.yh.sc_peddler.bean.FamilyListBean;
import com.yh.sc_peddler.utils.PLog;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FamilyListActivity extends BaseActivity {

    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout smartrefreshlayout;
    private FamilyAdapter mAdapter;
    /**
     * Holds rows from page 1 up to the last received page, in arrival order; only disObserver adds
     * to it and only a refresh empties it.
     */
    private ArrayList<FamilyListBean> records=new ArrayList<>();
    /**
     * Starts at 1; load-more raises it before the request and onError lowers it after a failure,
     * so a failed pull leaves it where it was before that pull.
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

        smartrefreshlayout = (SmartRefreshLayout) findViewById(R.id.smartfreshlayout);
        smartrefreshlayout.setRefreshFooter(new ClassicsFooter(this));
        smartrefreshlayout.setRefreshHeader(new ClassicsHeader(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
                // Resetting page without clearing records would append page 1 after the old rows;
                // clearing first and notifying the adapter keeps the list and the view in step.
                page=1;
                records.removeAll(records);
                mAdapter.notifyDataSetChanged();
                initData();
            }
        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // The page is advanced regardless of whether the previous page had data; a failed
                // page is stepped back in onError.
                page++;
                initData();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new FamilyAdapter(R.layout.item_family, null);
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
        // Page is read at call time, so each listener sets it before calling this method.
        showWaitDialog();
        RetrofitSingleton.getApiService(this).getApTypeBasicInfo(page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(disObserver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
    /**
     * Used for every request, from refresh or load-more, so responses of both kinds are appended
     * to the same list.
     */
    Observer<List<FamilyListBean>> disObserver=new Observer<List<FamilyListBean>>() {
        @Override
        public void onCompleted() {
            PLog.d("s","onCompleted");
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            hideWaitDialog();
            // For example, load-more from page 2 to 3 fails, page returns to 2, and the next pull
            // tries 3 again; a failed refresh stays at 1.
            if(page>1){
                page--;
            }
            String errBody = ErrorHandler.handle(e);
            Snackbar.make(FamilyListActivity.this.getWindow().getDecorView()
                    , "错误:" + errBody, Snackbar.LENGTH_SHORT).show();

        }

        @Override
        public void onNext(List<FamilyListBean> familyList) {
            hideWaitDialog();
            // An empty page, such as one past the end of the data, changes nothing on screen,
            // while page keeps its advanced value.
            if(familyList != null&&familyList.size()>0){
                records.addAll(familyList);
                mAdapter.setNewData(records);
            }
        }
    };
}
