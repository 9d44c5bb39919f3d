/*
 * Lists the order activities that apply to a cart member and lets the user search for goods that
 * would meet an activity not yet satisfied. initTitle reads the mbmId extra and initData builds
 * the adapter, so both must have run before onResume, which reloads the list on every return to
 * the screen. The response callback swaps new rows into the adapter. Tapping tv_check on an unmet
 * activity sends its comma-joined condition ids to SearchActivity.
 */
package com.elrovia.mb.ui.activity.cart;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.BsOrderActivityListCmd;
import com.elrovia.mb.core.vo.BsActivityVO;
import com.elrovia.mb.core.vo.BsOrderActivityConditionVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ActivityListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.home.SearchActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class CartActivityListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;
    /**
     * Replaced wholesale by each response list rather than filled in place; only the adapter's own
     * data list is cleared.
     */
    private List<BsActivityVO> mBsActivityVOList = new ArrayList<>();
    private ActivityListAdapter mActivityListAdapter;
    /**
     * Sent with every list request; it is null if the launching intent has no mbmId extra.
     */
    private String mbmId;

    @Override
    public void initTitle() {
        actionbar.setData("活动详情", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        mbmId = getIntent().getStringExtra("mbmId");
    }

    @Override
    protected void initData() {
        initRecy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getList();
    }

    private void initRecy() {
        ryCoupon.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mActivityListAdapter = new ActivityListAdapter(R.layout.item_activity_list);
        // At this point the list is still empty, so the adapter starts with no rows.
        mActivityListAdapter.addData(mBsActivityVOList);
        mActivityListAdapter.bindToRecyclerView(ryCoupon);
        // The loading layout stays as the empty view until a response arrives; it is switched to
        // the no-results layout only when a response comes back empty.
        mActivityListAdapter.setEmptyView(R.layout.loading_layout);
        mActivityListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions past the data. For example, with 3 items, position 3 fails 3
                // <= 2.
                if (position <= mActivityListAdapter.getData().size() - 1) {
                    BsActivityVO bsActivityVO = mActivityListAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.tv_check:
                            // Activities already met do nothing when tapped.
                            if (!bsActivityVO.isHasMeet()) {
                                String conditionIds = getConditionIds(bsActivityVO.getBsOrderActivityConditionVOList());
                                LogUtils.e("--活动字符串" + "-" + conditionIds);
                                startActivity(new Intent(CartActivityListActivity.this, SearchActivity.class)
                                        .putExtra("reqCode", "LOAD_GOODS_BY_ORDER_ACTIVITY")
                                        .putExtra("conditionIds", conditionIds)
                                );

                            }

                            break;
                    }

                }
                // Reports the click as handled for every view and position.
                return true;
            }
        });

    }

    /**
     * Joins ids with commas and no trailing separator. For example, ids 5, 8 and 13 give "5,8,13",
     * and a single condition gives its id alone.
     */
    private String getConditionIds(List<BsOrderActivityConditionVO> bsOrderActivityConditionVOS) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bsOrderActivityConditionVOS.size(); i++) {
            sb.append(bsOrderActivityConditionVOS.get(i).getId());
            if (i < bsOrderActivityConditionVOS.size() - 1) {
                sb.append(",");

            }
        }
        return sb.toString();
    }

    private void getList() {
        BsActivityVO vo = new BsActivityVO();
        vo.setMbmId(mbmId);

        // The request code selects which activities the command loads; here it is those effective
        // from the cart.
        BsOrderActivityListCmd cmd = new BsOrderActivityListCmd(vo, "LOAD_EFFECTIVE_ACTIVITY_FROM_CART");
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // The response data is cast unchecked to a list of BsActivityVO.
                mBsActivityVOList = (List<BsActivityVO>) cmdSign.getData();
                // Clearing first keeps repeated onResume loads from stacking duplicate rows.
                mActivityListAdapter.getData().clear();
                mActivityListAdapter.addData(mBsActivityVOList);
                if (mBsActivityVOList.size() == 0) {
                    // 暂无可用活动
                    mActivityListAdapter.setEmptyView(R.layout.empty_search_layout);

                }
            }
        });
        // A failure only shows the server message, so the list keeps whatever it last displayed.
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                ToastUtil.showToast(CartActivityListActivity.this, cmdSign.getMsg());
            }
        });

        Scheduler.schedule(cmd);

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_cart_list_activity;
    }


    /**
     * The left action-bar button, set with the back icon in initTitle, closes the screen.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * Nothing happens here, since initTitle sets no right button.
     */
    @Override
    public void onRightClick() {

    }

}
