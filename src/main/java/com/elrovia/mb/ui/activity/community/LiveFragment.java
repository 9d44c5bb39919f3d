/*
 * Shows a paged list of live activities in a RecyclerView with pull-to-refresh and load-more.
 * Nothing loads until the fragment first becomes visible to a logged-in user. initRefresh then
 * starts a refresh and registers this fragment as the listener. A refresh fetches the first page
 * and replaces the adapter's rows. Load-more passes the last row's id as the cursor and appends
 * the result.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveActivityListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.LiveAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private MainActivity activity;
    private LiveAdapter liveAdapter;
    @BindView(R.id.vip_recy)
    RecyclerView vipRecy;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Holds the latest page from the server. It starts empty and is replaced by each response
     * rather than added to, since the adapter keeps the full list.
     */
    private List<MbpLiveActivityVO> mbpLiveActivityVOList = new ArrayList<>();

    public static LiveFragment newInstance() {
        return new LiveFragment();
    }

    @Override
    protected void initView() {
        // The host must be a MainActivity, or this cast throws.
        activity = (MainActivity) getActivity();
        vipRecy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        liveAdapter = new LiveAdapter(R.layout.live_item);
        // The list is still empty here, so the adapter starts with no rows.
        liveAdapter.addData(mbpLiveActivityVOList);
        liveAdapter.bindToRecyclerView(vipRecy);
    }

    private void initRefresh() {
        srl.autoRefresh();
        srl.setEnableLoadMore(true);
        srl.setOnRefreshLoadMoreListener(this);
    }

    // lastId "-1" means a fresh load from the first page
    private void getNetDataList(String lastId) {
        MbpLiveActivityVO mbpLiveActivityVO = new MbpLiveActivityVO();
        if (!lastId.equals("-1")) {
            mbpLiveActivityVO.setLastId(lastId);
        }
        RcMbpLiveActivityListCmd cmd = new RcMbpLiveActivityListCmd(mbpLiveActivityVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                if (srl != null) {
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                mbpLiveActivityVOList = (List<MbpLiveActivityVO>) sign.getData();
                // A fresh load clears the old rows before adding the page; a cursor load appends
                // to them.
                if (lastId.equals("-1")) {
                    liveAdapter.getData().clear();
                }
                liveAdapter.addData(mbpLiveActivityVOList);
                // A page shorter than 20 counts as the last one. For example, 12 rows ends
                // load-more, while exactly 20 leaves it on, and the next load-more asks again with
                // the last id.
                if (mbpLiveActivityVOList.size() < 20) {
                    if (srl != null) {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                    // The empty view appears only when a fresh load returns nothing.
                    if (lastId.equals("-1") && mbpLiveActivityVOList.size() == 0) {
                        liveAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Both spinners stop on error too, so the layout is not left in a loading state.
                if (srl != null) {
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                ToastUtil.showToast(activity, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live;
    }

    @Override
    protected void onVisible(boolean isFirst) {
        super.onVisible(isFirst);
        // A logged-out user gets no load. For a logged-in user only the first visibility sets up
        // refresh, so coming back to this fragment does not fetch again.
        if (userIsLogin()) {
            if (isFirst) {
                initRefresh();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The last loaded item's id is the cursor; with nothing loaded, the first page is fetched.
        if (liveAdapter.getData().isEmpty()) {
            getNetDataList("-1");
            return;
        }
        getNetDataList(liveAdapter.getData().get(liveAdapter.getData().size() - 1).getId());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getNetDataList("-1");
    }
}
