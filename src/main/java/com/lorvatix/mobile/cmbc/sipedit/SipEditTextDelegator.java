/*
 * Only declares the two callbacks; an implementer gets the calling field and the keyboard height
 * with each and keeps no state here.
 */
package com.lorvatix.mobile.cmbc.sipedit;

/**
 * Told by a SipEditText when its secure keyboard comes up and after it has gone, with the
 * keyboard's height in pixels, e.g. to move content out of the keyboard's way.
 */
public interface SipEditTextDelegator {
    void beforeKeyboardShow(SipEditText editText, int keyboardHeight);

    void afterKeyboardHidden(SipEditText editText, int keyboardHeight);
}
