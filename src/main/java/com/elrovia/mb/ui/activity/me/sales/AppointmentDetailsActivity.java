/*
 * Shows the details of one appointment passed in through the launching intent: a display name
 * under "name" and a serialized MbpInterviewVO under "appointmentBean". initTitle resizes a
 * placeholder view to the status bar height. initData fills the name, the status texts and icon,
 * and both remarks from that record, and makes the left action-bar area close the screen. The
 * annotated view fields are filled by the companion AppointmentDetailsActivity_ViewBinding before
 * these methods can use them.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpInterviewVO;
import com.elrovia.mb.ui.activity.base.BaseActivity;

public class AppointmentDetailsActivity extends BaseActivity {


    @BindView(R.id.v_statusBar)
    View vStatusBar;
    @BindView(R.id.tv_yy_status_top)
    TextView tvYuYueStatusTop;
    @BindView(R.id.tv_yy_name)
    TextView tvYuYueName;
    @BindView(R.id.tv_yy_status)
    TextView tvYuYueStatus;
    @BindView(R.id.tv_yy_auditRemark)
    TextView tvYuYueAuditRemark;
    @BindView(R.id.tv_yy_detail)
    TextView tvYuYueDetail;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout lay_actionbar_left;

    private MbpInterviewVO interviewVO;
    private String name;

    @Override
    public void initTitle() {
        // The placeholder takes the status bar height only on KitKat and later; on older versions
        // it keeps the height from the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("name");
        // The record is required: the lines below call its getters with no null check, so a
        // missing or differently typed extra fails here or at the first getter.
        interviewVO = (MbpInterviewVO) getIntent().getSerializableExtra("appointmentBean");
        tvYuYueName.setText(name);
        // Only status codes 1, 2 and 9 are mapped, to the success, under-review and failed texts
        // and icons; any other code leaves both status texts and the icon as the layout defines
        // them.
        if (interviewVO.getStatus() == 1) {
            tvYuYueStatus.setText("预约成功");
            tvYuYueStatusTop.setText("预约成功");
            imgStatus.setBackgroundResource(R.drawable.mb_yuyue_suc2x);
        } else if (interviewVO.getStatus() == 2) {
            tvYuYueStatus.setText("审核中");
            tvYuYueStatusTop.setText("审核中");
            imgStatus.setBackgroundResource(R.drawable.mb_yuyue_audit2x);
        } else if (interviewVO.getStatus() == 9) {
            tvYuYueStatus.setText("预约失败");
            tvYuYueStatusTop.setText("预约失败");
            imgStatus.setBackgroundResource(R.drawable.mb_yuyue_faile2x);
        }
        // Both remarks are shown whatever the status is.
        tvYuYueAuditRemark.setText(interviewVO.getAuditRemark());
        tvYuYueDetail.setText(interviewVO.getRequestRemark());

        lay_actionbar_left.setOnClickListener(view -> finish());
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_appointment_details;
    }
}
