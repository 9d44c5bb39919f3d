/*
 * Shows a paged, searchable list of payment-change records. initData builds the adapter, requests
 * page 1 and wires up the search box. Every request goes through getRecordData, which schedules a
 * command; its response either replaces the rows (page 1) or appends to them. Searching, clearing
 * and load-more all share the page and searchContent fields: a new search resets page to 1, and
 * load-more increments it after a one-second delay. A response with fewer than ten items ends
 * paging, and an empty first page swaps the loading view for the empty-search layout.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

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
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/payment_change_list")
public class PaymentRecordActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    private PaymentRecordAdapter paymentRecordAdapter;
    /**
     * After the first load this holds only the latest response page, since each response
     * overwrites it; the adapter keeps the accumulated rows.
     */
    private List<MbpFinanceDetailVO> mbpFinanceDetailVOList = new ArrayList<>();
    /**
     * Page number of the last request, starting at 1; load-more increments it before fetching and
     * a failed later page can roll it back.
     */
    private int page = 1;
    /**
     * Empty means no order-number filter; it is kept so that load-more pages reuse the active
     * search.
     */
    private String searchContent="";

    @Override
    protected int setLayout() {
        return R.layout.activity_payment_record;
    }

    @Override
    public void initTitle() {
        actionbar.setData("货款变动明细", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        setData();
        getRecordData(searchContent,page);
        initEditText();
    }

    private void setData(){
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        paymentRecordAdapter = new PaymentRecordAdapter(R.layout.item_payment_record);
        paymentRecordAdapter.setOnLoadMoreListener(this);
        paymentRecordAdapter.addData(mbpFinanceDetailVOList);
        paymentRecordAdapter.bindToRecyclerView(ry_record);
        // The loading layout stays as the empty view until the first response, and getRecordData
        // replaces it only when page 1 comes back empty.
        paymentRecordAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void initEditText(){
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    etSearch.setShakeAnimation();
                    ToastUtil.showToast(this, "请输入搜索内容");
                    return true;
                }
                // Restarting at page 1 makes the response handler clear the existing rows instead
                // of appending to them.
                page = 1;
                searchContent = content;
                getRecordData(searchContent,page);
                closeKeyboard();//关闭软键盘
                return true;
            }
            return false;
        });

        etSearch.setOnTextClearClickListener(() -> {
            closeKeyboard();//关闭软键盘
            page = 1;
            searchContent = "";
            getRecordData(searchContent,page);
        });
    }

    /**
     * Both lambdas read the parameter page, captured per request, not the field, so each callback
     * knows which page it answered even if the field has since moved on.
     */
    private void getRecordData(String searchContent,int page){
        BsOrderVO bsOrderVO = new BsOrderVO();
        if (!TextUtils.isEmpty(searchContent))bsOrderVO.setOrderNo(searchContent);
        RcMbPaymentDetailListCmd rcMbPaymentDetailListCmd = new RcMbPaymentDetailListCmd(bsOrderVO, page, "LOAD_MBP_PAYMENT_LIST");
        rcMbPaymentDetailListCmd.setRespAfterDo(cmdSign -> {
            mbpFinanceDetailVOList = (List<MbpFinanceDetailVO>)cmdSign.getData();
            if (page == 1) paymentRecordAdapter.getData().clear();
            paymentRecordAdapter.addData(mbpFinanceDetailVOList);
            paymentRecordAdapter.loadMoreComplete();
            // Fewer than ten rows is treated as the last page: for example, 7 rows on page 3 calls
            // loadMoreEnd, so page 4 is never requested.
            if (mbpFinanceDetailVOList.size() < 10) {
                paymentRecordAdapter.loadMoreEnd();
                if (page == 1 && mbpFinanceDetailVOList.size() == 0) {
                    paymentRecordAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        rcMbPaymentDetailListCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(this, cmdSign.getMsg());
            // A failed first page leaves the field alone. For a later page the field is stepped
            // back only if it still equals the failed page: if page 3 fails while the field is 3,
            // it becomes 2, and the next load-more asks for page 3 again.
            if (page > 1) {
                if (this.page == page) this.page = page - 1;
                paymentRecordAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(rcMbPaymentDetailListCmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onLoadMoreRequested() {
        // The field is incremented inside the delayed task, so it changes only when the request is
        // actually sent.
        ry_record.postDelayed(() -> {
            page++;
            getRecordData(searchContent,page);
        }, 1000);
    }
}
