/*
 * Shows a fixed list built from the MbpRechargeNoticeVO passed in the intent under "accountBean".
 * initTitle reads that extra, and initData hands the result of its getYbDivideVOList() to the
 * adapter once. There is no paging and no server request, so initData depends on initTitle having
 * run first.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpRechargeNoticeVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.SubAccountRecordAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

public class SubAccountRecordActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    /**
     * Read from the intent in initTitle, and null if the extra is missing.
     */
    private MbpRechargeNoticeVO mbpRechargeNoticeVO;
    private SubAccountRecordAdapter subAccountRecordAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_wallet_record;
    }

    @Override
    public void initTitle() {
        actionbar.setData("代理预付款明细", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The extra is cast to MbpRechargeNoticeVO, so any other serializable type under this key
        // throws ClassCastException here.
        mbpRechargeNoticeVO = (MbpRechargeNoticeVO) getIntent().getSerializableExtra("accountBean");
    }

    @Override
    protected void initData() {
        ry_record.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        subAccountRecordAdapter = new SubAccountRecordAdapter(R.layout.item_sub_account_record);
        // The items are added once, before binding, and nothing adds more later.
        subAccountRecordAdapter.addData(mbpRechargeNoticeVO.getYbDivideVOList());
        subAccountRecordAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        subAccountRecordAdapter.bindToRecyclerView(ry_record);
        // The empty state is set as the empty view, since no further data will arrive.
        subAccountRecordAdapter.setEmptyView(R.layout.empty_search_layout);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
