/*
 * Binds a list of shipping addresses, showing recipient name, phone, one joined address line and a
 * default tag. A null entry hides the row content instead of binding it. The address row is
 * registered for child clicks, so choosing an address is left to the host.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.utils.Prefer;

public class ChooseAddressListAdapter extends BaseQuickAdapter<MbAddressVO, BaseQuickViewHolder> {
    public ChooseAddressListAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbAddressVO mbAddressVO, int position) {
        // Null entries collapse the row; the next line shows it again because holders are
        // recycled.
        if (mbAddressVO == null) {
            helper.getView(R.id.ll_address).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.ll_address).setVisibility(View.VISIBLE);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvDefault = helper.getView(R.id.tv_default);
        // Parts are joined with no separators, and a missing region object or an empty string adds
        // nothing, e.g. province A, null city, district C and street D gives ACD.
        String address = checkString(mbAddressVO.getMbProvinceVO() == null ? "" : mbAddressVO.getMbProvinceVO().getName()) +
                checkString(mbAddressVO.getMbCityVO() == null ? "" : mbAddressVO.getMbCityVO().getName()) +
                checkString(mbAddressVO.getMbDistrictVO() == null ? "" : mbAddressVO.getMbDistrictVO().getName()) +
                checkString(mbAddressVO.getAddress());
        tvAddress.setText(address);
        // Only isDefault == 1 counts as default, both for storing the address and for showing the
        // tag below.
        if (mbAddressVO.getIsDefault() == 1) {
            // Saves the default address so later screens can find it.
            Prefer.getInstance().saveObjectToShared(mbAddressVO, "KEY_ADDRESS_BEAN");
        }
        tvDefault.setVisibility(mbAddressVO.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        tvName.setText(mbAddressVO.getName());
        tvPhone.setText(mbAddressVO.getMobile());
        helper.addOnClickListener(R.id.ll_address);
    }
    /**
     * Returns "" for null or empty input.
     */
    private String checkString(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }
}
