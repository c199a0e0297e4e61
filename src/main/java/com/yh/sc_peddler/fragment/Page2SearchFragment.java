/*
 * Shows a text field and a button, and both lead to search(). search() packs the trimmed text into
 * an Intent, sets it as the hosting activity's result and closes that activity. The views are
 * bound in onCreateView and released in onDestroyView through the same Unbinder.
 */
package com.yh.sc_peddler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.sc_peddler.R;
import com.yh.sc_peddler.base.BaseFragment;

/**
 * Search box of the order tabs: the text entered goes back to Page2Fragment as "RESULT" with
 * result code 200, which hands it to the tab that was showing.
 */
public class Page2SearchFragment extends BaseFragment {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Kept from onCreateView until onDestroyView; unbinding nulls etSearch and btnSearch, so
     * neither may be touched after that.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sb_page2_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before anything uses etSearch or btnSearch, since both are null
        // until this returns.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        btnSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for any other
                // action leaves it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_search) {
            search();
        }
    }

    private void search() {
        Intent intent = new Intent();
        // Trimming turns input such as "  A12 " into "A12". Blank input is still sent, as an empty
        // string, rather than being skipped.
        intent.putExtra("RESULT", etSearch.getText().toString().trim());
        // The result has to be set before finish() for the caller to receive it.
        mActivity.setResult(200, intent);
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
