/*
 * Shows a list of orders passed in through the arguments and lets the user mark each one as
 * "installed" or "optional", keeping running totals that are shown in the header labels. initData
 * hands the list to the adapter and adds every order to the totals once. Item clicks then switch
 * the flags and call increase or delete, so an order stays counted while either flag is set. The
 * totals are accumulating fields: every delete must undo exactly one earlier increase for the same
 * position. On back, the orders that still have a flag set go back to the hosting activity under
 * result code 11.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.EmptyLayout;
import com.yh.sc_peddler.adapter.InvoiceChooseAdapter;
import com.yh.sc_peddler.base.BaseFragment;
import com.yh.sc_peddler.bean.QueryOrderBean;
import com.yh.sc_peddler.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InvoiceToChooseOrderFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.small_door)
    TextView small_door; // 小门数量
    @BindView(R.id.storage_charges)
    TextView storage_charges;// 仓储费
    @BindView(R.id.gate)
    TextView gate;// 大门
    @BindView(R.id.beyond_the_subsidies)
    TextView beyond_the_subsidies;// 超期补助
    @BindView(R.id.door_model)
    TextView door_model;// 门款
    @BindView(R.id.area)
    TextView area;// 面积
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.next_step)
    TextView next_step;
    @BindView(R.id.error_layout)
    EmptyLayout error_layout;

    @BindView(R.id.ll_start_date)
    LinearLayout ll_start_date;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.ll_end_date)
    LinearLayout ll_end_date;
    @BindView(R.id.end_date)
    TextView end_date;


    @BindView(R.id.ll_subordinate_dealer)
    LinearLayout ll_subordinate_dealer;
    @BindView(R.id.ac_subordinate_dealer)
    AutoCompleteTextView ac_subordinate_dealer;

    @BindView(R.id.ll_gate_type)
    LinearLayout ll_gate_type;
    @BindView(R.id.ac_gate_type)
    AutoCompleteTextView ac_gate_type;


    @BindView(R.id.ll_order_number)
    LinearLayout ll_order_number;
    @BindView(R.id.edit_order_number)
    EditText edit_order_number;

    @BindView(R.id.tv_cz)
    TextView tv_cz;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    Unbinder unbinder;

    /**
     * Holds the displayed orders; increase, delete, the click handler and onBackPressed all read
     * its public result list by position, so setData must run before any of them.
     */
    private InvoiceChooseAdapter mAdapter;

    /**
     * Running totals start at zero for each fragment instance and change only through increase and
     * delete; the two door counts are ints, while money and area use doubles.
     */
    private int mSmallDoor;
    private int mGate;
    private double mStorageCharges;
    private double mBeyondTheSubsidies;
    private double mDoorModel;
    private double mArea;
    /**
     * Per-order sum of price plus storage minus overdue subsidy; it is kept up to date but not
     * written to any view here.
     */
    private double totalAmount;

    /**
     * Replaced in initData by the list passed in the arguments; it becomes null if the bundle
     * lacks that key.
     */
    private List<QueryOrderBean> selectedOrderList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invoice_choose;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super.onCreateView because the root view is inflated there; the returned
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setHasOptionsMenu(false);
        // The next-step button is hidden on this screen.
        next_step.setVisibility(View.GONE);

        mAdapter = new InvoiceChooseAdapter(mActivity);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);

        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new InvoiceChooseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String string) {
                // An order is counted while either flag is set. Moving from one flag to the other
                // only swaps the flags and leaves the totals unchanged. Clearing the set flag
                // calls delete, and setting a flag on an unflagged order calls increase. For
                // example: tap installed on a bare order and it is counted; tap optional and it is
                // still counted once; tap optional again and it is removed.
                if ("installed".equals(string)) {
                    if (mAdapter.result.get(position).isInstalled()){
                        mAdapter.result.get(position).setInstalled(false);
                        delete(position);
                    }else {
                        // Already counted through its optional flag, so only the flags move and
                        // the totals stay as they are.
                        if (mAdapter.result.get(position).isOptional()){
                            mAdapter.result.get(position).setInstalled(true);
                            mAdapter.result.get(position).setOptional(false);
                        }else {
                            mAdapter.result.get(position).setInstalled(true);
                            increase(position);
                        }
                    }
                } else if ("optional".equals(string)) {
                    if (mAdapter.result.get(position).isOptional()){
                        mAdapter.result.get(position).setOptional(false);
                        delete(position);
                    }else {
                        // Already counted through its installed flag, so calling increase here
                        // would count it twice.
                        if (mAdapter.result.get(position).isInstalled()){
                            mAdapter.result.get(position).setOptional(true);
                            mAdapter.result.get(position).setInstalled(false);
                        }else {
                            mAdapter.result.get(position).setOptional(true);
                            increase(position);
                        }
                    }
                }

                // Labels are refreshed after every click. Doubles use default string conversion,
                // so zero storage charges show as "仓储费：0.0".
                small_door.setText("小门：" + mSmallDoor);
                storage_charges.setText("仓储费：" +mStorageCharges);
                gate.setText("大门：" + mGate);
                beyond_the_subsidies.setText("超期补助：" +mBeyondTheSubsidies);
                door_model.setText("门款：" +mDoorModel);
                area.setText("面积：" +mArea);

                // Redraws every row so that both flag states shown in the list match the changed
                // beans.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Unchecked cast of whatever the caller stored under "selectedOrderList"; a value of
            // another type fails here with a ClassCastException.
            selectedOrderList = (List<QueryOrderBean>) bundle.getSerializable("selectedOrderList");
            // Locked closed so the drawer cannot be swiped open on this screen.
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            // Must come before the loop, because increase reads mAdapter.result by index rather
            // than reading selectedOrderList.
            mAdapter.setData(selectedOrderList);
            if (selectedOrderList != null && selectedOrderList.size() > 0) {
                // Each passed order is added once, whatever flags it already carries; a null or
                // empty list leaves all totals at zero.
                for (int i = 0; i< selectedOrderList.size(); i++){
                    increase(i);
                }
            }

            // Labels are written only when arguments exist; without a bundle the layout's own text
            // stays.
            small_door.setText("小门：" + mSmallDoor);
            storage_charges.setText("仓储费：" +mStorageCharges);
            gate.setText("大门：" + mGate);
            beyond_the_subsidies.setText("超期补助：" +mBeyondTheSubsidies);
            door_model.setText("门款：" +mDoorModel);
            area.setText("面积：" +mArea);



        }


    }

    /**
     * 累加
     * @param position
     */
    public void increase(int position){
        // Door types SA, FA and GSN count as small doors; any other type, including null, counts
        // as a gate.
        if ("SA".equals(mAdapter.result.get(position).getDoor_type()) ||
                "FA".equals(mAdapter.result.get(position).getDoor_type()) ||
                "GSN".equals(mAdapter.result.get(position).getDoor_type()) ){
            mSmallDoor = mSmallDoor + 1;
        }else {
            mGate = mGate + 1;
        }
        // The money and area totals are accumulated through Util.add.
        mStorageCharges = Util.add(mStorageCharges, mAdapter.result.get(position).getStoreAmount());
        mBeyondTheSubsidies = Util.add(mBeyondTheSubsidies, mAdapter.result.get(position).getOutTimeAmount());
        mDoorModel = Util.add(mDoorModel, Double.valueOf(mAdapter.result.get(position).getTotal_price()));
        mArea = Util.add(mArea, mAdapter.result.get(position).getDoorArea());

        // The order's net amount is added. Example: price 1000, storage 50, overdue subsidy 20
        // gives 1000 + 50 − 20 = 1030.
        totalAmount = Util.add(totalAmount,  Double.valueOf(mAdapter.result.get(position).getTotal_price()) +
                mAdapter.result.get(position).getStoreAmount() -
                mAdapter.result.get(position).getOutTimeAmount());
    }
    /**
     * 累减
     * @param position
     */
    public void delete(int position){
        // Mirrors increase term by term, so calling delete after increase on the same position
        // restores the previous totals.
        if ("SA".equals(mAdapter.result.get(position).getDoor_type()) ||
                "FA".equals(mAdapter.result.get(position).getDoor_type()) ||
                "GSN".equals(mAdapter.result.get(position).getDoor_type()) ){
            mSmallDoor = mSmallDoor - 1;
        }else {
            mGate = mGate - 1;
        }
        mStorageCharges = Util.sub(mStorageCharges, mAdapter.result.get(position).getStoreAmount());
        mBeyondTheSubsidies = Util.sub(mBeyondTheSubsidies, mAdapter.result.get(position).getOutTimeAmount());
        mDoorModel = Util.sub(mDoorModel, Double.valueOf(mAdapter.result.get(position).getTotal_price()));
        mArea = Util.sub(mArea, mAdapter.result.get(position).getDoorArea());

        // Removes the same net amount that increase added, e.g. 1030 for the example order.
        totalAmount = Util.sub(totalAmount,  Double.valueOf(mAdapter.result.get(position).getTotal_price()) +
                mAdapter.result.get(position).getStoreAmount() -
                mAdapter.result.get(position).getOutTimeAmount());
    }

    @Override
    public void onRefresh() {
        // A pull only stops the spinner; no data is reloaded.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        List<QueryOrderBean> dataList = new ArrayList<>();
        if (mAdapter.result != null && mAdapter.result.size() > 0) {
            for (int i = 0; i < mAdapter.result.size(); i++) {
                // Keeps only the orders that have at least one flag set, in list order.
                if (mAdapter.result.get(i).isInstalled() || mAdapter.result.get(i).isOptional() ) {
                    dataList.add(mAdapter.result.get(i));
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("selectedOrderList", (Serializable) dataList);
        // Result code 11 is sent even when dataList is empty, so the caller always receives a
        // list.
        mActivity.setResult(11, intent);
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null; no bound view may be used after this.
        unbinder.unbind();
    }



}
