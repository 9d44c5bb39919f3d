/*
 * Shows a full-width list of strings anchored to the bottom of the screen and reports which row
 * was tapped. The constructor builds the whole view, so the data and the callback must be given
 * there. Tapping a row calls the callback with the row's index, then closes the dialog unless
 * setIsDismissClick(false) was called; the close button only closes it.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elrovia.mb.R;

public class ActiveContentDialog extends Dialog implements View.OnClickListener{

    private OnItemClick onItemClick;
    private String[] data;
    /**
     * Read when a row is tapped, so changing it after construction still affects the next tap.
     */
    boolean mIsClickDismiss = true;

    public ActiveContentDialog(Context context,String[] data, OnItemClick onItemClick) {
        super(context, R.style.CustomDialogTransparent2);
        this.data = data;
        this.onItemClick = onItemClick;
        initView();
    }

    private void initView() {
        // A null window skips the full-width bottom placement, but the list is still shown.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }

        View v = View.inflate(getContext(), R.layout.dialog_active_content, null);
        ListView listView = v.findViewById(R.id.order_active_content_list);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(v.getContext(), R.layout.item_source_active_content, android.R.id.text1, data);
        listView.setAdapter(adapter);
        v.findViewById(R.id.order_active_content_close).setOnClickListener(this);

        // The callback runs before dismiss, so the listener sees the dialog still showing.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClick != null) onItemClick.onItemSourceDonClick(position);

            if (mIsClickDismiss) dismiss();
        });

        setContentView(v);
    }

    public void setIsDismissClick(boolean isDismissClick) {
        mIsClickDismiss = isDismissClick;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_active_content_close:
                dismiss();
                break;
        }
    }

    public interface OnItemClick {
        void onItemSourceDonClick(int pos);
    }
}
