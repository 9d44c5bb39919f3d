/*
 * Loads the user's member-level upgrade options, shows them in two grids and drives payment for
 * the level picked. getUpGrade schedules a command whose response fills a first section (discount
 * badge shown) and a default section. It also fills the header from the same response. Clicks in
 * either grid clear the other grid and leave one checked item, held in curUserMemberVO. The
 * recharge button confirms through a dialog, then upGrade posts a recharge request, stores
 * ybRechargeVO and opens PayWebActivity with the URL from the response message. A later
 * "PAY_RESULT" bus event runs checkRechargeResult only once ybRechargeVO exists; a "SUCCESS"
 * status opens MainActivity and closes this screen.
 */
package com.elrovia.mb.ui.activity.me.other;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLevelUpgradeCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargePostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargeSyncCmd;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.core.vo.MbpUserMemberLevelVO;
import com.elrovia.mb.core.vo.MbpUserMemberVO;
import com.elrovia.mb.core.vo.YbRechargePayVO;
import com.elrovia.mb.core.vo.YbRechargeVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.pay.PayWebActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

import java.util.List;

/**
 * 我的等级
 */
@Route(path = "/app/page/level_up")
public class MyLevelActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;              //actionbar
    @BindView(R.id.tv_name)
    TextView tvMeName;                           //名字
    @BindView(R.id.iv_me_header)
    SimpleDraweeView ivMeHeader;                 //头像
    @BindView(R.id.tv_level)
    TextView tvLevel;                            //等级
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;                         //充值
    @BindView(R.id.img_explain)
    ImageView imgExplain;                        //说明
    @BindView(R.id.tv_title_first)
    TextView tvTitleFirst;                       //首充可选
    @BindView(R.id.gridview_first)
    NoScrollGridView gridviewFirst;              //可选gridview
    @BindView(R.id.ll_first)
    LinearLayout llFirst;                        //首充布局
    @BindView(R.id.tv_title_sec)
    TextView tvTitleSec;                         //无限可选
    @BindView(R.id.gridview_sec)
    NoScrollGridView gridviewSec;                //可选gridview
    @BindView(R.id.ll_sec)
    LinearLayout llSec;                          //无限布局

    /**
     * Last upgrade response; setRecyExplain reads its user and explanation image, so it must be
     * set before that call.
     */
    private MbpUserMemberLevelVO mbpUserMemberLevelVO;               //升级VO
    /**
     * Stays null when the response has no first-section items, which is why both click handlers
     * check it before clearing its flags.
     */
    private List<MbpUserMemberVO> activeMbmUser;                     //首冲可选
    /**
     * Stays null when the response has no default-section items; getIsCanClick iterates it without
     * a null check.
     */
    private List<MbpUserMemberVO> defaultMbmUser;                    //无限可选
    private ArrayAdapter<MbpUserMemberVO> firstAdapter;
    private ArrayAdapter<MbpUserMemberVO> allAdapter;
    /**
     * The item checked last in either grid; onRechargeClick needs it non-null and still checked,
     * and upGrade reads its level and id.
     */
    private MbpUserMemberVO curUserMemberVO;                         //当前选中的模块
    /**
     * Set only by the recharge response; getPayResult ignores bus events until it is non-null, and
     * checkRechargeResult copies four identifiers from it.
     */
    private YbRechargeVO ybRechargeVO;
    /**
     * Written by the sync callbacks: true only after a "SUCCESS" status, false on any other status
     * or on a command error.
     */
    private boolean isRechargeSuc = false;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_level;
    }

    /**
     * 设置顶部标题
     */
    @Override
    public void initTitle() {
        actionbar.setData("我的等级",
                R.drawable.ic_left_back2x,
                null,
                0,
                null,
                this);
        // The status-bar height is passed to the action bar only on KitKat (API 19) and later;
        // older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }


    @Override
    protected void initData() {
        // Every screen's content depends on the upgrade response, so data loading is this single
        // request.
        getUpGrade();
    }

    /**
     * 拉取升级数据
     */
    private void getUpGrade() {
        // The loading indicator opened here is closed by dismiss() in both the response and the
        // error callback.
        show();
        RcMbpLevelUpgradeCmd rcMbpLevelUpgradeCmd = new RcMbpLevelUpgradeCmd();
        rcMbpLevelUpgradeCmd.setRespAfterDo(mCmdToken -> {
            mbpUserMemberLevelVO = (MbpUserMemberLevelVO) mCmdToken.getData();
            // A section is shown only when its list is non-null and non-empty. Its title is the
            // first item's getMbmUser, so for three items the title comes from item 0. All flags
            // are reset so no item starts checked.
            if (mbpUserMemberLevelVO.getActiveMbmUser() != null&&mbpUserMemberLevelVO.getActiveMbmUser().size()!=0) {
                llFirst.setVisibility(View.VISIBLE);
                tvTitleFirst.setText(mbpUserMemberLevelVO.getActiveMbmUser().get(0).getMbmUser());
                for (int i = 0; i < mbpUserMemberLevelVO.getActiveMbmUser().size(); i++) {
                    mbpUserMemberLevelVO.getActiveMbmUser().get(i).setChecked(false);
                }
                activeMbmUser = mbpUserMemberLevelVO.getActiveMbmUser();
                setFirstStarData();
            } else {
                llFirst.setVisibility(View.GONE);
            }

            // Same rule as the first section. An empty default list hides llSec and leaves
            // allAdapter null, which the first grid's click handler checks.
            if (mbpUserMemberLevelVO.getDefaultMbmUser() != null&&mbpUserMemberLevelVO.getDefaultMbmUser().size()!=0) {
                llSec.setVisibility(View.VISIBLE);
                tvTitleSec.setText(mbpUserMemberLevelVO.getDefaultMbmUser().get(0).getMbmUser());
                for (int i = 0; i < mbpUserMemberLevelVO.getDefaultMbmUser().size(); i++) {
                    mbpUserMemberLevelVO.getDefaultMbmUser().get(i).setChecked(false);
                }
                defaultMbmUser = mbpUserMemberLevelVO.getDefaultMbmUser();
                setAllStarstData();
            } else {
                llSec.setVisibility(View.GONE);
            }
            // Runs after both sections are built; it dereferences getMbpUser without a null check.
            setRecyExplain();
            dismiss();
        });
        // On failure the sections keep their layout visibility and the server message is both
        // logged and shown.
        rcMbpLevelUpgradeCmd.setErrorAfterDo(mCmdToken -> {
            dismiss();
            LogUtils.e("-----获取升级数据错误-----" + mCmdToken.getMsg());
            ToastUtil.showToast(this, mCmdToken.getMsg());
        });
        Scheduler.schedule(rcMbpLevelUpgradeCmd);
    }

    /**
     * 首充
     */
    private void setFirstStarData() {
        // Resource id 0 is passed because getView is overridden and inflates item_upgrade itself
        // on every call.
        firstAdapter = new ArrayAdapter<MbpUserMemberVO>(this, 0, activeMbmUser) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(MyLevelActivity.this).inflate(R.layout.item_upgrade, null, false);
                RelativeLayout rlItem = convertView.findViewById(R.id.rl_item);
                TextView tvAmount = convertView.findViewById(R.id.tv_amount);
                TextView tvNameLevel = convertView.findViewById(R.id.tv_name_level);
                TextView tvNeedMoney = convertView.findViewById(R.id.tv_need_money);
                ImageView imgDiscounts = convertView.findViewById(R.id.img_discounts);
                MbpUserMemberVO mbpUserMemberVO = activeMbmUser.get(position);
                tvAmount.setText( mbpUserMemberVO.getAmount());
                tvNameLevel.setText(mbpUserMemberVO.getLevelName());
                tvNeedMoney.setText(mbpUserMemberVO.getMargin());
                // The discount image is always visible in this grid; the default grid sets it
                // GONE.
                imgDiscounts.setVisibility(View.VISIBLE);
                // Three looks: level-up allowed and checked gives a red border, red text and a
                // visible margin. Allowed but unchecked gives a gray border with the margin
                // hidden. Any getCanLevelUp other than 1 gives a gray fill. INVISIBLE keeps the
                // margin's space, so rows keep one height.
                if (mbpUserMemberVO.getCanLevelUp()==1) {
                    if (mbpUserMemberVO.isChecked()) {
                        rlItem.setBackgroundResource(R.drawable.shape_red53_kuang_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNeedMoney.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNeedMoney.setVisibility(View.VISIBLE);
                    } else {
                        rlItem.setBackgroundResource(R.drawable.mb_kuang_gray_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                        tvNeedMoney.setTextColor(getResources().getColor(R.color.color_3));
                        tvNeedMoney.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlItem.setBackgroundResource(R.drawable.shape_gray_3dp);
                    tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                    tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                    tvNeedMoney.setTextColor(getResources().getColor(R.color.color_3));
                    tvNeedMoney.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        };
        // With a transparent selector, only the item backgrounds drawn in getView show which item
        // is selected.
        gridviewFirst.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridviewFirst.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewFirst.setAdapter(firstAdapter);
        // First the default grid is cleared, then only the clicked position is checked, so at most
        // one item across both grids is checked. Example: clicking position 2 of 4 checks item 2
        // and unchecks 0, 1 and 3.
        gridviewFirst.setOnItemClickListener((parent, view, position, id) -> {
            if (defaultMbmUser != null && defaultMbmUser.size()!=0) {
                if(allAdapter!=null){
                    for (int j = 0; j < defaultMbmUser.size(); j++) {
                        defaultMbmUser.get(j).setChecked(false);
                    }
                    allAdapter.notifyDataSetChanged();
                }
            }
            for (int i = 0; i < activeMbmUser.size(); i++) {
                MbpUserMemberVO mbpUserMemberVO = activeMbmUser.get(i);
                if (i == position) {
                    mbpUserMemberVO.setChecked(true);
                    curUserMemberVO = mbpUserMemberVO;
                    // The button turns red once any item is chosen; nothing here turns it back.
                    tvRecharge.setBackgroundResource(R.drawable.mb_btn_redback);
                }else{
                    mbpUserMemberVO.setChecked(false);
                }
            }
            firstAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 无限
     */
    private void setAllStarstData() {
        // Same row rendering as the first grid, except that the discount image is GONE.
        allAdapter = new ArrayAdapter<MbpUserMemberVO>(this, 0, defaultMbmUser) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                convertView = LayoutInflater.from(MyLevelActivity.this).inflate(R.layout.item_upgrade, null, false);
                RelativeLayout rlItem = convertView.findViewById(R.id.rl_item);
                TextView tvAmount = convertView.findViewById(R.id.tv_amount);
                TextView tvNameLevel = convertView.findViewById(R.id.tv_name_level);
                TextView tvNeedMoney = convertView.findViewById(R.id.tv_need_money);
                ImageView imgDiscounts = convertView.findViewById(R.id.img_discounts);
                MbpUserMemberVO mbpUserMemberVO = defaultMbmUser.get(position);
                tvAmount.setText(mbpUserMemberVO.getAmount());
                tvNameLevel.setText(mbpUserMemberVO.getLevelName());
                tvNeedMoney.setText(mbpUserMemberVO.getMargin());
                imgDiscounts.setVisibility(View.GONE);
                if (mbpUserMemberVO.getCanLevelUp() == 1) {
                    if (mbpUserMemberVO.isChecked()) {
                        rlItem.setBackgroundResource(R.drawable.shape_red53_kuang_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNeedMoney.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNeedMoney.setVisibility(View.VISIBLE);
                    } else {
                        rlItem.setBackgroundResource(R.drawable.mb_kuang_gray_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                        tvNeedMoney.setTextColor(getResources().getColor(R.color.color_3));
                        tvNeedMoney.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rlItem.setBackgroundResource(R.drawable.shape_gray_3dp);
                    tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                    tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                    tvNeedMoney.setTextColor(getResources().getColor(R.color.color_3));
                    tvNeedMoney.setVisibility(View.INVISIBLE);
                }
                return convertView;
            }
        };
        gridviewSec.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridviewSec.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridviewSec.setAdapter(allAdapter);
        // Items whose getCanLevelUp is not 1 are refused with a toast and leave the current
        // selection untouched.
        gridviewSec.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter item at this position is the same object as
            // defaultMbmUser.get(position), so the flags set below are the ones getView reads.
            MbpUserMemberVO item = (MbpUserMemberVO) parent.getItemAtPosition(position);
            if (item.getCanLevelUp()!=1) {
                ToastUtil.showToast(this,"当前等级不可选择！");
            }else{
                // The first grid is cleared only when its list has items and its adapter exists,
                // keeping the single-selection rule across both grids.
                if (activeMbmUser != null) {
                    if(activeMbmUser.size()!=0) {
                        if (firstAdapter != null) {
                            for (int i = 0; i < activeMbmUser.size(); i++) {
                                activeMbmUser.get(i).setChecked(false);
                            }
                            firstAdapter.notifyDataSetChanged();
                        }
                    }
                }
                for (int i = 0; i < defaultMbmUser.size(); i++) {
                    MbpUserMemberVO mbpUserMemberVO = defaultMbmUser.get(i);
                    if (i == position) {
                        mbpUserMemberVO.setChecked(true);
                        curUserMemberVO = mbpUserMemberVO;
                        tvRecharge.setBackgroundResource(R.drawable.mb_btn_redback);
                    } else {
                        mbpUserMemberVO.setChecked(false);
                    }
                }
                allAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Name, member name and avatar (through Fresco, from a parsed Uri) come from getMbpUser. The
     * explanation image is loaded by Glide from getMbmImg.
     */
    private void setRecyExplain() {
        tvMeName.setText(mbpUserMemberLevelVO.getMbpUser().getName());
        tvLevel.setText(mbpUserMemberLevelVO.getMbpUser().getMemberName());
        ivMeHeader.setImageURI(Uri.parse(mbpUserMemberLevelVO.getMbpUser().getAvatar()));
        Glide.with(this).load(mbpUserMemberLevelVO.getMbmImg()).into(imgExplain);
    }


    /**
     * Reached through the debouncing listener that MyLevelActivity_ViewBinding attaches to
     * tv_recharge.
     */
    @OnClick(R.id.tv_recharge)
    public void onRechargeClick() {
        // A locked account (status "2", as Prefer stores it) is refused before any selection check.
        if(Prefer.getInstance().getAccountStatus().equals("2")){
            ToastUtil.showToast(this,"您的账户被锁定,需要您的上级确认升级才可解锁。");
            return;
        }
        // isChecked is tested too, so an item whose flag was later reset to false no longer counts
        // as a selection.
        if (curUserMemberVO == null || !curUserMemberVO.isChecked()) {
            ToastUtil.showToast(this, "请先选择级别");
        } else {
            // The dialog names the chosen item's getMbmUser; only the positive button continues to
            // upGrade.
            String content = "您充值完成将获得" + curUserMemberVO.getMbmUser() + "的权限";
            SimpleDialog simpleDialog = new SimpleDialog(this, content, "再想想", "确定", new SimpleDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick() {
                    //确定支付
                    upGrade();
                }

                @Override
                public void onNegBtnClick() {

                }
            });
            simpleDialog.show();
        }
    }


    /***
     * 充值
     */
    private void upGrade() {
        //请求接口去支付，获取支付url
        showText("");
        // The request carries only the chosen item's member level (as source) and mbmId.
        MbpRechargeVO mbpRechargeVO = new MbpRechargeVO();
        mbpRechargeVO.setSource(curUserMemberVO.getMemberLevel());
        mbpRechargeVO.setMbmId(curUserMemberVO.getMbmId());
        RcMbpRechargePostCmd rcMbpRechargePostCmd = new RcMbpRechargePostCmd("RECHARGE_PROXY", mbpRechargeVO);
        rcMbpRechargePostCmd.setRespAfterDo(mCmdToken -> {
            // The response data is kept for the later sync, while the payment URL travels in the
            // message string, passed as the "url" extra.
            ybRechargeVO = (YbRechargeVO) mCmdToken.getData();
            Intent intent = new Intent(this, PayWebActivity.class);
            intent.putExtra("url", mCmdToken.getMsg());
            startActivity(intent);
            dismiss();
        });
        rcMbpRechargePostCmd.setErrorAfterDo(mCmdToken -> {
            dismiss();
            ToastUtil.showToast(this, mCmdToken.getMsg());
            LogUtils.e("-------充值失败--------" + mCmdToken.getMsg());
        });
        Scheduler.schedule(rcMbpRechargePostCmd);
    }

    /**
     * 接受支付结果通知
     */
    @Subscribe(tags = {@Tag("PAY_RESULT")})
    public void getPayResult(String payResult) {
        // The event's string payload is not read. Events that arrive before any recharge response
        // are dropped.
        if (ybRechargeVO != null) {
            checkRechargeResult();
        }
    }

    /**
     * 检查同步支付结果
     */
    private void checkRechargeResult() {
        //同步支付结果
        showText("同步支付结果");
        // The sync request is a new object carrying only the four identifiers copied from the
        // recharge response.
        YbRechargeVO ybRechargeVOSync = new YbRechargeVO();
        ybRechargeVOSync.setId(ybRechargeVO.getId());
        ybRechargeVOSync.setRechargeId(ybRechargeVO.getRechargeId());
        ybRechargeVOSync.setRechargeNo(ybRechargeVO.getRechargeNo());
        ybRechargeVOSync.setUniqueOrderNo(ybRechargeVO.getUniqueOrderNo());
        RcMbpRechargeSyncCmd rcMbpRechargeSyncCmd = new RcMbpRechargeSyncCmd("RECHARGE_PROXY_LEVEL_UP", ybRechargeVOSync);
        rcMbpRechargeSyncCmd.setRespAfterDo(mCmdToken -> {
            dismiss();
            YbRechargePayVO ybRechargePayVO = (YbRechargePayVO) mCmdToken.getData();
            LogUtils.e("--------获取升级充值结果--------" + ybRechargePayVO.getStatus());
            // A null status is reported as failure but, unlike other failures, leaves
            // isRechargeSuc unchanged.
            if (ybRechargePayVO.getStatus() != null) {
                // Only the exact string "SUCCESS" counts; this screen is then replaced by
                // MainActivity.
                if (ybRechargePayVO.getStatus().equals("SUCCESS")) {
                    //充值成功
                    isRechargeSuc = true;
                    showCustomToast(this,"充值成功");
                    launch(MainActivity.class);
                    finish();
                } else {
                    isRechargeSuc = false;
                    ToastUtil.showToast(this, "充值失败");
                }
            } else {
                ToastUtil.showToast(this, "充值失败");
            }
        });
        // A command error also counts as failure, with the server message shown.
        rcMbpRechargeSyncCmd.setErrorAfterDo(mCmdToken -> {
            isRechargeSuc = false;
            dismiss();
            ToastUtil.showToast(this, mCmdToken.getMsg());
            LogUtils.e("--------获取升级充值结果错误--------" + mCmdToken.getMsg());
        });
        Scheduler.schedule(rcMbpRechargeSyncCmd);
    }

    /**
     * Returns true as soon as one default item has getCanLevelUp 1. For example, levels [0, 0, 1]
     * stop at the third item. It needs defaultMbmUser to be non-null.
     */
    private boolean getIsCanClick() {
        boolean isCanClick = false;
        for (MbpUserMemberVO mbpUserMemberVO : defaultMbmUser) {
            if (mbpUserMemberVO.getCanLevelUp()==1) {
                isCanClick = true;
                break;
            }
        }
        return isCanClick;
    }

    /**
     * The back arrow set in initTitle closes the screen.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * No right button is configured in initTitle, so this is left empty.
     */
    @Override
    public void onRightClick() {

    }


    /**
     * The custom toast and the dialog are cancelled after super.onDestroy so neither outlives the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleCustomToast();
        cancleDialog();
    }
}
