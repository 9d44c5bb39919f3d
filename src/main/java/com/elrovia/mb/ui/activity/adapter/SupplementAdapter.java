/*
 * Shows a grid of image path strings for an attachment picker. Paths starting with "http" load as
 * remote URLs. Other paths load as local files, except at the last index, where the publish/add
 * drawable is shown instead. When the adapter is editable, image taps and delete taps go to
 * ItemSourceClickListener, and the delete icon is hidden on the last slot. When it is not
 * editable, taps are ignored and no delete icon is visible.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aliyun.video.common.utils.image.ImageLoaderImpl;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;

import io.rong.imageloader.core.download.ImageDownloader;

import java.util.List;

public class SupplementAdapter extends BaseRVAdapter<String> {

    private Context context;
    /**
     * Holds the same list object given to the constructor, so positions and size here follow
     * whatever the caller does to that list.
     */
    private List<String> mPaths;
    private boolean isCanEdit = false;
    private ItemSourceClickListener onItemDoSomeClickListener;

    /**
     * Only used as a scratch value inside onBind for the file-scheme URL.
     */
    private String drawableUrl;

    public SupplementAdapter(Context context, List<String> lists, boolean isCanEdit) {
        super(context, lists);
        this.context = context;
        this.mPaths = lists;
        this.isCanEdit = isCanEdit;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_advice_image;
    }

    @Override
    public void onBind(BaseViewHolder holder, int position) {
        ImageView delIv = holder.getImageView(R.id.item_publish_del);
        ImageView pathIv = holder.getImageView(R.id.item_publish_image);
        // Clears any background resource left from an earlier bind.
        pathIv.setBackgroundResource(0);
        // Empty or null-equivalent paths skip loading entirely.
        if (!TextUtils.isEmpty(mPaths.get(position))) {
            // The prefix check also matches "https" URLs.
            if (mPaths.get(position).startsWith("http")) {
                new ImageLoaderImpl().loadImage(mContext, mPaths.get(position)).into(pathIv);
            } else {
                // A non-http entry at the last index shows the add drawable instead of its path.
                // With three entries, index 2 shows the drawable while indexes 0 and 1 load as
                // files.
                if (position == mPaths.size() - 1) {
                    new ImageLoaderImpl().loadImage(mContext, R.drawable.mb_source_publish2x).into(pathIv);
                } else {
                    // Wraps the raw path in the image loader's file scheme so the loader reads it
                    // from local storage.
                    drawableUrl = ImageDownloader.Scheme.FILE.wrap(mPaths.get(position));
                    new ImageLoaderImpl().loadImage(mContext, drawableUrl).into(pathIv);
                }
            }
        }

        // INVISIBLE rather than GONE keeps the delete icon's layout space on every cell.
        if (isCanEdit) {
            if (position == mPaths.size() - 1) {
                delIv.setVisibility(View.INVISIBLE);
            } else {
                delIv.setVisibility(View.VISIBLE);
            }
        } else {
            delIv.setVisibility(View.INVISIBLE);
        }
        // The index is captured at bind time, so the listener reports the position as of the last
        // bind.
        pathIv.setOnClickListener(view -> {
            if (!isCanEdit) {
                return;
            }
            //点击添加
            if (onItemDoSomeClickListener != null) {
                onItemDoSomeClickListener.onItemChooseClickListener(position, view);
            }
        });
        delIv.setOnClickListener(view -> {
            if (!isCanEdit) {
                return;
            }
            if (onItemDoSomeClickListener != null) {
                onItemDoSomeClickListener.onItemDeleteClickListener(position, view);
            }
        });
    }

    /**
     * The listener is read at tap time, so it can be set before or after binding.
     */
    public void setOnItemSourceClickListener(ItemSourceClickListener doSomeClickListener) {
        this.onItemDoSomeClickListener = doSomeClickListener;
    }

    /**
     * 接口函数
     */
    public interface ItemSourceClickListener {
        /**
         * 选择照片
         */
        void onItemChooseClickListener(int position, View view);

        /**
         * 删除图片
         */
        void onItemDeleteClickListener(int position, View view);

    }
}
