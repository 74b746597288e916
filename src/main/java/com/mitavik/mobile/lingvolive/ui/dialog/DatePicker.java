/*
 * Wraps the platform date picker dialog, opening it at a date taken from saved state or builder
 * arguments and reporting the chosen date to OnDataChangeListener as a Date. setData runs in
 * onCreate and in setupViews, and saved state takes priority over arguments. onCreateDialog splits
 * mDate into year, month and day. On Jelly Bean and later the positive button reads the picker and
 * calls onDateSet; on earlier versions the dialog calls onDateSet as its constructor listener.
 * onCreateView returns null and getViewResId returns 0, so the shown content is the
 * DatePickerDialog itself.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePicker extends BaseDialog<DatePicker.OnDataChangeListener>
        implements android.app.DatePickerDialog.OnDateSetListener {
    /**
     * One key serves both the builder arguments written by setDate and the saved state, always as
     * milliseconds since the epoch.
     */
    private static final String KEY_DIALOG_DATE = "com.mitavik.mobile.lingvolive.KEY_DIALOG_DATE";

    private Date mDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected int getViewResId() {
        return 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved as epoch milliseconds, which setData turns back into a Date.
        outState.putLong(KEY_DIALOG_DATE, mDate.getTime());
    }

    @Override
    protected void setupViews(@NonNull View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);

        setData(savedInstanceState);
    }

    /**
     * Saved state wins. Otherwise the argument is used if present, and if neither exists mDate
     * keeps its current value.
     */
    private void setData(Bundle savedInstanceState) {
        if (savedInstanceState != null)
            mDate = new Date(savedInstanceState.getLong(KEY_DIALOG_DATE));
        else {
            Bundle arguments = getArguments();
            if (arguments != null && arguments.containsKey(KEY_DIALOG_DATE))
                mDate = new Date(arguments.getLong(KEY_DIALOG_DATE));
        }
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        // Calendar months are zero-based (March is 2), and the platform dialog uses the same
        // numbering, so the values pass through unchanged.
        Calendar cal = Calendar.getInstance();
        cal.setTime(mDate);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(activity,
                getConstructorListener(), year, month, day);

        // Before Lollipop a custom title layout replaces the dialog's default title.
        if (!VersionUtils.hasLollipop()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.date_picker_title, null);
            datePickerDialog.setCustomTitle(view);
        }

        // The positive button reads the picker's current fields and calls onDateSet itself, which
        // is why getConstructorListener returns null on these versions.
        if (VersionUtils.hasJellyBean()) {
            datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getActivity().getString(android.R.string.ok), (dialog, which) -> {
                        android.widget.DatePicker datePicker = datePickerDialog.getDatePicker();
                        onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                                datePicker.getDayOfMonth());
                    });
            // The empty negative handler only closes the dialog and reports nothing.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getActivity().getString(android.R.string.cancel), (dialog, which) -> {
                    });
        }

        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().setCancelable(true);
        }

        return datePickerDialog;
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (getOnDialogListener() != null) {
            // Calendar.getInstance starts at the current moment, so only year, month and day are
            // replaced and the time of day is the moment of selection.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            getOnDialogListener().onDataChanged(cal.getTime());
        }
    }

    // On Jelly Bean and later the positive button reports the date instead
    private android.app.DatePickerDialog.OnDateSetListener getConstructorListener() {
        return VersionUtils.hasJellyBean() ? null : this;
    }

    @Override
    public String getTagName() {
        return "DatePickerFragment";
    }

    public interface OnDataChangeListener {
        void onDataChanged(Date date);
    }

    public static class DatePickerDialog extends android.app.DatePickerDialog {
        public DatePickerDialog(Context context, OnDateSetListener callBack, int year,
                                int monthOfYear, int dayOfMonth) {
            super(context, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
            super.onDateChanged(view, year, month, day);
        }
    }

    public abstract class Builder<T extends Builder<T, E>, E extends BaseDialog> extends
            BaseDialog<OnDataChangeListener>.Builder<T, E> {
        protected Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Stores the date as milliseconds for setData to read when there is no saved state, and
         * returns the builder field cast to T for chaining.
         */
        public T setDate(@NonNull Date date) {
            arguments.putLong(KEY_DIALOG_DATE, date.getTime());
            return (T) builder;
        }
    }

    /**
     * An inner class, so it is created from an existing DatePicker, and that instance is the
     * dialog it returns.
     */
    public class DatePickerBuilder extends
            Builder<DatePickerBuilder, DatePicker> {
        protected DatePickerBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected DatePicker getDialog() {
            return DatePicker.this;
        }

        @Override
        protected DatePickerBuilder getBuilder() {
            return this;
        }
    }

}
