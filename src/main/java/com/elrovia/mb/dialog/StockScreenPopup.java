/*
 * Dropdown list of goods kinds used to filter stock. It starts with one "all" entry whose id is
 * empty, and addKinds appends one entry per goods id not yet listed. Tapping an item child marks
 * only that entry checked, refreshes the list, dismisses the popup and reports the entry's id.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodspPrivateVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.adapter.StockScreenAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 库存品种筛选弹窗: 在锚点下方列出调用方库存里的品种("全部"在首), 点选后回调品种 id 并关闭。
 */
public class StockScreenPopup extends PopupWindow {

    private onSelectListener mOnSelectListener;
    /**
     * Created with the field, so the constructor can bind it to the list and seed the first entry.
     */
    private final StockScreenAdapter adapter = new StockScreenAdapter(R.layout.item_left_layout);

    public StockScreenPopup(Activity activity) {
        super(activity);
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter.bindToRecyclerView(recyclerView);
        // The first entry carries an empty id, and that empty id is what the listener receives
        // when this entry is picked.
        adapter.addData(Collections.singletonList(kind("", "全部")));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Compares entries by reference, so exactly the tapped entry becomes checked and all
            // the others are cleared.
            for (BsGoodspPrivateVO kind : adapter.getData()) kind.setChecked(kind == adapter.getData().get(position));
            adapter.notifyDataSetChanged();
            dismiss();
            // The listener is notified after dismiss, using the id of the entry at the tapped
            // position.
            if (mOnSelectListener != null) mOnSelectListener.onSelected(adapter.getData().get(position).getId());
            return true;
        });
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background set, so a touch outside the popup or
        // the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * 加入这些库存里还没列出的品种(商品)
     */
    public void addKinds(List<WmStockVO> stocks) {
        // A linear scan per stock; each addition is visible to the next check, so goods ids A, A,
        // B add A once and B once.
        for (WmStockVO stock : stocks) {
            boolean listed = false;
            // Matching is by goods id only, and the first entry's empty id matches a stock whose
            // goods id is also empty.
            for (BsGoodspPrivateVO kind : adapter.getData()) listed |= kind.getId().equals(stock.getGoodsId());
            // The new entry's title is taken from the stock's goods object.
            if (!listed) adapter.addData(Collections.singletonList(kind(stock.getGoodsId(), stock.getBsGoodsVO().getTitle())));
        }
    }

    private static BsGoodspPrivateVO kind(String goodsId, String title) {
        BsGoodspPrivateVO kind = new BsGoodspPrivateVO();
        kind.setId(goodsId);
        kind.setTitle(title);
        return kind;
    }

    public void show(View anchor) {
        // Shows the popup directly below the anchor view.
        showAsDropDown(anchor);
    }

    public interface onSelectListener {
        void onSelected(String goodsId);
    }
}
