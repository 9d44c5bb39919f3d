/*
 * Lets a new user register as a member, either with a six-character invite code or without one.
 * The screen loads a random ranked member list for the selected tab of three; the tab sets
 * reqCode, which getVipPopularityData sends. Tapping a list item's join button puts that member's
 * invite code into the code view. A completed code triggers checkUser, whose reply fills the
 * inviter card and sets supId and userInviteCode, and the register button checks these before
 * newPostRecharge sends the registration and opens MainActivity. Back and the toolbar arrow
 * instead offer to continue as a guest.
 */
package com.elrovia.mb.ui.activity.register;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpPopularityRankListRandomCmd;
import com.elrovia.mb.core.cmd.rc.mb.MbpRegisterHandleCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.core.vo.VipRankItemVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.VipMemberAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.TabEntity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;
import com.elrovia.mb.widget.verificationcode.VerifyCodeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册星系会员  人气优选 填写邀请码
 */
public class BeMemberActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;//未填写邀请码的提示
    @BindView(R.id.verify_code_view)
    VerifyCodeView verifyCodeView;//验证码view
    @BindView(R.id.cb_no_inviteCode)
    CheckBox cbNoInviteCode;
    @BindView(R.id.cb_has_inviteCode)
    CheckBox cbHasInviteCode;
    @BindView(R.id.ll_has_inviteCode)
    LinearLayout llHasInviteCode;//有邀请码的布局
    @BindView(R.id.ll_no_inviteCode)
    LinearLayout llNoInviteCode;//无邀请码的布局
    @BindView(R.id.tableLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.vip_recy)
    RecyclerView vipRecy;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo; //显示邀请码用户的基本信息view
    @BindView(R.id.img_header)
    AspectImageView imgHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.img_exchange)
    ImageView imgExchange;

    /**
     * Built on the first back press and reused after that.
     */
    private SimpleDialog simpleDialog;

    /**
     * Set only when the code view reports a full input, and cleared when the input becomes
     * invalid.
     */
    private String inputInviteCode;//输入的邀请码
    /**
     * Set only by a successful checkUser reply and cleared on invalid input; onClick refuses
     * registration while it is empty.
     */
    private String supId;//邀请人的id
    /**
     * The inviter's code as returned by the server; onClick compares it with the typed code,
     * ignoring case.
     */
    private String userInviteCode;//推荐人的邀请码
    private VipMemberAdapter mVipMemberAdapter;

    /**
     * Chooses which ranked list getVipPopularityData requests; it starts on the first tab's code
     * and each tab selection changes it.
     */
    private String reqCode;

    @Override
    public void initTitle() {
        actionbar.setData("填写邀请码", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_be_new_member;
    }

    @Override
    protected void initData() {
        tvRecharge.setOnClickListener(this);
        llHasInviteCode.setOnClickListener(this);
        llNoInviteCode.setOnClickListener(this);
        // With the has-code box checked by default, registering needs a verified code unless the
        // user switches to the no-code panel.
        cbHasInviteCode.setChecked(true);  //默认选中有邀请码
        imgExchange.setOnClickListener(this);

        // initRecy creates the adapter here before the first list request, whose reply uses the
        // adapter without a null check.
        initTab();
        initRecy();
        initVerify();

        reqCode = "MBP_POPULARITY_RANK_RANDOM";
        getVipPopularityData();
    }

    //初始化tab 人气优选\潜力优选\招商大咖
    private String[] mTitles = {"人气优选", "潜力优选","招商大咖"};
    private int[] mIconUnSelectIds = {
            0, 0, 0
    };
    private int[] mIconSelectIds = {
            0, 0, 0,
    };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private int vipPosition;
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The adapter gets the tab index through setType, so each list is shown in that
                // tab's style.
                vipPosition = position;
                if (mVipMemberAdapter != null){
                    mVipMemberAdapter.setType(vipPosition);
                }

                // Tab 2 asks for the investment ranking, tab 1 for the new-popularity ranking, and
                // any other index for the popularity ranking, matching the default reqCode.
                if (position == 2){//招商大咖的请求接口为 MBP_INVESTMENT_RANK_RANDOM
                    reqCode = "MBP_INVESTMENT_RANK_RANDOM";
                }else if (position == 1){
                    reqCode = "MBP_POPULARITY_RANK_NEW_RANDOM";//请求潜力优选
                }else {
                    reqCode = "MBP_POPULARITY_RANK_RANDOM";
                }
                show(BeMemberActivity.this);
                getVipPopularityData();

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private List<VipRankItemVO> mVipRankVOList = new ArrayList<>();

    //人气优选 List
    private void initRecy(){
        vipRecy.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter starts with the still-empty list; the loading layout is its empty view until
        // the first reply arrives.
        mVipMemberAdapter = new VipMemberAdapter(R.layout.vip_member_item);
        mVipMemberAdapter.addData(mVipRankVOList);
        mVipMemberAdapter.bindToRecyclerView(vipRecy);
        mVipMemberAdapter.setEmptyView(R.layout.loading_layout);
        mVipMemberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.img_join){
                    // The bounds check skips a click whose position is no longer in the adapter's
                    // data.
                    if (position <= mVipMemberAdapter.getData().size()-1){
                        VipRankItemVO vo = mVipMemberAdapter.getData().get(position);
                        if (vo.getMbpUserVO() != null){
                            // Filling the code view and showing the invite panel leaves the screen
                            // in the same state as tapping the has-code row.
                            verifyCodeView.setEditContent(vo.getMbpUserVO().getInviteCode());

                            llInvite.setVisibility(View.VISIBLE);//显示填写邀请码_布局
                            llBottom.setVisibility(View.GONE);
                            tvReminder.setVisibility(View.GONE);

                            cbHasInviteCode.setChecked(true);//显示 已填写邀请码
                            cbNoInviteCode.setChecked(false);
                        }
                    }
                }
                return true;
            }
        });
    }

    //输入框监听
    private void initVerify(){
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete(String content) {//验证码已经输满回调
                    // Each complete entry starts a new server lookup, and the result of that
                    // lookup fills the inviter card.
                    inputInviteCode = content;
                    checkUser(inputInviteCode);
                    LogUtils.e("----输入的邀请码-----"+inputInviteCode);
            }
            @Override
            public void invalidContent(String content) {//输入无效
                // Hiding the card and clearing supId means registering with a code needs a fresh
                // successful lookup.
                if (llUserInfo.getVisibility() == View.VISIBLE){
                    llUserInfo.setVisibility(View.GONE);
                }
                inputInviteCode = null;
                supId = null;//隐藏对应人员，并置空邀请人id
                LogUtils.e("----无效邀请码-----"+content);
            }
        });
    }

    //获取商户列表身份 人气优选
    private void getVipPopularityData(){
        // reqCode is read when the command is built, so the list matches the tab selected at that
        // moment.
        MbpPopularityRankListRandomCmd cmd = new MbpPopularityRankListRandomCmd(reqCode);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            mVipRankVOList = (List<VipRankItemVO>) sign.getData();
            if (mVipMemberAdapter != null){
                // Clearing before addData replaces the shown rows rather than appending to them.
                mVipMemberAdapter.getData().clear();
            }
            mVipMemberAdapter.addData(mVipRankVOList);
            // An empty reply replaces the loading layout with the empty-search layout.
            if (mVipRankVOList.size() == 0){
                mVipMemberAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this,sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_recharge://注册
                // Checks run in order: empty code, length not 6, no verified inviter, then a
                // mismatch with the server's code. For example, a typed "ab12CD" against a
                // returned "AB12cd" passes, because both sides are lowercased. With the no-code
                // box checked, every check is skipped.
                if (cbHasInviteCode.isChecked() && TextUtils.isEmpty(inputInviteCode)){
                    ToastUtil.showToast(this,"请输入邀请码");
                }else if (cbHasInviteCode.isChecked() && inputInviteCode.length()!=6){
                    ToastUtil.showToast(this,"当前邀请码无效");
                }else if (cbHasInviteCode.isChecked() && TextUtils.isEmpty(supId)){
                    ToastUtil.showToast(this,"邀请码输入有误");
                }else if(cbHasInviteCode.isChecked() && !inputInviteCode.toLowerCase().equals(userInviteCode.toLowerCase())){
                    ToastUtil.showToast(this,"该邀请码与上级邀请码不符");
                }else {
                    newPostRecharge(); //mb注册
                }
                break;
            // Has-code mode shows the code input and hides both the bottom bar and the reminder;
            // the two boxes are kept opposite by hand.
            case R.id.ll_has_inviteCode://点击有邀请码
                llBottom.setVisibility(View.GONE);
                llInvite.setVisibility(View.VISIBLE);  //显示邀请码
                tvReminder.setVisibility(View.GONE);

                cbHasInviteCode.setChecked(true);//显示 已填写邀请码
                cbNoInviteCode.setChecked(false);
                break;
            // No-code mode is the reverse: the bottom bar and reminder are shown and the code
            // input is hidden.
            case R.id.ll_no_inviteCode://点击无邀请码
                llBottom.setVisibility(View.VISIBLE);
                llInvite.setVisibility(View.GONE);
                tvReminder.setVisibility(View.VISIBLE);

                cbHasInviteCode.setChecked(false);
                cbNoInviteCode.setChecked(true);
                break;
            // Reloads the list for the current tab, with the progress view shown.
            case R.id.img_exchange://重新加载会员列表
                show(this);
                getVipPopularityData();
                break;
        }
    }

    //注册
    private void newPostRecharge() {
        showText(this,"注册中...");
        MbpUserVO vo = new MbpUserVO();
        // Inviter id and code are sent only in has-code mode; hasInviteRegister is 1 with a code
        // and 0 without.
        if (cbHasInviteCode.isChecked()){//注册参数
            vo.setInviteId(supId);//邀请人的id
            vo.setRegisterInviteCode(inputInviteCode);  //包括 招商大咖或人气优选输入的邀请码
        }
        vo.setHasInviteRegister(cbHasInviteCode.isChecked()?1:0);
        // The device's JPush registration id goes with the registration request.
        vo.setJgId(JPushInterface.getRegistrationID(this));
        MbpRegisterHandleCmd cmd = new MbpRegisterHandleCmd(vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                // Finishing after starting MainActivity keeps this screen off the back stack.
                startActivity(new Intent(BeMemberActivity.this, MainActivity.class));
                finish();
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(BeMemberActivity.this, sign.getMsg());
                LogUtils.e("-------充值失败--------"+sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    //根据邀请码获取邀请人信息 （验证邀请码）
    private void checkUser(String mInviteCode){
        show(this);
        MbpUserVO mbpUserVO = new MbpUserVO();
        mbpUserVO.setInviteCode(mInviteCode);
        // Asks the server for the user that owns this invite code.
        RcMbpUserGetCmd cmd = new RcMbpUserGetCmd("MBP_USER_GET_BY_INVITE_CODE",mbpUserVO);
        cmd.setRespAfterDo(sign -> {
            dismiss();
            //数据填充
            setUserData((MbpUserVO) sign.getData());
            ToastUtil.showToast(this,"请确认邀请人信息是否正确");
        });
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            ToastUtil.showToast(this,sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }
    //给邀请信息人的view赋值
    private void setUserData(MbpUserVO mbpUserVO){
        llUserInfo.setVisibility(View.VISIBLE);
        // These two values are what onClick's register checks depend on.
        supId = mbpUserVO.getId();
        userInviteCode = mbpUserVO.getInviteCode();
        imgHeader.setCornerRadius(10);
        GlideHelper.loadSquareImage(this,mbpUserVO.getAvatar(),imgHeader);
        // The real name is shown when present; otherwise the account name is shown.
        tvName.setText(EmptyUtils.isEmpty(mbpUserVO.getRealName())?mbpUserVO.getName():mbpUserVO.getRealName());
        tvPhone.setText(UiUtils.hideMobileNumber(mbpUserVO.getMobile()));
    }


    /**
     * 是否取消填写邀请码，以游客身份进入首页
     */
    private void cancelRecharge() {
        if (simpleDialog == null) {
            // The dialog is created once; its buttons are wired here and reused on every later
            // show.
            simpleDialog = new SimpleDialog(this, "取消填写邀请码，将以游客身份进入最星系首页！",
                    "提示", "取消", "确定",
                    new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onPosBtnClick() {
                            // Confirming replaces the saved token, opens MainActivity and closes
                            // this screen; cancelling only closes the dialog.
                            Prefer.getInstance().setToken("");
                            launch(MainActivity.class);
                            finish();
                        }
                        @Override
                        public void onNegBtnClick() {
                        }
                    });
        }
        simpleDialog.show();
    }

    //拦截手机自带的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the toolbar arrow both open the guest dialog, so this screen is left
        // only through that dialog or a successful registration.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {//这里是将back键的功能修改为其它功能
            cancelRecharge();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        cancelRecharge();
    }

    @Override
    public void onRightClick() {

    }
}
