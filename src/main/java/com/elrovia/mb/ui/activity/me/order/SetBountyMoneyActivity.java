/*
 * Screen where the user picks a reward amount of 5, 10 or 20 for an order passed in through the
 * intent and then submits it. The three option views are kept in an ordered list so that an index
 * can pick which one is highlighted, and each click also updates the matching amount. Submit
 * builds an order put command with the "BS_ORDER_APPLY" action and hands it to the Scheduler; the
 * response callback shows a toast and closes the screen, while the error callback only shows the
 * server message.
 */
package com.elrovia.mb.ui.activity.me.order;

import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPutCmd;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置赏金
 */

public class SetBountyMoneyActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener{

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_10)
    TextView tv_10;
    @BindView(R.id.tv_20)
    TextView tv_20;
    @BindView(R.id.edit_bounty)
    EditText editBounty;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.edit_remark)
    EditText editRemark;

    /**
     * Order matters: index 0, 1 and 2 here are the indices onClick passes to switchText for the 5,
     * 10 and 20 options.
     */
    private List<TextView> textViewList = new ArrayList<>();
    /**
     * Holds the amount of the option that is currently highlighted.
     */
    private Double bounty = 0.00;//悬赏金额
    private BsOrderVO bsOrderVO;

    @Override
    protected int setLayout() {
        return R.layout.activity_set_bounty_money;
    }

    @Override
    public void initTitle() {
        actionbar.setData("设置奖励金",R.drawable.ic_left_back2x,null,0,null,this);
        // The status bar height is only applied from KitKat on.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {

        // The extra must hold a BsOrderVO or the cast throws; if the key is absent the field stays
        // null and is passed as is to the command on submit.
        bsOrderVO = (BsOrderVO) getIntent().getSerializableExtra("orderBean");
        //textView监听
        tv_5.setOnClickListener(this);
        tv_10.setOnClickListener(this);
        tv_20.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        textViewList.add(tv_5);
        textViewList.add(tv_10);
        textViewList.add(tv_20);
        // The list must be filled before this call, otherwise the loop has nothing to style;
        // together with the next line it makes the 5 option the default, so highlight and amount
        // agree from the start.
        switchText(0);
        bounty = 5.00;
    }

    /**
     * 控件监听
     */
    @Override
    public void onClick(View v) {
        // Each option case updates both the highlight and the amount, keeping the two in step;
        // views not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_5:
                switchText(0);
                bounty = 5.00;
                break;
            case R.id.tv_10:
                switchText(1);
                bounty = 10.00;
                break;
            case R.id.tv_20:
                switchText(2);
                bounty = 20.00;
                break;
            case R.id.tv_submit:
                editBounty.getText().toString().trim();
                editRemark.getText().toString().trim();
                ChangeOrder("BS_ORDER_APPLY",bsOrderVO,"申请成功");
                break;
        }
    }

    /**
     * On success the toast shows the given text, for example "申请成功", and the activity finishes; on
     * error it stays open so the user can try again.
     */
    private void ChangeOrder(String cmd,BsOrderVO bsOrderVO,String c ) {
        RcBsOrderPutCmd rc = new RcBsOrderPutCmd(cmd, bsOrderVO);

        rc.setRespAfterDo(pb -> {
            ToastUtil.showToast(this,c);
            finish();
        });
        rc.setErrorAfterDo(pb -> {
            ToastUtil.showToast(this,pb.getMsg());
        });
        Scheduler.schedule(rc);
    }


    /**
     * 开关
     */
    public void switchText(int k) {
        // Only index k gets the filled white-text style and all others get the outlined style, so
        // one call resets the whole group; a k outside 0 to 2 leaves every option outlined.
        for (int i = 0; i < textViewList.size(); i++) {
            if (k == i) {
                textViewList.get(i).setTextColor(getResources().getColor(R.color.colorWhite));
                textViewList.get(i).setBackgroundResource(R.drawable.shape_red_5dp);
            }else{
                textViewList.get(i).setTextColor(getResources().getColor(R.color.main_btn_selected_color));
                textViewList.get(i).setBackgroundResource(R.drawable.shape_red_kuang_5dp);
            }
        }
    }

    @Override
    public void onLeftClick() {
        // The left action-bar button closes the screen without submitting.
        finish();
    }
    @Override
    public void onRightClick() {

    }
}
