/*
 * Shows the message types as a list and opens the detail screen for a tapped type. initData sets
 * up the adapter, with a loading layout as its empty view, and fetches the types with
 * RcMbMessageTypeListCmd through the scheduler; the answer replaces the adapter's rows. An event
 * tagged NOTIFY_MESSAGE that reaches notifyMessage fetches the whole list again.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbMessageTypeListCmd;
import com.elrovia.mb.core.vo.MbMessageTypeVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.MessageTypeListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/notice_center")
public class MessageCenterActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    private MessageTypeListAdapter messageTypeListAdapter;
    /**
     * Starts empty, so the adapter has no rows and shows the loading layout until the first
     * response arrives.
     */
    private List<MbMessageTypeVO> data = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initTitle() {
        actionbar.setData("消息中心", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initRecyData();
        getData();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    private void initRecyData() {
        messageTypeListAdapter = new MessageTypeListAdapter(R.layout.message_type_list_layout);
        messageTypeListAdapter.addData(data);
        messageTypeListAdapter.bindToRecyclerView(recycler);
        // Because the empty view is a loading layout, an empty list from the server also leaves
        // the loading layout on screen.
        messageTypeListAdapter.setEmptyView(R.layout.loading_layout);
        messageTypeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Reads from the adapter's own list, the one getData refills, so the position matches
            // the row shown.
            MbMessageTypeVO vo = messageTypeListAdapter.getData().get(position);

            // Only taps on ll_message open the detail screen; clicks on other child views do
            // nothing. The type code is passed under the Constant.TITLE key.
            if (view.getId() == R.id.ll_message) {
                startActivity(new Intent(this, MessageCenterDetailActivity.class).
                        putExtra(Constant.TITLE, vo.getTypeCode()));
            }
            return true;
        });
    }

    private void getData() {
        RcMbMessageTypeListCmd cmd = new RcMbMessageTypeListCmd();
        cmd.setRespAfterDo(cmdSign -> {

            // Replaces data with the server list. Clearing the adapter first keeps a refresh from
            // appending duplicate rows.
            data = (List<MbMessageTypeVO>) cmdSign.getData();

            messageTypeListAdapter.getData().clear();
            messageTypeListAdapter.addData(data);
        });
        // On failure the rows already shown stay in place, and the message is shown as a toast as
        // well as logged.
        cmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(this, cmdSign.getMsg());
            LogUtils.e("--获取消息中心错误--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Subscribe(tags = {@Tag("NOTIFY_MESSAGE")})
    public void notifyMessage(String result) {
        // Refetches the whole list; the string payload is not used.
        getData();
    }
}
