/*
 * Shows a list of image paths in which the last entry is the add tile. Remote http paths load
 * through GlideHelper by URL and other paths load as local files. The last non-URL entry shows a
 * placeholder drawable unless noShowClear is set. The type "TYPELIVE" switches both the layout and
 * the placeholder, and it removes the item-count cap. Taps on an image or on its delete icon go to
 * the ItemSourceClickListener with the bound position.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.io.File;
import java.util.List;

public class MyPublicRecAdapter extends BaseRVAdapter<String> {

    /**
     * Caps getItemCount for every type except "TYPELIVE".
     */
    private int limit;//最大显示张数
    /**
     * Holds the same list reference given to the constructor, so onBind and getItemCount see
     * changes the caller makes to that list.
     */
    private List<String> mPaths;
    private ItemSourceClickListener onItemDoSomeClickListener;
    private String type;
    /**
     * When true, delete icons are GONE and the last non-URL entry loads as a file instead of the
     * placeholder.
     */
    private boolean noShowClear;

    public MyPublicRecAdapter(Context context, List<String> listImage, String type, int limit) {
        super(context, listImage);
        this.mPaths = listImage;
        this.type = type;
        this.limit = limit;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShowClear(boolean noShowClear) {
        this.noShowClear = noShowClear;
    }

    @Override
    public int getLayoutId(int position) {
        if (type != null && type.equals("TYPELIVE")) {
            return R.layout.item_live_image;
        }
        return R.layout.item_advice_image;
    }

    @Override
    public void onBind(BaseViewHolder holder, final int position) {
        ImageView ivClear = holder.getImageView(R.id.item_publish_del);
        ImageView ivImg = holder.getImageView(R.id.item_publish_image);
        LogUtils.e("position ==mPaths.size() - 1=" + position + "--" + (mPaths.size() - 1));
        // The http check runs first, so a URL in the last slot still loads as a picture rather
        // than the placeholder.
        if (mPaths.get(position).startsWith("http")) {
            GlideHelper.loadImage(mContext, mPaths.get(position), ivImg);
        } else if (position == mPaths.size() - 1 && !noShowClear) {
            ivImg.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), type != null && type.equals("TYPELIVE") ? R.drawable.mb_live_pick_goods2x : R.drawable.mb_source_publish2x));
        } else {
            GlideHelper.loadImage(mContext, new File(mPaths.get(position)), ivImg);
        }
        // The last slot's delete icon is always INVISIBLE, whatever noShowClear is, so it keeps
        // its space without being tappable.
        if (position == mPaths.size() - 1) {
            ivClear.setVisibility(View.INVISIBLE);
        } else {
            ivClear.setVisibility(noShowClear ? View.GONE : View.VISIBLE);
        }
        ivImg.setOnClickListener(v -> {
            if (onItemDoSomeClickListener != null) {
                onItemDoSomeClickListener.onItemChooseClickListener(position, v);
            }
        });
        ivClear.setOnClickListener(v -> {
            if (onItemDoSomeClickListener != null) {
                onItemDoSomeClickListener.onItemDeleteClickListener(position, v);
            }
        });
    }

    public void setOnItemSourceClickListener(ItemSourceClickListener onItemDoSomeClickListener) {
        this.onItemDoSomeClickListener = onItemDoSomeClickListener;
    }

    @Override
    public int getItemCount() {
        // Example with limit 9: twelve paths for a non-live type give a count of 9, so only the
        // first nine are bound. For "TYPELIVE" the base adapter's count is used, and five paths
        // give the base count either way.
        if (mPaths != null && mPaths.size() >= limit) {
            if (type != null && type.equals("TYPELIVE")) {
                return super.getItemCount();
            } else {
                return limit;
            }

        } else {
            return super.getItemCount();
        }
    }

    public interface ItemSourceClickListener {
        void onItemChooseClickListener(int position, View v);

        void onItemDeleteClickListener(int position, View v);
    }
}
