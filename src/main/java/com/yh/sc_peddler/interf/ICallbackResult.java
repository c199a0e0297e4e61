/*
 * Single-method callback that hands an untyped result object back to its caller.
 */
package com.yh.sc_peddler.interf;

/**
 *  回掉函数
 */
public interface ICallbackResult {

    void OnBackResult(Object object);
}
