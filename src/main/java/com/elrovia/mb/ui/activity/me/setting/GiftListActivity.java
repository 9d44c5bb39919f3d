/*
 * Shows the user's gift records in one list, switched between unused and used by a RadioGroup.
 * Each switch calls getList, which empties the adapter, sets its type and schedules
 * MbpGiftReceiveListCmd. The response is added only if no newer request has started. Tapping an
 * item child that has an order opens OrderDetailsActivity for that order.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpGiftReceiveListCmd;
import com.elrovia.mb.core.vo.MbpGiftRecordListVO;
import com.elrovia.mb.core.vo.MbpGiftRecordVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.GiftsListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 卡券权益-礼品列表：未使用 / 已使用
 */
@Route(path = "/app/page/user_card_gift_list")
public class GiftListActivity extends BaseActivity implements ActionBarClickListener {
    private GiftsListAdapter giftsListAdapter;
    /**
     * Counts list requests; only the response whose number equals the latest one is shown.
     */
    private int requestSeq;

    @Override
    protected int setLayout() {
        return R.layout.activity_gift_list;
    }

    @Override
    public void initTitle() {
        TranslucentActionBar actionbar = findViewById(R.id.actionbar);
        actionbar.setData("我的礼品", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        RecyclerView ryGift = findViewById(R.id.ry_gift);
        ryGift.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        giftsListAdapter = new GiftsListAdapter(R.layout.item_gifts_list, 0);
        giftsListAdapter.bindToRecyclerView(ryGift);
        // Item child clicks without an order do nothing but are still reported as handled.
        giftsListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MbpGiftRecordListVO item = giftsListAdapter.getData().get(position);
            if (item.getBsOrderVO() != null) {
                startActivity(new Intent(this, OrderDetailsActivity.class).putExtra("orderId", item.getBsOrderVO().getId()));
            }
            return true;
        });
        RadioGroup rgType = findViewById(R.id.rg_type);
        // rb_used selects type 1; any other checked button selects type 0.
        rgType.setOnCheckedChangeListener((group, checkedId) -> getList(checkedId == R.id.rb_used ? 1 : 0));
        getList(0);
    }

    /**
     * @param type 0未使用 1已使用
     */
    private void getList(int type) {
        final int seq = ++requestSeq;
        giftsListAdapter.setType(type);
        // Clearing before the request keeps the other tab's records from showing while the reply
        // is pending.
        giftsListAdapter.getData().clear();
        giftsListAdapter.notifyDataSetChanged();
        MbpGiftReceiveListCmd cmd = new MbpGiftReceiveListCmd(type == 0 ? "MBP_GIFT_RECORD_UNUSED" : "MBP_GIFT_RECORD_HAS_USED");
        cmd.setRespAfterDo(sign -> {
            // Drops stale replies: switching to used and then back to unused makes seq 2 and 3, so
            // a late reply for 2 is ignored.
            if (seq != requestSeq) return;
            giftsListAdapter.addData(((MbpGiftRecordVO) sign.getData()).getMbpGiftRecordVOList());
            // The empty view is set only when the reply brings no records.
            if (giftsListAdapter.getData().size() == 0) {
                giftsListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        // Errors are shown as a toast whatever the request number, and the list stays empty.
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(this, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
