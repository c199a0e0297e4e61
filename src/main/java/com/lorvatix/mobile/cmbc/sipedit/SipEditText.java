/*
 * An EditText that replaces the system input method with a SipKeyboard shown in its own window at
 * the bottom of the screen, and takes typed characters back through the KeyboardCallback methods.
 * Each character is checked against an optional input regex and the length limit. In encrypt state
 * only mask characters are shown, while getEncryptData, getPassLevel and inputEqualsWith read from
 * native SipCryptorJni calls on the keyboard's cryptor handle; with encryption off they use the
 * plain text. Setters store each option in a field and also push it to the keyboard if one exists,
 * and initSecurityKeyBoard copies the stored options into a new or existing keyboard, so options
 * may be set before or after it is built. The keyboard is built lazily on first focus, touch or
 * D-pad center release, destroyKeyBoard releases its cryptor, and options, text and cryptor go
 * into the saved-state Bundle so the keyboard can be rebuilt on restore.
 */
package com.lorvatix.mobile.cmbc.sipedit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvatix.mobile.cmbc.keyboard.KeyboardCallback;
import com.lorvatix.mobile.cmbc.keyboard.SipKeyboard;
import com.lorvatix.mobile.cmbc.log.MLog;
import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;
import com.lorvatix.mobile.cmbc.sipcryptor.JniResult;
import com.lorvatix.mobile.cmbc.sipcryptor.SipCryptor;
import com.lorvatix.mobile.cmbc.sipcryptor.SipCryptorJni;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/****************************************************************
 * 类描述:
 * 安全键盘编辑框，内有java代码调用jni完成加密。包含整套功能，对外封装成一个编辑框。
 * 用户输入密码时，密码加密之后保存到内存中，开发者可获取加密后的数据发送到后台验证。
 * 加密后的密码可以通过 getEncryptData 获取，获取前需注意判断getInputLength()>0，如果长度为0进行再次输入。
 ****************************************************************/
public class SipEditText extends EditText implements KeyboardCallback {
    /** static final Fields of type int **/
    private static final int MIN_PASS_LENGTH = 6;
    /**
     * Shown in place of each typed character in encrypt state; maskLastCharacter also writes it
     * over the last visible character once its short display time ends.
     */
    private static final String MASK_CHAR = "•";
    /**
     * Appended to the app's files directory in both constructors to form the log path given to
     * MLog.init, with 100 * 1024 = 102400 as the size limit.
     */
    private static final String LOG_FILE_NAME = "/" + "cfcalogcmbc" + ".log";
    private static final int LOG_MAX_SIZE = 100 * 1024;
    /**
     * The what-code of the delayed message that CursorHandler turns into setCursorVisible(true).
     */
    private static final int MSG_SHOW_CURSOR = 1;
    /** Fields of type String **/
    private String serverRandom = null;
    /**
     * publicKey, signature and publicKeyType are only stored by setPublicKeyAndSignature, and
     * reach the native module in initSecurityKeyBoard, and only when both publicKey and signature
     * are non-null.
     */
    private String publicKey = null;
    private String signature = null;
    /**
     * inputRegex is matched against each inserted string in onInsertCharacters, and matchRegex
     * against the whole plain text in checkMatch; null in either case means no restriction.
     */
    private String inputRegex = null;
    private String matchRegex = null;
    /** private int int type **/
    private int keyBoardType = 0;
    /**
     * Limit used three ways: by the LengthFilter installed in setMaxLength, by onInsertCharacters
     * and by appendCharacter.
     */
    private int maxLength = 100;
    private int publicKeyType = 0;
    /**
     * Posts both the delayed cursor-show message and maskRunnable; it holds this view only weakly.
     */
    private CursorHandler cursorHandler = new CursorHandler(this);

    /** Fields of type boolean **/
    private boolean encryptState = true; // 编辑框，默认加密
    private boolean keyAnimation = false; // 键盘按键动画
    /**
     * Set by setInputDisplayAnimation; when true, each new character is shown in clear for 500 ms
     * before being masked.
     */
    private boolean lastCharShown = false; // 最后一个字符是否显示
    /**
     * initSecurityKeyBoard forwards this only when it is true.
     */
    private boolean watchOutside = false; // 键盘显示时监听 外部点击,消失安全键盘
    private boolean blankSpace = true; // 键盘是否有空格
    private boolean symbolKeyboard = true; // 键盘是否带有符号按键

    /** Fields of type Object **/
    private SipKeyboard keyBoard; // 安全键盘实体
    /**
     * Notified with the keyboard height from onShowKeyboard and onHideKeyboard; may be null.
     */
    private SipEditTextDelegator delegator;
    /**
     * Stays null when the two-argument constructor finds no Activity; hideSoftInput then does
     * nothing.
     */
    private Activity activity;

    /**
     * The view is built on the application context, the host window gets FLAG_SECURE, and touch
     * and focus are routed to the secure keyboard instead of the system input method.
     */
    public SipEditText(Activity activity) {
        super(activity.getApplicationContext());
        this.activity = activity;
        this.setSecureFlag();
        this.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        // 使用安全键盘的触摸与焦点改变事件
        this.setOnTouchListener(new SipEditText.TouchListener());
        this.setOnFocusChangeListener(new SipEditText.FocusListener());
        this.setLongClickable(false);
        this.setClickable(false);

        // 初始化日志
        MLog.init(activity.getFilesDir().getAbsolutePath() + LOG_FILE_NAME, LOG_MAX_SIZE);
        MLog.setMLogClose(true);
    }

