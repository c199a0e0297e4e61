/*
 * Reuses the county sales screen unchanged, except that its county() switch answers false.
 */
package com.yh.sc_peddler.fragment;

/**
 * Sales of one township dealer (the "ID" argument) per door series, as a table with a total
 * row: the county table without its township column.
 */
public class VillageSalesFragment extends CountySalesFragment {

    @Override
    protected boolean county() {
        return false;
    }
}
