/*
 * Binds MbpVideoVO items to video rows built on BaseVideoListAdapter, showing the author's avatar
 * and name, the title, follow state, and like and comment counts. Taps on download, follow, like,
 * the comment count and the bottom message field are forwarded to one OnItemBtnClick listener set
 * through setItemBtnClick; while none is set, taps do nothing. MyHolder exposes its cover image
 * and root container to the base class through getCoverView and getContainerView. A rebind that
 * carries a payload replaces only the comment count text.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.ui.activity.community.videobase.video.videolist.BaseVideoListAdapter;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.List;

/**
 * @Desc 视频列表的adapter
 * 文件说明: 视频列表的适配器
 */
public class ShortVideoListAdapter
        extends BaseVideoListAdapter<ShortVideoListAdapter.MyHolder, MbpVideoVO> {
    public static final String TAG = "ShortVideoListAdapter";
    /**
     * Null until setItemBtnClick is called; every click handler checks it before forwarding.
     */
    private OnItemBtnClick mItemBtnClick;

    public ShortVideoListAdapter(Context context, List<MbpVideoVO> list) {
        super(context, list);
    }

    public ShortVideoListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_videoview_pager, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyHolder myHolder, final int position) {
        // list and context come from the base class, filled through the constructors.
        MbpVideoVO mbpVideoVO = list.get(position);
        //用户头像、用户昵称设置
        GlideHelper.loadAvatar(context, mbpVideoVO.getUserAvatar(), myHolder.userIcon);
        myHolder.userNickName.setText(mbpVideoVO.getUserName());
        myHolder.content.setText(mbpVideoVO.getTitle());
        // Shows "已关注" (followed) when the author is already followed, otherwise "关注" (follow).
        myHolder.attent.setText(mbpVideoVO.isFollow() ? "已关注" : "关注");
        myHolder.ivLike.setSelected(mbpVideoVO.isPraise());
        // Prefixing "" turns the count into text, since setText with a bare int would be read as a
        // resource id.
        myHolder.ivLike.setText("" + mbpVideoVO.getPraiseCount());
        myHolder.ivMessage.setText("" + mbpVideoVO.getCommentCount());
        //下载按钮
        myHolder.mIvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.onDownloadClick(position);
                }
            }
        });
        //关注按钮
        myHolder.attent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following yourself is blocked: when the video's creator id equals the stored
                // user id, a toast is shown and the listener is not called.
                if (mbpVideoVO.getCreatedBy().equals(Prefer.getInstance().getUserId())) {
                    ToastUtil.showToast(context, "自己不能关注自己");
                    return;
                }
                if (mItemBtnClick != null) {
                    // The holder is passed so the listener can update this row's views directly
                    // after the request.
                    mItemBtnClick.onAttentClick(position, myHolder);
                }
            }
        });
        //底部按钮（喜欢、评论）
        myHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.onLikeClick(position, myHolder);
                }
            }
        });
        myHolder.ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemBtnClick != null) {
                    // Passes the comment count as currently displayed, which a payload rebind may
                    // have changed since the full bind.
                    mItemBtnClick.onMessageListClick(myHolder.ivMessage.getText().toString(), position);
                }
            }
        });
        myHolder.mBottomMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemBtnClick != null) {
                    mItemBtnClick.onSendMessageClick(position);
                }
            }
        });

    }

    public void setItemBtnClick(OnItemBtnClick itemBtnClick) {
        mItemBtnClick = itemBtnClick;
    }

    /**
     * Partial-rebind entry: with no payload the full bind runs; otherwise the first payload is
     * taken as the new comment count, so notifyItemChanged(pos, "12") changes only that text to
     * "12".
     */
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position, @NonNull List<Object> payloads) {
        // The base class's two-argument bind runs first on every call, before either branch.
        super.onBindViewHolder(holder, position);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            LogUtils.e("---刷新某个控件的值--" + (String) payloads.get(0));
            holder.ivMessage.setText("" + payloads.get(0));
        }
    }


    /**
     * 按钮接口
     */
    public interface OnItemBtnClick {
        void onDownloadClick(int position);

        void onAttentClick(int position, MyHolder holder);

        void onLikeClick(int position, MyHolder holder);

        void onMessageListClick(String messageNum, int position);

        void onSendMessageClick(int position);
    }

    /**
     * Public fields are read and written by the click listener through the holder it receives.
     */
    public final class MyHolder extends BaseVideoListAdapter.BaseHolder {
        private ImageView thumb;
        public FrameLayout playerView;
        private ImageView mIvDownload;
        private ViewGroup mRootView;
        private CircleImageView userIcon;
        public TextView userNickName;
        public TextView attent;
        public TextView content;
        public TextView ivLike;
        public TextView ivMessage;
        public TextView mBottomMessage;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.img_thumb);//封面
            playerView = itemView.findViewById(R.id.player_view);
            mIvDownload = itemView.findViewById(R.id.iv_download);
            mRootView = itemView.findViewById(R.id.root_view);
            //用户信息
            userIcon = itemView.findViewById(R.id.iv_user_icon);
            userNickName = itemView.findViewById(R.id.tv_user_nick_name);
            attent = itemView.findViewById(R.id.tv_attent);
            content = itemView.findViewById(R.id.tv_content);
            //按钮
            ivLike = itemView.findViewById(R.id.iv_like);
            mBottomMessage = itemView.findViewById(R.id.tv_bottom_message);
            ivMessage = itemView.findViewById(R.id.iv_message);
        }

        /**
         * Supplies the cover image view to the base class.
         */
        @Override
        public ImageView getCoverView() {
            return thumb;
        }

        /**
         * Supplies the row's root view to the base class as its container.
         */
        @Override
        public ViewGroup getContainerView() {
            return mRootView;
        }
    }
}
