/*
 * Shows one notice's content and creation time. The title bar gets a back icon, and on KitKat and
 * later it also gets the status-bar height so the translucent bar sits below the status bar.
 * initData reads the MbNoticeVO passed under the messBean extra. Back finishes the activity; the
 * right button does nothing.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.os.Build;
import android.widget.TextView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbNoticeVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 消息详情
 */
public class MessageDetailActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int setLayout() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initTitle() {
        actionbar.setData("消息详情", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        // The starting Intent must carry a MbNoticeVO under messBean. A missing extra gives null
        // here, and the next line then throws NullPointerException.
        MbNoticeVO mbNoticeVO = (MbNoticeVO) getIntent().getSerializableExtra("messBean");
        tvContent.setText(mbNoticeVO.getContent());
        tvTime.setText(mbNoticeVO.getCreatedDate());
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
