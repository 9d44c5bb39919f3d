/*
 * Provides the screen for entering a new delivery address or editing an existing one. The intent
 * extras set edit mode, the address id and the prefilled address. Province, city and district
 * lists are shared lists taken from the app instance. Codes chosen in the picker, or returned by
 * the remote address parser, are matched against those lists to get display names. Submitting
 * checks the fields in a fixed order, sends one address command through the scheduler, and on
 * success posts "ADDRESS" on RxBus and closes the screen.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbAddressPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpAddressParseCmd;
import com.elrovia.mb.core.vo.KbCleanReqVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.core.vo.MbCityVO;
import com.elrovia.mb.core.vo.MbDistrictVO;
import com.elrovia.mb.core.vo.MbProvinceVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.JsonCityBean;
import com.elrovia.mb.utils.CommonUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener, ActionBarClickListener {

    @BindView(R.id.edit_consignee)
    EditText editConsignee;
    @BindView(R.id.edit_mobile)
    EditText editPhone;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.edit_detail)
    EditText editDetail;
    @BindView(R.id.edit_all)
    EditText editAll;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_def_address)
    LinearLayout llDefAddress;
    @BindView(R.id.iv_default)
    ImageView ivDefault;
    @BindView(R.id.tv_address_submit)
    TextView tvAddressSubmit;
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;

    //省市区选择
    private int optionsProvince = 0;
    /**
     * Indices of the last matched or picked province, city and district in the shared lists. Only
     * optionsProvince is read back, as the picker's starting selection.
     */
    private int optionsCity = 0;
    private int optionsDistrict = 0;
    /**
     * Default flag in the 0/1 form sent with the address. It is toggled by the default row and
     * seeded from the address being edited.
     */
    private int isDefault = 0;
    /**
     * Id of the address being edited. It is copied onto the submitted address only in edit mode.
     */
    private  String aid = "";

    private boolean isEdit;

    private MbAddressVO addressBean;

    private String title;
    /**
     * The display names start empty, so submitAddress rejects an address until a pick or a code
     * match fills them.
     */
    private String province = "", city = "", district = "";
    /**
     * These codes go to the server as they are, and getAddress matches them against the shared
     * lists to find names. provinceCode must be non-null before getAddress runs.
     */
    private String provinceCode, cityCode, districtCode;

    /**
     * Five parallel structures: provinces, cities per province, districts per city, and string
     * copies of the lower two for the picker. A picker index triple (i, j, k) must point at the
     * same entry in every structure.
     */
    private ArrayList<JsonCityBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonCityBean.ChildrenBeanX>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonCityBean.ChildrenBeanX.ChildrenBean>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2StringItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3StringItems = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_add_new_address;
    }

    /**
     * Without an address object, the edit screen opens with empty fields even when isEdit is true,
     * because initView only fills from a non-null address.
     */
    public static Intent createIntent(Context context, String title, boolean isEdit, String aid) {
        Intent intent = new Intent(context, AddNewAddressActivity.class);
        intent.putExtra(Constant.ISEDIT, isEdit);
        intent.putExtra(Constant.TITLE, title);
        intent.putExtra(Constant.AID, aid);
        return intent;
    }
    public static Intent createIntent(Context context, String title, boolean isEdit, String aid,MbAddressVO addressVO) {
        Intent intent = new Intent(context, AddNewAddressActivity.class);
        intent.putExtra(Constant.ISEDIT, isEdit);
        intent.putExtra(Constant.TITLE, title);
        intent.putExtra(Constant.AID, aid);
        intent.putExtra(Constant.ADDRESSBEAN, addressVO);
        return intent;
    }

    /**
     * Runs from initTitle. initView depends on the isEdit and addressBean fields set here, so it
     * must run before initData.
     */
    private void paseIntent() {
        isEdit = getIntent().getBooleanExtra(Constant.ISEDIT, false);
        aid = getIntent().getStringExtra(Constant.AID);
        addressBean = (MbAddressVO) getIntent().getSerializableExtra(Constant.ADDRESSBEAN);
        title = getIntent().getStringExtra(Constant.TITLE);
    }


    @Override
    public void initTitle() {
        paseIntent();
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }


    @Override
    protected void initData() {
        // Replaces the empty lists made at construction with the app-wide lists. The picker and
        // getAddress both read these references.
        options1Items = MbApp.getInstance().getOptions1Items();
        options2Items = MbApp.getInstance().getOptions2Items();
        options3Items = MbApp.getInstance().getOptions3Items();
        options2StringItems = MbApp.getInstance().getOptions2StringItems();
        options3StringItems = MbApp.getInstance().getOptions3StringItems();
        //禁止EditText的输入空格
        setEditTextInhibitInputSpace(editPhone);
        setEditTextInhibitInputSpace(editConsignee);
        // Length caps: 11 characters for the phone, 10 for the name and 40 for the detail address.
        editPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        editConsignee.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        editDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
        llDefAddress.setOnClickListener(this);
        textAddress.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAddressSubmit.setOnClickListener(this);
        initView();
    }

    /**
     * 初始化。编辑地址信息进来传递的信息
     */
    private void initView() {
        if (isEdit) {
            if (addressBean != null) {
                editConsignee.setText(addressBean.getName());
                editPhone.setText(addressBean.getMobile());
                // Each missing province, city or district object becomes an empty name. A missing
                // city, for example, shows as "Guangdong--" and fails submitAddress until a new
                // pick.
                province = checkString(addressBean.getMbProvinceVO() == null ? "" : addressBean.getMbProvinceVO().getName());
                city = checkString(addressBean.getMbCityVO()== null ? "" : addressBean.getMbCityVO().getName());
                district = checkString(addressBean.getMbDistrictVO() == null ? "" : addressBean.getMbDistrictVO().getName());
                editDetail.setText(checkString(addressBean.getAddress()));
                String provinceCity = province + "-" + city + "-" + district;
                textAddress.setText(provinceCity);
                provinceCode = addressBean.getProvinceId();
                cityCode = addressBean.getCityId();
                districtCode = addressBean.getDistrictId();
                isDefault = addressBean.getIsDefault();
                ivDefault.setSelected(addressBean.getIsDefault() == 1);
                // Names are looked up again from the codes only when a province code exists.
                // Otherwise the names read from the stored address stay.
                if (!TextUtils.isEmpty(provinceCode)) {
                    getAddress();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit: //进行智能解析地址
                // An empty paste box shows a hint instead of calling the parser.
                if (!TextUtils.isEmpty(editAll.getText().toString())) {
                    discernAddress();
                } else {
                    ToastUtil.showToast(this, "请按照提示地址样式，输入您的姓名、联系电话、地址");
                }
                break;
            case R.id.tv_address_submit: //添加/编辑完成
                submitAddress();
                break;
            case R.id.ll_def_address:
                // A flag other than 0 or 1, which can come from an edited address, is left
                // unchanged by a tap.
                if (isDefault == 0) { //0:否 1:是
                    ivDefault.setSelected(true);
                    isDefault = 1;
                } else if (isDefault == 1) {
                    ivDefault.setSelected(false);
                    isDefault = 0;
                }
                break;
            case R.id.text_address:
                closeInput();
                // The keyboard is closed first so it does not cover the picker, and the picker
                // only opens when the shared province list is loaded.
                if (options1Items != null && options1Items.size() != 0) {
                    showPickerView();
                }
                break;
        }
    }

    /**
     * 新增地址或更新地址信息提交
     */
    private void submitAddress() {
        // Spaces are removed from the name and detail address but not from the phone number.
        String name = CommonUtils.cleanSpaceAll(editConsignee.getText().toString());
        String mobile = editPhone.getText().toString();
        String address = textAddress.getText().toString();
        String detailAddress =CommonUtils.cleanSpaceAll(editDetail.getText().toString());

        if (EmptyUtils.isEmpty(name)) {
            ToastUtil.showToast(this, "请编辑收货人姓名");
            return;
        }
        if (EmptyUtils.isEmpty(mobile)) {
            ToastUtil.showToast(this, "请编辑手机号码");
            return;
        }
        // The label still showing its fixed prompt text means nothing was ever chosen.
        if (address.equals("选择省、市、区县")) {
            ToastUtil.showToast(this, "请选择省、市、区县");
            return;
        }
        // A label filled with dashes but no matched province, as after a failed code lookup, is
        // caught here.
        if (TextUtils.isEmpty(province)) {
            ToastUtil.showToast(this, "请重新选择省、市、区县");
            return;
        }
        if (!TextUtils.isEmpty(province)) {
            if (TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                ToastUtil.showToast(this, "当前地址不完善，请重新选择省、市、区");
                return;
            }
        }

        if (EmptyUtils.isEmpty(detailAddress)) {
            ToastUtil.showToast(this, "请编辑详细地址");
            return;
        }
        // The progress dialog opened here is dismissed in both the success and the error
        // callbacks.
        show(this);
        MbAddressVO addressVO = new MbAddressVO();
        addressVO.setUserId(Prefer.getInstance().getUserId());
        addressVO.setAddress(detailAddress);
        addressVO.setName(name);
        addressVO.setMobile(mobile);
        addressVO.setProvinceId(provinceCode);
        addressVO.setCityId(cityCode);
        addressVO.setDistrictId(districtCode);
        // Names are sent as fresh province, city and district objects that carry only the name,
        // next to the separate id fields.
        MbProvinceVO mbProvinceVO = new MbProvinceVO();
        mbProvinceVO.setName(province);
        MbCityVO mbCityVO = new MbCityVO();
        mbCityVO.setName(city);
        MbDistrictVO mbDistrictVO = new MbDistrictVO();
        mbDistrictVO.setName(district);
        addressVO.setMbProvinceVO(mbProvinceVO);
        addressVO.setMbCityVO(mbCityVO);
        addressVO.setMbDistrictVO(mbDistrictVO);
        addressVO.setOrderId("0");
        addressVO.setIsDefault(isDefault);
        // A new address is sent with no id. Only edit mode carries the id taken from the intent.
        if (isEdit) {
            addressVO.setId(aid);
        }
        RcMbAddressPutCmd cmd = new RcMbAddressPutCmd(addressVO);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            ToastUtil.showToast(this, isEdit ? "该地址编辑成功" : "新增地址成功");
            // Other screens listening on the "ADDRESS" tag can refresh. The screen finishes only
            // after a success.
            RxBus.get().post("ADDRESS", "");
            finish();
        });
        cmd.setErrorAfterDo(signError -> {
            dismiss();
            ToastUtil.showToast(this, signError.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 智能分析地址
     */
    private void discernAddress() {
        show(this);
        KbCleanReqVO reqVO = new KbCleanReqVO();
        reqVO.setText(editAll.getText().toString());
        // The same raw text is sent in both the text and the address fields of the parse request.
        reqVO.setAddress(editAll.getText().toString());
        RcMbpAddressParseCmd cmd = new RcMbpAddressParseCmd(reqVO);
        cmd.setRespAfterDo(cmdSign -> {
            dismiss();
            // The parser result is cast to MbAddressVO and passed to setDiscernAdr.
            setDiscernAdr((MbAddressVO) cmdSign.getData());
        });
        cmd.setErrorAfterDo(signError -> {
            dismiss();
            LogUtils.e("-----智能地址获取失败------" + signError.getMsg());
            ToastUtil.showToast(this, signError.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 智能分析的结果值展示
     */
    private void setDiscernAdr(MbAddressVO addressVO) {
        // A parse result overwrites the consignee, phone and detail, and the three codes when a
        // province code came back. The default flag is left as it was.
        editConsignee.setText(addressVO.getName());
        editPhone.setText(addressVO.getMobile());
        editDetail.setText(addressVO.getAddress());
        // Codes and names are replaced only when a province code came back. Otherwise the label,
        // names and codes keep their earlier values.
        if (!TextUtils.isEmpty(addressVO.getProvinceId())) {
            provinceCode = addressVO.getProvinceId();
            cityCode = addressVO.getCityId();
            districtCode = addressVO.getDistrictId();
            getAddress();
        }
    }

    /**
     * 展示省市区三级联动名字
     */
    private void getAddress() {
        // The names are cleared first, so any code that does not match leaves its level empty. For
        // example, an unknown city code gives "Zhejiang--".
        province = "";
        city = "";
        district = "";
        for (int i = 0; i < options1Items.size(); i++) {
            // A city is only searched inside the matched province, and a district only inside the
            // matched city. The codes must therefore form one consistent chain. The outer loops do
            // not break after a match.
            if (provinceCode.equals(options1Items.get(i).getCode())) {
                optionsProvince = i;
                province = options1Items.get(i).getPickerViewText();
                for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {
                    if (cityCode != null && cityCode.equals(options1Items.get(i).getChildren().get(j).getCode())) {
                        optionsCity = j;
                        city = options1Items.get(i).getChildren().get(j).getName();
                        for (int k = 0; k < options1Items.get(i).getChildren().get(j).getChildren().size(); k++) {
                            if (districtCode != null && districtCode.equals(options1Items.get(i).getChildren().get(j).getChildren().get(k).getCode())) {
                                optionsDistrict = k;
                                district = options1Items.get(i).getChildren().get(j).getChildren().get(k).getName();
                                break;
                            }
                        }
                    }
                }
            }
        }
        // The label uses the same "province-city-district" format as the picker and initView.
        String adrStr = String.format("%s-%s-%s", province, city, district);
        textAddress.setText(adrStr);
    }

    /**
     * 显示picker
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options2Items and options3Items are indexed by the same triple the picker
                // returns from the string lists. The object lists and the string lists must stay
                // aligned.
                String address1name = options1Items.get(options1).getPickerViewText();
                String address2name = options2Items.get(options1).get(options2).getName();
                String address3name = options3Items.get(options1).get(options2).get(options3).getName();
                String adrStr = String.format("%s-%s-%s", address1name, address2name, address3name);
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2).getName();
                district = options3Items.get(options1).get(options2).get(options3).getName();
                provinceCode = options1Items.get(options1).getCode();
                cityCode = options2Items.get(options1).get(options2).getCode();
                districtCode = options3Items.get(options1).get(options2).get(options3).getCode();
                optionsProvince = options1;
                optionsCity = options2;
                optionsDistrict = options3;
                textAddress.setText(adrStr);
            }
        })
                .setTitleBgColor(Color.WHITE) //标题背景颜色
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.login_btn_background))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setSelectOptions(optionsProvince)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2StringItems, options3StringItems);
        pvOptions.show();
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is closed only when the input method manager reports it is active.
        if (imm.isActive()) {
            closeKeyboard();
        }
    }

    /**
     * Turns null or empty into "", so the address label never shows the text "null".
     */
    private String checkString(String str) {
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}
