/*
 * Lists the current user's followers, fetched once with the list type "VIDEO_MY_FANS", and lets
 * each row toggle following that user back. As on the follow list, setData builds the adapter with
 * a loading layout, getData fills it, and a row's more action calls doAttent. Here rows are never
 * removed: doAttent requests the opposite of the row's mutual-follow flag and, on success, flips
 * that flag in place and redraws.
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
import com.elrovia.mb.ui.activity.adapter.FansAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝列表
 */
@Route(path = "/app/page/community_my_fan")
public class MyFansListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;

    private FansAdapter fansAdapter;
    /**
     * Starts empty for the adapter's first fill and is then replaced by the list from the
     * response.
     */
    private List<MbpVideoUserListVO> mbpVideoUserListVOList = new ArrayList<>();

    @Override
    public void initTitle() {
        // Sets the title and the left back icon with no right item; this activity is the click
        // listener, so the back icon reaches onLeftClick.
        actionbar.setData("我的粉丝",
                R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // setData must run first because the response callback in getData uses fansAdapter.
        setData();
        getData();
    }

    /**
     * The adapter starts empty and shows the loading layout. That layout is replaced by
     * empty_search_layout when the response is empty or the request fails.
     */
    private void setData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fansAdapter = new FansAdapter(R.layout.fans_layout);
        fansAdapter.addData(mbpVideoUserListVOList);
        fansAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        fansAdapter.bindToRecyclerView(ry_record);
        fansAdapter.setEmptyView(R.layout.loading_layout);
        fansAdapter.setOnMoreClickListener(new FansAdapter.OnMoreClickListener() {
            @Override
            public void onMore(int curposition) {
                // curposition indexes the adapter's data list; the row's mutual-follow flag
                // decides which way doAttent toggles.
                MbpVideoUserListVO mbpVideoUserListVO = fansAdapter.getData().get(curposition);
                doAttent(curposition, mbpVideoUserListVO.getUserId(), mbpVideoUserListVO.isMutualFollow());
            }
        });
    }

    private void getData() {
        MbpVideoUserListCmd mbpVideoUserListCmd = new MbpVideoUserListCmd("VIDEO_MY_FANS");
        mbpVideoUserListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // Unchecked cast of the response payload; the result is appended to the adapter
                // rather than replacing its data.
                mbpVideoUserListVOList = (List<MbpVideoUserListVO>) cmdSign.getData();
                fansAdapter.addData(mbpVideoUserListVOList);
                // Marks loading as finished, since this screen makes only one list request.
                fansAdapter.loadMoreEnd();
                if (mbpVideoUserListVOList.size() == 0) {
                    fansAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        mbpVideoUserListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // On error the message is logged and toasted, and the loading layout is replaced.
                LogUtils.e("--粉丝列表错误--" + cmdSign.getMsg());
                ToastUtil.showToast(MyFansListActivity.this, cmdSign.getMsg());
                fansAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(mbpVideoUserListCmd);
    }

    /**
     * curposition and isfollow are final because the anonymous callbacks below capture them.
     */
    private void doAttent(final int curposition, String userId, final boolean isfollow) {
        MbpVideoFollowVO mbpVideoFollowVO = new MbpVideoFollowVO();
        mbpVideoFollowVO.setFollowUserId(userId);
        // Example: a row with mutual follow true sends follow false and, on success, shows the
        // unfollow toast and clears the flag; a row with false sends true and sets the flag.
        mbpVideoFollowVO.setFollow(!isfollow);
        MbpVideoFollowCmd mbpVideoFollowCmd = new MbpVideoFollowCmd(mbpVideoFollowVO);
        mbpVideoFollowCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                if (isfollow) {
                    ToastUtil.showToast(MyFansListActivity.this, "取消关注");
                } else {
                    ToastUtil.showToast(MyFansListActivity.this, "已关注");
                }
                // The row is found again by its index when the response arrives, and its flag is
                // set to the value that was requested.
                fansAdapter.getData().get(curposition).setMutualFollow(!isfollow);
                fansAdapter.notifyDataSetChanged();
                if (fansAdapter.getData().size() == 0) {
                    fansAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        mbpVideoFollowCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // On failure the flag is left unchanged and only the server's message is shown.
                ToastUtil.showToast(MyFansListActivity.this, cmdSign.getMsg());
            }
        });
        Scheduler.schedule(mbpVideoFollowCmd);
    }

    @Override
    protected int setLayout() {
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
