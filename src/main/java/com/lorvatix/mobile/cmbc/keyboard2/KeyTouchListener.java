/*
 * Turns raw touch events on a keyboard view into key press, release, click and long-press calls on
 * the target BaseKeyboardView, and shows a floating preview for single-character keys. Each event
 * finds the key under the finger with target.findKeyAt, while currentView remembers the key last
 * pressed so that a move or lift can release it once the finger leaves it. Long presses are timed
 * by a LONG_PRESS message on a WeakHandler. When that message fires, repeatLongPress asks the
 * target to act and reposts itself every POPUP_DELAY ms for as long as the target returns true.
 * The preview is settings.keyPreview, which is added to, moved within, or removed from the
 * WindowManager of settings.activity.
 */
package com.lorvatix.mobile.cmbc.keyboard2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lorvatix.mobile.cmbc.keyboard.KeyView;
import com.lorvatix.mobile.cmbc.keyboard.SipKeyboard;

import java.lang.ref.WeakReference;

public final class KeyTouchListener implements View.OnTouchListener
{
    /**
     * The only message code handleMessage accepts; any other code makes it throw.
     */
    private static final int LONG_PRESS = 1;

    /**
     * Milliseconds. It is both the delay before the preview hides after a release and the interval
     * between repeated long-press calls.
     */
    private static final int POPUP_DELAY = 100;

    /**
     * The sum of this and LONG_PRESS_TIMEOUT is how long a finger must rest on one key before the
     * first long press. For example, a 100 ms tap timeout and a 500 ms long-press timeout give 600
     * ms.
     */
    private static final int TAP_TIMEOUT = ViewConfiguration
            .getTapTimeout();

    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration
            .getLongPressTimeout();

    private final BaseKeyboardView target;

    private final SipKeyboard settings;

    private final Handler mHandler;

    /**
     * Posted on the touched view after a release, so the preview stays up for POPUP_DELAY ms. The
     * next down removes it, so that a quick second tap does not hide the new preview.
     */
    private final Runnable dismissRunnable = new Runnable()
    {
        public final void run()
        {
            hidePopup();
        }
    };

    /**
     * The key under the finger at the last down or key-changing move. Later events compare against
     * it, and long presses act on it.
     */
    private View currentView;

    public KeyTouchListener(SipKeyboard settings,
                            BaseKeyboardView target)
    {
        this.settings = settings;
        this.target = target;
        // The handler holds this listener only weakly, so pending long-press messages do not keep
        // it alive.
        this.mHandler = new WeakHandler(this);
    }

    /**
     * Returns true for down, up, cancel and move, which keeps the gesture coming to this view. Any
     * other action returns false.
     */
    public final boolean onTouch(View view, MotionEvent event)
    {
        boolean hasPerformedLongPress = false;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                int x = (int) event.getX();
                int y = (int) event.getY();
                View subView = target.findKeyAt(
                        x, y);
                // The animation flag gates both the pressed-state visuals and the preview. Sound
                // and long-press timing below run either way.
                if (settings.keyAnimation)
                {
                    target.onKeyPress(subView);
                    if (canShowPopup(subView))
                    {
                        // Cancels a dismissal still pending from the previous release, so it
                        // cannot remove the preview shown next.
                        view.removeCallbacks(dismissRunnable);
                        showPopup(subView);
                    }
                }

                // The key sound at volume 0.5 plays only when sound is loaded, an activity is set,
                // and the ringer mode is normal, so silent or vibrate mode mutes it.
                if (settings.soundLoaded)
                {
                    SipKeyboard settings = this.settings;
                    if (settings.activity != null)
                    {
                        AudioManager mAudioManager = (AudioManager) settings
                                .activity
                                .getSystemService(Context.AUDIO_SERVICE);
                        boolean silent = mAudioManager
                                .getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                        if (!silent)
                        {
                            mAudioManager
                                    .playSoundEffect(
                                            AudioManager.FX_KEYPRESS_STANDARD,
                                            0.5F);
                        }
                    }
                }
                currentView = subView;
                mHandler.removeMessages(LONG_PRESS);
                // Any earlier LONG_PRESS is removed first, so only one is ever pending. The first
                // long press is scheduled at the absolute time downTime plus both timeouts, on the
                // same uptime clock that getDownTime uses.
                mHandler.sendEmptyMessageAtTime(LONG_PRESS, event
                        .getDownTime()
                        + TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                hasPerformedLongPress = true;
                break;
            }
            case MotionEvent.ACTION_UP:
            {
                // Lifting before the timer fires means no long press happens. A click is still
                // sent below, even if long presses already ran.
                mHandler.removeMessages(LONG_PRESS);
                int x = (int) event.getX();
                int y = (int) event.getY();
                View subView = target.findKeyAt(
                        x, y);
                if (settings.keyAnimation)
                {
                    target.onKeyRelease(subView);
                    // If the finger lifted on a different key than currentView, both keys are
                    // released so that neither stays drawn as pressed.
                    if (!isSameView(subView, currentView))
                    {
                        target.onKeyRelease(currentView);
                    }
                    if (canShowPopup(subView))
                    {
                        view.postDelayed(dismissRunnable, POPUP_DELAY);
                    }
                }

                // The click always goes to the key under the finger at release, whatever the
                // animation setting.
                target.onKeyClick(subView);
                hasPerformedLongPress = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            {
                // A cancel stops the timer, releases the key and hides the preview at once,
                // without a click.
                mHandler.removeMessages(LONG_PRESS);
                int x = (int) event.getX();
                int y = (int) event.getY();
                View subView = target.findKeyAt(
                        x, y);
                if (settings.keyAnimation)
                {
                    target.onKeyRelease(subView);
                    if (canShowPopup(subView))
                    {
                        hidePopup();
                    }
                }
                hasPerformedLongPress = true;
                break;
            }
            case MotionEvent.ACTION_MOVE:
            {
                int x = (int) event.getX();
                int y = (int) event.getY();
                View subView = target.findKeyAt(
                        x, y);
                // Work happens only when the finger crosses onto another key. The long-press timer
                // restarts relative to now, the pressed state moves, and the preview follows or
                // hides.
                if (!isSameView(subView, currentView))
                {
                    mHandler.removeMessages(LONG_PRESS);
                    mHandler.sendEmptyMessageDelayed(LONG_PRESS,
                            TAP_TIMEOUT + LONG_PRESS_TIMEOUT);
                    if (settings.keyAnimation)
                    {
                        target.onKeyRelease(currentView);
                        target.onKeyPress(subView);
                        if (canShowPopup(subView))
                        {
                            showPopup(subView);
                        }
                        else
                        {
                            hidePopup();
                        }
                    }
                    currentView = subView;
                }
                hasPerformedLongPress = true;
            }
        }

        return hasPerformedLongPress;
    }

