/*
 * Binds address rows. A null item hides the address block and returns before any click listeners
 * are added; otherwise it shows name, phone, default badge and a joined address. A default item
 * (isDefault 1) is saved to preferences under KEY_ADDRESS_BEAN as a side effect of binding, so the
 * stored value follows whichever default row was bound last.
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

public class AddressListAdapter extends BaseQuickAdapter<MbAddressVO, BaseQuickViewHolder> {
    /**
     * Set on each non-null bind before the address parts are checked, so checkString knows whether
     * the current row is the default; a null item leaves the previous row's value in place.
     */
    private boolean bindingDefault;
    public AddressListAdapter( int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseQuickViewHolder baseViewHolder, MbAddressVO addressVO,int position) {
        if (addressVO == null) {
            baseViewHolder.getView(R.id.ll_address).setVisibility(View.GONE);
            return;
        } else {
            baseViewHolder.getView(R.id.ll_address).setVisibility(View.VISIBLE);
            TextView tv_name = (TextView) baseViewHolder.getView(R.id.tv_name);
            TextView tv_phone = (TextView) baseViewHolder.getView(R.id.tv_phone);
            TextView tv_address = (TextView) baseViewHolder.getView(R.id.tv_address);
            if (addressVO.getIsDefault() == 1) {
                baseViewHolder.getView(R.id.tv_default).setVisibility(View.VISIBLE);
                Prefer.getInstance().saveObjectToShared(addressVO,Prefer.getInstance(). KEY_ADDRESS_BEAN);

            } else {
                baseViewHolder.getView(R.id.tv_default).setVisibility(View.GONE);
            }
            tv_name.setText("收货人：" + addressVO.getName());
            tv_phone.setText(addressVO.getMobile());
            bindingDefault = addressVO.getIsDefault() == 1;
            // A missing region object becomes an empty string, which checkString treats like an
            // empty name.
            String province = checkString(addressVO.getMbProvinceVO()==null?"":addressVO.getMbProvinceVO().getName());
            String city = checkString(addressVO.getMbCityVO()==null?"":addressVO.getMbCityVO().getName());
            String area = checkString(addressVO.getMbDistrictVO()==null?"":addressVO.getMbDistrictVO().getName());
            String detailAddress = checkString(addressVO.getAddress());
            // Parts are joined with no separator; province P, city C, district D and detail X give
            // PCDX.
            tv_address.setText(province+city+area+detailAddress);
        }
        // Separate click targets let the owner of the adapter tell edit, delete and row taps apart
        // by view id.
        baseViewHolder.addOnClickListener(R.id.tv_edit);
        baseViewHolder.addOnClickListener(R.id.tv_delete);
        baseViewHolder.addOnClickListener(R.id.ll_address);
    }

    /**
     * Any empty address part of the default address clears the stored address bean. Because the default address is saved
     * earlier in convert, an incomplete default address is saved and then immediately cleared in
     * the same bind.
     */
    private String checkString(String str){
        if (TextUtils.isEmpty(str)){
            if (bindingDefault) {
                Prefer.getInstance().saveObjectToShared(null,Prefer.getInstance(). KEY_ADDRESS_BEAN);
            }
            return "";
        }else {
            return str;
        }
    }
}
