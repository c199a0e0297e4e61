/*
 * Base for paged list screens. The base inflates a layout with a swipe-refresh ListView, an
 * EmptyLayout, a search row and an end-side filter drawer; initView wires their listeners and
 * initData sends the first request. A pull, a tap on the error layout, or the drawer's confirm
 * resets to page 1 with STATE_REFRESH. Scrolling to the last row while idle and mHasMore is set
 * moves to the next page with STATE_LOADMORE. Both paths go through requestData to the subclass's
 * sendRequestData. Results reach observer: onNext clears rows on a refresh and merges the page,
 * and onError steps the page back. mState keeps a load-more from starting while another request
 * runs.
 */
package com.yh.sc_peddler.base;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evroria.springactionmenu.ActionMenu;
import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.ListBaseAdapter;
import com.yh.sc_peddler.api.ErrorHandler;
import com.yh.sc_peddler.bean.Entity;
import com.yh.sc_peddler.utils.PLog;
import com.yh.sc_peddler.utils.StringUtils;
import com.yh.sc_peddler.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observer;

/**
 * A paged list (ListView in a SwipeRefreshLayout) with a search bar, a filter drawer and an
 * EmptyLayout. A subclass gives the adapter (getListAdapter) and sends its request in
 * sendRequestData, subscribing the shared observer; the list asks for page mCurrentPage
 * (from 1) and loads the next page when scrolled to the end after a full page.
 */
