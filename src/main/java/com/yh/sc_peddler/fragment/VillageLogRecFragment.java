package com.yh.sc_peddler.fragment;

/**
 * Login records of one township dealer (the "ID" argument): how many, and when.
 */
public class VillageLogRecFragment extends CountyLogRecFragment {
}
