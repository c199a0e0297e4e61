/*
 * Receives backspace, done, character and mode-switch actions reported by keyboard views.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import android.view.View;

public interface KeyboardListener {
    void done();

    void onBackspace();

    void onCharKey(View view);

    void onLetterSwitch();

    void onMoreSymbols();

    void onNumberSwitch();
}
