/*
 * Reuses CouponsFragment2 as is, supplying only the coupon type string it requests.
 */
package com.yh.sc_peddler.fragment;

/**
 * Lists cash vouchers (coupons of type "CASH"), with swipe-to-refresh.
 */
public class VoucherFragment extends CouponsFragment2 {

    @Override
    protected String couponType() {
        return "CASH";
    }
}
