/*
 * Shows another user's profile, fetched by an id passed in the launching intent. initData wires
 * click and long-press listeners, then getData schedules RcMbpUserBaseInfoGetCmd. Its success
 * callback stores the returned user in item, fills the views, keeps the license URL and region
 * codes, and calls getAddress. getAddress turns the codes into names using the region tree held by
 * MbApp. The item field stays null until that callback runs, so the copy listeners and the message
 * button check it before use.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.video.common.utils.ToastUtils;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserBaseInfoGetCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.JsonCityBean;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;

/**
 * 用户个人资料
 */
@Route(path = "/app/page/user_detail")
public class JuniorInfoDataActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    @BindView(R.id.img_head)
    CircleImageView imgHead;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @BindView(R.id.tv_member_level)
    TextView tvMemberLevel;

    @BindView(R.id.tv_real_name)
    TextView tvRealName;

    @BindView(R.id.tv_inviteCode)
    TextView tvInviteCode;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_wx_name)
    TextView tvWxName;

    @BindView(R.id.ll_license)
    LinearLayout llLicense;

    @BindView(R.id.tv_license)
    TextView tvLicense;

    @BindView(R.id.tv_join)
    TextView tvJoin;

    @BindView(R.id.tv_register_time)
    TextView tvRegisterTime;


    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;

    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * User returned by the fetch. It is null until the success callback runs and is not cleared if
     * a later fetch fails.
     */
    private MbpUserVO item;
    /**
     * Province-to-city-to-district tree. initData replaces this empty list with the app-wide one
     * before getData runs, and getAddress only reads it.
     */
    private ArrayList<JsonCityBean> options1Items = new ArrayList<>();
    /**
     * Resolved region names, set only by getAddress. They are left null when a level finds no
     * matching code.
     */
    String province;
    String city;
    String district;
    private String licenseUrl;

    /**
     * Region codes copied from the fetched user. getAddress matches them against the tree's codes.
     */
    private String provinceCode;
    private String cityCode;
    private String districtCode;

    @Override
    public void initTitle() {
        // If the intent has a TITLE extra, the bar reads "<title>的个人资料"; for example, TITLE "A"
        // gives "A的个人资料". Without the extra it falls back to "用户信息".
        actionbar.setData(getIntent().getStringExtra(Constant.TITLE) != null ? getIntent().getStringExtra(Constant.TITLE) + "的个人资料" : "用户信息", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_junior_info_data;
    }

    @Override
    protected void initData() {
        // Assigned before getData so the tree is in place when the response triggers getAddress.
        options1Items = MbApp.getInstance().getOptions1Items();

        llLicense.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // Long-pressing the mobile number copies it to the clipboard. Returning true consumes the
        // event even when item is still null and nothing is copied.
        tvMobile.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (item != null){
                    CopyUtils.copyText(JuniorInfoDataActivity.this, "选择文字", item.getMobile());
                    ToastUtil.showToast(JuniorInfoDataActivity.this, "已复制手机号");
                }
                return true;
            }
        });

        tvInviteCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (item != null){
                    CopyUtils.copyText(JuniorInfoDataActivity.this, "选择文字", item.getInviteCode());
                    ToastUtil.showToast(JuniorInfoDataActivity.this, "已复制邀请码");
                }
                return true;
            }
        });

        tvWxName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (item != null){
                    CopyUtils.copyText(JuniorInfoDataActivity.this, "选择文字", item.getWechat());
                    ToastUtil.showToast(JuniorInfoDataActivity.this, "已复制微信号");
                }
                return true;
            }
        });

        // Fetch last, after every listener is attached.
        getData();
    }

    private void getData() {
        // The profile id comes from the FUNCTION_PARENT_ID extra, and it is the only field sent in
        // the request object.
        LogUtils.e("--用户的id--" + getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID));
        // The loading indicator shown here is dismissed in both the success and the error
        // callback.
        show(this);
        MbpUserVO vo = new MbpUserVO();
        vo.setId(getIntent().getStringExtra(Constant.FUNCTION_PARENT_ID));
        RcMbpUserBaseInfoGetCmd cmd = new RcMbpUserBaseInfoGetCmd(vo);
        cmd.setRespAfterDo(sign -> {
            // The response data is cast to MbpUserVO, and every line below reads from it.
            item = (MbpUserVO) sign.getData();

            GlideHelper.loadAvatar(this, item.getAvatar(), imgHead);
            tvName.setText(item.getName());
            tvMobile.setText(item.getMobile());
            tvInviteCode.setText(item.getInviteCode());
            tvMemberLevel.setText(item.getMemberName());//会员名称
            if (EmptyUtils.isEmpty(item.getRealName())) {
                tvRealName.setText("未实名认证");
            } else {
                tvRealName.setText(item.getRealName());
            }
            // Only a ybStatus of exactly "1" shows 已入网. Any other value, empty or null, shows 未入网.
            if (!EmptyUtils.isEmpty(item.getYbStatus())) {
                if (item.getYbStatus().equals("1")) {
                    tvJoin.setText("已入网");
                } else {
                    tvJoin.setText("未入网");
                }
            }else {
                tvJoin.setText("未入网");
            }

            tvRegisterTime.setText(item.getCreatedDate());

            tvWxName.setText(EmptyUtils.isEmpty(item.getWechat()) ? "未绑定" : item.getWechat());

            // Kept so onClick can pass it to the license viewer.
            licenseUrl = item.getBusinessLicense();
            provinceCode = item.getProvinceId();
            cityCode = item.getCityId();
            districtCode = item.getDistrictId();

            // onClick later reads this label, not licenseUrl, to decide whether the license can be
            // opened.
            if (!TextUtils.isEmpty(licenseUrl)) {
                tvLicense.setText("已上传");
            } else {
                tvLicense.setText("未上传");
            }

            // The bottom bar holding tv_submit is shown only when the user has a member level.
            llBottom.setVisibility(EmptyUtils.isEmpty(item.getMemberLevel()) ? View.GONE : View.VISIBLE);

            // With no province code the address shows 未设置 without searching the tree.
            if (!TextUtils.isEmpty(provinceCode)) {
                getAddress();
            } else {
                tvAddress.setText("未设置");
            }

            // The loader is dismissed only after every view has been filled.
            dismiss();
        });
        // On failure the loader is closed and the server message is logged and shown. Views and
        // item keep their earlier values.
        cmd.setErrorAfterDo(sign -> {
            dismiss();
            LogUtils.e("--个人信息错误原因--》" + sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_license:
                // Opens UpLicenseActivity with the stored URL only when the label reads 已上传.
                // Otherwise it shows a toast.
                if (tvLicense.getText().toString().equals("已上传")) {
                    startActivity(new Intent(this, UpLicenseActivity.class)
                            .putExtra("licenseUrl", licenseUrl)
                            .putExtra(Constant.TITLE, "营业执照"));
                } else {
                    ToastUtils.show(JuniorInfoDataActivity.this, "未上传，不可查看");
                }
                break;
            case R.id.tv_submit:
                // Does nothing until a fetch has succeeded.
                if (item == null) return;
                startActivity(new Intent(this, SendLetterActivity.class)
                        .putExtra(Constant.TITLE, item.getName())
                        .putExtra(Constant.USERID, item.getId()));
                break;
        }
    }

    /**
     * Searches the tree three levels deep: a province with a matching code, then a city with a
     * matching code inside it, then a matching district inside that city. The break exits only the
     * district loop, so the outer loops keep scanning. For example, if province and city match but
     * no district code does, district stays null and the address shows 未设置.
     */
    private void getAddress() {
        for (int i = 0; i < options1Items.size(); i++) {
            if (provinceCode.equals(options1Items.get(i).getCode())) {
                province = options1Items.get(i).getPickerViewText();
                for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {
                    JsonCityBean.ChildrenBeanX cityBean = options1Items.get(i).getChildren().get(j);
                    // provinceCode is known to be non-empty here, but the city and district codes
                    // are null-checked because the server may omit them.
                    if (cityCode != null && cityCode.equals(cityBean.getCode())) {
                        city = cityBean.getName();
                        for (int k = 0; k < cityBean.getChildren().size(); k++) {
                            JsonCityBean.ChildrenBeanX.ChildrenBean districtBean = cityBean.getChildren().get(k);
                            if (districtCode != null && districtCode.equals(districtBean.getCode())) {
                                district = districtBean.getName();
                                break;
                            }
                        }
                    }
                }
            }
        }

        // All three names must be non-empty to show "province-city-district". Any gap shows 未设置.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            tvAddress.setText(String.format("%s-%s-%s", province, city, district));
        } else {
            tvAddress.setText("未设置");
        }
    }

    @Override
    public void onLeftClick() {
        // The left action-bar button closes the page.
        finish();
    }

    @Override
    public void onRightClick() {
    }
}
