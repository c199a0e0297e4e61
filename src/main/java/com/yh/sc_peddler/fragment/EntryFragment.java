/*
 * Shows four cards that open the family and community entry and list activities. initView makes
 * the fragment the click listener for each card, and onClick maps the tapped card's id to its
 * activity class and starts it.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.activity.entry.CommunityEntryActivity;
import com.yh.sc_peddler.activity.entry.CommunityListActivity;
import com.yh.sc_peddler.activity.entry.FamilyEntryActivity;
import com.yh.sc_peddler.activity.entry.FamilyListActivity;
import com.yh.sc_peddler.base.BaseFragment;

public class EntryFragment extends BaseFragment {
    @BindView(R.id.family_entry)                CardView familyEntry;
    @BindView(R.id.community_entry)             CardView communityEntry;
    @BindView(R.id.family_list)                 CardView familyList;
    @BindView(R.id.community_list)              CardView communityList;

    /**
     * One Intent is reused for all four cards; setClass replaces its target component on each tap,
     * so only the component changes between launches.
     */
    private Intent intent = new Intent();
    Unbinder unbinder;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entry;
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
        // Each card sends its clicks to this fragment's onClick, which tells them apart by view
        // id.
        familyEntry.setOnClickListener(this);
        communityEntry.setOnClickListener(this);
        familyList.setOnClickListener(this);
        communityList.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // An id with no matching case is ignored.
        switch (v.getId()) {
            case R.id.family_entry:
                intent.setClass(mActivity, FamilyEntryActivity.class);
                startActivity(intent);
                break;
            case R.id.community_entry:
                intent.setClass(mActivity, CommunityEntryActivity.class);
                startActivity(intent);
                break;
            case R.id.family_list:
                intent.setClass(mActivity, FamilyListActivity.class);
                startActivity(intent);
                break;
            case R.id.community_list:
                intent.setClass(mActivity, CommunityListActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound cards; after this they are null.
        unbinder.unbind();
    }
}
