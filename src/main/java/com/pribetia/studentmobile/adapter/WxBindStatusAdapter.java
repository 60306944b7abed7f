/*
 * Shows each binding record as a name and an action label. A bound record shows its nickname in
 * dark text with the unbind action, and an unbound one shows a placeholder in grey with the bind
 * action.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.bean.retrofit.AccountSafeInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class WxBindStatusAdapter extends BaseQuickAdapter<AccountSafeInfoEntity.WxBindDetail, BaseViewHolder> {


    public WxBindStatusAdapter(@Nullable List<AccountSafeInfoEntity.WxBindDetail> data) {
        super(data);
        // The layout id goes on the inherited field after super(data), because that base
        // constructor takes no layout.
        mLayoutResId = R.layout.item_wx_bind_status;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountSafeInfoEntity.WxBindDetail item) {
        if (item == null) {
            // A null item leaves the recycled row showing whatever texts it last held.
            return;
        }
        String wxName = item.getNickName(); //昵称
        if (TextUtils.isEmpty(wxName)) {
            // A null or empty nickname becomes an empty string, so a bound record without one
            // shows a blank name.
            wxName = "";
        }
        // Any positive flag counts as bound, and zero or a negative value counts as unbound.
        if (item.getFlagWeixinBinding() > 0) {//绑定
            helper.setText(R.id.tv_wx_name, wxName);
            helper.setTextColor(R.id.tv_wx_name, mContext.getResources().getColor(R.color.color_333333_document_1));
            // Formatting a literal through %s returns it unchanged, so the locale has no effect on
            // the text.
            helper.setText(R.id.tv_wx_binding_status, String.format(Locale.CHINA, "%s", "解绑"));
        } else {
            helper.setText(R.id.tv_wx_name, String.format(Locale.CHINA, "%s", "未绑定"));
            helper.setTextColor(R.id.tv_wx_name, mContext.getResources().getColor(R.color.color_898989_document_2));
            helper.setText(R.id.tv_wx_binding_status, String.format(Locale.CHINA, "%s", "绑定"));
        }
    }
}
