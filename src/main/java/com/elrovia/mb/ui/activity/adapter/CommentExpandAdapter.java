/*
 * Drives a two-level expandable list in which each group is a comment and its children are that
 * comment's loaded replies. Row views are reused through holder objects kept in the view tag.
 * Praise taps flip the praise flag and count on the bound object in place and then redraw. A
 * registered listener is told of each praise change and of requests for more replies. The add
 * methods mutate the backing list so new comments or replies appear at the top and further reply
 * pages at the end.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpVideoCommentVO;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "CommentExpandAdapter";
    private Context context;
    /**
     * Held by reference, so every add method changes the caller's list object as well.
     */
    private List<MbpVideoCommentVO> commentBeanList;
    /**
     * Public and also set through the setter. When it is null, praise taps still update local
     * state but notify nobody.
     */
    public DoPraiseClickLisenter onDoPraiseClickLisenter;

    public CommentExpandAdapter(Context context, List<MbpVideoCommentVO> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    //加载更多评论
    public void setMoreData(List<MbpVideoCommentVO> list) {
        // Appends to the current list in place, so that list must accept additions.
        this.commentBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list itself rather than copying it.
     */
    public void setData(List<MbpVideoCommentVO> commentBeanList) {
        this.commentBeanList = commentBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each comment's reply list must be non-null, because its size is read directly here and
        // in getChildView.
        return commentBeanList.get(groupPosition).getReplyList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getReplyList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group and child positions into a single long id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpand, View convertView, ViewGroup parent) {
        // Inflates the row once and stores its holder in the tag, so reused rows skip the view
        // lookups.
        GroupHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        final MbpVideoCommentVO mbpVideoCommentVO = commentBeanList.get(groupPosition);

        GlideHelper.loadAvatar(context, commentBeanList.get(groupPosition).getUserAvatar(), holder.logo);
        holder.tv_name.setText(commentBeanList.get(groupPosition).getUserName());
        holder.tv_time.setText(commentBeanList.get(groupPosition).getCreatedDate());
        holder.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        holder.tv_like_num.setText(String.format("%d",commentBeanList.get(groupPosition).getPraiseCount()));
        // Red tint marks a comment the user has praised and grey one they have not.
        holder.iv_like.setColorFilter(Color.parseColor(mbpVideoCommentVO.isPraise() ? "#FF5C5C" : "#aaaaaa"));
        final GroupHolder finalHolder = holder;
        holder.ll_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new count is computed before the flag flips because the old flag sets the
                // direction. A praised comment at 10 drops to 9, and an unpraised one rises to 11.
                int praiseCount=mbpVideoCommentVO.isPraise()?mbpVideoCommentVO.getPraiseCount()-1:mbpVideoCommentVO.getPraiseCount()+1;
                finalHolder.iv_like.setColorFilter(Color.parseColor(mbpVideoCommentVO.isPraise() ? "#aaaaaa" : "#FF5C5C"));
                mbpVideoCommentVO.setPraise(!mbpVideoCommentVO.isPraise());
                mbpVideoCommentVO.setPraiseCount(praiseCount);
                notifyDataSetChanged();
                if (onDoPraiseClickLisenter!=null){
                    // The listener receives the flag after the flip, that is, the new praise
                    // state.
                    onDoPraiseClickLisenter.onDoPraise(mbpVideoCommentVO.getId(),mbpVideoCommentVO.isPraise());
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        final MbpVideoCommentVO replyUserVO=commentBeanList.get(groupPosition).getReplyList().get(childPosition);
        GlideHelper.loadAvatar(context, replyUserVO.getUserAvatar(), holder.logo);
        holder.tv_name.setText(replyUserVO.getUserName());
        holder.tv_reply_like_num.setText(String.format("%d",replyUserVO.getPraiseCount()));

        // When a reply targets another user, the content becomes coloured HTML reading "name 回复
        // target: content"; otherwise only the content is shown.
        if (EmptyUtils.isNotEmpty(replyUserVO.getReplyUserName())) {
            String text=String.format("<font color='#484848'>%s</font><font color='#989898'> 回复 </font><font color='#484848'>%s: </font><font color='#484848'>%s</font>",replyUserVO.getUserName(),replyUserVO.getReplyUserName(),replyUserVO.getContent());
            holder.tv_content.setText(Html.fromHtml(text));
        } else {
            String text=String.format("<font color='#484848'>%s</font>",replyUserVO.getContent());
            holder.tv_content.setText(Html.fromHtml(text));
        }

        holder.tv_time.setText(replyUserVO.getCreatedDate());
        // The like icon uses the same red/grey rule as group rows, and the load-more check that
        // follows compares the loaded replies with the server's reply count.
        holder.iv_like.setColorFilter(Color.parseColor(replyUserVO.isPraise() ? "#FF5C5C" : "#aaaaaa"));
        //当前子条目是最后一个且还有未加载的回复时，显示加载更多按钮
        if (childPosition == commentBeanList.get(groupPosition).getReplyList().size() - 1 && commentBeanList.get(groupPosition).getReplyList().size() < commentBeanList.get(groupPosition).getReplyCount()) {
            // 显示加载更多回复
            holder.tv_reply_loadMore.setVisibility(View.VISIBLE);
        } else {
            //否则不显示
            holder.tv_reply_loadMore.setVisibility(View.GONE);
        }

        final ChildHolder finalHolder2 = holder;
        holder.ll_reply_item_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same toggle order as group rows. The count text is also set directly
                // so it changes immediately.
                int praiseCount=replyUserVO.isPraise()?replyUserVO.getPraiseCount()-1:replyUserVO.getPraiseCount()+1;
                finalHolder2.iv_like.setColorFilter(Color.parseColor(replyUserVO.isPraise() ? "#aaaaaa" : "#FF5C5C"));
                replyUserVO.setPraise(!replyUserVO.isPraise());
                replyUserVO.setPraiseCount(praiseCount);
                notifyDataSetChanged();
                finalHolder2.tv_reply_like_num.setText(String.format("%d",praiseCount));
                if (onDoPraiseClickLisenter!= null) {
                    onDoPraiseClickLisenter.onDoPraise(replyUserVO.getId(), replyUserVO.isPraise());
                }
            }
        });
        // The button is only visible on the last loaded reply, so the id passed here is that
        // reply's. For example, with a reply count of 8 and 3 replies loaded, only child 2 shows
        // it.
        holder.tv_reply_loadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDoPraiseClickLisenter != null) {
                    onDoPraiseClickLisenter.onLoadMoreReply(groupPosition, commentBeanList.get(groupPosition).getId(), replyUserVO.getId());
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Caches the comment row's subviews, looked up once per inflated view.
     */
    private class GroupHolder {
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private ImageView iv_like;
        private TextView tv_like_num;
        private LinearLayout ll_item_like;

        public GroupHolder(View view) {
            logo = (CircleImageView) view.findViewById(R.id.comment_item_logo);
            tv_content = (TextView) view.findViewById(R.id.comment_item_content);
            tv_name = (TextView) view.findViewById(R.id.comment_item_userName);
            tv_time = (TextView) view.findViewById(R.id.comment_item_time);
            iv_like = (ImageView) view.findViewById(R.id.comment_item_like);
            tv_like_num = (TextView) view.findViewById(R.id.comment_item_like_num);
            ll_item_like = (LinearLayout) view.findViewById(R.id.ll_item_like);
        }
    }

    /**
     * Caches the reply row's subviews, including the load-more text and the like container.
     */
    private class ChildHolder {
        private TextView tv_name;
        private TextView tv_content;
        private CircleImageView logo;
        private TextView tv_time;
        private ImageView iv_like;
        private TextView tv_reply_like_num;
        private TextView tv_reply_loadMore;
        private LinearLayout ll_reply_item_like;

        public ChildHolder(View view) {
            tv_name = (TextView) view.findViewById(R.id.reply_item_user);
            tv_content = (TextView) view.findViewById(R.id.reply_item_content);
            logo = (CircleImageView) view.findViewById(R.id.reply_item_logo);
            tv_time = (TextView) view.findViewById(R.id.reply_item_time);
            iv_like = (ImageView) view.findViewById(R.id.reply_item_like);
            tv_reply_like_num = (TextView) view.findViewById(R.id.reply_item_like_num);
            tv_reply_loadMore = (TextView) view.findViewById(R.id.tv_reply_loadMore);
            ll_reply_item_like = (LinearLayout) view.findViewById(R.id.ll_reply_item_like);
        }
    }

    //更新评论区域的数据
    public void addTheCommentData(MbpVideoCommentVO entity) {
        // Puts the new comment first. Unlike the other add methods, it does not call
        // notifyDataSetChanged, so the list redraws only when another refresh happens.
        if (entity != null) {
            commentBeanList.add(0, entity);
        } else {
            throw new IllegalArgumentException("评论数据为空!");
        }
    }

    //更新回复区域的数据
    public void addTheReplyData(MbpVideoCommentVO vo, int groupPosition) {
        if (vo != null) {
            //进行判断是子条目里面是否有数据
            Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:" + vo.toString());
            // A new reply goes to the front of the existing list. An empty list is replaced with a
            // fresh one-element list, but the list must still be non-null for the size check.
            if (commentBeanList.get(groupPosition).getReplyList().size() > 0) {
                commentBeanList.get(groupPosition).getReplyList().add(0, vo);
            } else {
                List<MbpVideoCommentVO> list=new ArrayList<>();
                list.add(vo);
                commentBeanList.get(groupPosition).setReplyList(list);
            }
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("回复数据为空!");
        }
    }

    /**
     * Appends a further page of replies after those already loaded, which moves the load-more
     * button to the new last child.
     */
    public void addTheReplyMoreData(List<MbpVideoCommentVO> vos, int groupPosition) {
        if (vos != null) {
            commentBeanList.get(groupPosition).getReplyList().addAll(vos);
            notifyDataSetChanged();
        } else {
            throw new IllegalArgumentException("回复数据为空!");
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MbpVideoCommentVO> getCommentBeanList() {
        return commentBeanList;
    }

    //点赞与加载更多回复的回调
    public interface DoPraiseClickLisenter {
        /**
         * flat is the praise state after the toggle, paired with the comment or reply id.
         */
        void onDoPraise(String id, boolean flat);
        /**
         * Receives the group position, the parent comment id and the id of the last loaded reply.
         */
        void onLoadMoreReply(int groupPos, String commentId, String id);
    }

    public void setOnDoPraiseClickLisenter(DoPraiseClickLisenter onDoPraiseClickLisenter) {
        this.onDoPraiseClickLisenter = onDoPraiseClickLisenter;
    }
}
