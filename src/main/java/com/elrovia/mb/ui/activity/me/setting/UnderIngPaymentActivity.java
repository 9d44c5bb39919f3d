/*
 * Shows a paged, searchable list of the current user's direct downstream users, with two tabs that
 * switch between two server request codes. initData sets the first request code, wires the search
 * box and the list, then loads page 1. Search, clear and tab changes each empty the adapter, reset
 * page to 1 and call getData with the shared reqCode and searchContent fields. On the first page-1
 * response, getData builds the tab titles with two counts; every response then adds its rows to
 * the adapter, and a page with fewer than 20 rows stops further loading. Scrolling to the bottom
 * increments page after a one-second delay.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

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
import com.elrovia.mb.core.vo.MbpUserPaymentVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.UnderIngPaymentListAdapter;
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

/**
 * <h>我的下级</h>
 * <p/>
 */

@Route(path = "/app/page/user_directly_payment_list")
public class UnderIngPaymentActivity extends BaseActivity implements ActionBarClickListener, OnTabSelectListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tableLayout)
    CommonTabLayout tableLayout;
    /**
     * Built only once, from the counts in the first page-1 response, and indexed in step with the
     * two icon arrays.
     */
    private String[] mTitles;
    /**
     * Zero ids for both tabs; these arrays are read with the same index as mTitles, so they need
     * at least as many entries as mTitles has (two).
     */
    private int[] mIconUnSelectIds = {
            0, 0};
    private int[] mIconSelectIds = {
            0, 0};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private UnderIngPaymentListAdapter paymentListAdapter;
    /**
     * Set after the tab titles are first built, so later page-1 loads from a search or tab switch
     * never rebuild or recount the tabs.
     */
    private boolean isFirstVisiable;
    /**
     * Holds only the rows of the latest response; the adapter's own data list is what accumulates
     * across pages.
     */
    private List<MbpUserVO> mbpUserVOList = new ArrayList<>();
    /**
     * Null until a search or clear; getData drops an empty keyword, so null and "" both mean an
     * unfiltered list.
     */
    private String searchContent;
    /**
     * One-based page number: raised by load-more, reset to 1 by search, clear and tab change, and
     * lowered again when a later page fails.
     */
    private int page = 1;
    private String reqCode;

    @Override
    public void initTitle() {
        actionbar.setData("我的下级", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_undering_payment;
    }

    @Override
    protected void initData() {
        // Same code that onTabSelect uses for position 0.
        reqCode = "MBP_USER_DIRECTLY_PAYMENT_LIST";
        initEditText();
        initRecyData();
        getData(page, searchContent);
        tableLayout.setOnTabSelectListener(this);
    }

    private void initEditText() {
        // 监听键盘的搜索
        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Other editor actions return false so the keyboard handles them as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchContent = etSearch.getText().toString();
                // An empty query only shakes the box and shows a toast; the previous searchContent
                // and list stay as they were.
                if (TextUtils.isEmpty(searchContent)) {
                    etSearch.setShakeAnimation();
                    ToastUtils.show(UnderIngPaymentActivity.this, "请输入搜索内容");
                    return true;
                }
                // Emptying the list first shows the loading layout instead of stale rows while
                // page 1 is fetched.
                if (paymentListAdapter != null) {
                    paymentListAdapter.getData().clear();
                    paymentListAdapter.setEmptyView(R.layout.loading_layout);
                    paymentListAdapter.notifyDataSetChanged();
                }
                page = 1;
                // The local variable shadows the field; storing it here lets load-more and tab
                // switches keep the same filter.
                this.searchContent = searchContent;
                getData(page, searchContent);
                closeKeyboard();
                return true;
            }
            return false;
        });
        // 监听清除的方法
        etSearch.setOnTextClearClickListener(() -> {
            closeKeyboard();
            if (paymentListAdapter != null) {
                paymentListAdapter.getData().clear();
                paymentListAdapter.setEmptyView(R.layout.loading_layout);
                paymentListAdapter.notifyDataSetChanged();
            }
            page = 1;
            // Empty string rather than null; getData treats both as no keyword.
            searchContent = "";
            getData(page, searchContent);
        });
    }

    private void initRecyData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        paymentListAdapter = new UnderIngPaymentListAdapter(R.layout.item_payment_layout);
        // mbpUserVOList is still empty here, so the adapter starts with no rows.
        paymentListAdapter.addData(mbpUserVOList);
        // 上拉加载更多
        paymentListAdapter.setOnLoadMoreListener(this);
        paymentListAdapter.bindToRecyclerView(recycler);
        paymentListAdapter.setEmptyView(R.layout.loading_layout);
        paymentListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id and name are read from the adapter's current data at the clicked position
                // and passed to the user detail route as parent id and title.
                ARouter.getInstance().build("/app/page/user_detail").withString(Constant.FUNCTION_PARENT_ID, paymentListAdapter.getData().get(position).getId())
                        .withString(Constant.TITLE, paymentListAdapter.getData().get(position).getName()).navigation();
            }
        });
    }

    /**
     * pageNum is captured by both callbacks, so they compare the page that was asked for with the
     * field page, which may have moved on by the time they run.
     */
    private void getData(final int pageNum, String keyword) {
        MbpUserPaymentVO vo = new MbpUserPaymentVO();
        // Only a non-empty keyword is sent, so an empty search is a plain listing.
        if (EmptyUtils.isNotEmpty(keyword))
            vo.setKeyWords(keyword);
        RcMbpUserPaymentListCmd cmd = new RcMbpUserPaymentListCmd(reqCode, pageNum, vo);
        cmd.setRespAfterDo(sign -> {
            MbpUserPaymentVO mbpUserPaymentVO = (MbpUserPaymentVO) sign.getData();
            // Page 1 replaces the adapter's rows; later pages only append.
            if (pageNum == 1) {
                paymentListAdapter.getData().clear();
            }
            if (pageNum == 1 && !isFirstVisiable){
                // For counts 3 and 12 the tabs read "代理(3)" and "会员(12)".
                mTitles = new String[]{String.format("代理(%d)", mbpUserPaymentVO.getMbpCount()), String.format("会员(%d)", mbpUserPaymentVO.getMbcCount())};
                for (int i = 0; i < mTitles.length; i++) {
                    mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
                }
                tableLayout.setTabData(mTabEntities);
                isFirstVisiable = true;
            }
            mbpUserVOList = mbpUserPaymentVO.getMbpUserList();
            paymentListAdapter.addData(mbpUserVOList);
            // An empty first page shows the empty-search layout; any other result marks the
            // current load as finished.
            if (pageNum == 1 && mbpUserVOList.size() == 0) {
                paymentListAdapter.setEmptyView(R.layout.empty_search_layout);
            } else {
                paymentListAdapter.loadMoreComplete();
                // 20 is taken as the page size: a page of, say, 7 rows ends load-more, while a
                // full page of 20 allows another request.
                if (mbpUserVOList.size() < 20) {
                    paymentListAdapter.loadMoreEnd();
                }
            }
        });
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("--获取代理可用货款--" + sign.getMsg());
            ToastUtil.showToast(UnderIngPaymentActivity.this, sign.getMsg());
            // Undoes the load-more increment only if page still equals the failed page, so the
            // next scroll asks for the same page again; for example a failed page 3 sets page back
            // to 2. A failed page 1 shows the empty layout instead.
            if (pageNum > 1 && page == pageNum) {
                page--;
            } else if (pageNum == 1) {
                paymentListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
            paymentListAdapter.loadMoreFail();
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onTabSelect(int position) {
        // Any other position leaves reqCode unchanged but the list is still reloaded.
        switch (position) {
            case 0:
                reqCode = "MBP_USER_DIRECTLY_PAYMENT_LIST";
                break;

            case 1:
                reqCode = "MBP_USER_DIRECTLY_C_PAYMENT_LIST";
                break;
        }
        if (paymentListAdapter != null) {
            paymentListAdapter.getData().clear();
            paymentListAdapter.setEmptyView(R.layout.loading_layout);
            paymentListAdapter.notifyDataSetChanged();
        }
        // searchContent is kept, so the current filter carries over to the new tab.
        page = 1;
        getData(page, searchContent);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // page is incremented inside the delayed runnable, so getData receives the new value one
        // second after the request.
        recycler.postDelayed(() -> {
            page++;
            getData(page, searchContent);
        }, 1000);
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    @Override
    public void onRightClick() {

    }
}
