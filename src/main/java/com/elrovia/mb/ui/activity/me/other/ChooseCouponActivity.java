/*
 * Coupon picker that loads the current user's coupons for status 1 and shows them in a vertical
 * list, with an empty view when none come back. Tapping a coupon returns its BsCouponVO under
 * "couponBean" with RESULT_OK and closes the screen; the give-up button returns a coupon with id
 * "0" and zero price under the same key. The load runs as a scheduled command whose response
 * callback replaces the list and builds a fresh adapter over it.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpCouponListCmd;
import com.elrovia.mb.core.vo.BsCouponVO;
import com.elrovia.mb.core.vo.MbpCouponVO;
import com.elrovia.mb.decoration.HorizDecoration;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 去选优惠券
 */

public class ChooseCouponActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.ry_coupon)
    RecyclerView ryCoupon;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.tv_give_up_coupon)
    TextView tvGiveUpCoupon;

    private BaseRVAdapter adapter;
    private List<MbpCouponVO> mbpCouponVOList = new ArrayList<>();
    /**
     * Status value sent with the list request; it is set once here and not changed elsewhere.
     */
    private int couponType = 1;

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_coupon;
    }

    @Override
    public void initTitle() {
        actionbar.setData("选择优惠券",R.drawable.ic_left_back2x,null,0,null,this);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        ryCoupon.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds a gap between rows, set up before the list is loaded so the first adapter already
        // uses it.
        ryCoupon.addItemDecoration(new HorizDecoration(40));

        getCouponList(couponType);

        // Giving up still returns RESULT_OK with a "couponBean", so the calling screen reads one
        // key for both outcomes and tells them apart by the id "0" and zero price.
        tvGiveUpCoupon.setOnClickListener((v)->{
            BsCouponVO bsCouponVO = new BsCouponVO();
            bsCouponVO.setId("0");
            // new BigDecimal(0.0) is exactly zero, since 0.0 is exactly representable as a double.
            bsCouponVO.setPrice(new BigDecimal(0.0));
            Intent intent = new Intent();
            intent.putExtra("couponBean", bsCouponVO);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    //获取优惠劵列表
    private void getCouponList(int k) {
        MbpCouponVO mbpCouponVO = new MbpCouponVO();
        mbpCouponVO.setUserId(Prefer.getInstance().getUserId());
        mbpCouponVO.setStatus(k);

        RcMbpCouponListCmd rcMbpCouponListCmd = new RcMbpCouponListCmd("LOAD_BY_STATUS",mbpCouponVO);
        rcMbpCouponListCmd.setRespAfterDo(pb ->{
            // The response replaces the whole list; setCouponListData reads this field, so it must
            // be assigned before the adapter is built.
            mbpCouponVOList =(List<MbpCouponVO>) pb.getData();
            setCouponListData();
            // The empty view is toggled after the adapter is set, so an empty result shows the
            // empty layout over an empty list.
            if(mbpCouponVOList.size() == 0){
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
        });
        rcMbpCouponListCmd.setErrorAfterDo(pb -> {
            // On error the list and the empty view are left as they were; the failure is only
            // logged.
            LogUtils.e("--获取优惠券列表--》"+pb.getMsg());
        });
        Scheduler.schedule(rcMbpCouponListCmd);
    }


    private void setCouponListData(){
        // A new adapter is created on each response and bound to the list as it is at that moment.
        adapter = new BaseRVAdapter<MbpCouponVO>(this, mbpCouponVOList) {

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_coupon;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

                // Marking the right-hand part selected switches it to its selected-state look.
                holder.getView(R.id.ll_right).setSelected(true);//设置优惠劵样式

                //使用限制
                Integer integer = mbpCouponVOList.get(position).getBsCouponVO().getType();
                // Type 3 limits use to a product category, 2 to specific products and 1 to any
                // product; other values leave this text untouched.
                if(integer == 3){
                    holder.getTextView(R.id.item_coupon_type).setText("可购买特定类商品");
                }else if(integer == 2){
                    holder.getTextView(R.id.item_coupon_type).setText("可购买特定商品");
                }else if(integer == 1){
                    holder.getTextView(R.id.item_coupon_type).setText("无门槛: 所有商品可使用");
                }

                //有效期
                holder.getTextView(R.id.item_coupon_date).setText(TimeUtil.formatTimeYMD(mbpCouponVOList.get(position).getStartTime())+" ~ "+TimeUtil.formatTimeYMD(mbpCouponVOList.get(position).getEndTime()));

                //显示金额
                holder.getTextView(R.id.tv_money).setText(""+mbpCouponVOList.get(position).getBsCouponVO().getPrice());

                //优惠劵展示
                holder.getTextView(R.id.item_coupon_name).setText("满"+mbpCouponVOList.get(position).getBsCouponVO().getFullPrice()+"可用");

                //点击事件
                holder.getView(R.id.item_coupon).setOnClickListener((v)->{
                        Intent intent = new Intent();
                        // Uses the position from bind time to pick which coupon is returned.
                        intent.putExtra("couponBean", mbpCouponVOList.get(position).getBsCouponVO());
                        setResult(RESULT_OK, intent);
                        finish();
                });
            }
        };
        ryCoupon.setAdapter(adapter);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
