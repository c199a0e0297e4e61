/*
 * Builds an on-screen keyboard whose key presses feed a native SipCryptor instead of a plain text
 * buffer, and receives the pads' key events through the KeyboardListener methods. The constructor
 * creates the cryptor first, stacks one or three KeyboardPanel views in a FrameLayout and wires
 * the touch and attach listeners. showPanel then switches which pad is visible. dismiss removes
 * the views from the WindowManager and reports to the callback. The nested KeyboardPanel wraps one
 * pad and resets it, and KeyPreview is the enlarged label for a pressed key.
 */
package com.lorvatix.mobile.cmbc.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvatix.mobile.cmbc.keyboard2.BaseKeyboardView;
import com.lorvatix.mobile.cmbc.keyboard2.KeyTouchListener;
import com.lorvatix.mobile.cmbc.keyboard2.KeyboardListener;
import com.lorvatix.mobile.cmbc.keyboard2.LetterKeyboardView;
import com.lorvatix.mobile.cmbc.keyboard2.NumberKeyboardView;
import com.lorvatix.mobile.cmbc.keyboard2.QwertyKeyboardView;
import com.lorvatix.mobile.cmbc.log.MLog;
import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;
import com.lorvatix.mobile.cmbc.sipcryptor.SipCryptor;

/**
 * The secure keyboard behind a SipEditText. It owns the native SipCryptor that keeps the typed
 * characters, and the key panels stacked in contentView, which SipEditText adds to the window.
 * Keys go to the callback first; only when it answers true is the character also stored in (or
 * deleted from) the cryptor, and inputLength follows the cryptor.
 * Type 1 is the number pad alone; any other type is the letter pad, with the number pad and the
 * symbol pad reached from it.
 */
public class SipKeyboard implements KeyboardListener {
    /**
     * Only this value picks the number-only layout; every other type builds the three-pad letter
     * layout.
     */
    public static final int TYPE_NUMBER = 1;

    public Activity activity;
    public KeyboardCallback callback;
    public SipCryptor cryptor;
    /**
     * Rises on insert and falls on delete only when the cryptor call returns without throwing.
     */
    public int inputLength = 0;
    /**
     * The main pad's height, read once in the constructor.
     */
    public int height;
    public View contentView;
    public KeyboardPanel mainKeyboardView;
    public KeyboardPanel altKeyboardView;
    public KeyboardPanel extraKeyboardView;
    public KeyPreview keyPreview;
    /**
     * Cleared by dismiss, whose early return makes a second call a no-op.
     */
    public boolean shown = false;
    public boolean keyAnimation = false;
    public boolean soundEnabled = false;
    /**
     * Copied from soundEnabled every time contentView is attached to a window.
     */
    public boolean soundLoaded = false;
    /** Kept for the owner; SipEditText itself checks each character against it. */
    public String inputRegex;

    /**
     * Null in number-only mode, which is why the qwerty setters check it.
     */
    private QwertyKeyboardView qwertyView;
    /**
     * Off by default, so outside touches are ignored until setDismissOnTouchOutside(true) is
     * called.
     */
    private boolean dismissOnTouchOutside = false;

