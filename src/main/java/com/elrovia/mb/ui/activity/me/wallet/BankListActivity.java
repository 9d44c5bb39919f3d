/*
 * Shows a vertical list of banks loaded from a system-config command and hands the tapped bank to
 * event-bus subscribers. initData calls getBankList, which schedules an RcSbiSystemConfigGetCmd
 * keyed "GET_BANK_LIST". On a response, the "value" entry of the JSON source is parsed into
 * bankJsonList, and setRecyData builds the adapter over that list. Tapping a bank name posts that
 * BankVO under the tag "BANK_BRANCH" and closes the screen.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.sbi.RcSbiSystemConfigGetCmd;
import com.elrovia.mb.core.vo.BankVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.List;
import java.util.Map;

public class BankListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    /**
     * Filled only by the response callback and null until then; the adapter reads this same field
     * by position, so it is the list's only backing data.
     */
    List<BankVO> bankJsonList;
    private BaseRVAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initTitle() {
        actionbar.setData("开户银行", R.drawable.ic_left_back2x, null, 0, null, this);
        // The action bar is given the status bar height only on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //状态栏高度
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        getBankList();
    }

    private void getBankList() {
        final RcSbiSystemConfigGetCmd cmd = new RcSbiSystemConfigGetCmd("GET_BANK_LIST");
        cmd.setRespAfterDo(sign -> {
            Map<String, Object> stringObjectMap = GetJsonDataUtil.json2map(sign.getSource());
            // The "value" entry of the response map is turned back into a string and parsed as
            // bank data.
            bankJsonList = GetJsonDataUtil.parseBankData(stringObjectMap.get("value").toString());
            LogUtils.e("------stringObjectMap------" + stringObjectMap.get("value"));
            // A null parse result leaves the list unbuilt and reports nothing to the user.
            if (bankJsonList != null) {
                setRecyData();
            }
        });
        // Failures are only logged, so the screen stays with an empty list.
        cmd.setErrorAfterDo(sign -> {
            LogUtils.e("---获取银行卡列表---" + sign.getMsg());
        });
        // Both callbacks are attached before the command is handed to Scheduler.
        Scheduler.schedule(cmd);
    }

    private void setRecyData() {
        ry_record.setLayoutManager(new LinearLayoutManager(BankListActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRVAdapter(BankListActivity.this, bankJsonList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_bank;
            }

            @Override
            public void onBind(BaseViewHolder holder, int pos) {
                holder.setTextView(R.id.tv_bank_title, bankJsonList.get(pos).getBankName());
                // pos is captured when the row is bound. Any RxBus subscriber registered for
                // "BANK_BRANCH" receives the BankVO at that position, then finish returns to the
                // screen that opened this list.
                holder.getTextView(R.id.tv_bank_title).setOnClickListener(view -> {
                    RxBus.get().post("BANK_BRANCH", bankJsonList.get(pos));
                    finish();
                });
            }
        };
        ry_record.setAdapter(adapter);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
