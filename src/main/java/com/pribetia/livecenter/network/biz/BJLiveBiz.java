/*
 * Requests the playback document list for a room from the service at the base URL given to the
 * constructor. The request is signed with an MD5 over fixed fields plus the partner key. The same
 * values, minus the key, are then sent as a query map together with the lowercased sign. The
 * listener gets onSuccess only for an HTTP success whose body code is 0; every other outcome calls
 * onFail with no detail.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;

import com.pribetia.bztconfig.utils.BJConfigUtils;
import com.pribetia.livecenter.bean.BJPlaybackDocListEntity;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.BJLiveService;
import com.pribetia.livecenter.utils.EncryptUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BJLiveBiz extends BaseBiz implements IBJLiveBiz {

    BJLiveService bjLiveService;

    public BJLiveBiz(Context context, String url) {
        super(context, url);

        // Uses the Retrofit built by BaseBiz for the url passed in, so this service targets that
        // host and not the default server.
        bjLiveService = createService(BJLiveService.class);
    }

    @Override
    public void getPlaybackDocList(final String roomId, final boolean isTestServer, final OnCommonRetrofitListener<BJPlaybackDocListEntity> listener) {

        // Read once, so the signed string and the sent map carry the same timestamp. Reading the
        // clock twice could make the sign not match.
        long timestamp = System.currentTimeMillis();
        // Fixed values: the string "-1" is signed while the Integer -1 is sent, and both render as
        // -1 in the request.
        String sessionId = "-1";
        int timeout = 300;

        // The signed string lists fields in a fixed order with partner_key last, for example
        // "partner_id=P&room_id=R&session_id=-1&timeout=300&timestamp=T&partner_key=K". Reordering
        // or adding a field changes the MD5.
        StringBuilder builder = new StringBuilder();
        builder.append("partner_id=").append(BJConfigUtils.getPartnerId(isTestServer));
        builder.append("&room_id=").append(roomId);
        builder.append("&session_id=").append(sessionId);

        //时间戳传参
        builder.append("&timeout=").append(timeout);
        builder.append("&timestamp=").append(timestamp);
        builder.append("&partner_key=").append(BJConfigUtils.getPartnerKey(isTestServer));

        // The sign covers the partner key, but the key itself is never put in the map. The server
        // must rebuild the string in the same field order to check it.
        String sign = EncryptUtil.stringMD5(builder.toString());

        Map<String, Object> map = new HashMap<>();
        // Called with the same isTestServer flag as the signed string, so the partner id that is
        // sent matches the one that was signed.
        map.put("partner_id", BJConfigUtils.getPartnerId(isTestServer));
        map.put("room_id", roomId);
        map.put("session_id", -1);
        map.put("timestamp", timestamp);
        // Lowercased before sending, whatever case stringMD5 returns.
        map.put("sign", sign.toLowerCase());
        map.put("timeout", timeout);

        bjLiveService.getDocList(map).enqueue(new Callback<BJPlaybackDocListEntity>() {
            @Override
            public void onResponse(Call<BJPlaybackDocListEntity> call, Response<BJPlaybackDocListEntity> response) {
                // A body code of 0 is the only success. Any other code falls through to onFail.
                if (response.isSuccessful() && response.body().getCode() == 0) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<BJPlaybackDocListEntity> call, Throwable t) {
                listener.onFail();
            }
        });

    }
}
