/*
 * Lets the user pick one of their shipping addresses, with the same keyword search and cursor
 * paging as the address management list. getData schedules the address-list command and uses the
 * shared lastId field as the cursor: null replaces the list with the first page, and any other id
 * appends the following page. A tapped row is sent back to the caller in the result extra named
 * address, also saved to preferences, and then the screen closes. ADDRESS events on the RxBus
 * trigger a reload from the first page that keeps the current keyword.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.video.common.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbAddressListCmd;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ChooseAddressListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ChooseAddressListAdapter addressListAdapter;
    private List<MbAddressVO> mbAddressVOList = new ArrayList<>();
    /**
     * Id of the last address loaded, used as the cursor for the next page; null starts again from
     * the first page.
     */
    private String lastId = null;


    @Override
    public void initTitle() {
        // No right-hand text is passed, so onRightClick has nothing to handle; adding goes through
        // the tv_add button instead.
        actionbar.setData("选择收货地址", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter is created before the first getData call because the callbacks in getData
        // write to addressListAdapter.
        initRecyData();
        initEditText();
        getData(lastId, "");
    }

    private void initEditText() {
        // Blank search text is refused with a shake and a toast. Otherwise the cursor is reset so
        // the results replace the list. Returning true consumes the search key in both cases, and
        // other actions return false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    etSearch.setShakeAnimation();
                    ToastUtils.show(ChooseAddressActivity.this, "请输入搜索内容");
                    return true;
                }
                lastId = null;
                // 搜索
                getData(lastId, content);
                closeKeyboard();
                return true;
            }
            return false;
        });
        // Clearing the box reloads the unfiltered list from the first page.
        etSearch.setOnTextClearClickListener(() -> {
            closeKeyboard();
            lastId = null;
            getData(lastId, "");
        });
    }

    private void initRecyData() {
        addressListAdapter = new ChooseAddressListAdapter(R.layout.item_choose_address);
        addressListAdapter.setOnLoadMoreListener(this);
        addressListAdapter.addData(mbAddressVOList);
        addressListAdapter.bindToRecyclerView(recycler);
        // The loading layout stays until the first response fills the list or swaps in the
        // empty-address layout.
        addressListAdapter.setEmptyView(R.layout.loading_layout);
        addressListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MbAddressVO itemData = addressListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_address:
                    Intent intent = new Intent();
                    // The chosen address is handed back both as the activity result and in
                    // preferences under KEY_ADDRESS_BEAN, and then the screen finishes.
                    intent.putExtra("address", itemData);
                    setResult(RESULT_OK, intent);
                    Prefer.getInstance().saveObjectToShared(itemData, Prefer.getInstance().KEY_ADDRESS_BEAN);
                    finish();
                    break;
            }
            return true;
        });
    }

    /**
     * id is the cursor, null for the first page, and key is the search text; keywords are set only
     * when key is non-empty.
     */
    private void getData(final String id, String key) {
        MbAddressVO data = new MbAddressVO();
        data.setOrderId("0");
        data.setUserId(Prefer.getInstance().getUserId());
        data.setLastId(id);
        if (!TextUtils.isEmpty(key)) {
            data.setKeywords(key);
        }
        RcMbAddressListCmd mbAddressListCmd = new RcMbAddressListCmd("LOAD_ADDRESS_BY_USERID", data);
        mbAddressListCmd.setRespAfterDo(cmdSign -> {
            mbAddressVOList = (List<MbAddressVO>) cmdSign.getData();
            // Only the first page clears the existing rows; later pages are appended.
            if (id == null) {
                addressListAdapter.getData().clear();
            }
            addressListAdapter.addData(mbAddressVOList);
            // An empty first page shows the empty layout and leaves both the cursor and the
            // load-more state as they were.
            if (id == null && mbAddressVOList.size() == 0) {//没搜索出数据
                addressListAdapter.setEmptyView(R.layout.empty_address_layout);
            } else {
                addressListAdapter.loadMoreComplete();
                // A page of fewer than 10 rows is taken as the last one. For example, with 3 rows,
                // loadMoreEnd stops paging, and lastId still moves to the third row's id.
                if (mbAddressVOList.size() < 10) {
                    addressListAdapter.loadMoreEnd();
                }
                if (mbAddressVOList.size() > 0) {
                    lastId = mbAddressVOList.get(mbAddressVOList.size() - 1).getId();
                }
            }
        });
        mbAddressListCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(this, cmdSign.getMsg());
            // Only a failed later page changes the load-more state; a failed first load only shows
            // the message.
            if (id != null) {
                addressListAdapter.loadMoreComplete();
            }
        });
        Scheduler.schedule(mbAddressListCmd);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @OnClick(R.id.tv_add)
    public void goToAdd() {
        startActivity(AddNewAddressActivity.createIntent(ChooseAddressActivity.this, "新增收货地址", false, ""));
    }

    @Override
    public void onLoadMoreRequested() {
        // After a 1000 ms delay, requests the page after lastId and keeps the current keyword when
        // the box has text.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etSearch != null && !TextUtils.isEmpty(etSearch.getText().toString())) {
                    getData(lastId, etSearch.getText().toString());
                } else {
                    getData(lastId, "");
                }

            }
        }, 1000);
    }

    /**
     * Handler for ADDRESS events on the RxBus. It resets the cursor and reloads from the first
     * page, keeping any keyword still in the search box.
     */
    @Subscribe(tags = {
            @Tag("ADDRESS")
    })
    public void address(String address) {
        lastId = null;
        closeKeyboard();
        if(!TextUtils.isEmpty(etSearch.getText().toString())){
            getData(lastId, etSearch.getText().toString());
        }else{
            getData(lastId, "");
        }

    }
}
