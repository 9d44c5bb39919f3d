/*
 * Shows the merchant's stock list page by page, lets the user adjust each row's counted quantity,
 * and submits those counts as a stock check. Rows come from getStockList into StockListAdapter.
 * Taps on a row's plus, minus or number controls go through checkNum or AmountDialog, which write
 * the new count into the row's MbpStockVO and record the row with putEdited. The submit button's
 * text acts as the state: apply for a check, enter edit mode, then finish, where sureSubmit sends
 * the recorded rows and reloads page one. page and goodsId are shared by paging, filtering and the
 * reload after a submit.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpStockApplyListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpStockCountCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpStockPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPutCmd;
import com.elrovia.mb.core.vo.MbpStockVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.dialog.AmountDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.dialog.StockScreenPopup;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.StockListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the action bar, click, load-more and filter-popup callbacks itself, so this is the
 * listener registered with each of them.
 */
public class StockManageActivity extends BaseActivity implements ActionBarClickListener,View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, StockScreenPopup.onSelectListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.stock_recy)
    RecyclerView stock_recy;
    @BindView(R.id.tv_stock_count)
    TextView tvStockCount;
    @BindView(R.id.ll_submit)
    RelativeLayout llSubmit;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_srceen)
    ImageView ivSrceen;
    private StockListAdapter stockListAdapter;
    /**
     * True while rows are editable; it is given to the adapter when the adapter is built and again
     * through setData, and it is reset whenever the button leaves the finish state.
     */
    private boolean isEdit = false;
    private StockScreenPopup stockScreenPopup;
    /**
     * Edited rows keyed by order of first edit. A second edit of the same row replaces the first.
     * Only these rows are sent by sureSubmit.
     */
    private Map<Integer, WmStockVO> map = new HashMap<>();
    /**
     * Raised by onLoadMoreRequested, reset to 1 by filtering and after a submit, and stepped back
     * in getStockList when a later page fails.
     */
    private int page = 1;//商品列表的请求参数，页数
    private String goodsId = "";//商品列表参数（品种筛选的商品id）
    /**
     * onSelected compares against this so that picking the same kind again causes no reload.
     */
    private String selectGoodsId = "";//上次筛选的id

    @Override
    protected int setLayout() {
        return R.layout.activity_stock_manage;
    }

    @Override
    public void initTitle() {
        actionbar.setData("库存管理", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The status bar height is applied only on API 19 and later.
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        stock_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        llSubmit.setOnClickListener(this);
        ivSrceen.setOnClickListener(this);
        stockScreenPopup = new StockScreenPopup(this);
        stockScreenPopup.setOnSelectListener(this);
        // Consuming touches while a page is loading keeps the user from scrolling or tapping rows
        // mid-load. The adapter is not built yet at this point, but this lambda only runs on a
        // later touch.
        stock_recy.setOnTouchListener((view, motionEvent) -> {
            if (stockListAdapter.isLoading()) {
                return true;
            } else {
                return false;
            }
        });
        // setStockData must run before getStockList, because the response callbacks write into
        // stockListAdapter.
        setStockData();
        setStockCount();
        getStockList(page, goodsId);
    }

    /**
     * 商家库存列表
     *
     * @param pager
     * @param goods
     */
    private void getStockList(final int pager, String goods) {
        WmStockVO vo = new WmStockVO();
        vo.setMbmId(Prefer.getInstance().getMbmId());
        if(!TextUtils.isEmpty(goods)) {
            vo.setGoodsId(goods);
        }
        RcMbpStockApplyListCmd cmd = new RcMbpStockApplyListCmd(pager, vo);
        // Page 1 replaces the list only when its response arrives, so the old rows stay visible
        // until then. A page with fewer than 10 rows ends paging. For example, 7 rows on page 3
        // adds them and then stops further load-more calls.
        cmd.setRespAfterDo((sign) -> {
            List<WmStockVO> data = (List<WmStockVO>) sign.getData();
            if (pager == 1) {
                stockListAdapter.getData().clear();
            }
            stockListAdapter.addData(data);
            stockListAdapter.loadMoreComplete();
            if (data.size() < 10) {
                stockListAdapter.loadMoreEnd();
                if (pager == 1 && data.size() == 0) {
                    // Replaces the loading placeholder set in setStockData, so an empty first page
                    // shows the empty-search layout.
                    stockListAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        cmd.setErrorAfterDo((sign) -> {
            // Rolls page back so the next load-more asks for the same page again. For example, if
            // page 3 fails, page returns to 2, and the next scroll raises it to 3 again. Page 1 is
            // never rolled back.
            if (pager > 1 && page == pager) {
                page--;
            }
            stockListAdapter.loadMoreComplete();
            ToastUtil.showToast(this, sign.getMsg());
            LogUtils.e("--获取库存列表错误-- 》 " + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 商家库存数量
     */
    private void setStockCount() {
        MbpStockVO vo = new MbpStockVO();
        RcMbpStockCountCmd cmd = new RcMbpStockCountCmd(vo);
        // A null source shows 0. Errors are ignored, so the label keeps its previous text.
        cmd.setRespAfterDo((sign) -> {
            if (sign.getSource() == null) {
                tvStockCount.setText("库存总量: 0");
            } else {
                tvStockCount.setText("库存总量: " + sign.getSource());
            }
        });
        cmd.setErrorAfterDo((sign) -> {
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 设置库存列表信息
     */
    private void setStockData() {
        // Built with isEdit false, so rows start read-only until the user enters edit mode.
        stockListAdapter = new StockListAdapter(R.layout.stock_item_list_layout, isEdit);
        stockListAdapter.setOnLoadMoreListener(this);
        stockListAdapter.bindToRecyclerView(stock_recy);
        stockListAdapter.setEmptyView(R.layout.loading_layout);
        stockListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps are ignored while a page loads, because the row at position may be replaced by
            // the incoming data.
            if (stockListAdapter.isLoading()) {
                return false;
            } else {
                WmStockVO item = stockListAdapter.getData().get(position);
                int maxStock = item.getStock();
                int currentStock;
                if (item.getMbpStockVO() == null) {
                    currentStock = 0;
                } else {
                    // A non-"0" checkStock holds an earlier saved count and takes priority over
                    // stock. Every local edit sets checkStock to "0" and puts the new count in
                    // stock, so later taps read the edited value. For example, checkStock "5"
                    // gives 5; after a plus, stock becomes 6 and checkStock "0", so the next read
                    // gives 6.
                    if (!item.getMbpStockVO().getCheckStock().equals("0")) {
                        currentStock = Integer.parseInt(item.getMbpStockVO().getCheckStock());
                    } else {
                        currentStock = item.getMbpStockVO().getStock();
                    }
                }
                switch (view.getId()) {
                    case R.id.add_cart_plus:
                        checkNum("plus", currentStock, maxStock, item, position);
                        break;
                    case R.id.add_cart_reduce:
                        checkNum("reduce", currentStock, maxStock, item, position);
                        break;
                    case R.id.et_number:
                        LogUtils.e("----------currentStock-----------" + currentStock + "--------------" + maxStock);
                        // The dialog gets the same current and maximum values as the plus and
                        // minus buttons, and its positive button stores the count the same way
                        // checkNum does.
                        AmountDialog dialog = new AmountDialog(this, currentStock, maxStock, new AmountDialog.OnButtonClick() {
                            @Override
                            public void onPosBtnClick(int num) {
                                MbpStockVO vo;
                                if (item.getMbpStockVO() == null) {
                                    vo = new MbpStockVO();
                                } else {
                                    vo = item.getMbpStockVO();
                                }
                                vo.setStock(num);
                                vo.setCheckStock(0 + "");
                                item.setMbpStockVO(vo);
                                stockListAdapter.notifyDataSetChanged();
                                putEdited(item);
                            }

                            @Override
                            public void onNegBtnClick() {

                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        break;
                }
            }
            return false;
        });
    }

    /**
     * 判断改后的商品数量
     *
     * @param type         增或减
     * @param currentStock 当前库存
     * @param maxStock     最大库存
     * @param stock
     * @param postion
     */
    private void checkNum(String type, int currentStock, int maxStock, WmStockVO stock, int postion) {
        int num = 0;
        if (type.equals("plus")) {
            // Plus is capped at the row's own stock. A current value above the cap is pulled down
            // to it: current 7 with max 5 gives 5. Minus stops at 0. Otherwise the count moves by
            // one.
            if (currentStock >= maxStock) {
                num = maxStock;
                ToastUtil.showToast(this, "商品数量不能大于当前库存");
            } else {
                num = currentStock + 1;
            }
        } else {
            if (currentStock == 0) {
                num = currentStock;
                ToastUtil.showToast(this, "商品数量不能小于0");
            } else {
                num = currentStock - 1;
            }
        }
        MbpStockVO vo;
        // A row without a stock record gets a new MbpStockVO, so sureSubmit later reads a record
        // with no id for it.
        if (stock.getMbpStockVO() == null) {
            vo = new MbpStockVO();
        } else {
            vo = stock.getMbpStockVO();
        }
        vo.setStock(num);
        // Setting checkStock to "0" makes the next tap read stock, the value just written.
        vo.setCheckStock(0 + "");
        stock.setMbpStockVO(vo);
        stockListAdapter.notifyDataSetChanged();
        // Recording the row is what makes the edit count at submit time; the screen refresh alone
        // sends nothing.
        putEdited(stock);
    }

    private void putEdited(WmStockVO item) {
        // Rows are matched by the string form of their id, so editing a row twice keeps one entry.
        // Entries are removed only by map.clear after a successful submit, so map.size() always
        // gives a key that is not yet used.
        for (Map.Entry<Integer, WmStockVO> entry : map.entrySet()) {
            if (String.valueOf(entry.getValue().getId()).equals(String.valueOf(item.getId()))) {
                entry.setValue(item);
                return;
            }
        }
        map.put(map.size(), item);
    }


    /**
     * 提交信息
     */
    public void submit() {
        if (stockListAdapter.isLoading()) {
            return;
        } else {
            // The button text is the only state marker: "申请盘点" applies for a check, "盘点" enters
            // edit mode, and "完成" confirms and submits.
            if (tvSubmit.getText().toString().equals("申请盘点")) {
                // A check status of "1" blocks a new application until the pending one is
                // reviewed.
                if (Prefer.getInstance().getCheckStockStatus().equals("1")) {
                    ToastUtil.showToast(this, "请先等待审核，成功后可再次盘点");
                } else {
                    MbpUserVO vo = new MbpUserVO();
                    vo.setId(Prefer.getInstance().getUserId());
                    RcMbpUserPutCmd cmd = new RcMbpUserPutCmd("MBP_USER_APPLY_STOCK", vo);
                    cmd.setRespAfterDo((sign) -> {
                        // A successful application moves the button to the edit-entry state. The
                        // list itself is left unchanged.
                        tvSubmit.setText("盘点");
                        isEdit = false;
                    });
                    cmd.setErrorAfterDo((sign) -> {
                        ToastUtil.showToast(this, sign.getMsg());
                        LogUtils.e("--申请盘点库存错误原因---》" + sign.getMsg());
                    });
                    Scheduler.schedule(cmd);
                }

            } else if (tvSubmit.getText().toString().equals("盘点")) {
                if (!isEdit) {
                    tvSubmit.setText("完成");
                    isEdit = true;
                    stockListAdapter.setData(isEdit);
                    stockListAdapter.notifyDataSetChanged();
                }
            } else if (tvSubmit.getText().toString().equals("完成")) {
                new SimpleDialog(this, "确定完成本次存库管理?", "提示", "再想想", "完成", new SimpleDialog.OnButtonClick() {
                    @Override
                    public void onPosBtnClick() {
                        // With no edits recorded, confirming only leaves edit mode and sends no
                        // request.
                        if (map.size() == 0) {
                            tvSubmit.setText("盘点");
                            isEdit = false;
                            stockListAdapter.setData(isEdit);
                            stockListAdapter.notifyDataSetChanged();
                        } else {
                            sureSubmit();
                        }
                    }

                    @Override
                    public void onNegBtnClick() {

                    }
                }).show();
            }
        }
    }

    private void sureSubmit() {
        // The submit area stays unclickable and the progress bar stays visible until either
        // callback runs, which prevents a second submit while one is in flight.
        progress.setVisibility(View.VISIBLE);
        llSubmit.setClickable(false);
        LogUtils.e("------改变的集合map--------" + map.size());
        List<MbpStockVO> list = new ArrayList<>();
        for (Integer postion : map.keySet()) {
            WmStockVO wmStockVO = map.get(postion);
            LogUtils.e("------改变的集合wmStockVO--------" + wmStockVO.getMbpStockVO().getStock());
            MbpStockVO vo = new MbpStockVO();
            // The edited count goes out as checkStock. The row's own id is sent as skuId, and the
            // existing stock record's id is sent as id.
            vo.setId(wmStockVO.getMbpStockVO().getId());
            vo.setSkuId(wmStockVO.getId());
            vo.setUserId(Prefer.getInstance().getUserId());
            vo.setCheckStock(wmStockVO.getMbpStockVO().getStock() + "");
            list.add(vo);
        }
        MbpUserVO vo = new MbpUserVO();
        vo.setMbpStockVOList(list);
        RcMbpStockPutCmd cmd = new RcMbpStockPutCmd(vo);
        cmd.setRespAfterDo((sign) -> {
            // On success the recorded edits are dropped, the button returns to the apply state,
            // and page 1 is reloaded with the current filter to show the saved counts.
            map.clear();
            tvSubmit.setText("申请盘点");
            isEdit = false;
            stockListAdapter.setData(isEdit);
            page = 1;
            getStockList(page, goodsId);
            progress.setVisibility(View.GONE);
            showCustomToast(this, "盘点成功");
            llSubmit.setClickable(true);
        });
        cmd.setErrorAfterDo((sign) -> {
            // On failure the recorded edits and edit mode are kept, so the user can confirm again
            // to retry.
            progress.setVisibility(View.GONE);
            LogUtils.e("------盘点库存失败-------" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
            llSubmit.setClickable(true);
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_srceen://筛选
                if (stockScreenPopup != null) {
                    // The popup is filled from the rows loaded so far, so it only offers kinds
                    // present in those rows.
                    stockScreenPopup.addKinds(stockListAdapter.getData());
                    stockScreenPopup.show(view);
                }
                break;
            case R.id.ll_submit://提交
                submit();
                break;
        }
    }

    @Override
    public void onSelected(String pickedGoodsId) {
        if (stockListAdapter.isLoading()) {
            return;
        } else {
            // A new non-empty id is stored and falls through to the reload. The same id, or a
            // non-empty id equal to the last one, returns early. Only an empty pick after an
            // earlier non-empty one reaches the inner else, which clears the filter: last "12" and
            // now "" loads the unfiltered list. That branch loads page 1 and then also falls
            // through to the reload below.
            if (!selectGoodsId.equals(pickedGoodsId) && !TextUtils.isEmpty(pickedGoodsId)) {
                //选择了与上次不同的品种
                selectGoodsId = pickedGoodsId;
            } else {
                if (selectGoodsId.equals(pickedGoodsId) || !TextUtils.isEmpty(pickedGoodsId)) {
                    //选择了品种上次同一种品种
                    return;
                } else {//上次选择了品种，这次未选择品种
                    selectGoodsId = pickedGoodsId;
                    page = 1;
                    getStockList(page, selectGoodsId);
                }
            }
        }
        // The list is emptied only when a reload follows.
        stockListAdapter.getData().clear();
        page = 1;
        goodsId = pickedGoodsId;
        getStockList(page, goodsId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The one-second delay runs before page is raised, so page changes only when the request
        // is actually sent.
        stock_recy.postDelayed(() -> {
            page++;
            getStockList(page, goodsId);
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleCustomToast();
    }
}
