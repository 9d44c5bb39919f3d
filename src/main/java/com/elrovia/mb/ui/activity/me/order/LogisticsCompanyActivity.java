/*
 * Lets the user pick a shipping company and returns it to the caller. initData sends a list
 * command. On success, setRecyData fills a vertical RecyclerView with an anonymous adapter over
 * the returned list. Tapping a row puts that BsShippingVO into the result Intent under
 * "companyBean", sets RESULT_OK and finishes. On failure the screen only toasts and logs, and the
 * list stays empty.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsShippingListCmd;
import com.elrovia.mb.core.vo.BsShippingVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.io.Serializable;
import java.util.List;

public class LogisticsCompanyActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_company)
    RecyclerView recyCompany;

    @Override
    protected int setLayout() {
        return R.layout.activity_logistics_company;
    }

    @Override
    public void initTitle() {
        actionbar.setData("选择发货方式",R.drawable.ic_left_back2x,null,0,null,this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        //获取物流公司列表
        BsShippingVO bsShippingVO = new BsShippingVO();
        // The request body is a fresh BsShippingVO with no fields set.
        RcBsShippingListCmd rcBsShippingListCmd = new RcBsShippingListCmd(bsShippingVO);
        rcBsShippingListCmd.setRespAfterDo(sign -> {
            // Unchecked cast: the response data must be a List of BsShippingVO.
            List<BsShippingVO> bsShippingVOList= (List<BsShippingVO>) sign.getData();
            setRecyData(bsShippingVOList);
        });
        rcBsShippingListCmd.setErrorAfterDo(sign -> {
            ToastUtil.showToast(this,sign.getMsg());
            LogUtils.e("--获取快递公司错误原因--》"+ sign.getMsg());
        });

        Scheduler.schedule(rcBsShippingListCmd);
    }
    /**
     * 设置物流公司的数据
     * @param bsShippingVOList
     */
    private void setRecyData(List<BsShippingVO> bsShippingVOList) {
        // The layout manager and adapter are set only after the data arrives, so the RecyclerView
        // has neither before that.
        recyCompany.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        BaseRVAdapter baseRVAdapter = new BaseRVAdapter(this,bsShippingVOList) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                //公司名字
                holder.getTextView(R.id.tv_company_name).setText(bsShippingVOList.get(position).getName());
                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击跳转回去，并接受结果
                        Intent intent = new Intent();
                        // The cast needs BsShippingVO to implement Serializable, otherwise the tap
                        // throws ClassCastException. MySelfSendGoodsActivity reads the object back
                        // under the same key.
                        intent.putExtra("companyBean",(Serializable) bsShippingVOList.get(position));
                        LogisticsCompanyActivity.this.setResult(RESULT_OK,intent);
                        LogisticsCompanyActivity.this.finish();
                    }
                });

            }

            @Override
            public int getLayoutId(int i) {
                // Every row uses the same item layout whatever the view type.
                return R.layout.item_company_layout;
            }
        };

        recyCompany.setAdapter(baseRVAdapter);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
