/*
 * Changes only the click rule of GoodsSpecView: tapping a selected chip clears it, and multChoose
 * decides whether the other chips of the same category stay selected.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * 可多选的商品规格选择: 再次点击已选中的值取消选中; 多选模式下同一品类可选多个值,
 * 单选模式下选新值时取消同品类的其他值
 */
public class GoodsMultiSpecView extends GoodsSpecView {

    /**
     * False by default, so chips act as single choice with deselection until setMultChoose(true)
     * is called.
     */
    private boolean multChoose;

    public GoodsMultiSpecView(Context context) {
        super(context);
    }

    public GoodsMultiSpecView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMultChoose(boolean multChoose) {
        this.multChoose = multChoose;
    }

    @Override
    protected void onChipClick(List<TextView> chipsOfProp, TextView chip) {
        // Returning here skips the clearing loop, so deselecting one chip leaves the rest as they
        // are; the listener in GoodsSpecView is still called after this returns.
        if (chip.isSelected()) {
            setChipSelected(chip, false);
            return;
        }
        if (!multChoose) {
            for (TextView other : chipsOfProp) setChipSelected(other, false);
        }
        setChipSelected(chip, true);
    }
}
