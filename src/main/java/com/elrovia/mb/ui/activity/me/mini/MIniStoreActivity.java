/*
 * Shows a paged, searchable list of mini-warehouse stock rows with running totals, and lets the
 * user change, increment, decrement or delete each row's stock through commands queued on
 * `Scheduler`. `getStockList` is the single loader. Initial setup, search, clearing the search,
 * the adapter's load-more callback and the bus event all route through it and share the `page`
 * counter. Each command's success callback refreshes the total-stock and total-cost label from the
 * returned summary. Stock edits change the row object before the server answers and put the old
 * value back if the command fails. `setStockData` must run before any load, because the response
 * handlers write into `miniStoreAdapter`.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.video.common.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMiniStorageDelCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMiniStorageListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMiniStoragePatchCmd;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.core.vo.MbpMiniVO;
import com.elrovia.mb.dialog.AmountDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MiniStoreAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.SwipeItemLayout;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/mini_warehouse")
public class MIniStoreActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bus tag used to trigger a reload; it must match the tag the sender posts with.
     */
    private static final String ADD_MINI_GOODS_TAG = "ADD_MINI_GOODS";
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.stock_recy)
    RecyclerView stockRecy;
    @BindView(R.id.ll_submit)
    RelativeLayout llSubmit;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    /**
     * Edit mode, flipped by the right action-bar button and passed to the adapter, which receives
     * the flag through `setData`.
     */
    private boolean isEdit = false;
    private MiniStoreAdapter miniStoreAdapter;
    /**
     * Next page to request, 1-based; reset to 1 by every fresh load and incremented only by
     * load-more.
     */
    private int page = 1;  //初始化当前页
    /**
     * Starts empty for the adapter's first fill, then is replaced by each response's list, so it
     * holds only the most recent page and not the full list.
     */
    private List<MbpMiniStorageVO> mbpMiniStorageVOList = new ArrayList<>();

    @Override
    public void initTitle() {
        actionbar.setData("迷你仓", R.drawable.ic_left_back2x, null, 0, "编辑", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mini_store;
    }

    @Override
    protected void initData() {
        stockRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        stockRecy.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        llSubmit.setOnClickListener(this);
        initEditText();
        // The adapter must exist before `getStockList`, since the response handlers touch it.
        setStockData();
        getStockList(page, null);
    }

    /**
     * 获取迷你仓库数据
     *
     * @param page
     * @param searchStr
     */
    private void getStockList(int page, String searchStr) {
        // Only a first-page load shows the blocking loader text ("loading" versus "searching"
        // depending on the keyword); load-more relies on the adapter's own footer.
        if (page == 1) {
            showText(MIniStoreActivity.this, TextUtils.isEmpty(searchStr) ? "加载中..." : "搜索中...");
        }
        MbpMiniStorageVO mbpMiniStorageVO = new MbpMiniStorageVO();
        mbpMiniStorageVO.setMbmId(Prefer.getInstance().getMbmId());
        if (!TextUtils.isEmpty(searchStr)) {
            mbpMiniStorageVO.setQueryKeyWord(searchStr);
        }
        RcMbpMiniStorageListCmd listCmd = new RcMbpMiniStorageListCmd("MBP_MINI_STORAGE_LIST_BY_MBP", mbpMiniStorageVO, page);
        listCmd.setRespAfterDo(resp -> {
            dismiss();
            MbpMiniVO mbpMiniVO = (MbpMiniVO) resp.getData();
            mbpMiniStorageVOList = mbpMiniVO.getMbpMiniStorageList();
            // A first-page result replaces the list, while later pages append; without this clear,
            // a new search would stack onto the old results.
            if (page == 1) {
                miniStoreAdapter.getData().clear();
            }
            miniStoreAdapter.addData(mbpMiniStorageVOList);
            miniStoreAdapter.loadMoreComplete();
            // A page with fewer than 10 rows is treated as the last, which stops further load-more
            // calls; an empty first page also swaps in the empty-search layout.
            if (mbpMiniStorageVOList.size() < 10) {
                miniStoreAdapter.loadMoreEnd();
                if (page == 1 && mbpMiniStorageVOList.size() == 0) {
                    miniStoreAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
            tvTotal.setText(String.format("总库存:%s\n总成本:%s", mbpMiniVO.getTotalStock(), mbpMiniVO.getTotalCost()));
        });

        listCmd.setErrorAfterDo(resp -> {
            dismiss();
            // Only load-more failures roll the counter back. For example, if `this.page` is 3 and
            // page 3 fails, it returns to 2, so the next load-more asks for 3 again. The equality
            // check leaves it alone if a search has already reset it to 1.
            if (page > 1) {
                if (MIniStoreActivity.this.page == page) {
                    MIniStoreActivity.this.page = page - 1;
                }
                miniStoreAdapter.loadMoreFail();
            }
            ToastUtil.showToast(MIniStoreActivity.this, resp.getMsg());
        });
        Scheduler.schedule(listCmd);
    }

    /**
     * The search action loads page 1 filtered by the typed text, while the clear button reloads
     * page 1 unfiltered.
     */
    private void initEditText() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = etSearch.getText().toString();
                    // An empty query shakes the field and is consumed, so no request is sent and
                    // the current list stays.
                    if (TextUtils.isEmpty(searchContent)) {
                        etSearch.setShakeAnimation();
                        ToastUtils.show(MIniStoreActivity.this, "请输入搜索内容");
                        return true;
                    }
                    page = 1;
                    getStockList(page, searchContent);
                    closeKeyboard();
                    return true;
                }
                return false;
            }
        });

        etSearch.setOnTextClearClickListener(() -> {
            closeKeyboard();
            page = 1;
            getStockList(page, null);
        });
    }

    /**
     * Builds the adapter in the current edit mode, hooks load-more, shows a loading placeholder
     * until the first response arrives, and routes row button taps to the stock and delete
     * actions.
     */
    private void setStockData() {
        miniStoreAdapter = new MiniStoreAdapter(R.layout.mini_store_list_layout, isEdit);
        miniStoreAdapter.setOnLoadMoreListener(this);
        miniStoreAdapter.addData(mbpMiniStorageVOList);
        miniStoreAdapter.bindToRecyclerView(stockRecy);
        miniStoreAdapter.setEmptyView(R.layout.loading_layout);
        miniStoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while a load-more is in progress, which keeps positions from
                // shifting under a pending append.
                if (miniStoreAdapter.isLoading()) {
                    return true;
                }
                // Guards against positions past the data, such as a footer or placeholder row,
                // before indexing the list.
                if (position <= miniStoreAdapter.getData().size() - 1) {
                    MbpMiniStorageVO mbpMiniStorageVO = miniStoreAdapter.getData().get(position);
                    int currentStock = mbpMiniStorageVO.getStock();
                    switch (view.getId()) {
                        case R.id.add_cart_plus:
                            checkNum("plus", currentStock, mbpMiniStorageVO, position);
                            break;
                        case R.id.add_cart_reduce:
                            checkNum("reduce", currentStock, mbpMiniStorageVO, position);
                            break;
                        case R.id.et_number:
                            LogUtils.e("----------currentStock-----------" + currentStock);
                            // The dialog opens with the row's current stock; the chosen value is
                            // checked again below and anything above 999 is refused before it
                            // reaches the server.
                            AmountDialog dialog = new AmountDialog(MIniStoreActivity.this, currentStock, 1000, new AmountDialog.OnButtonClick() {
                                @Override
                                public void onPosBtnClick(int currentStock) {
                                    if (currentStock > 999) {
                                        ToastUtil.showToast(MIniStoreActivity.this, "迷你仓库存数量不得大于999");
                                        return;
                                    }
                                    changeMiniStock(currentStock, mbpMiniStorageVO);
                                }

                                @Override
                                public void onNegBtnClick() {
                                }
                            });
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                            break;
                        case R.id.delete:
                            delMiniGoods(position, mbpMiniStorageVO);
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Deletes one row on the server, then removes it locally at the position captured when the row
     * was tapped, and refreshes the totals from the response.
     */
    private void delMiniGoods(int position, MbpMiniStorageVO mbpMiniStorageVO) {
        show(MIniStoreActivity.this);
        RcMbpMiniStorageDelCmd delCmd = new RcMbpMiniStorageDelCmd(mbpMiniStorageVO);
        delCmd.setRespAfterDo(resp -> {
            MbpMiniVO mbpMiniVO = (MbpMiniVO) resp.getData();
            tvTotal.setText(String.format("总库存:%s\n总成本:%s", mbpMiniVO.getTotalStock(), mbpMiniVO.getTotalCost()));
            miniStoreAdapter.getData().remove(position);
            miniStoreAdapter.notifyItemRemoved(position);
            // After the last row is removed, the empty-search layout replaces the blank list.
            if (miniStoreAdapter.getData().size() == 0) {
                miniStoreAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            dismiss();
            ToastUtil.showToast(MIniStoreActivity.this, "删除成功");
        });
        delCmd.setErrorAfterDo(resp -> {
            dismiss();
            LogUtils.e( "-删除Mini商品失败--" + resp.getMsg());
            ToastUtil.showToast(MIniStoreActivity.this, resp.getMsg());
        });
        Scheduler.schedule(delCmd);
    }

    /**
     * Turns a plus or minus tap into a new absolute stock value. Plus is capped so stock never
     * passes 999 (998 becomes 999, and 999 is refused with a toast). Minus stops at 0, showing a
     * toast and passing 0 on.
     */
    private void checkNum(String num, int currentStock, MbpMiniStorageVO mbpMiniStorageVO, int position) {
        int currentNum;
        if (num.equals("plus")) {
            if (currentStock >= 999) {
                ToastUtil.showToast(MIniStoreActivity.this, "迷你仓库存数量不得大于999");
                return;
            }
            currentNum = currentStock + 1;
        } else {
            if (currentStock == 0) {
                currentNum = 0;
                ToastUtil.showToast(this, "商品数量不能小于0");

            } else {
                currentNum = currentStock - 1;
            }
        }
        LogUtils.e("-----编辑数量---" + currentNum);
        changeMiniStock(currentNum, mbpMiniStorageVO);
    }

    /**
     * 修改mini仓库库存数量
     *
     * @param currentStock
     * @param mbpMiniStorageVO
     */
    final void changeMiniStock(int currentStock, MbpMiniStorageVO mbpMiniStorageVO) {
        showText(this, "提交中...");
        final int oldStock = mbpMiniStorageVO.getStock();
        mbpMiniStorageVO.setStock(currentStock);
        RcMbpMiniStoragePatchCmd storagePatchCmd = new RcMbpMiniStoragePatchCmd("MBP_MINI_STORAGE_PATCH_STOCK", mbpMiniStorageVO);
        storagePatchCmd.setRespAfterDo(resp -> {
            dismiss();
            MbpMiniVO mbpMiniVO = (MbpMiniVO) resp.getData();
            tvTotal.setText(String.format("总库存:%s\n总成本:%s", mbpMiniVO.getTotalStock(), mbpMiniVO.getTotalCost()));
            // Success redraws the whole list so the updated row, already changed in place, shows
            // its new number.
            if (miniStoreAdapter != null) {
                miniStoreAdapter.notifyDataSetChanged();
            }
        });

        storagePatchCmd.setErrorAfterDo(resp -> {
            dismiss();
            // A failure restores the row's previous stock in the object; the list is not redrawn
            // here.
            mbpMiniStorageVO.setStock(oldStock);
            ToastUtil.showToast(MIniStoreActivity.this, resp.getMsg());
        });
        Scheduler.schedule(storagePatchCmd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_submit:
                // Opens the screen for adding goods to the mini warehouse.
                launch(AddMiniGoodsActivity.class);
                break;
        }
    }

    /**
     * The adapter calls this when the list reaches its end. After a 1 s delay it advances `page`
     * and fetches the next page with the current search text, so paging continues under the same
     * filter as the first page.
     */
    @Override
    public void onLoadMoreRequested() {
        stockRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
                    getStockList(page, etSearch.getText().toString());
                } else {
                    getStockList(page, null);
                }
            }
        }, 1000);
    }

    /**
     * Bus subscriber for `ADD_MINI_GOODS_TAG` that reloads from page 1 while keeping any active
     * search filter.
     */
    @Subscribe(tags = {@Tag(ADD_MINI_GOODS_TAG)})
    public void addMiniGoods(String tag) {
        page = 1;
        if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
            getStockList(page, etSearch.getText().toString());
        } else {
            getStockList(page, null);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Toggles edit mode and the button label between "edit" and "done", then pushes the flag to
     * the adapter and redraws so rows switch layout.
     */
    @Override
    public void onRightClick() {
        if (isEdit) {
            isEdit = false;
            actionbar.setRight("编辑");
        } else {
            actionbar.setRight("完成");
            isEdit = true;
        }
        miniStoreAdapter.setData(isEdit);
        miniStoreAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // The custom toast is cancelled before the activity is torn down.
        cancleCustomToast();
        super.onDestroy();
    }
}
