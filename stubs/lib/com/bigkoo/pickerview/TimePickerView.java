// Stand-in for the Android-PickerView library's TimePickerView: year/month/day/hour/minute/second
// wheels (those the type asks for) in a dialog; submit hands the chosen date, kept within the
// range, to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;

    public enum Type {
        ALL(6), YEAR_MONTH_DAY(3), YEAR_MONTH_DAY_HOUR_MIN(5), YEAR_MONTH(2);

        final int wheels;

        Type(int wheels) {
            this.wheels = wheels;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        Context context = builder.context;
        final Calendar start = builder.start, end = builder.end;
        Calendar initial = builder.date != null ? builder.date : Calendar.getInstance();
        final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            int min = i == 0 ? start.get(Calendar.YEAR) : i == 2 ? 1 : 0;
            int max = i == 0 ? end.get(Calendar.YEAR) : i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59;
            wheels[i].setMinValue(min);
            wheels[i].setMaxValue(max);
            final String label = builder.labels[i];
            final boolean month = i == 1;
            wheels[i].setFormatter(v -> (month ? v + 1 : v) + label);
            wheels[i].setValue(initial.get(FIELDS[i]));
            wheels[i].setWrapSelectorWheel(builder.cyclic);
            wheels[i].setVisibility(i < builder.type.wheels ? View.VISIBLE : View.GONE);
        }
        final View row = PickerDialog.row(context, wheels);
        builder.dialog.create(context, row, () -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(wheels[0].getValue(), wheels[1].getValue(), 1);
            // The day wheel here always runs 1 to 31, and a day past the month's end is cut on
            // submit (31 in April gives 30), whereas the library sizes the day wheel to the chosen
            // month.
            int day = Math.min(wheels[2].getValue(), chosen.getActualMaximum(Calendar.DAY_OF_MONTH));
            chosen.set(Calendar.DAY_OF_MONTH, builder.type.wheels > 2 ? day : 1);
            for (int i = 3; i < builder.type.wheels; i++) chosen.set(FIELDS[i], wheels[i].getValue());
            // A date outside the range snaps to the start or end Calendar itself here; the library
            // instead keeps the wheels inside the range.
            if (chosen.before(start)) chosen = start;
            if (chosen.after(end)) chosen = end;
            builder.listener.onTimeSelect(chosen.getTime(), row);
        }).show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private Type type = Type.ALL;
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar date, start, end;
        private boolean cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.clear();
            start.set(1900, 0, 1);
            end = Calendar.getInstance();
            end.clear();
            end.set(2100, 11, 31, 23, 59, 59);
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setCancelText(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            dialog.submitText = text;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            dialog.outSideCancelable = cancelable;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /** Always shown as a bottom dialog here. */
        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            dialog.titleBgColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            dialog.bgColor = color;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) start = startDate;
            if (endDate != null) end = endDate;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
