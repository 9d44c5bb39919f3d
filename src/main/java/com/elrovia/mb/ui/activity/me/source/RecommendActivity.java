/*
 * Shows a paged, searchable list of goods the user can pick from; tapping the recommend control on
 * a row returns that item to the caller as a result, and any other child click opens its detail
 * screen. initData wires the search box, builds the adapter and requests page 1 of all goods. A
 * search resets to page 1 with a title filter, and the adapter's load-more callback raises the
 * page after a one-second delay. Every request is a command passed to Scheduler whose callbacks
 * fill or trim the adapter, so page, type and searchStr are state shared between searches and
 * later load-more calls.
 */
package com.elrovia.mb.ui.activity.me.source;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsListCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.adapter.RecommendListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐商品
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.follow_statusbar)
    View followStatusBar;
    @BindView(R.id.tv_search)
    EditText etSearch;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recommend_recy)
    RecyclerView recommendRecy;
    /**
     * Read from the intent extra "from" and passed to the adapter and to every request command; it
     * is null if the caller set no such extra.
     */
    private String from;
    private RecommendListAdapter recommendListAdapter;
    /**
     * One-based: a page 1 response replaces the list, higher pages append to it.
     */
    private int page = 1;
    /**
     * Query mode: "LOAD_ALL" at start, "LOAD_GOODS_BY_TITLE" after a search.
     */
    private String type;
    /**
     * Holds only the latest response page; the adapter keeps the accumulated rows.
     */
    private List<BsGoodsVO> mBsGoodsList = new ArrayList<>();
    /**
     * Empty means no title filter and no progress dialog.
     */
    private String searchStr = "";
    /**
     * Kept so a new search can cancel a pending load-more, which would otherwise fetch the next
     * page of the old query.
     */
    private Runnable loadMoreTask;

    @Override
    public void initTitle() {
        // The status-bar spacer is sized to the real status bar height only on API 19 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置状态栏高度
            ViewGroup.LayoutParams layoutParams = followStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            followStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initData() {
        from = getIntent().getStringExtra("from");
        initEditText();
        llBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
        recommendRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        // The adapter must exist before the first request, because the response callbacks use it.
        setRecyData();
        type = "LOAD_ALL";
        initNetData(page, type, searchStr);
    }

    //初始化编辑框
    private void initEditText() {
        etSearch.setOnEditorActionListener((textView, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH: //搜索。
                    String content = etSearch.getText().toString();
                    // An empty query only shows a toast; page, type and searchStr stay unchanged.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showToast(this,getString(R.string.searchContent));
                        return true;
                    }
                    if (loadMoreTask != null) {
                        recommendRecy.removeCallbacks(loadMoreTask);
                    }
                    // Back to page 1 so the response clears the previous results.
                    page = 1;
                    type = "LOAD_GOODS_BY_TITLE";
                    searchStr = content;
                    initNetData(page, type, searchStr);
                    closeKeyboard();
                    return true;
            }
            // Other editor actions are left to default handling.
            return false;
        });
    }

    private void initNetData(int page, String type, String searchStr) {
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setMbmId(Prefer.getInstance().getMbmId());
        // The progress dialog is shown only for title searches.
        if (!TextUtils.isEmpty(searchStr)) {
            show(this);
            bsGoodsVO.setTitle(searchStr);
        }
        RcBsGoodsListCmd cmd = new RcBsGoodsListCmd(page, type, bsGoodsVO, from);
        // The callbacks see the page parameter, which shadows the field, so they act on the page
        // that was requested even if the field has changed since.
        cmd.setRespAfterDo(sign -> {
            dismiss();
            mBsGoodsList = (List<BsGoodsVO>) sign.getData();
            if (page == 1) {
                recommendListAdapter.getData().clear();
            }
            recommendListAdapter.addData(mBsGoodsList);
            recommendListAdapter.loadMoreComplete();
            // Fewer than 10 rows counts as the last page: 7 rows on page 3 ends loading, and 0
            // rows on page 1 also shows the empty-search layout. Exactly 10 rows keeps loading on,
            // and the next page decides.
            if (mBsGoodsList.size() < 10) {
                recommendListAdapter.loadMoreEnd();
                if (page == 1 && mBsGoodsList.size() == 0) {
                    recommendListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            } else {
                recommendListAdapter.setEnableLoadMore(true);
            }
        });

        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--获取推荐商品失败---" + sign.getMsg());
            // A failed load-more rolls the field back only if it still equals the failed page:
            // page 3 fails while the field is 3, so it becomes 2 and the next load-more asks for 3
            // again. If a search has reset the field to 1 meanwhile, it is left alone.
            if (page > 1) {
                if (RecommendActivity.this.page == page) {
                    RecommendActivity.this.page = page - 1;
                }
            } else {
                // A failed first page shows the empty-search layout.
                recommendListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            // A search may have cancelled a pending load-more, so the flag is cleared on any error.
            recommendListAdapter.loadMoreFail();
            ToastUtil.showToast(RecommendActivity.this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    private void setRecyData() {
        // The adapter receives the same from value as the requests.
        recommendListAdapter = new RecommendListAdapter(R.layout.recommend_item_list_layout, from);
        recommendListAdapter.setOnLoadMoreListener(this);
        recommendListAdapter.openLoadAnimation(2);
        recommendListAdapter.addData(mBsGoodsList);
        recommendListAdapter.bindToRecyclerView(recommendRecy);
        // The loading layout serves as the empty view until the first response arrives.
        recommendListAdapter.setEmptyView(R.layout.loading_layout);
        recommendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Returns the tapped item under "bsGoods" with RESULT_OK and closes the screen;
                // the cast requires BsGoodsVO to be Serializable.
                case R.id.tv_goods_remm:
                    Intent intent = new Intent();
                    intent.putExtra("bsGoods", (Serializable) recommendListAdapter.getData().get
                            (position));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    break;
                default:
                    // Any other child click opens the goods detail screen with the item's id under
                    // Constant.GOODSID.
                    startActivity(new Intent(RecommendActivity.this, GoodsInfoActivity.class)
                            .putExtra(Constant.GOODSID, recommendListAdapter.getData()
                                    .get(position).getId()));
                    break;
            }
            return true;
        });
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The page is raised when the task runs, one second later, not when the request arrives;
        // only the latest task is kept for cancelling.
        recommendRecy.postDelayed(loadMoreTask = new Runnable() {
            @Override
            public void run() {
                page++;
                initNetData(page, type, searchStr);
            }
        }, 1000);
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the back and right controls just close the screen with no result set.
            case R.id.ll_back:
            case R.id.ll_right:
                finish();
                break;
        }
    }

}