public abstract class BaseListFragment<T extends Entity> extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

    /** Rows a full page holds; a shorter page is the last one. */
    public static final int PAGE_SIZE = 20;

    protected EditText et_earch;
    protected TextView tv_cjname;
    protected TextView tv_gylxname;
    protected TextView tv_bzname;
    protected TextView tvMbhContent;
    protected TextView tv_gxname;
    protected ImageView img_delete;
    protected ImageView ivSearch;
    protected ImageView img_shaixuan;
    protected LinearLayout ll_search;
    protected GridView gv_ques;
    protected LinearLayout grid_list;
    /**
     * initView uses the swipe layout, list, error layout, search box, delete, filter and drop-down
     * views, reset and confirm buttons and drawer without null checks, so all must be set before
     * it runs.
     */
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected ListView mListView;
    protected EmptyLayout mErrorLayout;
    protected EditText etXdxh;
    protected EditText etMbh;
    protected TextView etQsrq;
    protected LinearLayout llQsrq;
    protected TextView etJsrq;
    protected LinearLayout llJsrq;
    protected TextView cz;
    protected TextView ok;
    protected ScrollView llDraw;
    protected LinearLayout llSearchAndGrid;
    protected DrawerLayout drawerLayout;
    protected TextView tvXdxh;
    protected LinearLayout llXdxh;
    protected TextView tvMbh;
    protected LinearLayout llMbh;
    protected TextView tvQsrq;
    protected TextView tvJsrq;
    protected ActionMenu actionMenuBottom;
    protected Button confirm;
    protected LinearLayout customer_service;

    protected ListBaseAdapter<T> mAdapter;
    /**
     * Starts at 1. Load-more raises it, a refresh resets it to 1, and a failed page lowers it
     * again.
     */
    protected int mCurrentPage = 1;
    /** The items of the drop-down left of the search box; a pick calls searchAction(index). */
    protected String[] leftDate = new String[0];
    /** Whether the last page was full, so a next page may exist. */
    protected boolean mHasMore = true;

    /** Whether a request was sent since the view was made (subclasses call super.sendRequestData). */
    private boolean mRequestSent;
    /**
     * Comes from the second binding in onCreateView and is released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Shared result handler of the list requests: a page of rows.
     */
    protected Observer<List<T>> observer = new Observer<List<T>>() {
        @Override
        public void onCompleted() {
            // mState and the refresh indicator are reset in onNext (through executeOnLoadFinish)
            // or in onError, not here.
            PLog.d("s", "onCompleted");
            dismisDialog();
            hideWaitDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismisDialog();
            hideWaitDialog();
            // The error screen replaces the list only when there are no rows; rows already shown
            // stay visible.
            if (mErrorLayout != null && (mAdapter == null || mAdapter.getCount() == 0)) {
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
            }
            // An empty message means no Snackbar.
            String errBody = ErrorHandler.handle(e);
            if (!StringUtils.isEmpty(errBody) && mActivity != null) {
                Snackbar.make(mActivity.getWindow().getDecorView(), errBody, Snackbar.LENGTH_SHORT).show();
            }
            // The page is stepped back so the failed page is asked for again. For example, a
            // scroll moved 2 to 3, page 3 fails, the page goes back to 2, and the next scroll asks
            // for 3 again.
            if (mCurrentPage > 1) {
                mCurrentPage--;
            }
            setSwipeRefreshLoadedState();
            mState = STATE_NONE;
        }

        @Override
        public void onNext(List<T> result) {
            dismisDialog();
            hideWaitDialog();
            // A result arriving after detachment is dropped, and mState is left as it was.
            if (!isAdded() || mAdapter == null) {
                return;
            }
            // Old rows are cleared only when the new page arrives, so they stay visible during a
            // refresh and after a failed one.
            if (mState == STATE_REFRESH) {
                onRefreshNetworkSuccess();
            }
            executeParserTask(result);
        }
    };

    /**
     * The adapter of the list's rows.
     */
    protected abstract ListBaseAdapter<T> getListAdapter();

    /**
     * A fragment a subclass may open for a row; null for none.
     */
    protected abstract Fragment getWhichFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.frame_fragment_pull_refresh_listview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base has already inflated and bound the view, but discarded its Unbinder. Binding
        // again keeps one to release in onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_orange_light);

        // The adapter outlives the view, so rows survive when the view is recreated; initData then
        // skips the first request.
        if (mAdapter == null) {
            mAdapter = getListAdapter();
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnItemLongClickListener(this);
        mListView.setOnScrollListener(this);

        // A tap on the error or empty screen retries from page 1.
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPage = 1;
                mState = STATE_REFRESH;
                mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
                requestData(true);
            }
        });

        // Enter on the keyboard runs the search of the subclass.
        et_earch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search or done action, or a hardware Enter key going
                // down. Returning true consumes the event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    TDevice.hideSoftKeyboard(et_earch);
                    inputAction(et_earch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        et_earch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text.
                img_delete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        img_delete.setOnClickListener(this);
        tv_cjname.setOnClickListener(this);
        img_shaixuan.setOnClickListener(this);
        cz.setOnClickListener(this);
        ok.setOnClickListener(this);
        // The drawer is locked closed so a swipe cannot open it; only the filter icon unlocks and
        // opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void initData() {
        super.initData();
        // The drop-down label starts as the first entry when the subclass has not set one.
        if (leftDate.length > 0 && StringUtils.isEmpty(tv_cjname.getText())) {
            tv_cjname.setText(leftDate[0]);
        }
        if (mAdapter.getCount() == 0) {
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        }
        // The first request is sent once per view, and only when there are no rows.
        if (!mRequestSent && mAdapter.getCount() == 0) {
            mCurrentPage = 1;
            mState = STATE_REFRESH;
            mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
            requestData(true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.img_delete) {
            et_earch.setText("");
        } else if (id == R.id.tv_cjname) {
            showLeftList();
        } else if (id == R.id.img_shaixuan) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerLayout.openDrawer(GravityCompat.END);
        } else if (id == R.id.cz) {
            // Reset only empties the filter fields; the list reloads when the confirm button is
            // pressed.
            etXdxh.setText("");
            etMbh.setText("");
            etQsrq.setText("");
            etJsrq.setText("");
        } else if (id == R.id.ok) {
            drawerLayout.closeDrawer(GravityCompat.END);
            // Goes through onRefresh, so a refresh already running ignores the confirm.
            onRefresh();
        }
    }

    /**
     * Shows leftDate under the drop-down; a pick shows the item and calls searchAction.
     */
    private void showLeftList() {
        // With fewer than two entries there is nothing to choose, so no popup opens.
        if (leftDate == null || leftDate.length < 2) {
            return;
        }
        final ListPopupWindow popup = new ListPopupWindow(mActivity);
        popup.setAdapter(new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, leftDate));
        popup.setAnchorView(tv_cjname);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_cjname.setText(leftDate[position]);
                popup.dismiss();
                searchAction(position);
            }
        });
        popup.show();
    }

    /**
     * The text searched for when Enter is pressed in the search box.
     */
    public void inputAction(String str) {
    }

    /**
     * The index picked from leftDate.
     */
    public void searchAction(int i) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onRefresh() {
        // Only a running refresh is ignored. A refresh during a load-more still starts and sets
        // page 1.
        if (mState == STATE_REFRESH) {
            return;
        }
        mListView.setSelection(0);
        // Pulling is disabled until the load ends, so a second pull cannot start.
        setSwipeRefreshLoadingState();
        mCurrentPage = 1;
        mState = STATE_REFRESH;
        requestData(true);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // No load-more while the list is empty, a request is running, or the last page was short.
        if (mAdapter == null || mAdapter.getCount() == 0 || mState != STATE_NONE || !mHasMore) {
            return;
        }
        // For example, with 20 rows, idle scrolling with last visible position 19 (≥ 19) asks for
        // page 2.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= mAdapter.getCount() - 1) {
            mCurrentPage++;
            mState = STATE_LOADMORE;
            requestData(false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * Asks for page mCurrentPage; refresh is true for page 1.
     */
    protected void requestData(boolean refresh) {
        // The base ignores refresh and passes a null type; subclasses override this or
        // sendRequestData.
        sendRequestData(null);
    }

    /**
     * Sends the request of the list; subclasses subscribe observer to it.
     */
    protected void sendRequestData(String type) {
        // Marks the request so initData does not send another one for this view.
        mRequestSent = true;
    }

    /**
     * A refresh answered: the old rows go.
     */
    protected void onRefreshNetworkSuccess() {
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    protected void executeParserTask(List<T> data) {
        // Rows are merged before the state is reset, so a scroll during the merge cannot start
        // another load.
        executeOnLoadDataSuccess(data);
        executeOnLoadFinish();
    }

    /**
     * Adds a page of rows (page 1 replaces them); a row whose id is already listed is skipped.
     */
    protected void executeOnLoadDataSuccess(List<T> data) {
        if (data == null) {
            // A null page counts as empty; on page 1 this clears the rows and shows the no-data
            // screen.
            data = new ArrayList<>();
        }
        // For example, a page of 20 rows may have a successor; a page of 7 is the last one.
        mHasMore = data.size() >= PAGE_SIZE;
        if (mCurrentPage == 1) {
            mAdapter.setData(data);
        } else {
            List<T> add = new ArrayList<>();
            for (T t : data) {
                // Rows that are null or have id 0 are always added. Others are added only if their
                // id is not yet listed, which scans the current rows once per new row.
                if (t == null || t.getId() == 0 || !compareTo(mAdapter.getData(), t)) {
                    add.add(t);
                }
            }
            // A list that is not paged answers every page with the same rows: nothing new, no more.
            if (add.isEmpty()) {
                mHasMore = false;
            }
            mAdapter.addData(add);
        }
        if (mErrorLayout != null) {
            if (mAdapter.getCount() == 0) {
                // The same check covers a first page that is empty and a later page that added
                // nothing to an empty list.
                mErrorLayout.setErrorType(EmptyLayout.NODATA);
            } else {
                mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            }
        }
    }

    protected void executeOnLoadFinish() {
        setSwipeRefreshLoadedState();
        mState = STATE_NONE;
    }

    /**
     * Returns true when data holds an entity with the same id; data must not be null.
     */
    protected boolean compareTo(List<? extends Entity> data, Entity enity) {
        if (enity != null) {
            for (Entity e : data) {
                if (e != null && e.getId() == enity.getId())
                    return true;
            }
        }
        return false;
    }

    protected void setSwipeRefreshLoadingState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            // Pulling stays disabled until setSwipeRefreshLoadedState runs in executeOnLoadFinish
            // or onError.
            mSwipeRefreshLayout.setEnabled(false);
        }
    }

    protected void setSwipeRefreshLoadedState() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view sends its first request again when the adapter has no rows.
        mRequestSent = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
