/*
 * Builds a vertical list in which each spec category adds a title TextView and then a FluidLayout
 * holding one chip TextView per value. setData rebuilds everything from scratch. Each chip's click
 * handler first runs onChipClick over the chip list of its own category, which subclasses override
 * to change the selection rule, and then reports the category and value to the listener.
 * setChipSelected keeps the selected flag, text color and background in step with each other.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.core.vo.BsGoodsCatPropVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropValue;
import com.elrovia.mb.core.vo.WmStockVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格选择: 每个规格品类一行标题, 下面是可点击的规格值; 每个品类只能选一个值,
 * 每次点击把 (品类, 规格值) 回调给 OnSelectedListener
 */
public class GoodsSpecView extends LinearLayout {

    private static final int COLOR_SELECTED = 0xffff5a5f;
    private static final int COLOR_NORMAL = 0xff333333;

    public GoodsSpecView(Context context) {
        this(context, null);
    }

    public GoodsSpecView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param propVOList  规格品类及其规格值
     * @param stockVOList 商品的 sku 库存列表(规格值组合的库存由调用方按选中结果查找)
     */
    public void setData(List<BsGoodsCatPropVO> propVOList, List<WmStockVO> stockVOList, final OnSelectedListener listener) {
        // Old rows are cleared so that calling setData again replaces the content instead of
        // adding to it.
        removeAllViews();
        if (propVOList == null) return;
        // Base spacing unit in pixels; chips use twice this horizontally and half of it
        // vertically.
        int p = dp(8);
        for (final BsGoodsCatPropVO propVO : propVOList) {
            TextView tvTitle = new TextView(getContext());
            tvTitle.setText(propVO.getTitle());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvTitle.setTextColor(COLOR_NORMAL);
            tvTitle.setPadding(0, p, 0, p);
            addView(tvTitle);
            FluidLayout fluidLayout = new FluidLayout(getContext());
            // The title and the chip row are added before the null check, so a category without
            // values still shows an empty row under its title.
            addView(fluidLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // One list per category, captured by that category's click handlers, so a selection
            // never touches chips of another category.
            final List<TextView> chips = new ArrayList<>();
            List<BsGoodsCatPropValue> values = propVO.getBsGoodsCatPropValueVOList();
            if (values == null) continue;
            for (final BsGoodsCatPropValue value : values) {
                final TextView chip = new TextView(getContext());
                chip.setText(value.getName());
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                chip.setPadding(2 * p, p / 2, 2 * p, p / 2);
                // Gives the chip its unselected color and background before it is shown.
                setChipSelected(chip, false);
                FluidLayout.LayoutParams lp = new FluidLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // Only right and bottom margins, which give the gaps between chips on a row and
                // between rows.
                lp.setMargins(0, 0, p, p);
                fluidLayout.addView(chip, lp);
                chips.add(chip);
                chip.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection is updated before the listener runs, so the listener sees the
                        // new chip states.
                        onChipClick(chips, chip);
                        if (listener != null) listener.onSelected(propVO, value);
                    }
                });
            }
        }
    }

    /**
     * 单选: 同一品类里只保留刚点的值
     */
    protected void onChipClick(List<TextView> chipsOfProp, TextView chip) {
        // Selects the tapped chip and clears all others; tapping an already selected chip leaves
        // it selected.
        for (TextView other : chipsOfProp) setChipSelected(other, other == chip);
    }

    protected void setChipSelected(TextView chip, boolean selected) {
        chip.setSelected(selected);
        chip.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        // A new drawable is made on each call, so chips never share background state.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(3));
        // The stroke stays at least 1 px even where dp(1) rounds down to 0.
        bg.setStroke(Math.max(1, dp(1)), selected ? COLOR_SELECTED : 0xffdddddd);
        bg.setColor(selected ? 0x11ff5a5f : 0xffffffff);
        chip.setBackground(bg);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Receives the BsGoodsCatPropVO and BsGoodsCatPropValue of the clicked chip; because the
     * method is generic, an implementation sees them as type variables and has to cast them.
     */
    public interface OnSelectedListener {
        /**
         * @param propVO 规格品类 (BsGoodsCatPropVO)
         * @param value  规格值 (BsGoodsCatPropValue)
         */
        <N, V> void onSelected(N propVO, V value);
    }
}
