/*
 * Lists payment detail records page by page, optionally filtered by an order number typed into the
 * search box. page and searchContent are shared state. A search, or clearing the box, resets to
 * page 1 with the new filter, while the adapter's load-more callback increments page and keeps the
 * filter. Each request runs as a scheduled command whose reply replaces the list on page 1 and
 * appends to it on later pages.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbPaymentDetailListCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.MbpFinanceDetailVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.PaymentRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/c_can_withraw_list")
public class PaymentCRecordActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;

    /**
     * Holds only the records from the latest page.
     */
    private List<MbpFinanceDetailVO> mbpFinanceDetailVOList = new ArrayList<>();
    private PaymentRecordAdapter paymentRecordAdapter;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page = 1;
    /**
     * An empty string means no filter; the value is sent as the order number only when it is
     * non-empty.
     */
    private String searchContent = "";

    @Override
    public void initTitle() {
        actionbar.setData("可提现预存款明细", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // The adapter must exist before getRecordData's reply uses it.
        setData();
        getRecordData(searchContent,page);
        initEditText();

    }

    private void setData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        paymentRecordAdapter = new PaymentRecordAdapter(R.layout.item_payment_record);
        paymentRecordAdapter.setOnLoadMoreListener(this);
        paymentRecordAdapter.addData(mbpFinanceDetailVOList);
        paymentRecordAdapter.bindToRecyclerView(ry_record);
        paymentRecordAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void initEditText(){
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search IME action is handled; other actions return false so default
            // handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = etSearch.getText().toString();
                // An empty query shakes the field and sends no request.
                if (TextUtils.isEmpty(s)) {
                    etSearch.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入搜索内容");
                    return true;
                } else {
                    page = 1;
                    searchContent = s;
                    getRecordData(searchContent, page);
                    closeKeyboard();
                    return true;
                }
            }
            return false;
        });
        // Clearing the text reloads page 1 with no filter.
        etSearch.setOnTextClearClickListener(()->{
            closeKeyboard();
            page = 1;
            searchContent = "";
            getRecordData(searchContent, page);
        });
    }

    /**
     * The page parameter shadows the field, so the callbacks handle each reply for the page it
     * asked for, even if the field has moved on.
     */
    private void getRecordData(String orderNo, int page){
        BsOrderVO vo = new BsOrderVO();
        if (!TextUtils.isEmpty(orderNo))
            vo.setOrderNo(orderNo);
        RcMbPaymentDetailListCmd cmd = new RcMbPaymentDetailListCmd(vo, page, "LOAD_MBP_C_PAYMENT_LIST");
        cmd.setRespAfterDo(sign->{
            mbpFinanceDetailVOList = (List<MbpFinanceDetailVO>) sign.getData();
            // Replies for page 1 replace the list, and replies for later pages append to it.
            if (page==1)
                paymentRecordAdapter.getData().clear();

            paymentRecordAdapter.addData(mbpFinanceDetailVOList);
            paymentRecordAdapter.loadMoreComplete();
            // Fewer than 10 records marks the last page; for example, 4 records on page 3 ends
            // paging, and 0 records on page 1 also shows the no-results layout.
            if (mbpFinanceDetailVOList.size() < 10) {
                paymentRecordAdapter.loadMoreEnd();
                if (page==1&&mbpFinanceDetailVOList.size()==0)
                    paymentRecordAdapter.setEmptyView(R.layout.empty_search_layout);

            }
        });
        cmd.setErrorAfterDo(sign->{
            ToastUtil.showToast(this,sign.getMsg());
            LogUtils.e("--货款明细错误原因--- 》 "+sign.getMsg());
            // A failed later page rolls the counter back only when no newer request has moved it,
            // so the next load-more retries that page: page 3 failing while page is still 3 sets
            // it to 2, and the retry asks for 3 again. Failures on page 1 only show the toast and
            // log.
            if (page > 1) {
                if (this.page == page)
                    this.page = page - 1;
                paymentRecordAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(cmd);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_record;
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented inside the posted task, one second after the request.
        ry_record.postDelayed(() -> {
            page++;
            getRecordData(searchContent,page);
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
