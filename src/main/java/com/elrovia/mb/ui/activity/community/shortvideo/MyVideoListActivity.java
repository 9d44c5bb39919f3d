/*
 * Shows the current user's own short videos in a two-column staggered grid and lets them delete
 * one. initData builds the adapter, then getData sends a list command through Scheduler with the
 * marker "-1" for the first page. onLoadMoreRequested asks for each later page, using the id of
 * the last loaded row as the cursor. Response callbacks append rows and swap the loading view for
 * the empty layout when the first page comes back empty. Deleting is reached from a row's popup
 * menu; on success the row is removed locally and an "UPDATE_VIDEO_LIST" event is posted on RxBus.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.os.Build;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoDelCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.decoration.DividerGridItemNewDecoration;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ShortVideoLikeAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 我的视频列表
 */
@Route(path = "/app/page/community_my_videos")
public class MyVideoListActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.ry_record)
    RecyclerView ry_record;

    /**
     * Holds only the most recent page: getData replaces it with each response, while the adapter
     * keeps the accumulated rows.
     */
    private List<MbpVideoVO> mbpVideoVOList = new ArrayList<>();
    private ShortVideoLikeAdapter shortVideoLikeAdapter;
    /**
     * Request code sent with every list command and also handed to the adapter.
     */
    private String reqCode = "MBP_VIDEO_MY";
    /**
     * Kept as a field so the delete and cancel handlers can dismiss the sheet they belong to.
     */
    private BottomSheetDialog mBottomSheetDialog;


    @Override
    public void initTitle() {
        actionbar.setData("我的视频", R.drawable.ic_left_back2x, null, 0, null, this);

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
        // setData must run first because the response callbacks in getData call methods on
        // shortVideoLikeAdapter, which setData creates.
        setData();
        // "-1" is the first-page marker: getData then leaves lastId unset, and the callbacks use
        // it to tell an empty list from an exhausted one.
        getData("-1");
    }


    private void setData() {
        ry_record.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        ry_record.addItemDecoration(new DividerGridItemNewDecoration(20));
        // The third argument is null here, whereas the other-user screen passes a user id.
        shortVideoLikeAdapter = new ShortVideoLikeAdapter(R.layout.short_video_item_like, reqCode, null);
        shortVideoLikeAdapter.setOnLoadMoreListener(this);
        // The field list is still empty at this point, so no rows appear until getData adds them.
        shortVideoLikeAdapter.addData(mbpVideoVOList);
        shortVideoLikeAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        shortVideoLikeAdapter.bindToRecyclerView(ry_record);
        // The loading layout stays until the first response either adds rows or replaces it with
        // the empty layout.
        shortVideoLikeAdapter.setEmptyView(R.layout.loading_layout);//加载中
        shortVideoLikeAdapter.setOnMoreClickListener(new ShortVideoLikeAdapter.OnMoreClickListener() {
            @Override
            public void onMore(View view, int position) {
                // The popup is anchored to the tapped "more" view of that row.
                PopupMenu popupMenu = new PopupMenu(MyVideoListActivity.this, view, Gravity.END | Gravity.BOTTOM);
                popupMenu.inflate(R.menu.video_list_action);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the delete item is handled, but returning true consumes the click
                        // for every item.
                        switch (item.getItemId()) {
                            case R.id.menu_item_delete:
                                deleteVideo(position);
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    /**
     * 获取数据
     */
    private void getData(final String lastId) {
        MbpVideoVO mbpVideoVO = new MbpVideoVO();
        if (!lastId.equals("-1")) {
            mbpVideoVO.setLastId(lastId);
        }
        RcMbpVideoListCmd cmd = new RcMbpVideoListCmd(reqCode, mbpVideoVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Unchecked cast: the command's data is taken to be a list of MbpVideoVO.
                mbpVideoVOList = (List<MbpVideoVO>) sign.getData();
                shortVideoLikeAdapter.addData(mbpVideoVOList);
                shortVideoLikeAdapter.loadMoreComplete();
                // A page shorter than 20 ends paging: with 40 rows loaded, a response of 7 calls
                // loadMoreEnd and no further request is made. A full page of 20 triggers one more
                // request, which may return 0 and end it then.
                if (mbpVideoVOList.size() < 20) {   //代表没有更多数据
                    shortVideoLikeAdapter.loadMoreEnd();
                    // The empty layout is used only when the very first request returns nothing;
                    // an empty later page only ends paging.
                    if (lastId.equals("-1") && mbpVideoVOList.size() == 0) { //代表数据为空
                        shortVideoLikeAdapter.setEmptyView(R.layout.empty_search_layout);//空数据
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--喜欢视频列表错误--" + sign.getMsg());
                shortVideoLikeAdapter.loadMoreFail();
                // On failure of the first page with no rows shown, the empty layout replaces the
                // loading spinner so it does not spin forever.
                if (lastId.equals("-1") && shortVideoLikeAdapter.getData().size() == 0) {
                    shortVideoLikeAdapter.setEmptyView(R.layout.empty_search_layout);//空数据
                }
            }
        });
        // Callbacks run after the command completes, so they see whatever rows the adapter holds
        // by then.
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is the id of the last row currently in the adapter; the request runs on the
        // main thread after a 1000 ms delay.
        ry_record.postDelayed(() -> getData(shortVideoLikeAdapter.getData().get(shortVideoLikeAdapter.getData().size() - 1).getId()),
                1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * 更多操作弹窗
     */
    private void showMoreDialog(int posotion) {
        // Builds a bottom sheet with delete and cancel buttons for the row at the given position.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = View.inflate(this, R.layout.video_more_dialog, null);
        TextView deleteView = view.findViewById(R.id.delete);
        TextView cancelView = view.findViewById(R.id.cancel);
        mBottomSheetDialog.setContentView(view);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from((View) view.getParent());
        // Measuring with a zero spec gives the content its natural height, used as the peek height
        // so the whole sheet shows when it opens.
        view.measure(0, 0);        /* 拿到measure measure不为0 */
        mBehavior.setPeekHeight(view.getMeasuredHeight());
        ((View) view.getParent()).setBackgroundResource(android.R.color.transparent);

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the delete request is sent.
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
                deleteVideo(posotion);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBottomSheetDialog != null) {
                    mBottomSheetDialog.dismiss();
                }
            }
        });
        mBottomSheetDialog.show();
    }

    /**
     * 删除视频
     */
    private void deleteVideo(int curPosition) {
        MbpVideoVO mbpVideoVO = new MbpVideoVO();
        // The item object, not the position, is kept for the success callback, so the right row is
        // removed even if rows shift while the request is in flight.
        final MbpVideoVO delVideo = shortVideoLikeAdapter.getData().get(curPosition);
        mbpVideoVO.setId(delVideo.getId());
        MbpVideoDelCmd cmd = new MbpVideoDelCmd(mbpVideoVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                //删除视频
                shortVideoLikeAdapter.getData().remove(delVideo);
                // A full refresh follows the removal, as the row's new index is not tracked.
                shortVideoLikeAdapter.notifyDataSetChanged();
                // Lets other subscribers to this tag refresh their video lists; the payload is an
                // empty string.
                RxBus.get().post("UPDATE_VIDEO_LIST", "");
                ToastUtil.showToast(MyVideoListActivity.this, "删除成功");
                // Removing the last row switches the grid to the empty layout.
                if (shortVideoLikeAdapter.getData().size() == 0) {

                    shortVideoLikeAdapter.setEmptyView(R.layout.empty_search_layout);//空数据
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On failure the server message is shown and the list is left unchanged.
                ToastUtil.showToast(MyVideoListActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }
}
