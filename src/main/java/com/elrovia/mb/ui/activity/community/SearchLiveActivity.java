/*
 * Runs a keyword search over live activities and shows the results in a RecyclerView with
 * load-more paging. An IME search action stores the query in currentSearch and calls
 * getNetDataList with the "-1" marker, which requests the first page. Load-more passes the id of
 * the last shown item as a cursor instead. Both paths schedule one list command, whose response
 * callback either replaces or extends the adapter's data. A page of fewer than 20 items ends
 * paging. Tapping the cancel text closes the screen.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveActivityListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.ui.activity.adapter.LiveAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchLiveActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView tvSearchOrCancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Holds the last submitted keyword; load-more reuses it, so later pages follow that query even
     * if the box has been edited since.
     */
    private String currentSearch = "";
    private LiveAdapter liveAdapter;
    /**
     * Holds the most recent page received; it starts empty and is the initial data handed to the
     * adapter.
     */
    private List<MbpLiveActivityVO> mbpLiveActivityVOList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_search_live;
    }

    @Override
    public void initTitle() {
        // On API 19 and later, the placeholder view is resized to the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
        etSearch.setHint("请输入直播关键字");

    }

    @Override
    protected void initData() {
        initEditText();
        tvSearchOrCancel.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initView();
    }

    /**
     * 设置搜索触发事件
     */
    private void initEditText() {
        // Returning true consumes the search action; any other editor action returns false and
        // gets the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 获取搜索框信息
                String searchStr = etSearch.getText().toString();
                // An empty query only shows a toast: no request is sent and the current results
                // are kept.
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtil.showToast(this, getString(R.string.searchContent));
                    return true;
                }
                currentSearch = searchStr;
                getNetDataList(currentSearch, "-1");
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * A lastId of "-1" means a new search, sent without a cursor; any other value is sent as the
     * cursor for the next page. lastId must not be null, because equals is called on it, and the
     * response callback captures it to decide between replace and append.
     */
    private void getNetDataList(String searchStr, String lastId) {
        final MbpLiveActivityVO liveActivityVO = new MbpLiveActivityVO();
        if (!lastId.equals("-1")) {
            liveActivityVO.setLastId(lastId);
        }
        liveActivityVO.setKeywords(searchStr);
        LogUtils.e("--素材圈传值-" + new Gson().toJson(liveActivityVO));
        RcMbpLiveActivityListCmd cmd = new RcMbpLiveActivityListCmd(liveActivityVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // The response payload is cast unchecked to a list of live activity items.
                mbpLiveActivityVOList = (List<MbpLiveActivityVO>) sign.getData();
                if (lastId.equals("-1")) {
                    // A new search clears the adapter's list before adding, so old results are
                    // replaced instead of extended.
                    liveAdapter.getData().clear();
                }
                liveAdapter.addData(mbpLiveActivityVOList);
                // Ends the current load-more round, so the next scroll to the bottom can request
                // again.
                liveAdapter.loadMoreComplete();
                // Fewer than 20 items marks the last page: 7 items stop paging, while a full 20
                // leave it open, and an exactly full final page stops only after a further request
                // returns 0.
                if (mbpLiveActivityVOList.size() < 20) {
                    liveAdapter.loadMoreEnd();
                    // The empty layout is shown only for a first page with no results, not when a
                    // later page comes back empty.
                    if (lastId.equals("-1") && mbpLiveActivityVOList.size() == 0){
                        liveAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On error the load-more state is reset so the user can scroll to retry, and the
                // server message is shown as a toast.
                if (liveAdapter != null)
                    liveAdapter.loadMoreComplete();
                ToastUtil.showToast(SearchLiveActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    private void initView() {
        // The adapter is created with the row layout, registered for load-more and bound to the
        // recycler.
        liveAdapter = new LiveAdapter(R.layout.live_item);
        liveAdapter.setOnLoadMoreListener(this);
        liveAdapter.addData(mbpLiveActivityVOList);
        liveAdapter.bindToRecyclerView(recycler);
    }

    @Override
    public void onLoadMoreRequested() {
        // After one second, reads the id of the last item in the adapter as the cursor; this
        // relies on the list holding at least one item.
        recycler.postDelayed(() -> {
                    MbpLiveActivityVO live = liveAdapter.getData().get(liveAdapter.getData().size() - 1);
                    getNetDataList(currentSearch, live.getId());
                },
                1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the search/cancel text is wired to this listener, and it closes the screen.
            case R.id.tv_search_or_cancel:
                finish();
                break;
        }
    }
}
