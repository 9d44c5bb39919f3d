/*
 * Shows the name, member level and mobile number of the user's superior, fetched once when the
 * screen initialises. initData builds a query from two values kept in Prefer, the current user id
 * and the stored superior id. It wraps them in an RcMbpUserGetCmd with the key MBP_USER_GET_SUPER
 * and hands it to Scheduler. The success callback casts the payload to MbpUserVO and fills the
 * three text views through setData, while the error callback toasts the server message. The screen
 * is reachable by the ARouter path on the class and by direct launch from the sales hub.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.os.Build;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

@Route(path = "/app/page/my_superior")
public class MyPop0nlineActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @Override
    public void initTitle() {
        actionbar.setData("我的上级",R.drawable.ic_left_back2x,null,0,null,this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setId(Prefer.getInstance().getUserId());
        mbpUserVO.setSuperiorId(Prefer.getInstance().getMyPopLine());
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_SUPER",mbpUserVO);
        // The response payload must be an MbpUserVO; any other type fails the cast inside this
        // callback.
        cmd.setRespAfterDo((sign)-> {
            MbpUserVO userVO = (MbpUserVO) (sign.getData());
            setData(userVO);
        });
        cmd.setErrorAfterDo((sign)->{
            ToastUtil.showToast(this,sign.getMsg());
        });

        Scheduler.schedule(cmd);
    }

    /**
     * Values are copied as they are, so a null name, level or mobile shows as empty text.
     */
    private void setData(MbpUserVO mbpUserVO) {
        tvName.setText(mbpUserVO.getName());
        tvLevel.setText(mbpUserVO.getMemberName());
        tvPhone.setText(mbpUserVO.getMobile());
    }

    @Override
    public void onLeftClick() {
        MyPop0nlineActivity.this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_pop0nline;
    }
}
