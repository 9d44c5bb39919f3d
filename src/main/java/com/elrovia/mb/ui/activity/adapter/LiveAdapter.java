/*
 * Binds each live activity record to a list row showing its title, cover, host name, read count
 * and a status label whose text and color depend on the status code. A click on the row is routed
 * by the same code. Not started opens a web page. Live first schedules a member-enter command and
 * opens the player only when that command succeeds. Ended plays the recorded video if a path
 * exists, and otherwise shows a toast.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveMemberPutCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.community.LiveVideoPlayActivity;
import com.elrovia.mb.ui.activity.community.livepush.LivePlayActivity;
import com.elrovia.mb.ui.activity.community.livepush.LiveWebActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

public class LiveAdapter extends BaseQuickAdapter<MbpLiveActivityVO, BaseQuickViewHolder> {

    public LiveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpLiveActivityVO item, int position) {
        helper.setText(R.id.item_title, item.getTitle());

        AspectImageView itemCover = ((AspectImageView) helper.getView(R.id.item_cover));
        itemCover.setRatio(0.35f);
        GlideHelper.loadSquareImage(mContext, item.getCover(), itemCover);
        TextView tv_playback = (TextView) helper.getView(R.id.tv_playback);
        // setFlags replaces the whole flag set of the paint with the underline flag alone, rather
        // than adding underline to the flags it already had.
        tv_playback.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        TextView itemLiveStatus = (TextView) helper.getView(R.id.item_live_status);
        // Status 0 shows the start time inside the label, 1 means live and 2 means ended. Any
        // other value leaves the label's text and color as they were, which on a reused row is the
        // previous item's.
        if (item.getStatus() == 0) {
            itemLiveStatus.setText(String.format("未开始（%s)", item.getStartTime()));
            itemLiveStatus.setTextColor(Color.parseColor("#dcd625"));
        } else if (item.getStatus() == 1) {
            itemLiveStatus.setText("直播中...");
            itemLiveStatus.setTextColor(Color.parseColor("#3cb43c"));
        } else if (item.getStatus() == 2) {
            itemLiveStatus.setText("已结束");
            itemLiveStatus.setTextColor(Color.parseColor("#a1a3a1"));
        }
        helper.setText(R.id.live_name, item.getUserName());
        helper.setText(R.id.live_count, item.getReadCount());

        // The ll_cover view is shown only for ended items and is hidden in every other case, so a
        // reused row does not keep it.
        if (item.getStatus() == 2) {
            helper.getView(R.id.ll_cover).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ll_cover).setVisibility(View.GONE);
        }
        // The listener is set again on each bind and captures this item, so a click acts on the
        // record bound at that moment.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getStatus() == 0) {
                    // For a not-started item, the describe field is passed on as the page url.
                    mContext.startActivity(new Intent(mContext, LiveWebActivity.class)
                            .putExtra("title", item.getTitle())
                            .putExtra("url", item.getDescribe()));
                } else if (item.getStatus() == 1) {
                    // The player is started only from the response callback, with the room id and
                    // cover. On error, the message carried by the sign is shown as a toast
                    // instead.
                    RcMbpLiveMemberPutCmd cmd = new RcMbpLiveMemberPutCmd("LIVE_MEMBER_ENTER", item);
                    cmd.setRespAfterDo(new IRespAfterDo() {
                        @Override
                        public void execute(CmdSign sign) {
                            mContext.startActivity(new Intent(mContext, LivePlayActivity.class)
                                    .putExtra("id", item.getRoomId())
                                    .putExtra("cover", item.getCover()));
                        }
                    });
                    cmd.setErrorAfterDo(new IErrorAfterDo() {
                        @Override
                        public void execute(CmdSign sign) {
                            ToastUtil.showToast(mContext, sign.getMsg());
                        }
                    });
                    Scheduler.schedule(cmd);
                } else if (item.getStatus() == 2) {
                    // An ended item with an empty video path only shows a toast; otherwise the
                    // video player gets the title, cover and path.
                    if (EmptyUtils.isEmpty(item.getVideoPath())) {
                        ToastUtil.showToast(mContext, "活动已结束");
                    } else {
                        mContext.startActivity(new Intent(mContext, LiveVideoPlayActivity.class)
                                .putExtra("title", item.getTitle())
                                .putExtra("cover", item.getCover())
                                .putExtra("videoPath", item.getVideoPath()));
                    }
                }

            }
        });
    }
}
