/*
 * Shows another user's short videos in a two-column staggered grid, titled with a string passed in
 * the launching Intent. initTitle reads the title and user id, initData builds the adapter and
 * requests the first page with the "-1" marker, meaning no cursor. Each later page sends the last
 * loaded row's id, and every request carries the user id. Rows are appended until a page shorter
 * than 20 ends paging.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.decoration.DividerGridItemNewDecoration;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ShortVideoAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 别人的视频列表
 */
public class OtherUserVideoListActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.ry_record)
    RecyclerView ry_record;

    /**
     * Holds only the latest page; the adapter keeps all loaded rows.
     */
    private List<MbpVideoVO> mbpVideoVOList = new ArrayList<>();
    private ShortVideoAdapter shortVideoAdapter;
    /**
     * Request code for another user's list, sent with each command and given to the adapter
     * together with userId.
     */
    private String reqCode = "MBP_VIDEO_OTHER_USER";
    private String title;
    private String userId;


    @Override
    public void initTitle() {
        // Both extras are read here and used later by setData and getData, so they must be set
        // before those run.
        title = getIntent().getStringExtra(Constant.TITLE);
        userId = getIntent().getStringExtra("userId");
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_like_list;
    }


    @Override
    protected void initData() {
        setData();
        getData("-1");
    }


    private void setData() {
        ry_record.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ry_record.addItemDecoration(new DividerGridItemNewDecoration(20));
        // Uses a different adapter and item layout from the own-videos screen and hands it the
        // user id.
        shortVideoAdapter = new ShortVideoAdapter(R.layout.short_video_item, reqCode, userId);
        shortVideoAdapter.setOnLoadMoreListener(this);
        shortVideoAdapter.addData(mbpVideoVOList);
        shortVideoAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        shortVideoAdapter.bindToRecyclerView(ry_record);
        shortVideoAdapter.setEmptyView(R.layout.loading_layout);//加载中

    }

    /**
     * 获取数据
     */
    private void getData(final String lastId) {
        MbpVideoVO mbpVideoVO = new MbpVideoVO();
        if (!lastId.equals("-1")) {
            mbpVideoVO.setLastId(lastId);
        }
        // The user id goes with every page request, the first one included.
        mbpVideoVO.setUserId(userId);
        RcMbpVideoListCmd cmd = new RcMbpVideoListCmd(reqCode, mbpVideoVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                mbpVideoVOList = (List<MbpVideoVO>) sign.getData();
                shortVideoAdapter.addData(mbpVideoVOList);
                shortVideoAdapter.loadMoreComplete();
                // Same paging rule as the own-videos list: 7 rows after 20 loaded ends paging,
                // while exactly 20 asks for one more page.
                if (mbpVideoVOList.size() < 20) {   //代表没有更多数据
                    shortVideoAdapter.loadMoreEnd();
                    // Only an empty first page shows the empty layout; an empty later page just
                    // ends paging.
                    if (lastId.equals("-1") && mbpVideoVOList.size() == 0) { //代表数据为空
                        shortVideoAdapter.setEmptyView(R.layout.empty_search_layout);//空数据
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--他人视频列表错误--" + sign.getMsg());
                shortVideoAdapter.loadMoreFail();
                // A failed first page shows the empty layout directly, since no rows have been
                // added before the first response.
                if (lastId.equals("-1")) {
                    shortVideoAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last loaded row's id, one second later on the main thread.
        ry_record.postDelayed(() -> getData(shortVideoAdapter.getData().get(shortVideoAdapter.getData().size() - 1).getId()),
                1000);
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
