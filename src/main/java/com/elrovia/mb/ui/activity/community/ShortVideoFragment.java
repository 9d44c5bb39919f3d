/*
 * Shows short videos in a two-column staggered grid, loaded page by page through an
 * RcMbpVideoListCmd passed to Scheduler. The spinner chooses a sort mode and stores it in reqCode,
 * which later refreshes and load-more requests reuse. A refresh or a new selection calls getData
 * with "-1" to replace the list. Load-more instead passes the id of the adapter's last item as a
 * cursor. The shared response handler stops the refresh indicators, appends the page and ends
 * paging when a page has fewer than 20 items; refreshes start when the fragment becomes visible or
 * an UPDATE_VIDEO_LIST bus event arrives.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.decoration.StaggeredDividerItemDecoration;
import com.elrovia.mb.ui.activity.adapter.ShortVideoAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.spinner.NiceSpinner;
import com.elrovia.mb.widget.spinner.SimpleSpinnerTextFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.vip_recy)
    RecyclerView vipRecy;
    @BindView(R.id.nice_spinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private ShortVideoAdapter shortVideoAdapter;
    /**
     * Starts empty, so initView adds nothing; after each response it holds only the page just
     * received, while the adapter's own data holds the accumulated list.
     */
    private List<MbpVideoVO> mbpVideoVOList = new ArrayList<>();
    /**
     * Null is the unfiltered listing (spinner position 0); kept in a field so onRefresh and
     * onLoadMore page through the same sort the user last picked.
     */
    private String reqCode = null;

    public static ShortVideoFragment newInstance() {
        return new ShortVideoFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected void initView() {
        // Two columns, laid out vertically.
        vipRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        vipRecy.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 5));
        shortVideoAdapter = new ShortVideoAdapter(R.layout.short_video_item, null, null);
        shortVideoAdapter.addData(mbpVideoVOList);
        shortVideoAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        shortVideoAdapter.bindToRecyclerView(vipRecy);
    }

    @Override
    protected void loadData() {
        // Only sets up the spinner; video requests come from a spinner selection or from
        // initRefresh.
        setSpinner();
    }

    private void initRefresh() {
        // Guards calls that arrive while views are unbound, since unbinding sets srl to null.
        if (srl != null) {
            this.srl.autoRefresh();
            this.srl.setEnableLoadMore(true);
            this.srl.setOnRefreshLoadMoreListener(this);
        }
    }

    private void setSpinner() {
        final List<String> spList = new ArrayList<>();
        spList.add("全部");
        spList.add("最新");
        spList.add("最热");
        // 创建一个格式器
        SimpleSpinnerTextFormatter formatter = new SimpleSpinnerTextFormatter() {
            @Override
            public Spannable format(Object item) {
                String text = (String) item;
                return new SpannableString(text);
            }
        };
        niceSpinner.setSpinnerTextFormatter(formatter);
        niceSpinner.setSelectedTextFormatter(formatter);
        niceSpinner.attachDataSource(spList);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps to a request code: 1 gives the newest list, 2 the hot list, and
                // any other position (0) sends null for the default list.
                String spContent = spList.get(position);
                if (position == 1) {
                    reqCode = "MBP_VIDEO_NEWEST";
                } else if (position == 2) {
                    reqCode = "MBP_VIDEO_HOT";
                } else {
                    reqCode = null;
                }
                // A new sort always reloads from the first page, so the grid is replaced rather
                // than mixed with results of the previous sort.
                getData(reqCode, "-1");
                LogUtils.e("--点击选中-" + spContent);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    // lastId "-1" requests the first page and replaces the current list
    private void getData(String reqCode, final String lastId) {
        MbpVideoVO vo = new MbpVideoVO();
        // For the first page no lastId is set on the request object, so no cursor is sent.
        if (!lastId.equals("-1")) {
            vo.setLastId(lastId);
        }
        RcMbpVideoListCmd rcMbpVideoListCmd = new RcMbpVideoListCmd(reqCode, vo);
        rcMbpVideoListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // The same handler serves both refresh and load-more, so both indicators are
                // finished whichever one started the request.
                if (srl != null) {
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                mbpVideoVOList = (List<MbpVideoVO>) cmdSign.getData();
                if (lastId.equals("-1")) {
                    // Clearing the adapter's list and scrolling to the top makes a first-page
                    // response replace what was shown.
                    shortVideoAdapter.getData().clear();
                    vipRecy.scrollToPosition(0);
                }
                shortVideoAdapter.addData(mbpVideoVOList);
                // Fewer than 20 items is read as the last page: with 12 items load-more is
                // switched off until the next refresh, while exactly 20 keeps it on, and a later
                // empty page then switches it off.
                if (mbpVideoVOList.size() < 20) {
                    if (srl != null) {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                    if (lastId.equals("-1")) {
                        // The empty layout is shown only when the first page itself returns no
                        // items.
                        if (mbpVideoVOList.size() == 0) {
                            shortVideoAdapter.setEmptyView(R.layout.empty_search_layout);
                        }
                    }
                }
            }
        });
        rcMbpVideoListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // On error only the indicators stop; the shown list is left unchanged.
                if (srl != null) {
                    srl.finishRefresh();
                    srl.finishLoadMore();
                }
                LogUtils.e("--视频列表错误--" + cmdSign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpVideoListCmd);
    }

    /**
     * 更新短视频列表
     */
    @Subscribe(tags = {@Tag("UPDATE_VIDEO_LIST")})
    public void updateVideoList(String s) {
        // Reloads the list through the same path as becoming visible.
        initRefresh();
    }

    @Override
    protected void onVisible(boolean isVisibleToUser) {
        super.onVisible(isVisibleToUser);
        // Every time the fragment becomes visible the list is refreshed from the first page.
        if (isVisibleToUser)
            initRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        List<MbpVideoVO> list = shortVideoAdapter.getData();
        if (list.size() > 0) {
            // The cursor is the id of the last loaded item, e.g. with 40 items shown it is the id
            // at index 39.
            getData(reqCode, list.get(list.size() - 1).getId());
        } else {
            // With nothing loaded there is no cursor, so the indicator is just closed.
            srl.finishLoadMore();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always restarts from the first page with the current reqCode.
        getData(reqCode, "-1");
    }
}
