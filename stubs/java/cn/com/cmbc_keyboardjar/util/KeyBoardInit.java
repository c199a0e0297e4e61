// Stand-in for the bank's keyboard jar class cn.com.cmbc_keyboardjar.util.KeyBoardInit (not
// served). initThirtyPartMethord joins the app's own secure keyboard (com.lorvatix.mobile.cmbc:
// SipEditText and its SipKeyboard on the native SipCryptorCMBC library) to the web page: it adds the
// JavaScript interface "CMBCKeyboard" to the WebView. The page calls
//   CMBCKeyboard.show(fieldId, keyboardType, maxLength)   (type 1: number pad, else letters)
//   CMBCKeyboard.setKey(fieldId, keyType, publicKey, signature, serverRandom)   (before show)
//   CMBCKeyboard.hide(), CMBCKeyboard.clear(fieldId),
//   CMBCKeyboard.getEncryptedValue(fieldId), CMBCKeyboard.getInputLength(fieldId)
// and after every key the element with that id gets one mask character per typed character as
// its value and the encrypted value in its "data-encrypted" attribute, and
// window.onCMBCKeyboardInput(fieldId, encrypted, length) is called if the page defines it.
// The plain text never reaches the page.
package cn.com.cmbc_keyboardjar.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lorvatix.mobile.cmbc.sipcryptor.CodeException;
import com.lorvatix.mobile.cmbc.sipedit.SipEditText;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class KeyBoardInit {
    public static final String JS_NAME = "CMBCKeyboard";
    private static final String TAG = "KeyBoardInit";
    private static final Pattern FIELD_ID = Pattern.compile("[A-Za-z0-9_\\-]{1,64}");

    private static KeyBoardInit instance;

    public static synchronized KeyBoardInit getInstance() {
        if (instance == null) {
            instance = new KeyBoardInit();
        }
        return instance;
    }

    public void initThirtyPartMethord(Context context, WebView webView) {
        webView.addJavascriptInterface(new Bridge((Activity) context, webView), JS_NAME);
    }

    /** Methods the page calls; they arrive off the main thread, so views are touched on it. */
    static final class Bridge {
        private final Activity activity;
        private final WebView webView;
        private final Map<String, SipEditText> fields = new ConcurrentHashMap<>();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Bridge(Activity activity, WebView webView) {
            this.activity = activity;
            this.webView = webView;
        }

        @JavascriptInterface
        public void setKey(final String fieldId, final int keyType, final String publicKey,
                           final String signature, final String serverRandom) {
            if (!validId(fieldId)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SipEditText field = field(fieldId);
                    field.setPublicKeyAndSignature(keyType, publicKey, signature);
                    field.setServerRandom(serverRandom);
                }
            });
        }

        @JavascriptInterface
        public void show(final String fieldId, final int keyboardType, final int maxLength) {
            if (!validId(fieldId)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SipEditText other : fields.values()) {
                        other.hideSecurityKeyBoard();
                    }
                    SipEditText field = field(fieldId);
                    field.setSIPKeyBoardType(keyboardType);
                    if (maxLength > 0) {
                        field.setMaxLength(maxLength);
                    }
                    if (!field.isKeyBoardShowing()) {
                        field.initSecurityKeyBoard();
                        field.showSecurityKeyBoard();
                    }
                }
            });
        }

        @JavascriptInterface
        public void hide() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (SipEditText field : fields.values()) {
                        field.hideSecurityKeyBoard();
                    }
                }
            });
        }

        @JavascriptInterface
        public void clear(final String fieldId) {
            final SipEditText field = fields.get(String.valueOf(fieldId));
            if (field != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        field.clear();
                    }
                });
            }
        }

        @JavascriptInterface
        public String getEncryptedValue(String fieldId) {
            SipEditText field = fields.get(String.valueOf(fieldId));
            if (field == null) {
                return "";
            }
            try {
                String value = field.getEncryptData();
                return value == null ? "" : value;
            } catch (CodeException e) {
                Log.e(TAG, "getEncryptedValue failed: " + e.getCode());
                return "";
            }
        }

        @JavascriptInterface
        public int getInputLength(String fieldId) {
            SipEditText field = fields.get(String.valueOf(fieldId));
            return field == null ? 0 : field.getInputLength();
        }

        private static boolean validId(String fieldId) {
            return fieldId != null && FIELD_ID.matcher(fieldId).matches();
        }

        /** The secure field for a page input, made on first use (main thread). */
        private SipEditText field(final String fieldId) {
            SipEditText field = fields.get(fieldId);
            if (field == null) {
                final SipEditText created = new SipEditText(activity);
                created.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Posted: the keyboard stores the character only after the text changed.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                sendToPage(fieldId, created);
                            }
                        });
                    }
                });
                fields.put(fieldId, created);
                field = created;
            }
            return field;
        }

        private void sendToPage(String fieldId, SipEditText field) {
            int length = field.getText().length();
            String encrypted = getEncryptedValue(fieldId);
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < length; i++) {
                mask.append('\u2022');
            }
            // fieldId is checked against FIELD_ID and the value is hex, so both are safe in the script.
            String script = "(function(){var e=document.getElementById('" + fieldId + "');"
                    + "if(e){e.value='" + mask + "';e.setAttribute('data-encrypted','" + encrypted + "');}"
                    + "if(window.onCMBCKeyboardInput){window.onCMBCKeyboardInput('" + fieldId + "','"
                    + encrypted + "'," + length + ");}})()";
            webView.evaluateJavascript(script, null);
        }
    }
}
