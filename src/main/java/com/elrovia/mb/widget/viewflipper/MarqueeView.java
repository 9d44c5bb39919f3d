/*
 * ViewFlipper that builds one row per message, each an avatar image followed by a single line of
 * text, and cycles through them. Each row slides up and out while the next slides in from below.
 * startWithList replaces all rows and restarts flipping. messages holds the list the rows were
 * built from, and clicks report an index into it.
 */
package com.elrovia.mb.widget.viewflipper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.elrovia.mb.core.vo.BizInfoListVO;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的动态播报: 每条显示店铺头像和内容, 每 3 秒向上翻一条; 点击回调当前条目的位置
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Milliseconds each row stays shown before the next one slides in.
     */
    private static final int INTERVAL = 3000;
    private final List<BizInfoListVO> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // The entering row starts one full height of its own below and ends in place, over 500ms.
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        // The leaving row moves up by its own height.
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void startWithList(List<BizInfoListVO> list) {
        // Flipping stops first, so old rows are not flipped while they are being replaced.
        stopFlipping();
        removeAllViews();
        messages.clear();
        // A null list gives no rows and no flipping.
        if (list != null) messages.addAll(list);
        // The avatar side is 20dp. At density 3 it is 60px, with a right margin of 60 / 3 = 20px.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < messages.size(); i++) {
            BizInfoListVO vo = messages.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setGravity(Gravity.CENTER_VERTICAL);
            ImageView avatar = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.rightMargin = size / 3;
            // The avatar is added before the text, so it sits on the left of the row.
            item.addView(avatar, lp);
            GlideHelper.loadAvatar(getContext(), vo.getMbpHeadImg(), avatar);
            final TextView tv = new TextView(getContext());
            tv.setSingleLine(true);
            // One line, cut with an ellipsis at the end when the text is too long.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(0xff333333);
            tv.setText(vo.getContent());
            item.addView(tv);
            // A final copy, so each row's listener reports its own index and TextView.
            final int position = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position, tv);
                }
            });
            addView(item);
        }
        // Zero or one rows never flip, so a single message stays in place.
        if (messages.size() > 1) startFlipping();
    }

    public List<BizInfoListVO> getMessages() {
        // Returns the live list. Changing it does not rebuild the rows.
        return messages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