    public SipKeyboard(Activity activity, KeyboardCallback callback, int type) throws CodeException {
        this.activity = activity;
        this.callback = callback;
        // Created before any view; if createInstance throws CodeException, the constructor fails
        // and no keyboard is built.
        this.cryptor = SipCryptor.createInstance();

        FrameLayout content = new FrameLayout(activity);
        content.setBackgroundColor(Color.rgb(0xD1, 0xD5, 0xDB));
        if (type == TYPE_NUMBER) {
            NumberKeyboardView numberView = new NumberKeyboardView(activity);
            numberView.setLetterMode(false);
            // In number-only mode this is the only panel, so altKeyboardView, extraKeyboardView,
            // qwertyView and keyPreview stay null.
            mainKeyboardView = addPanel(content, numberView);
        } else {
            qwertyView = new QwertyKeyboardView(activity);
            mainKeyboardView = addPanel(content, qwertyView);
            NumberKeyboardView numberView = new NumberKeyboardView(activity);
            numberView.setLetterMode(true);
            // The number pad reached from the letter pad runs in letter mode, unlike the
            // number-only layout.
            altKeyboardView = addPanel(content, numberView);
            extraKeyboardView = addPanel(content, new LetterKeyboardView(activity));
            // All three panels sit at the bottom of the same FrameLayout; hiding the second and
            // third leaves the qwerty pad as the starting view.
            altKeyboardView.setVisibility(View.GONE);
            extraKeyboardView.setVisibility(View.GONE);
            // The preview takes its size from the qwerty pad's large key.
            keyPreview = new KeyPreview(activity, qwertyView.getLargeKeyWidth(), qwertyView.getLargeKeyHeight());
        }
        // Taken from the main pad only, although each panel is sized to its own pad's height.
        this.height = mainKeyboardView.board.getKeyboardHeight();

        // ACTION_OUTSIDE arrives because SipEditText adds the window with FLAG_WATCH_OUTSIDE_TOUCH.
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the outside touch; every other event returns false so it
                // still reaches the keys.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && dismissOnTouchOutside) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // Key sounds play once the keyboard is on screen with sound switched on by its owner.
        content.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-read on every attach, so a change to soundEnabled takes effect the next time
                // the keyboard is put on screen.
                soundLoaded = soundEnabled;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        this.contentView = content;
    }

