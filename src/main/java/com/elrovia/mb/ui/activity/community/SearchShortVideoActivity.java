/*
 * Runs the same search-and-page flow as the live search, but over short videos, and it reuses the
 * live search layout. A search action stores the keyword in the searchStr field and requests the
 * first page with "-1". Load-more sends the last item's id, and a response of fewer than 20 items
 * ends paging. Errors are only logged, not shown to the user. An RxBus event tagged
 * UPDATE_VIDEO_LIST reloads the first page for the stored keyword.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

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
import com.elrovia.mb.ui.activity.adapter.ShortVideoAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;

public class SearchShortVideoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView tvSearchOrCancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * The current keyword, shared by the first search, load-more and bus-triggered reloads; it
     * stays "" until a search is made.
     */
    private String searchStr = "";
    private ShortVideoAdapter shortVideoAdapter;
    private List<MbpVideoVO> mbpVideoVOList = new ArrayList<>();

    @Override
    protected int setLayout() {
        // The layout is shared with the live search screen.
        return R.layout.activity_search_live;
    }

    @Override
    public void initTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
        etSearch.setHint("请输入小视频关键字");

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
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 获取搜索框信息
                String searchStr = etSearch.getText().toString();
                // An empty query shows a toast and leaves the field and the results unchanged.
                if (TextUtils.isEmpty(searchStr)) {
                    ToastUtil.showToast(this, getString(R.string.searchContent));
                    return true;
                }
                this.searchStr = searchStr;
                getNetDataList(this.searchStr, "-1");
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    private void getNetDataList(String searchStr, String lastId) {

        final MbpVideoVO videoVO = new MbpVideoVO();
        // "-1" sends no cursor; any other value becomes the cursor for the next page.
        if (!lastId.equals("-1")) {
            videoVO.setLastId(lastId);
        }
        videoVO.setKeywords(searchStr);
        RcMbpVideoListCmd videoListCmd = new RcMbpVideoListCmd(null, videoVO);
        videoListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                mbpVideoVOList = (List<MbpVideoVO>) sign.getData();

                // The first page replaces the adapter's data; later pages are appended to it.
                if (lastId.equals("-1")) {
                    shortVideoAdapter.getData().clear();
                }
                shortVideoAdapter.addData(mbpVideoVOList);
                shortVideoAdapter.loadMoreComplete();
                // Fewer than 20 items ends paging; an empty first page also shows the empty search
                // layout.
                if (mbpVideoVOList.size() < 20) {
                    shortVideoAdapter.loadMoreEnd();
                    if (lastId.equals("-1") && mbpVideoVOList.size() == 0){
                        shortVideoAdapter.setEmptyView(R.layout.empty_search_layout);
                    }
                }
            }
        });
        videoListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                if (shortVideoAdapter != null)
                    shortVideoAdapter.loadMoreComplete();
                // A failure resets the load-more state and is only logged.
                LogUtils.e("--视频列表错误--" + sign.getMsg());
            }
        });
        Scheduler.schedule(videoListCmd);
    }

    private void initView() {
        shortVideoAdapter = new ShortVideoAdapter(R.layout.short_video_item, null, null);
        shortVideoAdapter.setOnLoadMoreListener(this);
        shortVideoAdapter.addData(mbpVideoVOList);
        shortVideoAdapter.bindToRecyclerView(recycler);
    }

    @Override
    public void onLoadMoreRequested() {
        recycler.postDelayed(() -> {
                    // After one second, takes the last shown video's id as the cursor; this needs
                    // at least one loaded item.
                    MbpVideoVO live = shortVideoAdapter.getData().get(shortVideoAdapter.getData().size() - 1);
                    getNetDataList(searchStr, live.getId());
                },
                1000);
    }

    @Override
    public void onClick(View v) {
        // Finishes on any click; only tvSearchOrCancel is registered with this listener.
        finish();
    }

    @Subscribe(
            tags = {
                    @Tag("UPDATE_VIDEO_LIST")
            })
    public void updateVideoList(String commentStatus) {
        // The event value is ignored; if no search has been made yet, this requests the first page
        // with empty keywords.
        getNetDataList(searchStr,"-1");
    }
}
