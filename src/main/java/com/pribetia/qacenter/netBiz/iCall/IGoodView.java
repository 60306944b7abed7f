/*
 * Callbacks for operateGood and cancelGood. Both successes receive OperateGoodEntity and share one
 * failure method.
 */
package com.pribetia.qacenter.netBiz.iCall;

import com.pribetia.qacenter.entity.OperateGoodEntity;

public interface IGoodView {
    void onOperateGoodSuc(OperateGoodEntity operateGoodEntity);

    void onCancelGoodSuc(OperateGoodEntity operateGoodEntity);
    void onGoodFail(String msg);

}
