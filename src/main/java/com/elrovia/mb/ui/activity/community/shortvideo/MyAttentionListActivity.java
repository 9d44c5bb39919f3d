/*
 * Lists the users the current user follows, fetched once with the list type "VIDEO_MY_FOLLOW", and
 * lets any row be unfollowed. initData builds the adapter with a loading layout and then requests
 * the list. A row's more action calls doAttent, which on success removes that row and shows the
 * empty layout once none remain. There is no paging: loadMoreEnd is called after the single
 * response.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoFollowCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoUserListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoFollowVO;
import com.elrovia.mb.core.vo.MbpVideoUserListVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.AttentsAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
@Route(path = "/app/page/community_my_attention")
public class MyAttentionListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;

    private AttentsAdapter attentsAdapter;
    /**
     * Starts empty for the adapter's first fill and is then replaced by the list from the
     * response.
     */
    private List<MbpVideoUserListVO> mbpVideoUserListVOList = new ArrayList<>();

    @Override
    public void initTitle() {
        // Sets the title and the left back icon with no right item; this activity is the click
        // listener, so the back icon reaches onLeftClick.
        actionbar.setData("我的关注",
                R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Passes the status-bar height to the action bar, only on API 19 and later.
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // setData must run first because the response callback in getData uses attentsAdapter.
        setData();
        getData();
    }

    /**
     * The adapter starts empty and shows the loading layout. That layout is replaced by
     * empty_search_layout only when a response leaves the list empty or the request fails.
     */
    private void setData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        attentsAdapter = new AttentsAdapter(R.layout.fans_layout);
        attentsAdapter.addData(mbpVideoUserListVOList);
        attentsAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        attentsAdapter.bindToRecyclerView(ry_record);
        attentsAdapter.setEmptyView(R.layout.loading_layout);
        attentsAdapter.setOnMoreClickListener(new AttentsAdapter.OnMoreClickListener() {
            @Override
            public void onMore(int curposition) {
                // curposition indexes the adapter's own data list, so it is used to look up the
                // user id and mutual-follow flag of the tapped row.
                MbpVideoUserListVO mbpVideoUserListVO = attentsAdapter.getData().get(curposition);
                doAttent(curposition, mbpVideoUserListVO.getUserId(), mbpVideoUserListVO.isMutualFollow());
            }
        });
    }

    private void getData() {
        MbpVideoUserListCmd mbpVideoUserListCmd = new MbpVideoUserListCmd("VIDEO_MY_FOLLOW");
        mbpVideoUserListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // Unchecked cast of the response payload; the result is appended to the adapter
                // rather than replacing its data.
                mbpVideoUserListVOList = (List<MbpVideoUserListVO>) cmdSign.getData();
                attentsAdapter.addData(mbpVideoUserListVOList);
                // Marks loading as finished, since this screen makes only one list request.
                attentsAdapter.loadMoreEnd();
                if (mbpVideoUserListVOList.size() == 0) {
                    attentsAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        mbpVideoUserListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // On error the message is logged and toasted, and the empty layout replaces the loading layout.
                LogUtils.e("--粉丝列表错误--" + cmdSign.getMsg());
                ToastUtil.showToast(MyAttentionListActivity.this, cmdSign.getMsg());
                attentsAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(mbpVideoUserListCmd);
    }

    /**
     * Always sends an unfollow request, whatever the mutual-follow state of the row. On success
     * the row of the item tapped is removed.
     */
    private void doAttent(final int curposition, String userId, final boolean isfollow) {
        // Keeps the tapped item itself, so the success callback removes that object with
        // List.remove(Object) even if row positions change before the response arrives.
        final MbpVideoUserListVO tappedItem = attentsAdapter.getData().get(curposition);
        MbpVideoFollowVO mbpVideoFollowVO = new MbpVideoFollowVO();
        mbpVideoFollowVO.setFollowUserId(userId);
        mbpVideoFollowVO.setFollow(false);
        MbpVideoFollowCmd mbpVideoFollowCmd = new MbpVideoFollowCmd(mbpVideoFollowVO);
        mbpVideoFollowCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                attentsAdapter.getData().remove(tappedItem);
                // Redraws the whole list after the removal.
                attentsAdapter.notifyDataSetChanged();
                ToastUtil.showToast(MyAttentionListActivity.this, "取消关注");
                if (attentsAdapter.getData().size() == 0) {
                    attentsAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        mbpVideoFollowCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // On failure the row stays and only the server's message is shown.
                ToastUtil.showToast(MyAttentionListActivity.this, cmdSign.getMsg());
            }
        });
        Scheduler.schedule(mbpVideoFollowCmd);
    }

    @Override
    protected int setLayout() {
        // The fans screen returns this same layout, so both screens rely on the actionbar and
        // ry_record ids in it.
        return R.layout.activity_video_like_list;
    }

    @Override
    public void onLeftClick() {
        // The back icon closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
