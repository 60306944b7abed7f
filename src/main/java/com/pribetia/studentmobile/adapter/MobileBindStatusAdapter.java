/*
 * BaseQuickAdapter over bound phone numbers. Each row shows the number through
 * AccountUtils.getEncryptMobileNumber, next to the same status text.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.pribetia.studentmobile.view.activity.AccountSafeActivity;
import com.pribetia.utils.AccountUtils;

import java.util.List;

/**
 * 安全中心中已绑定的手机号，号码中间几位隐藏
 */
public class MobileBindStatusAdapter extends BaseQuickAdapter<AccountSafeInfoEntity.MobileBean, BaseViewHolder> {

    public MobileBindStatusAdapter(@Nullable List<AccountSafeInfoEntity.MobileBean> data) {
        super(data);
        // The row layout is set through the inherited field after super(data), because the
        // constructor called takes only the data.
        mLayoutResId = R.layout.item_mobile_bind_status;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountSafeInfoEntity.MobileBean item) {
        // A null row is left as inflated or as last recycled, and no text is set on it.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_mobile, AccountUtils.getEncryptMobileNumber(item.getMobile()));
        // The status text is the fixed constant for every row: only bound numbers are listed.
        helper.setText(R.id.tv_mobile_binding_status, AccountSafeActivity.HAVE_BINDING);
    }
}
