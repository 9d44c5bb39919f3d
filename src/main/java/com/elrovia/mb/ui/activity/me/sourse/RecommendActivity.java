/*
 * Shows a paged list of goods fetched through a scheduled remote command, lets the user filter it
 * by title, and hands a chosen item back to the caller. initData builds and binds the adapter
 * first, then requests page 1 with type LOAD_ALL. The search box and the load-more callback both
 * call initNetData, which shares the page, type and searchStr fields with the response and error
 * handlers. Tapping an item's recommend button returns that item as the activity result and
 * finishes. Any other child tap opens the goods detail screen.
 */
package com.elrovia.mb.ui.activity.me.sourse;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;

import java.io.Serializable;
import java.util.List;

public class RecommendActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.follow_statusbar)
    View follow_statusbar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_search)
    EditText etSearch;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.recommend_recy)
    RecyclerView recommendRecy;
    /**
     * Holds only the rows from the latest successful response; the full list lives in the adapter.
     */
    private List<BsGoodsVO> mBsGoodsList;
    private RecommendListAdapter recommendListAdapter;
    /**
     * One-based page of the latest request: a search resets it to 1, load-more increments it, and
     * a failed later page rolls it back.
     */
    private int page = 1;
    /**
     * type stays null until initData sets it; an empty searchStr means no title filter is sent.
     */
    private String type, searchStr = "";
    private String from;

    @Override
    protected int setLayout() {
        return R.layout.activity_recommend;
    }


    @Override
    public void initTitle() {
        // On KitKat and later, the placeholder view is sized to the system status bar height so
        // the content starts below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = follow_statusbar.getLayoutParams();
            lp.height = getStatusBarHeight();
            follow_statusbar.setLayoutParams(lp);
        }
    }

    @Override
    protected void initData() {
        // Read before setRecyData because the adapter constructor takes it.
        from = getIntent().getStringExtra("from");

        initEditText();

        llBack.setOnClickListener(this);
        llRight.setOnClickListener(this);
        recommendRecy.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        // The adapter must exist before the first request, since the response handler writes into
        // recommendListAdapter.
        setRecyData();
        type = "LOAD_ALL";
        initNetData(page, type, searchStr);
    }

    /*
     * 搜索监听
     */
    private void initEditText() {
        // Returning true consumes the search key; empty input only shows a toast and leaves the
        // current list, page and type unchanged.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String et = etSearch.getText().toString();
                if (TextUtils.isEmpty(et)) {
                    ToastUtil.showToast(this, getString(R.string.searchContent));
                    return true;
                }
                // Page 1 makes the response handler clear the old rows before adding the search
                // results.
                page = 1;
                type = "LOAD_GOODS_BY_TITLE";
                searchStr = et;
                initNetData(page, type, searchStr);
                return true;
            }
            return false;
        });
    }

    /*
     * 获取网络数据
     * @p 当前页数
     * @t 加载类型
     * @s 搜索内容
     */
    private void initNetData(int p, String t, String s) {
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setMbmId(Prefer.getInstance().getMbmId());
        // A title and the loading dialog are added only for a non-empty search string, so
        // load-more pages of a search also show the dialog.
        if (!TextUtils.isEmpty(s)) {
            show();
            bsGoodsVO.setTitle(s);
        }
        RcBsGoodsListCmd rcBsGoodsListCmd = new RcBsGoodsListCmd(p, t, bsGoodsVO);
        rcBsGoodsListCmd.setRespAfterDo(data -> {
            mBsGoodsList = (List<BsGoodsVO>) data.getData();
            // Page 1 replaces the adapter contents; later pages append.
            if (p == 1) {
                recommendListAdapter.getData().clear();
            }
            recommendListAdapter.addData(mBsGoodsList);
            recommendListAdapter.loadMoreComplete();
            // Fewer than 10 rows is treated as the last page. For example, page 3 returning 4 rows
            // ends load-more, and page 1 returning 0 rows swaps the loading layout for the
            // empty-search layout.
            if (mBsGoodsList.size() < 10) {
                recommendListAdapter.loadMoreEnd();
                if (p == 1 && mBsGoodsList.size() == 0) {
                    recommendListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            } else {
                recommendListAdapter.setEnableLoadMore(true);
            }
            // dismiss runs on both paths, including when show was never called.
            dismiss();
        });
        rcBsGoodsListCmd.setErrorAfterDo(data -> {
            dismiss();
            recommendListAdapter.loadMoreComplete();
            // A failed later page is asked for again on the next load-more.
            if (p > 1 && page == p) {
                page = p - 1;
            }
            LogUtils.e("--获取推荐商品失败---" + data.getMsg());
            ToastUtil.showToast(this, data.getMsg());
        });
        // Both callbacks are attached before the command is scheduled.
        Scheduler.schedule(rcBsGoodsListCmd);
    }

    /*
     * 设置列表数据
     */
    private void setRecyData() {
        recommendListAdapter = new RecommendListAdapter(R.layout.recommend_item_list_layout,from);

        //滑动加载监听
        recommendListAdapter.setOnLoadMoreListener(this);
        recommendListAdapter.openLoadAnimation(2);
        recommendListAdapter.bindToRecyclerView(recommendRecy);
        // The loading layout stands in as the empty view until the first response replaces or
        // fills the list.
        recommendListAdapter.setEmptyView(R.layout.loading_layout);
        //设置点击监听
        recommendListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_goods_remm:      //推荐
                    Intent intent = new Intent();
                    // The row is returned under "bsGoods" with RESULT_OK to whichever screen
                    // started this one for a result.
                    intent.putExtra("bsGoods", (Serializable) recommendListAdapter.getData().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
                default:
                    // When FastClickUtils.isFastClick() reports true, the tap is ignored and no
                    // detail screen is opened.
                    if (FastClickUtils.isFastClick()) {
                        return false;
                    }
                    startActivity(new Intent(RecommendActivity.this, GoodsInfoActivity.class)
                            .putExtra(Constant.GOODSID, ((BsGoodsVO) recommendListAdapter.getData().get(position)).getId()));
                    break;
            }
            return false;
        });
    }

    /*
     * 滑动监听-上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // page is incremented inside the delayed runnable, 1000 ms after the request, so it always
        // matches the page actually sent.
        recommendRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                initNetData(page, type, searchStr);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
            // The back and right buttons both simply close the screen.
            case R.id.ll_right:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancleDialog runs after super.onDestroy so a dialog left open by a pending request is
        // closed with the screen.
        cancleDialog();
    }
}