    private KeyboardPanel addPanel(FrameLayout content, BaseKeyboardView board) {
        // Every pad reports its keys to this object, so the listener methods below serve all
        // panels.
        board.setKeyListener(this);
        board.setOnTouchListener(new KeyTouchListener(this, board));
        KeyboardPanel panel = new KeyboardPanel(activity, board);
        // Full width with bottom gravity anchors each panel at the bottom of content, at its pad's
        // height.
        content.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                board.getKeyboardHeight(), Gravity.BOTTOM));
        return panel;
    }

    public boolean isShowing() {
        return shown;
    }

    /** Takes the keyboard (and any key preview) off the screen and tells the callback. */
    public void dismiss() {
        // The guard keeps onHideKeyboard from firing twice when dismiss is called repeatedly.
        if (!shown) {
            return;
        }
        shown = false;
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The getParent checks skip views that are not in the window, since WindowManager throws
        // when asked to remove a view it does not hold.
        if (keyPreview != null && keyPreview.getParent() != null) {
            windowManager.removeViewImmediate(keyPreview);
        }
        if (contentView.getParent() != null) {
            windowManager.removeViewImmediate(contentView);
        }
        if (callback != null) {
            callback.onHideKeyboard();
        }
    }

    public void setDismissOnTouchOutside(boolean dismiss) {
        this.dismissOnTouchOutside = dismiss;
    }

    public void setIsBlankSpace(boolean blankSpace) {
        // Does nothing in number-only mode, where qwertyView is null.
        if (qwertyView != null) {
            qwertyView.setIsBlankSpace(blankSpace);
        }
    }

    public void setSymbolKeyboardDisplay(boolean display) {
        if (qwertyView != null) {
            qwertyView.setSymbolKeyboardDisplay(display);
        }
    }

    public void setServerRandom(String serverRandom) throws CodeException {
        // Any CodeException from the cryptor reaches the caller unchanged.
        cryptor.setServerRandom(serverRandom);
    }

    public void setMatchRegex(String matchRegex) throws CodeException {
        // The expression is kept in the cryptor; inputRegex is a separate field and is not set
        // here.
        cryptor.setMatchReg(matchRegex);
    }

    /** Whether the typed characters match the expression given to setMatchRegex (true if none). */
    public boolean isInputMatchedRegex() throws CodeException {
        return cryptor.checkCharactersMatchReg(null);
    }

    private void showPanel(KeyboardPanel panel) {
        // Walks all three slots so exactly one non-null panel stays visible; null slots in
        // number-only mode are skipped.
        for (KeyboardPanel p : new KeyboardPanel[]{mainKeyboardView, altKeyboardView, extraKeyboardView}) {
            if (p != null) {
                p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
            }
        }
        // panel must be non-null; onMoreSymbols and onNumberSwitch check their slot before
        // calling.
        panel.refresh();
    }

    // KeyboardListener

    @Override
    public void done() {
        // The done key only notifies the callback; the cryptor and inputLength do not change.
        if (callback != null) {
            callback.onClickDown();
        }
    }

    @Override
    public void onBackspace() {
        // The callback is asked first; if it returns false, or is null, the cryptor and
        // inputLength stay as they were.
        if (callback != null && callback.onDeleteCharacters()) {
            try {
                cryptor.deleteCharacter();
                // Decremented only after deleteCharacter returns, so a failed delete leaves the
                // count matching the cryptor.
                inputLength--;
            } catch (CodeException e) {
                // The failure is only logged; the key press is dropped and no exception reaches
                // the view.
                MLog.traceError("[SipKeyboard:onBackspace]CodeException: " + e.code);
            }
        }
    }

    @Override
    public void onCharKey(View view) {
        // Only KeyView keys carry a character; other views, and any key when there is no callback,
        // are ignored.
        if (!(view instanceof KeyView) || callback == null) {
            return;
        }
        String character = ((KeyView) view).text;
        // For example, a key whose text is "a" goes to the callback first; only if it returns true
        // does the cryptor store it and inputLength go up by one.
        if (callback.onInsertCharacters(character)) {
            try {
                cryptor.insertCharacter(character);
                inputLength++;
            } catch (CodeException e) {
                MLog.traceError("[SipKeyboard:onCharKey]CodeException: " + e.code);
            }
        }
    }

    @Override
    public void onLetterSwitch() {
        // Returns to the first pad; in number-only mode that is the number pad itself.
        showPanel(mainKeyboardView);
    }

    @Override
    public void onMoreSymbols() {
        // Null in number-only mode, so this switch does nothing there.
        if (extraKeyboardView != null) {
            showPanel(extraKeyboardView);
        }
    }

    @Override
    public void onNumberSwitch() {
        if (altKeyboardView != null) {
            // altKeyboardView is null in number-only mode, so only the letter layout can switch to
            // its number pad.
            showPanel(altKeyboardView);
        }
    }

    /**
     * Holds one key pad; refresh puts it back to its first state (shift released) before it is shown.
     */
    public static final class KeyboardPanel extends FrameLayout {
        /**
         * The pad drawn inside this panel; SipKeyboard reads its height through this field.
         */
        final BaseKeyboardView board;

        KeyboardPanel(Context context, BaseKeyboardView board) {
            super(context);
            this.board = board;
            // The pad keeps its own fixed width and height inside the panel.
            addView(board, new FrameLayout.LayoutParams(board.getKeyboardWidth(), board.getKeyboardHeight()));
        }

        public void refresh() {
            // Only the qwerty pad has a shift state to reset.
            if (board instanceof QwertyKeyboardView) {
                ((QwertyKeyboardView) board).releaseShift();
            }
            // Redraws so a released shift shows at once.
            board.invalidate();
        }
    }

    /**
     * The enlarged key shown above a pressed key while key animation is on.
     */
    public static final class KeyPreview extends TextView {
        /**
         * Copied from the qwerty pad's large key size.
         */
        public final int previewWidth;
        public final int previewHeight;

        KeyPreview(Context context, int width, int height) {
            super(context);
            this.previewWidth = width;
            this.previewHeight = height;
            setGravity(Gravity.CENTER);
            setTextColor(Color.BLACK);
            setBackgroundColor(Color.WHITE);
            // The text height is a third of the preview height; for example, a 90 px preview gets
            // 30 px text.
            setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, height / 3f);
        }

        public void setLabel(String label) {
            setText(label);
        }
    }
}
