package com.elrovia.mb.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.StockScreenAdapter;

/**
 * 库存品种筛选弹窗: 在锚点下方列出品种, 点选后回调品种 id 并关闭。
 */
public class StockScreenPopup extends PopupWindow {

    private onSelectListener mOnSelectListener;

    public StockScreenPopup(Activity activity) {
        super(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        StockScreenAdapter adapter = new StockScreenAdapter(R.layout.item_left_layout);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            dismiss();
            if (mOnSelectListener != null) mOnSelectListener.onSelected(adapter.getData().get(position).getId());
            return true;
        });
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    public interface onSelectListener {
        void onSelected(String goodsId);
    }
}
