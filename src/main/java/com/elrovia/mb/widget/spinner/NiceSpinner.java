/*
 * Text view that shows the selected entry of a list and, when tapped, opens a modal
 * ListPopupWindow listing all entries. items backs both the popup's adapter and the shown text.
 * The popup is built on the first tap and reused afterwards. Picking a row updates selectedIndex
 * and the text, closes the popup and then calls the listener. Two formatters keep the way rows are
 * written separate from the way the chosen value is written.
 */
package com.elrovia.mb.widget.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框: 显示选中项, 点击弹出列表, 选中后回调 OnItemSelectedListener
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    /**
     * Formats the rows in the popup.
     */
    private SimpleSpinnerTextFormatter spinnerTextFormatter = new SimpleSpinnerTextFormatter();
    /**
     * Formats the text shown in the spinner itself.
     */
    private SimpleSpinnerTextFormatter selectedTextFormatter = new SimpleSpinnerTextFormatter();
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private ListPopupWindow popupWindow;
    /**
     * Index into items, reset to 0 by attachDataSource and used to colour the matching row.
     */
    private int selectedIndex;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when it is a TextView and otherwise makes a new one.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int p = (int) (12 * getResources().getDisplayMetrics().density);
            tv.setPadding(p, p, p, p);
            tv.setText(spinnerTextFormatter.format(items.get(position)));
            // The selected row gets the accent colour and all other rows get dark grey.
            tv.setTextColor(position == selectedIndex ? 0xffff5a5f : 0xff333333);
            return tv;
        }
    };

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items, a tap does nothing.
                if (!items.isEmpty()) showDropDown();
            }
        });
    }

    private void showDropDown() {
        // Built lazily on the first open. Later opens reuse the same window and item listener.
        if (popupWindow == null) {
            popupWindow = new ListPopupWindow(getContext());
            popupWindow.setAdapter(adapter);
            popupWindow.setAnchorView(this);
            // While showing, a modal ListPopupWindow takes all touch and key input.
            popupWindow.setModal(true);
            popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The state and the text are updated and the popup is closed before the
                    // listener is called.
                    selectedIndex = position;
                    setText(selectedTextFormatter.format(items.get(position)));
                    popupWindow.dismiss();
                    if (onItemSelectedListener != null) {
                        // parent here is the popup's list view, not this spinner.
                        onItemSelectedListener.onItemSelected(parent, view, position, id);
                    }
                }
            });
        }
        popupWindow.show();
    }

    /**
     * 设置数据, 默认选中第一项(不回调)
     */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        // The list must be non-null. Its elements are copied into items, so later changes to the
        // caller's list are not shown.
        items.addAll(list);
        selectedIndex = 0;
        // An empty list gives blank text. The listener is not called for this default choice.
        setText(items.isEmpty() ? "" : selectedTextFormatter.format(items.get(0)));
        // Refreshes the popup's rows if it is showing.
        adapter.notifyDataSetChanged();
    }

    public void setSpinnerTextFormatter(SimpleSpinnerTextFormatter formatter) {
        // Applies to rows drawn from now on.
        this.spinnerTextFormatter = formatter;
    }

    public void setSelectedTextFormatter(SimpleSpinnerTextFormatter formatter) {
        // Used on the next selection or the next attachDataSource call. The current text is not
        // redrawn.
        this.selectedTextFormatter = formatter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }
}
