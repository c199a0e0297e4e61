/*
 * Runs one permission request per call in three stages: it checks what is still ungranted, may
 * show an explanation dialog, then makes the system request. The listener and the permission array
 * are kept in fields because the answer arrives later through handleRequestPermissionsResult. The
 * empty-result case needs the stored original list. request() chooses the route: a tagged fragment
 * for FragmentActivity hosts, otherwise the activity itself with REQUEST_CODE.
 */
package com.yh.sc_peddler.AudioRecord;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a listener. When all are held already
 * the listener hears at once; when the system says a reason should be shown, the given text is
 * shown first. In a FragmentActivity the request goes through a fragment without a view, which
 * hands the answer to handleRequestPermissionsResult itself; elsewhere the screen must pass its
 * onRequestPermissionsResult on to it.
 */
public class PermissionHelper {

    /**
     * Only results carrying this code are reported, so a host that forwards all its results must
     * not use it for its own requests.
     */
    private static final int REQUEST_CODE = 0x6c;
    private static final String FRAGMENT_TAG = "permission_helper";

    public interface PermissionListener {
        /**
         * Both callbacks get the permissions concerned: every requested one on grant, only the
         * refused ones on denial, or the whole set when the request came back empty or the dialog
         * was declined.
         */
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }

    private final Activity mActivity;
    private PermissionListener mListener;
    /**
     * Overwritten, together with mListener, by each call, so only the latest request is reported.
     */
    private String[] mPermissions;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String rationale, PermissionListener listener, final String... permissions) {
        mListener = listener;
        mPermissions = permissions;
        // With nothing missing there is no dialog and no request; the listener fires before this
        // method returns.
        if (missing(permissions).isEmpty()) {
            listener.doAfterGrand(permissions);
            return;
        }
        boolean explain = false;
        for (String p : permissions) {
            // One permission needing a reason is enough to show the dialog for the whole set.
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p);
        }
        if (explain) {
            new AlertDialog.Builder(mActivity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request(permissions);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining the explanation reports every requested permission as
                            // denied without asking the system.
                            mListener.doAfterDenied(permissions);
                        }
                    })
                    .show();
        } else {
            request(permissions);
        }
    }

    private void request(String[] permissions) {
        if (mActivity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
            // The tag lets a later request reuse the fragment already added instead of stacking
            // another.
            RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new RequestFragment();
                // ask() runs before the add is committed, so isAdded() is false and the
                // permissions wait in mPending until the fragment's onCreate.
                fragment.ask(this, permissions);
                // commitAllowingStateLoss lets a request started after state saving go through
                // instead of throwing.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            } else {
                fragment.ask(this, permissions);
            }
        } else {
            ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
        }
    }

    /**
     * Makes the request so that the answer comes back here and not to whichever screen holds the
     * helper. A request made before it is attached waits for onCreate.
     */
    public static class RequestFragment extends Fragment {
        private PermissionHelper mHelper;
        private String[] mPending;

        void ask(PermissionHelper helper, String[] permissions) {
            mHelper = helper;
            if (isAdded()) {
                requestPermissions(permissions, REQUEST_CODE);
            } else {
                mPending = permissions;
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mPending != null) {
                requestPermissions(mPending, REQUEST_CODE);
                // Cleared after use so the pending set is asked for only once.
                mPending = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // mHelper is set only by ask(), so results go to the helper that last asked through
            // this fragment.
            if (mHelper != null) {
                mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Reports the answer of a request made here; other request codes are ignored.
     */
    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant entry counts as denied; e.g. permissions [A, B] with results
            // [GRANTED] denies B.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The loop does nothing for an empty array, so this case is checked first and answered
        // with mPermissions, because the empty result names nothing.
        if (permissions.length == 0) {
            // An interrupted request comes back empty; it counts as refused.
            mListener.doAfterDenied(mPermissions);
        } else if (denied.isEmpty()) {
            mListener.doAfterGrand(permissions);
        } else {
            // A partial grant reports just the refused subset, and doAfterGrand isn't called for
            // the granted ones.
            mListener.doAfterDenied(denied.toArray(new String[denied.size()]));
        }
    }

    /**
     * Returns the permissions not granted right now, in input order; an empty input gives an empty
     * list, which requestPermissions treats as all granted.
     */
    private List<String> missing(String... permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, p) != PackageManager.PERMISSION_GRANTED) {
                list.add(p);
            }
        }
        return list;
    }
}