    /**
     * A preview needs a target that is not wide, a KeyView whose text is exactly one character,
     * and a Qwerty or Letter keyboard view. For example, "a" on a QwertyKeyboardView passes, while
     * "abc" fails.
     */
    private boolean canShowPopup(View view)
    {
        if (target.isWide())
        {
            return false;
        }
        else
        {
            if (!(view instanceof KeyView))
            {
                return false;
            }
            if (((KeyView) view).text.length() != 1)
            {
                return false;
            }
            if (!(target instanceof QwertyKeyboardView)
                    && !(target instanceof LetterKeyboardView))
            {
                return false;
            }
            return true;
        }
    }

    @SuppressLint("InlinedApi")
    private void showPopup(View view)
    {
        if (view instanceof KeyView)
        {
            int[] location = new int[2];

            view.getLocationOnScreen(location);
            // With BOTTOM|LEFT gravity, y is the offset up from the bottom. For example, a key at
            // screen position (200, 1500) with width 80 and a base height of 1800 gives x = 200 -
            // 40 - 1 = 159 and y = 1800 - 1500 = 300.
            int x = location[0] - view.getMeasuredWidth() / 2 - 1;
            int baseY = this.target.getBaseHeight();
            int y = baseY - location[1];
            SipKeyboard settings = this.settings;
            String label = ((KeyView) view).text;
            if (settings.keyPreview != null)
            {
                settings.keyPreview.setLabel(label);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.x = x;
                params.y = y;
                params.width = settings.keyPreview.previewWidth;
                params.height = settings.keyPreview.previewHeight;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // The preview may extend past the screen edges and takes neither touches nor
                // focus, so it never intercepts the keyboard's events.
                params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.RGBA_8888;
                // A preview that is already attached is moved in place; otherwise it is added as a
                // new window.
                if (settings.keyPreview.isShown())
                {
                    ((WindowManager) settings.activity
                            .getSystemService(Context.WINDOW_SERVICE))
                            .updateViewLayout(settings.keyPreview, params);
                }
                else
                {
                    ((WindowManager) settings.activity
                            .getSystemService(Context.WINDOW_SERVICE))
                            .addView(settings.keyPreview, params);
                }
            }
        }
    }

    private void hidePopup()
    {
        SipKeyboard settings = this.settings;
        // Removes the preview only while it is shown, so a hide with no visible preview does
        // nothing.
        if (settings.keyPreview != null && settings.keyPreview.isShown())
        {
            ((WindowManager) settings.activity
                    .getSystemService(Context.WINDOW_SERVICE))
                    .removeViewImmediate(settings.keyPreview);
        }
    }

    /**
     * Compares keys by view id, not by object identity.
     */
    private static boolean isSameView(View view, View currentView)
    {
        return view.getId() == currentView.getId();
    }

    /**
     * Runs when LONG_PRESS fires. While the target returns true, it repeats every POPUP_DELAY ms
     * until an up, a cancel or a key change removes the message.
     */
    private void repeatLongPress()
    {
        boolean isRepeatLongPress = target.onKeyLongClick(currentView);
        if (isRepeatLongPress)
        {
            mHandler.sendEmptyMessageDelayed(LONG_PRESS, POPUP_DELAY);
        }
    }

    /**
     * A static nested class, so it holds no implicit reference to the listener.
     */
    static final class WeakHandler extends Handler
    {

        private final WeakReference<KeyTouchListener> ownerRef;

        public WeakHandler(KeyTouchListener keyTouchListener)
        {
            ownerRef = new WeakReference<KeyTouchListener>(keyTouchListener);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public final void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case LONG_PRESS:
                {
                    // If the listener has already been collected, the message is dropped.
                    if (ownerRef.get() != null)
                    {
                        ownerRef.get().repeatLongPress();
                    }
                    break;
                }

                default:
                {
                    throw new RuntimeException("Unknown message " + msg);
                }
            }
        }
    }

}
