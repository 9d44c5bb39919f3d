/*
 * Loads the user's upgrade options from the server each time the screen resumes, shows them in two
 * grids under a profile header and explanation image, and starts a recharge order for the chosen
 * option. getUpGrade fills activeMbmUser and defaultMbmUser from one response and builds one
 * adapter per non-empty list. The two grid click listeners share curUserMemberVO and each clears
 * the other grid's checked flags before marking its own item. onRechargeClick checks the account
 * status and the selection, asks for confirmation, then upGrade posts the recharge command and
 * opens the payment screen with the returned order.
 */
package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLevelUpgradeCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpRechargePostCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.core.vo.MbpUserMemberLevelVO;
import com.elrovia.mb.core.vo.MbpUserMemberVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.nineimg.NoScrollGridView;

import java.util.List;

/**
 * 我要升级
 */
@Route(path = "/app/page/level_up")
public class MyLevelActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_name)
    TextView tvMeName;
    @BindView(R.id.iv_me_header)
    CircleImageView ivMeHeader;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.img_explain)
    ImageView imgExplain;
    @BindView(R.id.tv_title_first)
    TextView tvTitleFirst;
    @BindView(R.id.gridView_first)
    NoScrollGridView gridViewFirst;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_title_sec)
    TextView tvTitleSec;
    @BindView(R.id.gridView_sec)
    NoScrollGridView gridViewSec;
    @BindView(R.id.ll_sec)
    LinearLayout llSec;

    /**
     * One adapter per grid; each stays null until its list first arrives non-empty, which is why
     * each click listener checks the other grid's adapter for null before refreshing it.
     */
    private ArrayAdapter<MbpUserMemberVO> firstAdapter, allAdapter;

    /**
     * Set by either grid's click listener and cleared on every resume; onRechargeClick also
     * requires its checked flag to still be true.
     */
    private MbpUserMemberVO curUserMemberVO;//当前选择商品

    private MbpUserMemberLevelVO mbpUserMemberLevelVO;//当前等级信息

    /**
     * Taken from the last response that had a non-empty list; when a later response has it null or
     * empty the section is hidden but this field keeps its previous value.
     */
    private List<MbpUserMemberVO> activeMbmUser;

    private List<MbpUserMemberVO> defaultMbmUser;


    @Override
    protected int setLayout() {
        return R.layout.activity_my_level;
    }

    /**
     * Nothing loads here; the data request lives in onResume so the lists refresh every time the
     * screen comes back into view.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void initTitle() {
        // Title and back icon with this activity as the click listener; no right-side action is
        // given.
        actionbar.setData("我要升级", R.drawable.ic_left_back2x, null, 0, null, this);
        // Status bar height is applied only from API 19 (KitKat) up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void onResume() {
        // The selection is dropped before reloading, so after returning to this screen the user
        // must pick again from the refreshed lists.
        curUserMemberVO = null;
        getUpGrade();
        super.onResume();
    }

    /**
     * Shows the loading dialog and schedules the level-upgrade query; the success callback fills
     * both sections and the header, and the error callback dismisses the dialog, logs the message
     * and shows it as a toast.
     */
    private void getUpGrade() {
        show(MyLevelActivity.this);
        RcMbpLevelUpgradeCmd levelUpgradeCmd = new RcMbpLevelUpgradeCmd();
        levelUpgradeCmd.setRespAfterDo((CmdSign sign) -> {
            mbpUserMemberLevelVO = (MbpUserMemberLevelVO) sign.getData();
            // A null or empty list hides its whole section; otherwise the section title comes from
            // the first item's getMbmUser and every item's checked flag is reset so no cell starts
            // selected.
            if (mbpUserMemberLevelVO.getActiveMbmUser() == null || mbpUserMemberLevelVO.getActiveMbmUser().size() == 0) {
                llFirst.setVisibility(View.GONE);
            } else {
                llFirst.setVisibility(View.VISIBLE);
                tvTitleFirst.setText(mbpUserMemberLevelVO.getActiveMbmUser().get(0).getMbmUser());
                for (int i = 0; i < mbpUserMemberLevelVO.getActiveMbmUser().size(); i++) {
                    mbpUserMemberLevelVO.getActiveMbmUser().get(i).setChecked(false);
                }
                activeMbmUser = mbpUserMemberLevelVO.getActiveMbmUser();
                // A new adapter is built on every load rather than refreshing the old one, since
                // the list instance may have changed.
                setFirstStarData();

            }

            if (mbpUserMemberLevelVO.getDefaultMbmUser() == null || mbpUserMemberLevelVO.getDefaultMbmUser().size() == 0) {
                llSec.setVisibility(View.GONE);
            } else {
                llSec.setVisibility(View.VISIBLE);
                tvTitleSec.setText(mbpUserMemberLevelVO.getDefaultMbmUser().get(0).getMbmUser());
                for (int i = 0; i < mbpUserMemberLevelVO.getDefaultMbmUser().size(); i++) {
                    mbpUserMemberLevelVO.getDefaultMbmUser().get(i).setChecked(false);
                }
                defaultMbmUser = mbpUserMemberLevelVO.getDefaultMbmUser();
                setAllStarData();
            }

            // The header is filled after both grids, and the loading dialog is dismissed only as
            // the last step of a successful load.
            setRecyExplain();

            dismiss();

        });
        levelUpgradeCmd.setErrorAfterDo((CmdSign sign) -> {

            dismiss();
            LogUtils.e("-----获取升级数据错误-----" + sign.getMsg());
            ToastUtil.showToast(MyLevelActivity.this, sign.getMsg());
        });
        Scheduler.schedule(levelUpgradeCmd);
    }

    /**
     * 设置普通升级GridView
     */
    private void setFirstStarData() {

        //设置适配器
        firstAdapter = new ArrayAdapter<MbpUserMemberVO>(this, 0, activeMbmUser) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflates a fresh item view on every call rather than reusing convertView, so
                // each notifyDataSetChanged rebuilds every cell from the item's current flags.
                View itemView = LayoutInflater.from(MyLevelActivity.this).inflate(R.layout.item_upgrade, null, false);

                RelativeLayout rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                TextView tvNameLevel = (TextView) itemView.findViewById(R.id.tv_name_level);
                TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_need_money);
                ImageView img = (ImageView) itemView.findViewById(R.id.img_discounts);
                //设置数据
                MbpUserMemberVO data = activeMbmUser.get(position);
                tvAmount.setText(String.format("%s元", data.getAmount()));
                tvNameLevel.setText(data.getLevelName());
                tvPrice.setText(String.format("%s元", data.getMargin()));
                // Cells in this grid always show the discount image; the second grid hides it.
                img.setVisibility(View.VISIBLE);

                // Three looks: canLevelUp other than 1 gives the gray cell with the margin hidden,
                // whatever the checked flag; a selectable checked item gets the red frame and
                // be_member_color text with the margin shown; a selectable unchecked item gets the
                // gray frame. For example canLevelUp 0 with checked true still draws gray.
                // INVISIBLE rather than GONE keeps the margin's space so cells keep one height.
                if (data.getCanLevelUp() != 1) {
                    rlItem.setBackgroundResource(R.drawable.shape_gray_3dp);
                    tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                    tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_3));
                    tvPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (data.isChecked()) {
                        rlItem.setBackgroundResource(R.drawable.shape_red53_kuang_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvPrice.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvPrice.setVisibility(View.VISIBLE);
                    } else {
                        rlItem.setBackgroundResource(R.drawable.mb_kuang_gray_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                        tvPrice.setTextColor(getResources().getColor(R.color.color_3));
                        tvPrice.setVisibility(View.INVISIBLE);
                    }
                }

                return itemView;
            }
        };
        // Columns stretch to fill the width and the transparent selector removes the default press
        // highlight, leaving the frame as the only selection cue.
        gridViewFirst.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        //去除GridView的点击效果
        gridViewFirst.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewFirst.setAdapter(firstAdapter);

        // First unchecks every item of the second grid and refreshes it, then marks only the
        // tapped position here as checked, makes it the current choice and redraws this grid.
        gridViewFirst.setOnItemClickListener((parent, view, position, id) -> {
            if (defaultMbmUser != null && defaultMbmUser.size() != 0 && allAdapter != null) {
                for (int i = 0; i < defaultMbmUser.size(); i++) {
                    defaultMbmUser.get(i).setChecked(false);
                }
                allAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < activeMbmUser.size(); i++) {
                MbpUserMemberVO userMemberVO = activeMbmUser.get(i);
                if (i == position) {
                    userMemberVO.setChecked(true);
                    curUserMemberVO = userMemberVO;
                    // The recharge button turns red once an option is picked.
                    tvRecharge.setBackgroundResource(R.drawable.mb_btn_redback);
                } else {
                    userMemberVO.setChecked(false);
                }
            }
            firstAdapter.notifyDataSetChanged();

        });
    }

    /**
     * 设置所有等级GridView
     */
    private void setAllStarData() {

        //设置适配器
        allAdapter = new ArrayAdapter<MbpUserMemberVO>(this, 0, defaultMbmUser) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View itemView = LayoutInflater.from(MyLevelActivity.this).inflate(R.layout.item_upgrade, null, false);

                RelativeLayout rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_item);
                TextView tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                TextView tvNameLevel = (TextView) itemView.findViewById(R.id.tv_name_level);
                TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_need_money);
                ImageView img = (ImageView) itemView.findViewById(R.id.img_discounts);

                //设置数据
                MbpUserMemberVO data = defaultMbmUser.get(position);
                tvAmount.setText(String.format("%s元", data.getAmount()));
                tvNameLevel.setText(data.getLevelName());
                tvPrice.setText(String.format("%s元", data.getMargin()));
                img.setVisibility(View.GONE);
                if (data.getCanLevelUp() != 1) {
                    rlItem.setBackgroundResource(R.drawable.shape_gray_3dp);
                    tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                    tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_3));
                    tvPrice.setVisibility(View.INVISIBLE);
                } else {
                    if (data.isChecked()) {
                        rlItem.setBackgroundResource(R.drawable.shape_red53_kuang_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvPrice.setTextColor(getResources().getColor(R.color.be_member_color));
                        tvPrice.setVisibility(View.VISIBLE);
                    } else {
                        rlItem.setBackgroundResource(R.drawable.mb_kuang_gray_3dp);
                        tvAmount.setTextColor(getResources().getColor(R.color.color_3));
                        tvNameLevel.setTextColor(getResources().getColor(R.color.color_3));
                        tvPrice.setTextColor(getResources().getColor(R.color.color_3));
                        tvPrice.setVisibility(View.INVISIBLE);

                    }
                }

                return itemView;
            }
        };

        gridViewSec.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        //去除GridView的点击效果
        gridViewSec.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridViewSec.setAdapter(allAdapter);

        gridViewSec.setOnItemClickListener((parent, view, position, id) -> {
            // The item is read through the adapter view; one whose canLevelUp is not 1 is refused
            // with a toast before anything changes, so the current choice and both grids stay as
            // they were.
            MbpUserMemberVO data = (MbpUserMemberVO) parent.getItemAtPosition(position);
            if (data.getCanLevelUp() != 1) {
                ToastUtil.showToast(MyLevelActivity.this, "当前等级不可选择！");
                return;
            }
            // Clearing the first grid's flags before marking here keeps the two grids from both
            // showing a checked cell.
            if (activeMbmUser != null && activeMbmUser.size() != 0 && firstAdapter != null) {
                for (int i = 0; i < activeMbmUser.size(); i++) {
                    activeMbmUser.get(i).setChecked(false);
                }
                firstAdapter.notifyDataSetChanged();
            }

            for (int i = 0; i < defaultMbmUser.size(); i++) {
                MbpUserMemberVO userMemberVO = defaultMbmUser.get(i);
                if (i == position) {
                    userMemberVO.setChecked(true);
                    curUserMemberVO = userMemberVO;
                    tvRecharge.setBackgroundResource(R.drawable.mb_btn_redback);
                } else {
                    userMemberVO.setChecked(false);
                }
            }
            allAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 会员说明
     */
    private void setRecyExplain() {
        // Fills the name and member level from the response's user, loads the avatar, and loads
        // the explanation image from getMbmImg.
        tvMeName.setText(mbpUserMemberLevelVO.getMbpUser().getName());
        tvLevel.setText(mbpUserMemberLevelVO.getMbpUser().getMemberName());

        GlideHelper.loadAvatar(this, mbpUserMemberLevelVO.getMbpUser().getAvatar(), ivMeHeader);
        GlideHelper.loadSquareImage(this, mbpUserMemberLevelVO.getMbmImg(), imgExplain);
    }

    @OnClick(R.id.tv_recharge)
    public void onRechargeClick() {

        // Locked accounts, status "2", are stopped before the selection is looked at; equals is
        // called on getAccountStatus, so it has to return a non-null value.
        if (Prefer.getInstance().getAccountStatus().equals("2")) {
            ToastUtil.showToast(this, "您的账户被锁定,需要您的上级确认升级才可解锁。");
            return;
        }

        // A choice counts only if one exists and is still checked; the dialog text names its
        // getMbmUser, and only the confirm button goes on to upGrade while cancel does nothing.
        if (curUserMemberVO != null && curUserMemberVO.isChecked()) {
            String upLevelInfo = String.format("您充值完成将获得%s的权限", curUserMemberVO.getMbmUser());
            SimpleDialog upLevelDialog = new SimpleDialog(this, upLevelInfo, "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick() {
                    upGrade();
                }

                @Override
                public void onNegBtnClick() {

                }
            });
            upLevelDialog.show();

        } else {
            ToastUtil.showToast(this, "请先选择级别");
        }

    }

    /**
     * Builds the recharge request from the chosen item, its member level as the source and its
     * mbmId, and posts it with the type "RECHARGE_PROXY"; it relies on curUserMemberVO being
     * non-null, which onRechargeClick checks before showing the dialog.
     */
    private void upGrade() {
        showText(this, "提交中...");

        MbpRechargeVO mbpRechargeVO = new MbpRechargeVO();
        mbpRechargeVO.setSource(curUserMemberVO.getMemberLevel());
        mbpRechargeVO.setMbmId(curUserMemberVO.getMbmId());

        RcMbpRechargePostCmd rcMbpRechargePostCmd = new RcMbpRechargePostCmd("RECHARGE_PROXY", mbpRechargeVO);
        rcMbpRechargePostCmd.setRespAfterDo((CmdSign sign) -> {
            dismiss();
            MbpRechargeVO rechargeVO = (MbpRechargeVO) sign.getData();
            // Payment opens only when the reply carries a non-empty order id; the extras pass
            // bizType "2", the order id and number, and the amount as a string. With no id the
            // dialog simply closes and the user stays here.
            if (rechargeVO != null && EmptyUtils.isNotEmpty(rechargeVO.getId())) {
                startActivity(new Intent(MyLevelActivity.this, PayActivity.class)
                        .putExtra("bizType", "2")
                        .putExtra("orderId", rechargeVO.getId())
                        .putExtra("orderNO", rechargeVO.getRechargeNo())
                        .putExtra("payAmount", "" + rechargeVO.getAmount())
                );
            }
        });
        rcMbpRechargePostCmd.setErrorAfterDo((CmdSign sign) -> {
            dismiss();
            ToastUtil.showToast(MyLevelActivity.this, sign.getMsg());
        });
        Scheduler.schedule(rcMbpRechargePostCmd);
    }

    @Override
    public void onLeftClick() {
        // The action bar's back arrow closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
