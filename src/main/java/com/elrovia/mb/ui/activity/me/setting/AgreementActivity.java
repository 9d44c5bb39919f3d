/*
 * Lists three agreement titles in a ListView and, on a tap, opens WebUrlActivity with the matching
 * address and title. initTitle sets the bar and initData fills the list; both look up their views
 * with findViewById.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

/**
 * 我的协议：协议列表，点击打开协议页面
 */
@Route(path = "/app/page/my/agreement")
public class AgreementActivity extends BaseActivity implements ActionBarClickListener {
    private static final String[] TITLES = {"用户协议", "隐私政策", "联创协议"};
    /**
     * Parallel to TITLES: the entry at index i is the page for TITLES[i], so both arrays must keep
     * the same order and length.
     */
    private static final String[] URLS = {"https://download.app.example/file/UserAgreement.html",
            "https://download.app.example/file/PrivacyPolicy.html",
            "https://download.app.example/file/AgentJoining.html"};

    @Override
    protected int setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initTitle() {
        // Looked up directly, as this class declares no bound fields.
        TranslucentActionBar actionbar = findViewById(R.id.actionbar);
        actionbar.setData("我的协议", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        ListView listView = findViewById(R.id.list_agreement);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TITLES));
        // position indexes both arrays; a tap on row 1 passes URLS[1] and TITLES[1], which
        // WebUrlActivity reads as its address and bar title.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, WebUrlActivity.class)
                .putExtra(Constant.URL, URLS[position])
                .putExtra(Constant.TITLE, TITLES[position])));
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