    /**
     * Inflation constructor: only when an Activity is found in the context chain are FLAG_SECURE
     * and the touch and focus listeners installed.
     */
    public SipEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Activity found = findActivity(context);
        if (found != null) {
            this.activity = found;
            this.setSecureFlag();
            this.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            // 使用安全键盘的触摸与焦点改变事件
            this.setOnTouchListener(new SipEditText.TouchListener());
            this.setOnFocusChangeListener(new SipEditText.FocusListener());
        }
        this.setLongClickable(false);
        this.setClickable(false);

        // 初始化日志
        MLog.init(context.getFilesDir().getAbsolutePath() + LOG_FILE_NAME, LOG_MAX_SIZE);
        MLog.setMLogClose(true);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears; returns null
     * when the chain ends in a context that is not a wrapper.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 为所在窗口设置 FLAG_SECURE，防止截屏
     **/
    private void setSecureFlag() {
        // FLAG_SECURE needs API 11; it is set on the host activity's window, so it covers that
        // whole screen and not only this field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE); // 对安全进行了处理
        }
    }

    /****************************************************************
     * 方法名称: setEncryptState<br>
     * 方法描述: 设置SipEditText采用加密状态or非加密状态<br>
     * 前置条件：无<br>
     *
     * @param encryptState 默认值为true，即加密状态；为false时，行为同EditText
     *                     <p/>
     *                     ****************************************************************/
    public void setEncryptState(boolean encryptState) {
        // 设置开启或关闭加密功能
        this.encryptState = encryptState;
        // 如果有内容，清空内容
        if (this.getInputLength() > 0) {
            // Clears existing input because the shown text and the stored data belong to the
            // previous mode.
            this.clear();
        }
    }

    /****************************************************************
     * 方法名称: getEncryptState()<br>
     * 方法描述: 返回当前EditText的加密状态 前置条件：无<br>
     *
     * @return 当前的加密状态 ****************************************************************
     */
    public boolean getEncryptState() {
        return this.encryptState;
    }

    /****************************************************************
     * 方法名称: setKeyAnimation<br>
     * 方法描述: 设置键盘按下时候的动画效果<br>
     * 前置条件：无<br>
     *
     * @param animation true 有效，false 无效<br>
     *                  ****************************************************************/
    public void setKeyAnimation(boolean animation) {
        // The field is kept as well, so that a keyboard built later by initSecurityKeyBoard gets
        // the same value.
        if (this.keyBoard != null) {
            this.keyBoard.keyAnimation = animation;
        }
        this.keyAnimation = animation;
    }

    /****************************************************************
     * 方法名称: getKeyAnimation()<br>
     * 方法描述: 取得键盘按下时候的动画效果 前置条件：无<br>
     *
     * @return 当前的sipEditText的按键动画开关状态
     */
    public boolean getKeyAnimation() {
        return this.keyAnimation;
    }

    /**
     * setIsBlankSpace(设置是否带有空格).<br>
     *
     * @param blankSpace 是否带有空格
     */
    public void setIsBlankSpace(boolean blankSpace) {
        if (this.keyBoard != null) {
            this.keyBoard.setIsBlankSpace(blankSpace);
        }
        this.blankSpace = blankSpace;
    }

    /**
     * getIsBlankSpace(获得是否有空格).<br>
     *
     * @return 是否带有空格
     */
    public boolean getIsBlankSpace() {
        return this.blankSpace;
    }

    /**
     * setSymbolKeyboardDisplay(设置键盘显示是否带有符号按键).<br>
     *
     * @param symbolKeyboard 是否带有符号按键
     */
    public void setSymbolKeyboardDisplay(boolean symbolKeyboard) {
        if (this.keyBoard != null) {
            this.keyBoard.setSymbolKeyboardDisplay(symbolKeyboard);
        }
        this.symbolKeyboard = symbolKeyboard;
    }

    /**
     * isSymbolKeyboardDisplay(获得是否有符号按键).<br>
     *
     * @return true 带有符号按键，false无符号按键
     */
    public boolean isSymbolKeyboardDisplay() {
        return this.symbolKeyboard;
    }

    /****************************************************************
     * 方法名称: setInputDisplayAnimation<br>
     * 方法描述: 设置SipEditText是否动画显示输入信息<br>
     * 前置条件：无<br>
     *
     * @param inputDisplayAnimation true 有效，false 无效<br>
     *                              ****************************************************************/
    public void setInputDisplayAnimation(boolean inputDisplayAnimation) {
        // Only affects characters appended afterwards in appendCharacter; text already shown is
        // not changed.
        this.lastCharShown = inputDisplayAnimation;
    }

    /**
     * setWatchOutside(键盘显示时，如果监听到外部点击，隐藏键盘).<br>
     *
     * @param watchOutside 键盘显示时面板以外的动作是否有效
     */
    public void setWatchOutside(boolean watchOutside) {
        if (this.keyBoard != null) {
            this.keyBoard.setDismissOnTouchOutside(watchOutside);
        }
        this.watchOutside = watchOutside;
    }

    /**
     * setServerRandom(设置服务器端发过来的随机数).<br>
     *
     * @param serverRandom 服务器端发过来的随机数
     */
    public void setServerRandom(String serverRandom) {
        // Stored first so that initSecurityKeyBoard can apply it again to a new keyboard; a
        // keyboard error is only logged.
        this.serverRandom = serverRandom;
        if (this.keyBoard != null) {
            try {
                this.keyBoard.setServerRandom(serverRandom);
            } catch (CodeException e) {
                MLog.traceError("setServerRandom exception: " + e);
            }
        }
    }

    /**
     * The pattern is not compiled here; a syntax error only shows up in onInsertCharacters, which
     * then refuses every character.
     */
    public void setInputRegex(String inputRegex) {

        // 键盘已创建时，同步更新键盘中的输入规则
        if (this.keyBoard != null) {
            this.keyBoard.inputRegex = inputRegex;
        }

        this.inputRegex = inputRegex;
        MLog.traceInfo("[SipEditText:setInputRegex]end");
    }

    /**
     * An error from the keyboard is logged and the field is still updated, so the next
     * initSecurityKeyBoard tries the same pattern again.
     */
    public void setMatchRegex(String matchRegex) {
        if (this.keyBoard != null) {
            try {
                this.keyBoard.setMatchRegex(matchRegex);
            } catch (CodeException e) {
                MLog.traceError("[SipEditText:setMatchRegex] CodeException: " + e.code);
            }
        }
        this.matchRegex = matchRegex;
    }

    /****************************************************************
     * 方法名称: setPublicKey<br>
     * 方法描述: 保存公钥类型、公钥和签名，在初始化键盘时设置到加密模块<br>
     *
     * @param keyType   公钥的类型
     * @param publicKey 公钥字符串
     * @param signature 签名
     *                  ****************************************************************/
    public void setPublicKeyAndSignature(int keyType, String publicKey, String signature) {
        // Takes effect only when initSecurityKeyBoard next runs, since nothing is passed to an
        // existing keyboard here.
        this.publicKeyType = keyType;
        this.publicKey = publicKey;
        this.signature = signature;
    }

    /**
     * setMaxLength(约束键盘输入内容的长度).<br>
     *
     * @param maxLength 长度限制
     */
    public void setMaxLength(int maxLength) {
        // Existing input longer than the new limit is cleared whatever the new limit is, for
        // example 8 characters with setMaxLength(6); a limit of 0 or less leaves the old limit and
        // filter as they are.
        if (this.getInputLength() > maxLength) {
            this.clear();
        }
        if (maxLength > 0) {
            this.maxLength = maxLength;
            // Replaces every input filter on the view with a single length filter.
            this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /****************************************************************
     * 方法名称: setSIPKeyBoardType<br>
     * 方法描述: 设置键盘的键盘样式
     *
     * @param type 键盘的类型
     *             <p/>
     *             这里设置键盘类型，在创建键盘之前，调用才有效，创建键盘之后，多次调用均无效果。
     *             ****************************************************************
     */
    public void setSIPKeyBoardType(int type) {
        // Ignored once the keyboard exists, because the type is only read when SipKeyboard is
        // constructed.
        if (this.keyBoard == null) {
            this.keyBoardType = type;
        }
    }

    /****************************************************************
     * 方法名称: setSipDelegator<br>
     * 方法描述: 设置代理，由外部自行实现本代理回调方法 需要在键盘开始显示 和键盘消失的时候回调<br>
     * 前置条件：无<br>
     *
     * @param delegator 当键盘显示或者消失的时候，本代理方法会回调. ****************************************************************
     */
    public void setSipDelegator(SipEditTextDelegator delegator) {
        this.delegator = delegator;
    }

    /**
     * getSipDelegator(获取委托对象).<br>
     *
     * @return 委托对象
     */
    public SipEditTextDelegator getSipDelegator() {
        return delegator;
    }

    /****************************************************************
     * 方法名称: getPassLevel<br>
     * 方法描述: 得到输入字符串的安全等级
     *
     * @return int[0],[1] 前置条件：无<br>
     *         int[0] 安全等级，非加密状态下为使用的字符种类数
     *         int[1] 规则检验结果，非加密状态下长度不足、全为同一字符或整体连续时为 1，否则为 0
     *         ****************************************************************/
    public int[] getPassLevel() {
        // Defaults to level 0 with the rule flag 1; in encrypt state these are returned unchanged
        // when there is no keyboard or the native call fails.
        int[] result = new int[]{0, 1};
        if (!encryptState) {
            int level = 0;
            String capPassword = getText().toString();
            int passLength = 0;
            // 计算字符的种类
            passLength = this.countCharClasses(capPassword);

            level = passLength;
            result[0] = level;
            // 至少要包含6个字符
            if (capPassword.length() < MIN_PASS_LENGTH) {
                result[1] = 1;
                return result;
            }
            // 不能全是同一字符
            if (SipEditText.isAllSameChar(capPassword)) {
                result[1] = 1;
                return result;
            }
            // 不能整体为连续的字符
            if (SipEditText.hasSequenceOfLength(capPassword, capPassword.length())) {
                result[1] = 1;
                return result;
            }
            result[1] = 0;
        } else {
            try {
                if (this.keyBoard != null) {
                    // 检测密码强度
                    SipCryptor cryptor = this.keyBoard.cryptor;
                    int inputLength = this.keyBoard.inputLength;
                    // Native call given the cryptor handle and the keyboard's inputLength; a
                    // nonzero error code becomes a CodeException that is caught below, so the
                    // default result is kept.
                    JniResult jniResult = SipCryptorJni._049fd00c060bd7ff862991b2468a94dcab6571642d45a546084bf4d0f1960ea1(cryptor.handle,
                            inputLength);
                    if (jniResult.getErrorCode() != 0) {
                        throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor GetPassLevel");
                    }
                    // Replaced by the native int array, whose layout this method does not check.
                    result = jniResult.getIntArrayResult();
                }
            } catch (CodeException e) {
                MLog.traceError("getPassLevel CodeException: " + e.code);
            }
        }
        return result;
    }

    /**
     * In plain mode a null matchRegex counts as a match and a bad pattern gives false; in encrypt
     * state the keyboard decides, and false is returned when there is no keyboard or it throws.
     */
    public boolean checkMatch() {
        boolean result = false;
        // 如果是非加密状态
        if (!encryptState) {
            String capPassword = getText().toString();
            try {
                boolean isMatched = false;
                // Pattern.matches requires the whole text to match, not just a part of it.
                if (matchRegex == null || Pattern.matches(matchRegex, capPassword)) {
                    isMatched = true;
                }
                result = isMatched;
            } catch (PatternSyntaxException e) {
                MLog.traceError("[SipEditText:checkMatch]PatternSyntaxException: " + e.getMessage());
            }
        } else {
            try {
                if (this.keyBoard != null) {
                    // 调用SipCryptor判断是否符合匹配规则
                    result = this.keyBoard.isInputMatchedRegex();
                }
            } catch (CodeException e) {
                MLog.traceError("checkMatch CodeException: " + e.code);
            }
        }

        return result;
    }

    /**
     * Builds the keyboard if needed and copies every stored option into it, so it can also be
     * called again to re-sync an existing keyboard. A CodeException from any step skips all later
     * steps and is only logged; for example, a failing setMatchRegex leaves the server random and
     * public key unset.
     */
    public void initSecurityKeyBoard() {
        try {
            MLog.traceInfo("[SipEditText:initSecurityKeyBoard]start");
            // 设置当前的最大长度, 用于在编辑框内部控制
            this.setMaxLength(maxLength);
            MLog.traceInfo("[SipEditText:initSecurityKeyBoard]" + ((null == keyBoard) ? "keyBoard == null" : "keyBoard != null"));
            if (this.keyBoard == null) {

                // 初始化安全键盘
                this.keyBoard = new SipKeyboard(activity, this, keyBoardType);
            }
            this.keyBoard.keyAnimation = keyAnimation;
            this.keyBoard.setIsBlankSpace(blankSpace);
            // 加载声音资源
            SipKeyboard board = this.keyBoard;
            // Turns on key sounds and asks AudioManager to load the system sound effects ahead of
            // use.
            board.soundEnabled = true;
            if (board.activity != null) {
                AudioManager audioManager = (AudioManager) board.activity.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.loadSoundEffects();
                }
            }
            this.keyBoard.setSymbolKeyboardDisplay(symbolKeyboard);
            if (this.inputRegex != null) {
                this.keyBoard.inputRegex = inputRegex;
            }
            if (this.matchRegex != null) {
                this.keyBoard.setMatchRegex(matchRegex);
            }
            if (this.serverRandom != null) {
                this.keyBoard.setServerRandom(serverRandom);
            }
            if (this.publicKey != null && this.signature != null) {
                // Native call given the cryptor handle, key type, public key and signature; a
                // nonzero error code ends initialization through the catch below.
                JniResult jniResult = SipCryptorJni._49fcf1eeb6b7310cf362c1cc0ecea07044e508995b78be25f588346ff51d8478(this.keyBoard.cryptor.handle,
                        publicKeyType, publicKey, signature);
                if (jniResult.getErrorCode() != 0) {
                    throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor setPublicKey");
                }
            }
            // A false value is not sent, so the keyboard keeps its own default in that case.
            if (this.watchOutside) {
                this.keyBoard.setDismissOnTouchOutside(watchOutside);
            }
            MLog.traceInfo("[SipEditText:initSecurityKeyBoard]end");
        } catch (CodeException e) {
            MLog.traceError("[SipEditText:initSecurityKeyBoard]CodeException: " + e.code);
        }
    }

    /****************************************************************
     * 方法名称: destroyKeyBoard<br>
     * 方法描述: 销毁安全键盘<br>
     * ****************************************************************
     */
    public void destroyKeyBoard() throws Throwable {
        // destroyKeyBoard时必须释放键盘申请的资源
        if (this.keyBoard != null) {
            // The keyboard window is dismissed, the cryptor is uninitialized, and the reference is
            // dropped, so the next focus or touch builds a fresh keyboard through
            // showKeyBoardOnFocus.
            if (this.keyBoard.isShowing()) {
                this.keyBoard.dismiss();
            }
            this.keyBoard.cryptor.uninitialize();
            this.keyBoard = null;
        }
    }

    /**
     * False when no keyboard has been built yet.
     */
    public boolean isKeyBoardShowing() {
        if (this.keyBoard != null) {
            return this.keyBoard.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Does nothing without a keyboard or when it is already hidden; the focus listener, the back
     * key, onClickDown and onDetachedFromWindow all lead here.
     */
    public void hideSecurityKeyBoard() {
        if (this.keyBoard != null && this.keyBoard.isShowing()) {
            this.keyBoard.dismiss();
        }
    }

    /**
     * showSecurityKeyBoard(从屏幕下部划出并显示键盘).<br>
     * 从屏幕下部划出并显示键盘
     */
    public void showSecurityKeyBoard() {
        // Shows the keyboard by working directly on SipKeyboard fields: it calls the callback's
        // onShowKeyboard, shows the main key view with the alternate and extra views hidden, and
        // adds the content view as a window at the bottom of the screen.
        if (this.keyBoard != null && !this.keyBoard.isShowing()) {
            SipKeyboard board = this.keyBoard;
            if (board.contentView != null && board.activity != null) {
                if (board.callback != null) {
                    // The callback is told before the window is added, so a delegator reached this
                    // way can make room for the keyboard first.
                    board.callback.onShowKeyboard();
                }
                if (board.mainKeyboardView != null) {
                    board.mainKeyboardView.setVisibility(View.VISIBLE);
                    board.mainKeyboardView.refresh();
                    if (board.altKeyboardView != null) {
                        board.altKeyboardView.setVisibility(View.GONE);
                    }
                    if (board.extraKeyboardView != null) {
                        board.extraKeyboardView.setVisibility(View.GONE);
                    }
                }
                WindowManager windowManager = (WindowManager) board.activity.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Window height comes from board.height, the same value reported to the delegator
                // and by getKeyBoardHeight.
                params.height = board.height;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                // FLAG_NOT_FOCUSABLE keeps focus on this field's window, FLAG_NOT_TOUCH_MODAL lets
                // touches outside the keyboard reach the activity below, and
                // FLAG_WATCH_OUTSIDE_TOUCH delivers ACTION_OUTSIDE events to the keyboard window.
                params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.RGBA_8888;
                // Marked as shown before the window is added.
                board.shown = true;
                // A view that still has a parent is removed first, since WindowManager.addView
                // throws IllegalStateException for a view that is already added.
                if (board.contentView.getParent() != null) {
                    windowManager.removeViewImmediate(board.contentView);
                }
                windowManager.addView(board.contentView, params);
            }
        }
    }

    /**
     * Empties the native store first and then the visible text, so that both lengths return to
     * zero.
     */
    public void clear() {
        if (this.keyBoard != null) {
            try {
                SipKeyboard board = this.keyBoard;
                JniResult jniResult = SipCryptorJni._6041379f4a47cd05a88bed2eb1e388986e9b89c245505b43a2f2cf91d2e81eef(board.cryptor.handle);
                if (jniResult.getErrorCode() != 0) {
                    throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor ClearAllCharacters");
                }
                // inputLength is reset only after the native clear succeeds; on failure it keeps
                // its old value.
                board.inputLength = 0;
            } catch (CodeException e) {
                MLog.traceError("clear CodeException: " + e.code);
            }
        }
        final Editable editable = getText();
        // runOnUiThread runs the delete at once on the UI thread and posts it from any other
        // thread, so the text may still be visible briefly when called off the UI thread.
        if (editable.length() > 0) {
            // 刷新用户界面
            final SipEditText owner = SipEditText.this;
            owner.activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    editable.delete(0, editable.toString().length());
                }
            });
        }

    }

    /****************************************************************
     * 方法名称: getInputLength<br>
     * 方法描述: 得到当前输入的内容的长度 前置条件：正常使用SipEditText<br>
     *
     * @return 当前输入的长度 ****************************************************************
     */
    public int getInputLength() {
        // Returns the visible text length; a mismatch with the keyboard's inputLength is only
        // logged, not corrected.
        if (this.keyBoard != null) {
            // 判断EditText 内容的长度和 jni内部的长度是否相等，不相等说明内部错误
            if (getText().length() != keyBoard.inputLength) {
                MLog.traceError("Input length of keyboard and edittext inconsistent");
            }
        }
        return getText().length();
    }

    /****************************************************************
     * 方法名称: getEncryptData<br>
     * 方法描述: 得到当前密码的密文，如果设置为不加密，则返回明文<br>
     * 前置条件： 正常使用SipEditText ,密文
     *
     * @return 当前密码的密文 ****************************************************************
     */
    public String getEncryptData() throws CodeException {
        // Returns plain text when encryption is off, null when it is on but there is no keyboard,
        // and throws CodeException if the native call reports an error.
        String encrypt = null;
        if (!encryptState) {
            // 没有采用加密算法保存用户的输入串
            encrypt = getText().toString();
        } else {
            if (keyBoard != null) {
                JniResult jniResult = SipCryptorJni._7f89dffc9bb42e8b5ae1716ec2cbcc3f3fbc041ea1c901ece28de8cd229d3cec(keyBoard.cryptor.handle);
                if (jniResult.getErrorCode() != 0) {
                    throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor getEncryptedValue");
                }
                encrypt = jniResult.getStringResult();
            }
        }
        return encrypt;
    }

    /**
     * Unlike checkMatch, this ignores encryptState and lets the keyboard's CodeException reach the
     * caller.
     */
    public boolean isInputMatchedRegex() throws CodeException {
        boolean flag = false;
        if (this.keyBoard != null) {
            flag = this.keyBoard.isInputMatchedRegex();
        }
        return flag;
    }

    /**
     * Compares the native states of two fields' cryptor handles; false when the argument or either
     * keyboard is missing, and a native error becomes a CodeException thrown to the caller.
     */
    public boolean inputEqualsWith(SipEditText editText) throws CodeException {
        boolean result = false;

        if (editText != null && this.keyBoard != null && editText.getKeyBoard() != null) {
            SipCryptor cryptor = this.keyBoard.cryptor;
            long otherHandle = editText.getKeyBoard().cryptor.handle;
            JniResult jniResult = SipCryptorJni._9789690cffd6a2e820c2eb764a39f4e980ca52b5eeb306afcd661d91f141d507(cryptor.handle,
                    otherHandle);
            if (jniResult.getErrorCode() != 0) {
                throw new CodeException("" + jniResult.getErrorCode(), "SipCryptor CheckInputValueMatch");
            }
            result = jniResult.getBoolResult();
        }
        return result;
    }

    /****************************************************************
     * 方法名称: getKeyBoardHeight<br>
     * 方法描述: 得到键盘的高度 前置条件：正常使用SipEditText<br>
     *
     * @return 返回键盘高度 ****************************************************************
     */
    public int getKeyBoardHeight() {
        // 0 until the keyboard has been built.
        int height = 0;
        if (this.keyBoard != null) {
            height = this.keyBoard.height;
        }
        return height;
    }

    /**
     * onDetachedFromWindow(重写EditText父类的onDetachedFromWindow方法).<br>
     * 此处用于在编辑框从窗口移除时隐藏安全键盘
     */
    @Override
    protected void onDetachedFromWindow() {
        // The keyboard is hidden before the view leaves its window, so its separate window is not
        // left on screen.
        hideSecurityKeyBoard();
        super.onDetachedFromWindow();
    }

    /**
     * onRestoreInstanceState(重写EditText父类的onRestoreInstanceState方法).<br>
     * 恢复保存的输入内容和开关状态，并重新构造键盘
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle written by onSaveInstanceState. Options are restored first so that
        // initSecurityKeyBoard builds the keyboard with them, and then the saved cryptor and the
        // text length are put into that keyboard.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Bundle restoreValue = (Bundle) bundle;
            restoreState(restoreValue);
            String input = ((Bundle) state).getString("input");
            // keyBoard 根据参数重新构造，
            this.setText(input);
            this.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            // Puts the cursor after the restored text, which in encrypt state contains only mask
            // characters.
            this.setSelection(input.length());
            this.initSecurityKeyBoard();

            if (((Bundle) state).getSerializable("keyBoard") != null) {
                // 重新通过新的 keyBoard继承上次的编辑状态
                keyBoard.inputLength = input.length();
                // The restored cryptor replaces the one belonging to the keyboard just built, and
                // inputLength is set to the restored text length so getInputLength finds them
                // equal.
                keyBoard.cryptor = (SipCryptor) ((Bundle) state).getSerializable("keyBoard");
            }

            // The parent's own state is taken from the nested "instanceState" entry.
            super.onRestoreInstanceState(((Bundle) state).getParcelable("instanceState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * onSaveInstanceState(重写EditText父类的onSaveInstanceState方法).<br>
     * 保存当前安全键盘的输入数据，以及开关状态，以便恢复安全键盘的状态
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // The parent's state is nested under "instanceState" beside the text and options; the keys
        // must match those read in onRestoreInstanceState and restoreState.
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putString("input", this.getText().toString());
        saveState(bundle);
        if (keyBoard != null && keyBoard.cryptor != null) {
            // The SipCryptor is stored as a Serializable only when a keyboard with a cryptor
            // exists.
            bundle.putSerializable("keyBoard", keyBoard.cryptor);
        }
        return bundle;
    }

    /**
     * Writes the switches, limit and regexes; serverRandom, publicKey, signature, publicKeyType
     * and keyBoardType are not among the saved keys.
     */
    private void saveState(Bundle bundle) {
        bundle.putBoolean("isEncryptState", encryptState);
        bundle.putBoolean("isWithKeyAnimation", keyAnimation);
        bundle.putBoolean("isLastCharacterShown", lastCharShown);
        bundle.putBoolean("isOutSideDisappear", watchOutside);
        bundle.putBoolean("isWithSymbolKeyboard", symbolKeyboard);
        bundle.putBoolean("isBlankSpace", blankSpace);
        bundle.putInt("maxLength", maxLength);
        bundle.putString("inputRegex", inputRegex);
        bundle.putString("matchRegex", matchRegex);
    }

    /**
     * Reads the same keys written by saveState; this runs before initSecurityKeyBoard in
     * onRestoreInstanceState.
     */
    private void restoreState(Bundle bundle) {
        encryptState = bundle.getBoolean("isEncryptState");
        keyAnimation = bundle.getBoolean("isWithKeyAnimation");
        lastCharShown = bundle.getBoolean("isLastCharacterShown");
        watchOutside = bundle.getBoolean("isOutSideDisappear");
        symbolKeyboard = bundle.getBoolean("isWithSymbolKeyboard");
        blankSpace = bundle.getBoolean("isBlankSpace");
        maxLength = bundle.getInt("maxLength");
        inputRegex = bundle.getString("inputRegex");
        matchRegex = bundle.getString("matchRegex");
    }

    /**
     * 方法名称: onCreateInputConnection<br>
     * 方法描述: 重写父类方法，从而覆盖输入法的升起<br>
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // 先调用父类升起输入法
        InputConnection ret = super.onCreateInputConnection(outAttrs);
        // 再隐藏输入法
        this.hideSoftInput();

        // 返回输入法链接
        return ret;
    }

    /**
     * showKeyBoardOnFocus(键盘显示)
     */
    private void showKeyBoardOnFocus() {

        // Runs only when no keyboard exists or it is hidden. It takes focus, hides the system
        // input method, builds the keyboard if needed and shows it; the cursor is then hidden and
        // shown again by CursorHandler after 500 ms.
        if (keyBoard == null || !keyBoard.isShowing()) {
            this.requestFocus();
            this.setCursorVisible(true);
            this.hideSoftInput();
            // 安全键盘为空先创建键盘
            if (this.keyBoard == null) {
                this.initSecurityKeyBoard();
            }
            this.showSecurityKeyBoard();
            this.setCursorVisible(false);
            Message message = new Message();
            message.what = MSG_SHOW_CURSOR;
            // A new Message whose what-code CursorHandler maps to setCursorVisible(true) after the
            // delay.
            cursorHandler.sendMessageDelayed(message, 500);
        }
    }

    /**
     * 方法名称: hideSoftInput<br>
     * 方法描述: 隐藏输入法<br>
     */
    private void hideSoftInput() {
        // 隐藏输入法
        if (this.activity != null) {
            // Uses this view's window token; does nothing when there is no activity.
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
            }
        }
    }

    /**
     * Keyboard callback that simply hides the keyboard window.
     */
    @Override
    public void onClickDown() {
        this.hideSecurityKeyBoard();
    }

    /**
     * Reads keyBoard.height, so it relies on the keyboard existing, as it does whenever
     * showSecurityKeyBoard is the caller.
     */
    @Override
    public void onShowKeyboard() {
        if (this.delegator != null) {
            this.delegator.beforeKeyboardShow(this, this.keyBoard.height);
        }
    }

    /**
     * Passes the same height to the delegator after the keyboard is hidden.
     */
    @Override
    public void onHideKeyboard() {
        if (this.delegator != null) {
            this.delegator.afterKeyboardHidden(this, this.keyBoard.height);
        }
    }

    /**
     * onInsertCharacters(输入字符（调用键盘后对于输入法的方法改写）).<br>
     *
     * @param str 输入字符串
     */
    @Override
    public boolean onInsertCharacters(String str) {
        // Returns true only in encrypt state after the character passes the regex and length
        // checks and a mask is appended; it returns false when the character is rejected, and also
        // in plain mode, where the real character is appended to the text.
        boolean ret = false;
        Editable editable = this.getText();
        // 判断是否满足输入字符的正则规则
        try {
            if (inputRegex != null) {
                boolean isMatched = false;
                if (Pattern.matches(inputRegex, str)) {
                    isMatched = true;
                }
                if (!isMatched) {
                    MLog.traceInfo("[SipEditText:onInsertCharacters]character doesnot match inputRegex");
                    return ret;
                }
            }
        } catch (PatternSyntaxException pe) {
            MLog.traceError("[SipEditText:onInsertCharacters]PatternSyntaxException: " + pe.getMessage());
            return ret;
        }

        // With maxLength 6 and 6 characters already shown, nothing is appended and false is
        // returned.
        if (editable.length() < this.maxLength) {
            // 如果长度为0的时候，需要清除jni内部存储的字符串,保证编辑框的长度和jni内部的内容长度一致
            if (editable.length() == 0) {
                // Before the first character the native store is emptied, so its length starts
                // equal to the empty text.
                this.clear();
            }

            if (this.encryptState) {
                this.appendCharacter(str);
                ret = true;
            } else {
                editable.append(str);
                ret = false;
            }
        }
        return ret;
    }

    /**
     * onDeleteCharacters(回退键的方法改写).<br>
     */
    @Override
    public boolean onDeleteCharacters() {
        // Deletes the last visible character; returns true only in encrypt state and only when
        // something was deleted.
        boolean ret = false;
        Editable editable = this.getText();
        int cursePosition = editable.length();
        if (editable.length() > 0) {
            editable.delete(cursePosition - 1, cursePosition);
            if (this.encryptState) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * appendCharacter(设置用户输入的字符).<br>
     *
     * @param character 字符
     */
    private void appendCharacter(String character) {
        // With lastCharShown, the previous character is masked at once and the new one is shown in
        // clear, and the pending mask task is replaced so that only the latest one fires 500 ms
        // later. Example: typing "a" then "b" quickly shows "a", then "•b", then "••".
        if (this.getText().length() < maxLength) {
            if (!lastCharShown) {
                this.appendText(MASK_CHAR);
            } else {
                cursorHandler.removeCallbacks(maskRunnable);
                this.maskLastCharacter();
                this.appendText(character);
                cursorHandler.postDelayed(maskRunnable, 500);
            }
        }
    }

    /**
     * Posted on cursorHandler, so it runs on the looper of the thread that created the view.
     */
    private Runnable maskRunnable = new Runnable() {

        @Override
        public void run() {
            maskLastCharacter();
        }
    };

    /**
     * Overwrites the last character even if it is already a mask, then moves the cursor to the
     * end.
     */
    private void maskLastCharacter() {
        Editable editable = getText();
        if (editable.length() > 0) {
            int len = editable.length();
            editable.replace(len - 1, len, MASK_CHAR);
            this.setSelection(this.getText().length());
        }
    }

    /**
     * appendText(添加显示文字).<br>
     *
     * @param text 文字
     */
    private void appendText(String text) {
        // Appends to the live Editable, so the view's input filters, such as the length filter,
        // also apply here.
        Editable editable = this.getText();
        editable.append(text);
    }

    /**
     * onKeyDown(keyCode键按下).<br>
     *
     * @see android.widget.TextView#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed only while the keyboard is showing, so that the first press just hides
        // it.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 如果当前键盘处于显示状态那么在返回键按下的时候，隐藏掉键盘
                MLog.traceInfo("[SipEditText:onKeyDown]KEYCODE_BACK");
                if (this.keyBoard != null && this.keyBoard.isShowing()) {
                    MLog.traceInfo("[SipEditText:onKeyDown]keyboard is showing");
                    this.hideSecurityKeyBoard();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // The input type stays TYPE_NULL while the center key is held, until onKeyUp sets
                // a password text type again.
                this.setInputType(EditorInfo.TYPE_NULL);
                this.setSelection(this.getText().length());
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Releasing the center key shows the secure keyboard, then sets a password text
                // type with the cursor at the end.
                this.showKeyBoardOnFocus();
                this.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                this.setSelection(this.getText().length());
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * countCharClasses(计算字符的种类).<br>
     *
     * @param pass 需要计算的密码
     * @return int 字符种类
     */
    private int countCharClasses(String pass) {
        // Digits, ASCII letters and all other characters count as one class each, for example
        // "Ab1!" gives 3, "abc12" gives 2, and an empty or null string gives 0; Character.isDigit
        // also accepts non-ASCII digits.
        if (pass == null) {
            return 0;
        }
        boolean isDigitalChar = false;
        boolean isAlphanumeric = false;
        boolean isOthers = false;
        for (int i = 0; i < pass.length(); i++) {
            if (Character.isDigit(pass.charAt(i))) {
                isDigitalChar = true;
            } else {
                if (SipEditText.isAlphanumeric(pass.charAt(i))) {
                    isAlphanumeric = true;
                } else {
                    isOthers = true;
                }
            }
        }
        int count = 0;
        count += isDigitalChar ? 1 : 0;
        count += isAlphanumeric ? 1 : 0;
        count += isOthers ? 1 : 0;
        return count;
    }

    /**
     * isAlphanumeric(是否是英文字母).<br>
     *
     * @param ch 需要判断的字符
     * @return boolean 是否是英文字母
     */
    private static boolean isAlphanumeric(char ch) {
        // True only for ASCII A to Z and a to z; digits are sorted out earlier by the caller.
        if ((ch >= 'A' && ch <= 'Z')) {
            return true;
        } else if (ch >= 'a' && ch <= 'z') {
            return true;
        }
        return false;
    }

    /**
     * isAllSameChar(是否全为同一字符).<br>
     *
     * @param pass 密码
     * @return boolean 是否全为同一字符
     */
    private static boolean isAllSameChar(String pass) {
        // Null, empty and single-character strings count as all the same.
        if (pass == null) {
            return true;
        }
        if (pass.length() == 0 || pass.length() == 1) {
            return true;
        }
        char first = pass.charAt(0);
        for (int i = 1; i < pass.length(); i++) {
            if (first != pass.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * hasSequenceOfLength(是否存在长度不小于 sequence 的连续递增或递减字符).<br>
     *
     * @param pass     密码
     * @param sequence 连续字符的长度
     * @return boolean 是否存在这样的连续字符
     */
    private static boolean hasSequenceOfLength(String pass, int sequence) {
        // Follows the current run's direction and length, restarting at 2 when the direction
        // changes, since the shared character begins the new run. Example with sequence 3 on
        // "1232": 1 to 2 gives count 2, 2 to 3 gives count 3 and returns true. Null or strings of
        // one character or fewer return true.
        if (pass == null || pass.length() <= 1) {
            return true;
        }
        // direction: -1 递减, 1 递增, 0 不连续; count: 当前连续的长度
        int direction = 0, count = 1, preCh = pass.charAt(0);
        for (int i = 1; i < pass.length(); i++) {
            char ch = pass.charAt(i);
            if (preCh - 1 == ch) {
                if (direction == -1) {
                    count++;
                } else {
                    direction = -1;
                    count = 2;
                }
            } else if (preCh + 1 == ch) {
                if (direction == 1) {
                    count++;
                } else {
                    direction = 1;
                    count = 2;
                }
            } else {
                direction = 0;
                count = 1;
            }
            // Checked after every step, so the method returns as soon as any run is long enough.
            if (sequence <= count) {
                return true;
            }
            preCh = ch;
        }
        return false;
    }

    /**
     * 安全键盘取得焦点，使其与触摸事件同步.<br>
     */
    final class FocusListener implements OnFocusChangeListener {
        /**
         * Focus gain shows the secure keyboard and focus loss hides it.
         */
        private SipEditText owner = SipEditText.this;

        @Override
        public final void onFocusChange(View v, boolean flag) {
            if (!flag) {
                this.owner.hideSecurityKeyBoard();
            } else {
                this.owner.showKeyBoardOnFocus();
            }
        }
    }

    final class TouchListener implements OnTouchListener {
        private SipEditText owner = SipEditText.this;

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            // TYPE_NULL is set only around onTouchEvent and then text input is restored; the touch
            // is always consumed and the cursor moved to the end, so the cursor cannot be placed
            // in the middle of the text.
            owner.setInputType(EditorInfo.TYPE_NULL);
            owner.showKeyBoardOnFocus();
            owner.onTouchEvent(event);
            owner.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            this.owner.setSelection(this.owner.getText().length());
            return true;
        }
    }

    /**
     * Static, holding the view only weakly, so delayed messages still queued do not keep the view
     * alive.
     */
    static final class CursorHandler extends Handler {

        private WeakReference<SipEditText> textRef;

        public CursorHandler(SipEditText view) {
            textRef = new WeakReference<SipEditText>(view);
        }

        @Override
        public final void handleMessage(Message msg) {
            // A view that has already been collected is skipped silently.
            SipEditText theInstance = textRef.get();
            if (theInstance != null) {
                switch (msg.what) {
                    case MSG_SHOW_CURSOR:
                        theInstance.setCursorVisible(true);
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Used by inputEqualsWith to reach another instance's keyboard and its cryptor handle.
     */
    private SipKeyboard getKeyBoard() {
        return this.keyBoard;
    }

}
