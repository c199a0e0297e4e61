// Stand-in for the app's copy of SlideDateTimePicker: a date dialog, then a time dialog (show) or the date alone
// (showOnlyDate), reporting the result to a SlideDateTimeListener.
package com.github.jjobes.slidedatetimepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class SlideDateTimePicker {

    private static final String TAG = "SlideDateTimePicker";

    private final FragmentManager mFragmentManager;
    private final SlideDateTimeListener mListener;
    private final Date mInitialDate;

    private SlideDateTimePicker(Builder builder) {
        mFragmentManager = builder.mFragmentManager;
        mListener = builder.mListener;
        mInitialDate = builder.mInitialDate != null ? builder.mInitialDate : new Date();
    }

    /** Asks for a date and then a time of day. */
    public void show() {
        show(false);
    }

    /** Asks for a date only; the time of the initial date is kept. */
    public void showOnlyDate() {
        show(true);
    }

    /**
     * Date and time come from two dialogs in turn here, unlike SlideDateTimePicker, which shows
     * them as two tabs in one dialog. A null listener is also accepted here, so a pick is dropped,
     * where the library's show throws NullPointerException.
     */
    private void show(boolean onlyDate) {
        PickerFragment fragment = new PickerFragment();
        fragment.mListener = mListener;
        fragment.mInitialDate = mInitialDate;
        fragment.mOnlyDate = onlyDate;
        fragment.show(mFragmentManager, TAG);
    }

    public static class Builder {

        private final FragmentManager mFragmentManager;
        private SlideDateTimeListener mListener;
        private Date mInitialDate;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            mInitialDate = initialDate;
            return this;
        }

        public SlideDateTimePicker build() {
            return new SlideDateTimePicker(this);
        }
    }

    /** The date dialog; the listener is not kept when the fragment is recreated, so a recreated one does nothing. */
    public static class PickerFragment extends DialogFragment {

        private SlideDateTimeListener mListener;
        private Date mInitialDate = new Date();
        private boolean mOnlyDate;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(mInitialDate);
            final Context context = getActivity();
            return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    calendar.set(year, month, dayOfMonth);
                    if (mListener == null) {
                        return;
                    }
                    if (mOnlyDate) {
                        mListener.onDateTimeSet(calendar.getTime());
                    } else {
                        showTime(context, calendar, mListener);
                    }
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (mListener != null) {
                mListener.onDateTimeCancel();
            }
        }

        private static void showTime(Context context, final Calendar calendar, final SlideDateTimeListener listener) {
            TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    listener.onDateTimeSet(calendar.getTime());
                }
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    listener.onDateTimeCancel();
                }
            });
            dialog.show();
        }
    }
}
