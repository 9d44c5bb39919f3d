// Stand-in for the Android-PickerView library's OptionsPickerView: one to three linked option
// wheels (NumberPickers) in a dialog; submit hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private List<?> items1;
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private boolean linked;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Linked wheels: the second list is chosen by the first wheel, the third by the first two. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items, List<? extends List<? extends List<?>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        linked = true;
    }

    /** Independent wheels. */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        items1 = options1Items;
        items2 = options2Items == null ? null : Collections.singletonList(options2Items);
        items3 = options3Items == null ? null : Collections.singletonList(Collections.singletonList(options3Items));
        linked = false;
    }

    public void show() {
        final Context context = builder.context;
        final NumberPicker w1 = new NumberPicker(context), w2 = new NumberPicker(context), w3 = new NumberPicker(context);
        PickerDialog.setValues(w1, texts(items1));
        w1.setValue(Math.min(builder.select1, w1.getMaxValue()));
        final Runnable fill3 = () -> {
            if (items3 != null) PickerDialog.setValues(w3, texts(at(at(items3, linked ? w1.getValue() : 0), linked ? w2.getValue() : 0)));
        };
        final Runnable fill2 = () -> {
            if (items2 != null) PickerDialog.setValues(w2, texts(at(items2, linked ? w1.getValue() : 0)));
            fill3.run();
        };
        fill2.run();
        w2.setValue(Math.min(builder.select2, w2.getMaxValue()));
        fill3.run();
        w3.setValue(Math.min(builder.select3, w3.getMaxValue()));
        if (linked) {
            w1.setOnValueChangedListener((picker, oldVal, newVal) -> fill2.run());
            w2.setOnValueChangedListener((picker, oldVal, newVal) -> fill3.run());
        }
        w2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        final View wheels = PickerDialog.row(context, w1, w2, w3);
        builder.dialog.create(context, wheels, () -> builder.listener.onOptionsSelect(
                w1.getValue(), items2 == null ? 0 : w2.getValue(), items3 == null ? 0 : w3.getValue(), wheels)).show();
    }

    private static List<?> at(List<?> list, int index) {
        return list == null || index >= list.size() ? Collections.emptyList() : (List<?>) list.get(index);
    }

    /** An item shows its getPickerViewText() where it has one, else its toString(). */
    private static String[] texts(List<?> items) {
        // The method is looked up by reflection, so any item class with a public getPickerViewText
        // counts, and a failing call falls back to toString(); the library instead checks for its
        // IPickerViewData interface.
        String[] texts = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            try {
                texts[i] = String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
            } catch (Exception e) {
                texts[i] = String.valueOf(item);
            }
        }
        return texts;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private int select1, select2, select3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            dialog.titleBgColor = color;
            return this;
        }

        public Builder setTitleColor(int color) {
            dialog.titleColor = color;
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

        public Builder setOutSideCancelable(boolean cancelable) {
            dialog.outSideCancelable = cancelable;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            return setSelectOptions(option1, 0, 0);
        }

        public Builder setSelectOptions(int option1, int option2) {
            return setSelectOptions(option1, option2, 0);
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            select1 = option1;
            select2 = option2;
            select3 = option3;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
