/*
 * Shows the notices for the user id held in Prefer as a paged list, where each row can be opened
 * or deleted. initData sets up the recycler and adapter, then loads page 1. The adapter's
 * load-more callback advances the page field and calls getData again, which appends the returned
 * rows, or replaces them when the page is 1. Tapping an unread notice first marks it read on the
 * server through setReadMess, and the detail screen opens only once that succeeds; read notices
 * open at once.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbNoticeDeleteCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbNoticeListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbNoticePutCmd;
import com.elrovia.mb.core.vo.MbNoticeVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MessageListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.SwipeItemLayout;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * description：消息通知界面
 */
@Route(path = "/app/page/notice_center")
public class MessageActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private MessageListAdapter messageListAdapter;
    /**
     * Holds only the most recent page returned by the server; the adapter's own data holds every
     * row shown.
     */
    private List<MbNoticeVO> mbNoticeVOList = new ArrayList<>();
    /**
     * Page numbers start at 1. onLoadMoreRequested raises the page, and a failed later page lowers
     * it again, so the next load-more asks for that same page.
     */
    private int page = 1;

    @Override
    public void initTitle() {
        // Only a left back icon is set, and this activity receives the bar's clicks through
        // onLeftClick and onRightClick.
        actionbar.setData("消息通知", R.drawable.ic_left_back2x, null, 0, null, this);

        // The status bar height is passed to the action bar only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));

        // The adapter must exist before getData runs, because its callbacks write to
        // messageListAdapter.
        initRecyData();

        getData(page);


    }

    private void initRecyData() {
        messageListAdapter = new MessageListAdapter(R.layout.message_list_layout);
        // The load-more listener is set before the adapter is bound to the recycler, so paging is
        // active from the first page.
        messageListAdapter.setOnLoadMoreListener(this);
        messageListAdapter.bindToRecyclerView(recycler);
        // The loading layout shows until the first page arrives; getData replaces it when that
        // page is empty or fails.
        messageListAdapter.setEmptyView(R.layout.loading_layout);

        messageListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data, which holds every page loaded so far.
            MbNoticeVO mbNoticeVO = messageListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_message:
                    if (mbNoticeVO.getStatus() == 0) {  //0是没有读取过,点击后去设置状态
                        setReadMess(mbNoticeVO);
                    } else {
                        startActivity(new Intent(getBaseContext(), MessageDetailActivity.class).putExtra("messBean", mbNoticeVO));
                    }
                    break;
                case R.id.delete:                           //删除消息
                    deleteMessage(mbNoticeVO, position);
                    break;
            }
            return true;
        });
    }

    /**
     * The page parameter hides the field, so both callbacks use the page that was requested, not
     * whatever the field holds when the reply arrives.
     */
    private void getData(int page) {
        MbNoticeVO mbNoticeVO = new MbNoticeVO();
        mbNoticeVO.setUserId(Prefer.getInstance().getUserId());
        RcMbNoticeListCmd noticeListCmd = new RcMbNoticeListCmd(page,"LOAD_NOTICE_BY_USERID", mbNoticeVO);
        noticeListCmd.setRespAfterDo(sign -> {
            // The reply data is cast without a check and must be a list of MbNoticeVO.
            mbNoticeVOList = (List<MbNoticeVO>) sign.getData();
            if (page == 1) {
                // Clearing only on page 1 makes a first-page load replace the rows, while later
                // pages append to them.
                messageListAdapter.getData().clear();
            }
            messageListAdapter.addData(mbNoticeVOList);
            messageListAdapter.loadMoreComplete();

            // A page is 20 rows. For example, a reply of 7 rows ends paging, while a reply of 20
            // keeps it open; page 1 with 0 rows also shows the empty layout.
            if (mbNoticeVOList.size() < 20) {
                messageListAdapter.loadMoreEnd();//按照每页加载的数量，若小于该数值，操作加载数据为空
                if (page == 1 && mbNoticeVOList.size() == 0) {
                    messageListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        noticeListCmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取消息通知错误--》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
            if (page == 1) {
                messageListAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                // If page 3 fails, the field goes back to 2, so the next load-more asks for page 3
                // again.
                this.page = page - 1;
                messageListAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(noticeListCmd);
    }

    //详情删除的处理逻辑
    private void deleteMessage(MbNoticeVO mbNoticeVO, int position) {
        // Every path through the delete callbacks ends in dismiss(), so the show() here is always
        // closed.
        show();
        RcMbNoticeDeleteCmd rcMbNoticeDeleteCmd = new RcMbNoticeDeleteCmd(mbNoticeVO);
        rcMbNoticeDeleteCmd.setRespAfterDo(sign -> {
            // The position is the one captured when the row was tapped.
            messageListAdapter.getData().remove(position);                   //刷新列表的数据
            messageListAdapter.notifyItemRemoved(position);
            if (messageListAdapter.getData().size() == 0) {
                messageListAdapter.setEmptyView(R.layout.empty_search_layout);
            }

            dismiss();
            ToastUtil.showToast(this, "删除成功");
        });

        rcMbNoticeDeleteCmd.setErrorAfterDo(sign -> {
            dismiss();
            //显示错误信息
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(rcMbNoticeDeleteCmd);
    }


    private void setReadMess(MbNoticeVO mbNoticeVO) {
        // The status is set to 1 before the request so the sent object carries the read state; the
        // error callback resets it to 0.
        mbNoticeVO.setStatus(1);
        RcMbNoticePutCmd rcMbNoticePutCmd = new RcMbNoticePutCmd(mbNoticeVO);
        rcMbNoticePutCmd.setRespAfterDo(sign -> {
            // A full refresh redraws the row so it shows its new read state before the detail
            // screen opens.
            messageListAdapter.notifyDataSetChanged();
            startActivity(new Intent(getBaseContext(), MessageDetailActivity.class).putExtra("messBean", mbNoticeVO));
        });
        rcMbNoticePutCmd.setErrorAfterDo(sign -> {
            LogUtils.e("==设置消息是否已读错误原因== 》 " + sign.getMsg());
            mbNoticeVO.setStatus(0);
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(rcMbNoticePutCmd);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised only after a one-second delay, and then getData is called for it.
        recycler.postDelayed(() -> {
            page++;
            getData(page);
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
