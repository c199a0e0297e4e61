/*
 * Overrides only the point-lock switch: returning true makes the parent's initData call
 * setByPointLocks(true) on the DoorWay before it requests the parameters.
 */
package com.yh.sc_peddler.fragment;

/**
 * 产品详情 of the XST-XS, XSN-XS and XSN doors from the door search: the production parameters of the
 * "doorWay" argument asked with point locks (as Page1DetailsFragment2 asks for these types), shown
 * with the first quality image above QualityDetailAdapter's list.
 */
public class QualityDetailFragment2 extends QualityDetailFragment {

    @Override
    protected boolean byPointLocks() {
        return true;
    }
}
