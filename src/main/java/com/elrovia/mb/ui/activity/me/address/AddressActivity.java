/*
 * Shows the signed-in user's shipping addresses as a paged, searchable list in which each row can
 * be edited or deleted. Every load goes through getData, which schedules an address-list command
 * and uses the shared lastId field as a paging cursor: null asks for the first page and replaces
 * the list, and any other value appends the next page. Search, clearing the search box, the
 * adapter's load-more callback and ADDRESS events on the RxBus all reset or advance lastId before
 * they call getData. Deletes run through delAddress and change the adapter in place without a
 * reload.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.video.common.utils.ToastUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbAddressDelCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbAddressListCmd;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.decoration.HorizDecoration;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.AddressListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter path under which other screens can open this page without referring to the class
 * directly.
 */
@Route(path = "/app/page/manage_by_address")
public class AddressActivity extends BaseActivity implements ActionBarClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.et_search)
    ClearWriteEditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AddressListAdapter addressListAdapter;
    private List<MbAddressVO> mbAddressVOList = new ArrayList<>();
    /**
     * Id of the last address received so far, sent as the cursor for the next page; null means the
     * next request starts again from the first page.
     */
    private String lastId = null;


    @Override
    public void initTitle() {
        // The right-hand text acts as the add button, and its clicks arrive in onRightClick.
        actionbar.setData("收货地址管理", R.drawable.ic_left_back2x, null, 0, "新增", this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recycler.addItemDecoration(new HorizDecoration(20));
        // initRecyData has to run before getData, because the response callbacks in getData use
        // addressListAdapter.
        initRecyData();
        initEditText();
        getData(lastId, "");
    }

    private void initEditText() {
        // For the keyboard's search key, blank text is rejected with a shake and a toast. True is
        // returned in both branches, so the key press is consumed. Other actions return false and
        // keep their default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = etSearch.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    etSearch.setShakeAnimation();
                    ToastUtils.show(AddressActivity.this, "请输入搜索内容");
                    return true;
                }
                // Resetting the cursor makes the result replace the current list instead of being
                // appended to it.
                lastId = null;
                // 搜索
                showText(this,"搜索中...");
                // The progress text shown above is closed by dismiss() in both the success
                // callback and the error callback of getData.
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
        addressListAdapter = new AddressListAdapter(R.layout.item_address);
        addressListAdapter.setOnLoadMoreListener(this);
        // The list is still empty at this point. The loading layout set below stays visible until
        // the first response either fills the list or swaps in the empty-address layout.
        addressListAdapter.addData(mbAddressVOList);
        addressListAdapter.bindToRecyclerView(recycler);
        addressListAdapter.setEmptyView(R.layout.loading_layout);
        addressListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's data is read by adapter position before the switch, so both buttons act on
            // the same address.
            MbAddressVO itemData = addressListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_delete:
                    new SimpleDialog(AddressActivity.this,
                            "确定删除该地址？", "提示",
                            "取消", "确定", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            // The clicked item is removed from the list once the server confirms
                            // the delete.
                            delAddress(itemData, position);
                        }

                        @Override
                        public void onNegBtnClick() {

                        }
                    }).show();
                    break;
                case R.id.tv_edit:
                    // Opens the editor in edit mode, passing the edit flag true, the address id
                    // and the whole item.
                    startActivity(AddNewAddressActivity.createIntent(getBaseContext(),
                            "编辑地址", true, itemData.getId(), itemData));
                    break;
            }
            // Returning true marks the child click as handled for every view id, including ids not
            // listed in the switch.
            return true;
        });
    }

    /**
     * Sends a delete command for one address. On success, the row is removed from the adapter's
     * list by object equality and the list is redrawn. On failure, the message is shown and
     * logged, and the list stays as it was.
     */
    private void delAddress(MbAddressVO vo, int position) {
        RcMbAddressDelCmd mbAddressDelByIdCmd = new RcMbAddressDelCmd(vo);
        mbAddressDelByIdCmd.setRespAfterDo(cmdSign -> {
            addressListAdapter.getData().remove(vo);
            // When the last row is deleted, the empty-address layout takes the place of the list.
            if(addressListAdapter.getData().size() ==0) {
                addressListAdapter.setEmptyView(R.layout.empty_address_layout);
            }
            addressListAdapter.notifyDataSetChanged();
            ToastUtil.showToast(AddressActivity.this, "删除成功");
        });
        mbAddressDelByIdCmd.setErrorAfterDo(cmdSign -> {
            ToastUtil.showToast(AddressActivity.this, cmdSign.getMsg());
            LogUtils.e("--删除地址失败--》" + cmdSign.getMsg());
        });
        Scheduler.schedule(mbAddressDelByIdCmd);    }

    /**
     * id is the paging cursor, null for the first page, and key is the search text. An empty key
     * sets no keywords, so the request carries no keyword filter.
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
            // The response also replaces mbAddressVOList, so this field holds only the latest page
            // and not the whole list shown.
            mbAddressVOList = (List<MbAddressVO>) cmdSign.getData();
            // Only a first-page load clears the existing rows; a page fetched with a cursor is
            // appended.
            if (id == null) {
                addressListAdapter.getData().clear();
            }
            addressListAdapter.addData(mbAddressVOList);
            addressListAdapter.loadMoreComplete();
            // An empty first page means nothing matched, so the empty layout is shown and the
            // cursor is not moved.
            if (id == null && mbAddressVOList.size() == 0) {//没搜索出数据
                addressListAdapter.setEmptyView(R.layout.empty_address_layout);
            } else {
                // Example: with lastId null and 10 rows returned, the list is replaced, load-more
                // stays open and lastId becomes the tenth row's id. The next request sends that
                // id. If it brings back 4 rows, they are appended, and loadMoreEnd stops further
                // paging because 4 is under 10.
                if (mbAddressVOList.size() < 10) {
                    addressListAdapter.loadMoreEnd();
                }
                if (mbAddressVOList.size() > 0) {
                    // The cursor moves only when the page had rows, so an empty later page leaves
                    // it on the last id already shown.
                    lastId = mbAddressVOList.get(mbAddressVOList.size() - 1).getId();
                }
            }
            dismiss();
        });
        mbAddressListCmd.setErrorAfterDo(cmdSign -> {
            dismiss();
            // A failed later page is reported to the adapter as a load-more failure and the shown
            // rows stay. A failed first load shows the empty layout instead.
            if (id != null) {
                addressListAdapter.loadMoreFail();
            } else {
                addressListAdapter.setEmptyView(R.layout.empty_address_layout);
            }
            ToastUtil.showToast(this, cmdSign.getMsg());
        });
        Scheduler.schedule(mbAddressListCmd);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
        // Opens the editor in add mode, with the edit flag false and an empty id.
        startActivity(AddNewAddressActivity.createIntent(AddressActivity.this, "新增收货地址", false, ""));
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms on the RecyclerView's handler, then fetches the page after lastId with the
        // current search text, so paging stays inside an active search. An empty text adds no
        // keyword filter in getData.
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etSearch != null) {
                    getData(lastId, etSearch.getText().toString());
                } else {
                    getData(lastId, "");
                }

            }
        }, 1000);
    }


    /**
     * Handler for ADDRESS events on the RxBus. It clears the search box, scrolls to the top and
     * reloads the full list from the first page, which drops any search in progress.
     */
    @Subscribe(tags = {
            @Tag("ADDRESS")
    })
    public void address(String address) {
        lastId = null;
        if (etSearch != null) {
            etSearch.setText("");
        }
        recycler.scrollToPosition(0);
        getData(lastId, "");
        closeKeyboard();
    }
}
