/*
 * Shows a two-column staggered grid of the videos the user has liked, loads it page by page, and
 * lets the user remove a like from each item's popup menu. initData sets up the adapter first and
 * then asks for the first page, using "-1" to mean no cursor. Each later page is asked for with
 * the id of the last item the adapter holds. The adapter's data list is the state shared by every
 * callback: page responses clear it or add to it, and removing a like takes the item out once the
 * server replies with success. The loading, empty and end-of-list states are set from the size of
 * each response.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.os.Build;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoPraiseCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoPraiseVO;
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

@Route(path = "/app/page/community_my_likes")
public class VideoLikeListActivity extends BaseActivity implements ActionBarClickListener , BaseQuickAdapter.RequestLoadMoreListener  {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;

    /**
     * Holds only the most recent page response; the full list shown on screen is the adapter's
     * data.
     */
    private List<MbpVideoVO> mbpVideoVOList = new ArrayList<>();

    /**
     * Request code sent to the list command and passed to the adapter, so both refer to the same
     * list.
     */
    private String reqCode = "MBP_VIDEO_MY_PRAISE";

    private BottomSheetDialog mBottomSheetDialog;

    private ShortVideoLikeAdapter shortVideoLikeAdapter;
    @Override
    protected int setLayout() {
        return R.layout.activity_video_like_list;
    }

    @Override
    public void initTitle() {
        actionbar.setData("我的喜欢", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //Android 4.4以上的系统才处理
            actionbar.setStatusBarHeight(getStatusBarHeight());//设置工具栏距顶部的距离
        }
    }

    @Override
    protected void initData() {

        setData();

        // "-1" marks the first page: no lastId is set, and the response replaces the list instead
        // of adding to it.
        getData("-1");
    }

    private void setData() {
        ry_record.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        ry_record.addItemDecoration(new DividerGridItemNewDecoration(20));
        shortVideoLikeAdapter = new ShortVideoLikeAdapter(R.layout.short_video_item_like,reqCode, null);
        shortVideoLikeAdapter.setOnLoadMoreListener(this);
        shortVideoLikeAdapter.addData(mbpVideoVOList);
        shortVideoLikeAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        shortVideoLikeAdapter.bindToRecyclerView(ry_record);
        // The loading layout is shown until the first response either fills the list or sets the
        // empty layout instead.
        shortVideoLikeAdapter.setEmptyView(R.layout.loading_layout);

        shortVideoLikeAdapter.setOnMoreClickListener(new ShortVideoLikeAdapter.OnMoreClickListener() {
            @Override
            public void onMore(View view, int position) {

                PopupMenu popupMenu=new PopupMenu(VideoLikeListActivity.this,view, Gravity.END| Gravity.BOTTOM);
                popupMenu.inflate(R.menu.video_like_action);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Any menu item other than menu_item_like closes the menu without doing
                        // anything, because the listener still returns true.
                        if(item.getItemId()==R.id.menu_item_like){
                            // The position comes from the adapter callback and indexes the
                            // adapter's current data.
                            deleteVideo(position);
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    /**
     * Paging uses a cursor: the server gets the id of the last item already shown, not a page
     * number.
     */
    private void getData(final String lastId){
        MbpVideoVO mbpVideoVO = new MbpVideoVO();
        if(!lastId.equals("-1")){
            mbpVideoVO.setLastId(lastId);
        }
        RcMbpVideoListCmd rcMbpVideoListCmd = new RcMbpVideoListCmd(reqCode,mbpVideoVO);
        rcMbpVideoListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {

                // Assumes the response data is a List of MbpVideoVO; the cast is not checked here.
                mbpVideoVOList = (List<MbpVideoVO>)sign.getData();

                if(lastId.equals("-1")){
                    // Clearing before addData keeps a first-page load from leaving old rows in
                    // place.
                    shortVideoLikeAdapter.getData().clear();
                }
                shortVideoLikeAdapter.addData(mbpVideoVOList);
                // loadMoreComplete lets the adapter ask for more again; a short page then turns
                // that off for good with loadMoreEnd.
                shortVideoLikeAdapter.loadMoreComplete();
                // A page with fewer than 20 items is taken as the end. For example, 20 items allow
                // another request, while 7 items stop paging.
                if(mbpVideoVOList.size() < 20){
                    shortVideoLikeAdapter.loadMoreEnd();
                    // The empty layout replaces the loading one only when the first page itself
                    // comes back with no items.
                    if(lastId.equals("-1") && mbpVideoVOList.size()==0){
                        shortVideoLikeAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
            }
        });
        // On a failed load the error is logged, load-more may ask again, and a failed first page
        // shows the empty view.
        rcMbpVideoListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--喜欢视频列表错误--"+sign.getMsg());
                shortVideoLikeAdapter.loadMoreFail();
                if (lastId.equals("-1") && shortVideoLikeAdapter.getData().size() == 0) {
                    shortVideoLikeAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        Scheduler.schedule(rcMbpVideoListCmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms before asking for the next page, then passes the id of the last item in
        // the adapter as the cursor.
        ry_record.postDelayed(()->getData(shortVideoLikeAdapter.getData().get(shortVideoLikeAdapter.getData().size()- 1).getId()),1000);
    }

    @Override
    public void onLeftClick() {
        // The left action bar button closes the screen; the right button does nothing.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void showMoreDialog(int posotion) {
        // Builds a bottom-sheet dialog with delete and cancel buttons; both buttons close it, and
        // delete also removes the like at the given position.
        mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.video_like_more_dialog, null);
        TextView deleteView = (TextView) view.findViewById(R.id.delete);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel);
        mBottomSheetDialog.setContentView(view);
        ((View)view.getParent()).setBackgroundResource(android.R.color.transparent);
        //删除 删除该条记录网络
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    //取消喜欢的视频
    private void deleteVideo(int curPosition){
        MbpVideoPraiseVO mbpVideoPraiseVO = new MbpVideoPraiseVO();
        // The item is captured now, so the success callback removes that same object even if
        // positions shift before the reply comes back.
        final MbpVideoVO likedVideo = shortVideoLikeAdapter.getData().get(curPosition);
        mbpVideoPraiseVO.setId(likedVideo.getId());
        // Sending praise=false asks the server to remove the like instead of adding one.
        mbpVideoPraiseVO.setPraise(false);
        MbpVideoPraiseCmd mbpVideoPraiseCmd = new MbpVideoPraiseCmd(mbpVideoPraiseVO);
        mbpVideoPraiseCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Removes the item by reference, not by index, and then redraws the whole list.
                shortVideoLikeAdapter.getData().remove(likedVideo);
                shortVideoLikeAdapter.notifyDataSetChanged();
                // Sends an UPDATE_VIDEO_LIST event so other subscribed screens can reload their
                // video lists.
                RxBus.get().post("UPDATE_VIDEO_LIST","");
                ToastUtil.showToast(VideoLikeListActivity.this,"取消成功");
                // Once the last liked video is removed, the empty layout is shown.
                if(shortVideoLikeAdapter.getData().size()==0){
                    shortVideoLikeAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        mbpVideoPraiseCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On failure the error is only logged; the item stays in the list and the user
                // gets no toast.
                LogUtils.e("--小视频点赞--"+sign.getMsg());
            }
        });
        Scheduler.schedule(mbpVideoPraiseCmd);
    }

}
