/*
 * Vertical, bottom-aligned layout that adds a round "+" button after its inflated children and
 * shows or hides those children by alpha. toggle flips the opened flag and updates the items, the
 * button's rotation and whether the layout is clickable. While the menu is closed,
 * dispatchTouchEvent lets touches outside the button's column fall through to views behind it.
 * onTouchEvent closes the menu on a tap that no child consumed.
 */
package com.elrovia.mb.widget.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 悬浮按钮菜单: 底部一个 "+" 主按钮, 点击展开/收起放在本布局里的其他按钮.
 * setClosedOnTouchOutside(true) 时, 展开状态下点按钮以外的区域会收起菜单.
 */
public class FloatingActionMenu extends LinearLayout {

    /**
     * Created in the constructor but added only in onFinishInflate, so it ends up below the
     * inflated children.
     */
    private final FloatingActionWidgetButton menuButton;
    private boolean opened;
    private boolean closedOnTouchOutside;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        menuButton = new FloatingActionWidgetButton(context);
        menuButton.setImageResource(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 56dp in pixels, used as the button's width and height.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(menuButton, new LayoutParams(size, size));
        // Items start transparent, matching opened being false.
        setItemsVisible(false);
    }

    /**
     * 收起时菜单按钮透明且不接收点击; 按钮自身的显示/隐藏(setVisibility)由调用方决定
     */
    private void setItemsVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != menuButton) child.setAlpha(visible ? 1f : 0f);
        }
    }

    public void setClosedOnTouchOutside(boolean close) {
        closedOnTouchOutside = close;
    }

    /**
     * 展开或收起菜单
     *
     * @param animate 是否带动画
     */
    public void toggle(boolean animate) {
        opened = !opened;
        // While open, the layout is clickable and so receives the touches that reach it, which
        // onTouchEvent needs to close the menu on an outside tap.
        setClickable(opened);
        setItemsVisible(opened);
        // 45 degrees turns the plus into a cross. With animate false the duration is 0 and the
        // rotation happens at once.
        menuButton.animate().rotation(opened ? 45 : 0).setDuration(animate ? 200 : 0).start();
        if (animate && opened) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == menuButton) continue;
                child.setAlpha(0f);
                // Each item starts half its own height lower and fades and slides up into place
                // over 200ms. Closing has no item animation: setItemsVisible has already made them
                // transparent.
                child.setTranslationY(child.getHeight() / 2f);
                child.animate().alpha(1f).translationY(0).setDuration(200).start();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 收起时只有主按钮可点, 其他位置的触摸交给下面的控件
        if (!opened && (ev.getY() < menuButton.getTop() || ev.getX() < menuButton.getLeft() || ev.getX() > menuButton.getRight())) {
            // Returning false declines the whole gesture, so the touch goes to the views behind
            // this layout.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only by touches that no child consumed. Every such event is consumed, and
        // ACTION_UP closes the menu.
        if (opened && closedOnTouchOutside) {
            if (event.getAction() == MotionEvent.ACTION_UP) toggle(true);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
