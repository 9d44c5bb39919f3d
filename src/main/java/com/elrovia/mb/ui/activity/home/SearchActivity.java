/*
 * Shows a goods search screen with a search box, a history of past terms kept through Prefer under
 * "searchList", and a paged result list. initTitle reads the request mode and filters from the
 * intent. initData then builds the adapter and either loads coupon- or activity-scoped goods at
 * once, or shows the history and runs any term that was passed in. Each search path clears the
 * list, resets page to 1 and calls initNetData, which builds a BsGoodsVO filter and schedules an
 * RcBsGoodsListCmd. searchSeq tags first-page requests so that responses from an older search are
 * ignored.
 */
package com.elrovia.mb.ui.activity.home;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsListCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.adapter.SearchListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.FluidLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品搜索
 *
 */
@Route(path = "/app/page/goods_search")
public class SearchActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.tv_search_or_cancel)
    TextView tvSearchOrCancel;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.fluid_layout)
    FluidLayout fluidLayout;
    @BindView(R.id.ll_search_his)
    LinearLayout llSearchHis;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private SearchListAdapter searchListAdapter;
    /**
     * Page of results last requested. It starts at 1 and grows only through loadMoreTask.
     */
    private int page = 1;
    private List<BsGoodsVO> mBsGoodsList;
    private List<String> searchList = new ArrayList<>();
    private String searchStr;
    private String reqCode;
    private String couponId;
    private String conditionIds;
    /**
     * Raised once for each first-page request, and compared in the callbacks to spot responses
     * from an older search.
     */
    private int searchSeq;
    /**
     * Runs on the main thread after the delay posted by onLoadMoreRequested and asks for the next
     * page with the current mode and term.
     */
    private final Runnable loadMoreTask = () -> {
        page++;
        initNetData(page, reqCode, searchStr);
    };

    @Override
    public void initTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            // Sizes the placeholder view to the status bar height so the content starts below it.
            // Below KitKat the layout height is left as is.
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }

        searchStr = getIntent().getStringExtra(Constant.SEARCH_STRING);
        reqCode = getIntent().getStringExtra("reqCode");
        couponId = getIntent().getStringExtra("couponId");
        conditionIds = getIntent().getStringExtra("conditionIds");
        // With no mode given, the screen searches goods by title.
        if (EmptyUtils.isEmpty(reqCode))reqCode = "LOAD_GOODS_BY_TITLE";
    }

    @Override
    protected void initData() {
        setRecyData();
        initEditText();
        tvSearchOrCancel.setOnClickListener(this);
        imgClean.setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Coupon and order-activity lists hide the history UI and load at once, using whatever
        // search string came in (possibly null) as the title.
        if (reqCode.equals("LOAD_GOODS_BY_COUPON_ID") || reqCode.equals("LOAD_GOODS_BY_ORDER_ACTIVITY")){
            llSearchHis.setVisibility(View.GONE);
            fluidLayout.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            searchList = Prefer.getInstance().getDataList("searchList");
            page = 1;
            initNetData(page,reqCode,searchStr);
        }else {

            initSearchList();
            goSearch();
        }
    }

    /**
     * 搜索
     */
    private void goSearch() {
        // Runs only for a non-empty term from the intent. Otherwise the history stays visible and
        // nothing loads.
        if (!TextUtils.isEmpty(searchStr)) {
            etSearch.setText(searchStr);
            llSearchHis.setVisibility(View.GONE);
            fluidLayout.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.GONE);
            if (searchListAdapter != null) {
                searchListAdapter.getData().clear();
                searchListAdapter.setEmptyView(R.layout.loading_layout);
                searchListAdapter.notifyDataSetChanged();
            }
            page = 1;
            initNetData(page, reqCode, searchStr);
            // Terms are appended only if new, so the history keeps first-use order with no
            // duplicates.
            if (!searchList.contains(searchStr)) searchList.add(searchStr);
            Prefer.getInstance().setDataList("searchList", searchList);
        }
    }


    /**
     * 初始化搜索历史记录
     */
    private void initSearchList() {
        searchList = Prefer.getInstance().getDataList("searchList");
        // An empty history shows the empty hint instead of chips.
        if (searchList == null || searchList.size() == 0) tvEmpty.setVisibility(View.VISIBLE);
        for (String history : searchList) {
            TextView textView = new TextView(this);
            textView.setText(history);
            textView.setTextColor(getResources().getColor(R.color.color_3));
            textView.setTextSize(13);
            textView.setBackgroundResource(R.drawable.mb_kuang_white_gray_3dp);
            // setPadding and setMargins take pixels, while setTextSize(13) is in sp.
            textView.setPadding(15, 10, 15, 10);
            FluidLayout.LayoutParams layoutParams = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 15, 10);
            fluidLayout.addView(textView, layoutParams);
            // A tapped history entry becomes searchStr and restarts at page 1, but it neither
            // fills the edit box nor changes the stored history.
            textView.setOnClickListener(view -> {
                llSearchHis.setVisibility(View.GONE);
                fluidLayout.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                searchStr = textView.getText().toString();
                if (searchListAdapter != null) {
                    searchListAdapter.getData().clear();
                    searchListAdapter.setEmptyView(R.layout.loading_layout);
                    searchListAdapter.notifyDataSetChanged();
                }
                page = 1;
                initNetData(page, reqCode, textView.getText().toString());
            });
        }
    }

    private void initEditText() {
        etSearch.setOnEditorActionListener((view, action, event) -> {
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString();
                // An empty query only shows a toast. Returning true still consumes the search
                // action.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showToast(this, getString(R.string.searchContent));
                    return true;
                }
                llSearchHis.setVisibility(View.GONE);
                fluidLayout.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.GONE);
                searchStr = content;
                if (searchListAdapter != null) {
                    searchListAdapter.getData().clear();
                    searchListAdapter.setEmptyView(R.layout.loading_layout);
                    searchListAdapter.notifyDataSetChanged();
                }
                page = 1;
                initNetData(page, reqCode, content);

                if (!searchList.contains(content)) searchList.add(content);
                Prefer.getInstance().setDataList("searchList", searchList);
                closeKeyboard();
                return true;
            }
            return false;
        });
    }

    /**
     * 搜索商品信息
     *
     * @param page
     * @param ignoreQryCompStatus
     * @param title
     */
    private void initNetData(int page, String ignoreQryCompStatus, String title) {
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        // The mode decides which extra filter goes into the query. Title search adds neither
        // couponId nor a condition list.
        if (ignoreQryCompStatus.equals("LOAD_GOODS_BY_COUPON_ID")) {
            bsGoodsVO.setCouponId(couponId);
        }else if (ignoreQryCompStatus.equals("LOAD_GOODS_BY_ORDER_ACTIVITY")){
            // conditionIds is a comma list, for example "4,7" becomes ["4","7"].
            bsGoodsVO.setConditionIdList(Arrays.asList(conditionIds.split(",")));
        }
        bsGoodsVO.setTitle(title);
        bsGoodsVO.setMbmId(Prefer.getInstance().getMbmId());
        // A new first page drops any pending load-more, so a delayed task cannot fetch page 2 of
        // the new term too early.
        if (page == 1) recycler.removeCallbacks(loadMoreTask);
        // Example: searching "a" sets seq 1, then searching "b" sets seq 2. The late reply for "a"
        // still carries 1 and is dropped below. Load-more pages reuse the current value.
        final int seq = page == 1 ? ++searchSeq : searchSeq;
        RcBsGoodsListCmd rcBsGoodsListCmd = new RcBsGoodsListCmd(page, ignoreQryCompStatus, bsGoodsVO, "");
        rcBsGoodsListCmd.setRespAfterDo((CmdSign cmdSign) -> {
            if (seq != searchSeq) return;
            mBsGoodsList = (List<BsGoodsVO>) cmdSign.getData();
            // Here page is the parameter this request was made for, not the field.
            if (page ==1){
                recycler.scrollToPosition(0); //滑动0角位置
                searchListAdapter.getData().clear();
            }
            searchListAdapter.addData(mBsGoodsList);
            searchListAdapter.loadMoreComplete();
            // Fewer than 10 items counts as the last page. For example, 7 items end load-more,
            // while exactly 10 keep it on and the next page may come back empty.
            if (mBsGoodsList.size() < 10) {
                searchListAdapter.loadMoreEnd();
            }else {
                searchListAdapter.setEnableLoadMore(true);
            }

            // Only an empty first page swaps the loading layout for the no-results view.
            if (page == 1 && mBsGoodsList.size() == 0) searchListAdapter.setEmptyView(R.layout.empty_search_layout);

        });
        // On error the server message is shown. A failed load-more restores the page and ends the loading state.
        rcBsGoodsListCmd.setErrorAfterDo((CmdSign cmdSign) -> {
            ToastUtil.showToast(this, cmdSign.getMsg());
            // The toast shows even for stale replies. For a failed load-more, page 3 goes back to
            // 2, so the next loadMoreTask asks for page 3 again.
            if (seq != searchSeq || page <= 1) return;
            this.page--;
            searchListAdapter.loadMoreComplete();
        });
        Scheduler.schedule(rcBsGoodsListCmd);
    }

    /**
     * 设置搜索结果适配器
     */
    private void setRecyData() {
        searchListAdapter = new SearchListAdapter(R.layout.search_item_list_layout);
        searchListAdapter.setOnLoadMoreListener(this);
        searchListAdapter.openLoadAnimation(2);
        searchListAdapter.bindToRecyclerView(recycler);
        //item商品点击事件监听
        searchListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, so both click targets open the same
            // goods id.
            BsGoodsVO bsGoodsVO = searchListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.item_goods:
                    startActivity(new Intent(this, GoodsInfoActivity.class).putExtra(Constant.GOODSID, bsGoodsVO.getId()));
                    break;
                case R.id.img_download:
                    startActivity(new Intent(this, GoodsInfoActivity.class).putExtra(Constant.GOODSID, bsGoodsVO.getId()).putExtra(Constant.FROM, Constant.SOURCE));
                    break;
            }
            return true;
        });
    }

    /**
     * 预加载回调
     */
    @Override
    public void onLoadMoreRequested() {
        // Removing before posting means repeated requests within one second start only one load.
        recycler.removeCallbacks(loadMoreTask);
        recycler.postDelayed(loadMoreTask, 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_or_cancel://取消
                finish();
                break;
            case R.id.img_clean://清除历史搜索记录
                new SimpleDialog(this, "确定清除搜索历史记录？", "提示",
                        "取消", "清除", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick() {
                        // With no history there is nothing to clear, and the dialog just closes.
                        if (searchList == null || searchList.size() == 0) return;
                        searchList.clear();
                        Prefer.getInstance().setDataList("searchList", searchList);
                        fluidLayout.setVisibility(View.GONE);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNegBtnClick() {
                    }
                }).show();
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }


}
