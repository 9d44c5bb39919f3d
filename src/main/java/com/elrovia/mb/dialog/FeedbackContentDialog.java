/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists the given strings and
 * reports which row the user tapped. The constructor stores the data and callback, then initView
 * sizes the window, inflates the layout, binds an ArrayAdapter to the list and wires the row taps
 * and the close button before setting the content view. A row tap calls the callback with the row
 * index and then closes the dialog unless setIsDismissClick(false) was called. The close button
 * only closes it.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elrovia.mb.R;

import java.util.List;

/**
 * 自定义选项对话框
 */
public class FeedbackContentDialog extends Dialog implements
        View.OnClickListener {
    private List<String> data;


    private OnItemClick onItemClick;
    /**
     * This flag is read when a row is tapped, so changing it after the dialog is shown still
     * affects the next tap.
     */
    boolean mIsClickDismiss = true;

    public FeedbackContentDialog(Context context, List<String> data,
                                 OnItemClick onItemClick) {
        super(context, R.style.CustomDialogTransparent2);
        this.data = data;

        this.onItemClick = onItemClick;
        initView();
    }


    /**
     * 设置点击后是否dismiss
     */
    public void setIsDismissClick(boolean isClickDismiss) {
        mIsClickDismiss = isClickDismiss;
    }

    private void initView() {
        // getWindow can return null, so the full width, wrapped height and bottom gravity are
        // applied only when a window exists.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
        }
        View v = View.inflate(getContext(), R.layout.dialog_active_content, null);
        ListView list_content = (ListView) v
                .findViewById(R.id.order_active_content_list);
        // Each string goes into the android.R.id.text1 view of the row layout, so that layout must
        // contain a view with that id.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(v.getContext(), R.layout.item_source_active_content, android.R.id.text1, data);
        list_content.setAdapter(adapter);
        View bt_close = v.findViewById(R.id.order_active_content_close);
        bt_close.setOnClickListener(this);
        // The position is the zero-based row index, so tapping the third string reports 2. The
        // callback runs before any dismiss.
        list_content.setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClick != null) {
                onItemClick.onItemSourceDonClick(position);
            }
            if (mIsClickDismiss) {
                dismiss();
            }
        });
        setContentView(v);
    }

    @Override
    public void onClick(View view) {
        // The close button is the only view that registers this listener, so the id check always
        // matches it.
        if (view.getId() == R.id.order_active_content_close) {
            dismiss();
        }
    }

    public interface OnItemClick {
        void onItemSourceDonClick(int position);
    }


}
