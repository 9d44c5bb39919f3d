/*
 * Shows a paged, searchable list of subordinate users and their payment amounts, split into an
 * agent tab and a member tab that pick the request code sent to the server. initData sets up the
 * search box and the adapter, requests page one, then registers the tab listener. Every later
 * change (search, clear, tab switch) empties the list, resets page to 1 and calls getData again,
 * while load-more raises page. getData sends a command through Scheduler, and its callbacks write
 * into the shared adapter, page and requestSeq fields. Page-one requests bump requestSeq so that
 * responses to superseded requests are dropped.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.video.common.utils.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserPaymentListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserPaymentVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.PaymentListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/payment_list_by_proxy")
public class UnderIngPaymentRecordActivity extends BaseActivity implements ActionBarClickListener, OnTabSelectListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    //货款列表adapter
    private PaymentListAdapter paymentListAdapter;
    //cmd
    private String reqCode;
    /**
     * Once true, later page-one responses leave the tabs alone, so the tab counts stay those of
     * the first response.
     */
    private boolean isFirstVisiable;// 是否已经设置标签标题

    /**
     * Null until the first search and set back to empty by the clear button; getData sends it as
     * keywords only when EmptyUtils reports it non-empty.
     */
    private String searchContent;//搜索内容
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;

    /**
     * Read by index in step with mTitles, so both icon arrays need at least as many entries as
     * there are tab titles.
     */
    private int[] mIconUnSelectIds = {
            0, 0};
    private int[] mIconSelectIds = {
            0, 0};
    /**
     * Filled once, from the first page-one response, and then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles;
    /**
     * Holds only the latest page received; the adapter's own data holds the accumulated rows.
     */
    private List<MbpUserVO> mbpUserVOList = new ArrayList<>();

    /**
     * Raised by load-more, reset to 1 on every reload, and lowered again when a current load-more
     * request fails.
     */
    private int page = 1;//分页
    /**
     * Page-one requests take a new value and later pages reuse it, which lets callbacks tell
     * whether they belong to the current list.
     */
    private int requestSeq;//当前列表请求序号

    @Override
    public void initTitle() {
        actionbar.setData("下级可用货款", R.drawable.ic_left_back2x, null, 0, null, this);
        // From API 19 on, the action bar is given the status bar height as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_undering_payment_record;
    }

    @Override
    protected void initData() {
        // Starts on the agent list, the same code onTabSelect sets for tab 0.
        reqCode = "MBP_USER_DIRECTLY_PAYMENT_LIST";
        initEditText();
        initRecyData();
        getData(page, searchContent);
        // The tab listener is registered only after the first request has been sent.
        tableLayout.setOnTabSelectListener(this);
    }

    private void initEditText() {
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // An empty box only shakes and shows a toast; the current list is left as it is.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String account = etSearch.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    etSearch.setShakeAnimation();
                    ToastUtils.show(this, "请输入搜索内容");
                } else {
                    if (paymentListAdapter != null) {//清空列表
                        paymentListAdapter.getData().clear();
                        paymentListAdapter.setEmptyView(R.layout.loading_layout);
                        paymentListAdapter.notifyDataSetChanged();
                    }
                    page = 1;
                    searchContent = account;
                    getData(page, searchContent);
                    closeKeyboard();
                }

                // The search action counts as handled even when nothing was requested; other
                // editor actions return false so their default handling still runs.
                return true;
            }
            return false;
        });
        //清除内容
        etSearch.setOnTextClearClickListener(() -> {
            // Clearing the box always reloads the unfiltered first page, even if no search had
            // been made.
            if (paymentListAdapter != null) {//清空列表
                paymentListAdapter.getData().clear();
                paymentListAdapter.setEmptyView(R.layout.loading_layout);
                paymentListAdapter.notifyDataSetChanged();
            }
            page = 1;
            searchContent = "";
            getData(page, searchContent);
            closeKeyboard();
        });
    }

    //初始化数据
    private void initRecyData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        paymentListAdapter = new PaymentListAdapter(R.layout.sales_manage_list_layout);
        // The list is still empty here, so the loading view stays until the first response
        // arrives.
        paymentListAdapter.addData(mbpUserVOList);
        paymentListAdapter.setOnLoadMoreListener(this);
        paymentListAdapter.bindToRecyclerView(recycler);
        paymentListAdapter.setEmptyView(R.layout.loading_layout);
        paymentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the current data size before the row is read.
                if (position <= paymentListAdapter.getData().size() - 1) {
                    ARouter.getInstance().build("/app/page/user_detail").withString(Constant.FUNCTION_PARENT_ID, paymentListAdapter.getData().get(position).getId())
                            .withString(Constant.TITLE, paymentListAdapter.getData().get(position).getName()).navigation();
                }
            }
        });
    }

    //获取数据
    private void getData(int page, String searchContent) {
        MbpUserPaymentVO mbpUserPaymentVO = new MbpUserPaymentVO();
        if (EmptyUtils.isNotEmpty(searchContent)) {
            mbpUserPaymentVO.setKeyWords(searchContent);
        }
        // Example: with requestSeq at 3, a new search calls getData(1, ...) and makes it 4, while
        // a page-3 load-more sent earlier still carries 3, so its response is ignored.
        final int seq = page == 1 ? ++requestSeq : requestSeq;
        RcMbpUserPaymentListCmd rcMbpUserPaymentListCmd = new RcMbpUserPaymentListCmd(reqCode, page, mbpUserPaymentVO);
        rcMbpUserPaymentListCmd.setRespAfterDo((CmdSign sign) -> {
            if (seq != requestSeq) {
                return;
            }
            // The response carries the totals, the tab counts and the rows of this page in one
            // object.
            MbpUserPaymentVO result = (MbpUserPaymentVO) sign.getData();
            // The data is cleared again when the page-one answer arrives, so a reload replaces the
            // rows instead of appending to them.
            if (page == 1) {
                paymentListAdapter.getData().clear();
                tvAmount.setText(String.format("累计金额：%s", result.getUserFinance()));
            }
            // Tabs are built on the first page-one response only, with counts such as 代理(5) and
            // 会员(12) taken from it.
            if (page == 1 && !isFirstVisiable) {
                mTitles = new String[]{
                        String.format("代理(%d)", result.getMbpCount()),
                        String.format("会员(%d)", result.getMbcCount())
                };
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
                }
                tableLayout.setTabData(mTabEntities);
                isFirstVisiable = true;
            }
            mbpUserVOList = result.getMbpUserList();
            paymentListAdapter.addData(mbpUserVOList);

            // An empty first page switches to the no-results view and skips the load-more calls.
            if ((page == 1) && (mbpUserVOList.size() == 0)) {
                paymentListAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                //刷新ui
                paymentListAdapter.loadMoreComplete();
                // A page with fewer than 20 rows counts as the last: 12 rows end load-more, while
                // exactly 20 leave it open.
                if (mbpUserVOList.size() < 20) {
                    paymentListAdapter.loadMoreEnd();
                }
            }
        });
        rcMbpUserPaymentListCmd.setErrorAfterDo((CmdSign sign) -> {
            LogUtils.e("--获取可用货款--" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
            // Only a current load-more failure is undone. The lambda's page shadows the field,
            // hence this.page. A failed page 3 sets the field back to 2, so the next load-more
            // asks for 3 again; page-one and stale failures only show the toast.
            if (seq == requestSeq && page > 1) {
                this.page = page - 1;
                paymentListAdapter.loadMoreFail();
            }
        });
        Scheduler.schedule(rcMbpUserPaymentListCmd);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onTabSelect(int position) {
        // Positions other than 0 and 1 keep the previous request code.
        switch (position) {
            case 0://代理
                reqCode = "MBP_USER_DIRECTLY_PAYMENT_LIST";
                break;
            case 1://会员
                reqCode = "MBP_USER_DIRECTLY_C_PAYMENT_LIST";
                break;
        }
        if (paymentListAdapter != null) {//清空列表
            paymentListAdapter.getData().clear();
            paymentListAdapter.setEmptyView(R.layout.loading_layout);
            paymentListAdapter.notifyDataSetChanged();
        }
        page = 1;
        // The current search keyword is kept across tab switches.
        getData(page, searchContent);

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // After a 1000 ms delay, page is raised and the next page is requested; the delay runs on
        // the RecyclerView's message queue.
        recycler.postDelayed(() -> {
            page++;
            getData(page, searchContent);
        }, 1000);
    }
}
