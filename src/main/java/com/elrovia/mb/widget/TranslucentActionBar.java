/*
 * Builds a vertical title bar entirely in code: a zero-height spacer for the status bar, a 48dp
 * row holding a left group (icon then text), a centred title and a right group (text then icon),
 * and a 1px divider. Each part hides itself when given null or empty text or a zero resource id,
 * so setData with all empty values, as the constructor calls it, shows only the white bar and
 * divider. Pages fill it through setData or the single setters and size the spacer with
 * setStatusBarHeight.
 */
package com.elrovia.mb.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrovia.mb.impl.ActionBarClickListener;

/**
 * 沉浸式标题栏: 状态栏占位 + 左边返回(图标/文字) + 居中标题 + 右边按钮(图标/文字) + 底部分割线
 */
public class TranslucentActionBar extends LinearLayout {

    private View vStatusBar;
    private RelativeLayout layBar;
    private LinearLayout layLeft, layRight;
    private ImageView ivLeft, ivRight;
    private TextView tvLeft, tvTitle;
    /**
     * 右边文字 (页面直接改它的文字, 如 "管理"/"完成")
     */
    public TextView tvRight;
    private View vLine;

    public TranslucentActionBar(Context context) {
        this(context, null);
    }

    public TranslucentActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        vStatusBar = new View(context);
        // Starts at height 0; setStatusBarHeight later replaces that height.
        addView(vStatusBar, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        layBar = new RelativeLayout(context);
        addView(layBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));

        layLeft = side(context);
        ivLeft = new ImageView(context);
        tvLeft = text(context, 14);
        layLeft.addView(ivLeft);
        layLeft.addView(tvLeft);
        // The side groups match the bar height so their full height takes taps.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layBar.addView(layLeft, lp);

        tvTitle = text(context, 17);
        tvTitle.setSingleLine(true);
        RelativeLayout.LayoutParams tp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The title is centred on the whole bar, independent of the widths of the side groups;
        // single-line keeps its height fixed.
        tp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layBar.addView(tvTitle, tp);

        layRight = side(context);
        ivRight = new ImageView(context);
        tvRight = text(context, 14);
        // The right group puts its text before its icon, the mirror of the left group's order.
        layRight.addView(tvRight);
        layRight.addView(ivRight);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layBar.addView(layRight, rp);

        vLine = new View(context);
        vLine.setBackgroundColor(0xffeeeeee);
        // The divider height is 1 raw pixel, not dp, so it stays one pixel thick on every density.
        addView(vLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        // Runs every setter once, so the empty icon and text views start hidden and neither side
        // has a click listener.
        setData(null, 0, null, 0, null, null);
    }

    private LinearLayout side(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setGravity(Gravity.CENTER_VERTICAL);
        // The 12dp horizontal padding widens each side group's touch area beyond its icon and
        // text.
        l.setPadding(dp(12), 0, dp(12), 0);
        return l;
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(0xff333333);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @param title     标题, 为空不显示
     * @param leftRes   左边图标, 0 不显示
     * @param leftText  左边文字, 为空不显示
     * @param rightRes  右边图标, 0 不显示
     * @param rightText 右边文字, 为空不显示
     * @param listener  左右两边的点击监听
     */
    public void setData(String title, int leftRes, String leftText, int rightRes, String rightText, final ActionBarClickListener listener) {
        setTitle(title);
        setLeftDrawable(leftRes);
        setLeft(leftText);
        setRightDrawable(rightRes);
        setRight(rightText);
        // Listeners sit on the side groups rather than the icon or text, so a tap anywhere in a
        // group fires; a null listener removes any earlier one.
        layLeft.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onLeftClick();
            }
        });
        layRight.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRightClick();
            }
        });
    }

    /**
     * 状态栏占位高度
     */
    public void setStatusBarHeight(int statusBarHeight) {
        // Reads the LinearLayout params set in the constructor, changes only the height and sets
        // them back so the new height is laid out.
        LayoutParams params = (LayoutParams) vStatusBar.getLayoutParams();
        params.height = statusBarHeight;
        vStatusBar.setLayoutParams(params);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // Null and "" both hide the title; whitespace-only text still shows it.
        tvTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setLeft(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setRight(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setLeftDrawable(int res) {
        // A zero id hides the icon, leaving the group's width to its text and padding.
        ivLeft.setImageResource(res);
        ivLeft.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setRightDrawable(int res) {
        ivRight.setImageResource(res);
        ivRight.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setTitleTextColor(int colorRes) {
        // Takes a colour resource id, while the two-argument overload takes an already resolved
        // ARGB value; Resources.getColor throws for an id that is not a colour resource.
        tvTitle.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * @param color 颜色值 (type 为 "#" 或 "argb" 时传入的是解析好的颜色)
     */
    public void setTitleTextColor(int color, String type) {
        tvTitle.setTextColor(color);
    }

    public void setRightTextColor(int colorRes) {
        tvRight.setTextColor(getResources().getColor(colorRes));
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setbgColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    /**
     * @param color 颜色值 (type 为 "#" 或 "argb" 时传入的是解析好的颜色)
     */
    public void setbgColor(int color, String type) {
        setBackgroundColor(color);
    }

    public void setbgdrawable(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setLineVisiable(int visibility) {
        // Expects a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        vLine.setVisibility(visibility);
    }
}
