/*
 * Uploads files to the server at the given base URL, and every request carries the session id of
 * the configured server type. A single image goes as a multipart post with a two-minute read
 * timeout, and its reply is parsed into a CommonDataEntity. Chunked cloud uploads build a fresh
 * OkHttp client and a string-converting Retrofit on each call. The existence check by CRC and
 * extension uses the Gson-backed service from BaseBiz. Each path reports through its listener:
 * onSuccess with data or an id, onContinue on a state-flag branch, and onFail on errors or
 * unexpected replies.
 */
package com.pribetia.askquestions.common.network;

import android.content.Context;
import android.util.Log;

import com.pribetia.livecenter.common.EscapeUnescape;
import com.pribetia.livecenter.common.StringConverterFactory;
import com.pribetia.livecenter.bean.CloudUploadCheckEntity;
import com.pribetia.askquestions.entity.biz.IUploadFileBiz;
import com.pribetia.askquestions.entity.service.UploadFileService;
import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.utils.SessionUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Title: UploadFileBiz
 */
public class UploadFileBiz extends BaseBiz implements IUploadFileBiz {

    private UploadFileService service;
    /**
     * Kept exactly as passed: unlike BaseBiz's Retrofit setup, a blank value is not replaced by
     * the default server URL here, and both upload methods build their URLs from this field.
     */
    private String baseUrl;
    private CommonConstant.ServerType serverType;

    public UploadFileBiz(Context context, String baseUrl, CommonConstant.ServerType type) {
        super(context, baseUrl);
        this.baseUrl = baseUrl;
        this.serverType = type;
        // Bound to BaseBiz's Gson-parsing Retrofit and used only by checkIsFileExistInCloud; chunk
        // uploads build their own Retrofit with a string converter.
        service = createService(UploadFileService.class);
    }

    @Override
    public void uploadImg(File file, final OnCommonRetrofitListener onCommonRetrofitListener) {
        String uri = baseUrl + "/mvc/upload";
        RequestParams requestParams = new RequestParams(uri);
        List<KeyValue> params = new ArrayList<>();
        KeyValue keyValue = new KeyValue("chunkFile", file);
        params.add(keyValue);
        MultipartBody body = new MultipartBody(params, "UTF-8");
        requestParams.setRequestBody(body);
        String sessionId = SessionUtils.getSessionByServerType(mContext, serverType);
        // The session id goes in the query string under _sessionid4pad_; this request does not use
        // BaseBiz's OkHttp client, so neither KeywordInterceptor nor the city header applies.
        requestParams.addQueryStringParameter("_sessionid4pad_", sessionId);
        // 120000 ms is two minutes, against the 20-second timeouts of the shared client.
        requestParams.setReadTimeout(120000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("ContentValues", "onSuccess: " + result);
                Gson gson = new Gson();
                CommonDataEntity entity = gson.fromJson(result, CommonDataEntity.class);
                // Gson returns null for an empty body, so both a null result and a reply not
                // marked successful end in onFail; only the entity's data reaches onSuccess.
                if (entity != null && entity.isSuccess()) {
                    onCommonRetrofitListener.onSuccess(entity.getData());
                } else {
                    onCommonRetrofitListener.onFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any request error is reported only as onFail, and the Throwable is dropped.
                onCommonRetrofitListener.onFail();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void cloudFileUploadByRetrofit(String fileName, long fileLength, File file, long start, long end, String crcValue, String ext, String uploadTag, final OnCloudUpdateListener<String> onCloudUpdateListener) {
        //fileRequest
        MediaType mediaType = MediaType.parse("multipart/form-data");
        // The whole File is sent as the part body, with fileName as its filename; start and end
        // only feed the Content-Range text below.
        RequestBody fileRequestBody = RequestBody.create(mediaType, file);
        okhttp3.MultipartBody.Part fileMultipartBody = okhttp3.MultipartBody.Part.createFormData("chunkFile", fileName, fileRequestBody);

        okhttp3.MultipartBody.Part crcMultipartBody = okhttp3.MultipartBody.Part.createFormData("crcCode", crcValue);
        okhttp3.MultipartBody.Part extMultipartBody = okhttp3.MultipartBody.Part.createFormData("ext", ext);

        //开始构造okhttp客户端
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
        // Built on each call with the same city session interceptor as BaseBiz but without
        // KeywordInterceptor; only a 20-second connect timeout is set, so reads use OkHttp's
        // default.
        okBuilder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                request.addHeader("_sessionid4city_", SessionUtils.getSessionByServerType(mContext, CommonConstant.ServerType.CITY));
                return chain.proceed(request.build());
            }
        });
        okBuilder.connectTimeout(20, TimeUnit.SECONDS);
        okBuilder.build();
        //开始构造retrofit
        String contentRange = null;
        // Range text is produced only for files over 5,000,000 bytes; for example length 12000000,
        // start 0 and end 4999999 give "bytes 0-4999999/12000000", while smaller files pass null.
        if (fileLength > 5000000) {//限制到五兆分片
            contentRange = "bytes " + start + "-" + end + "/" + fileLength;
        }
        OkHttpClient okHttpClient = okBuilder.build();
        // StringConverterFactory delivers the reply as a raw String so it can be unescaped before
        // JSON parsing.
        UploadFileService cloudService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(StringConverterFactory.create())
                .client(okHttpClient)
                .build().create(UploadFileService.class);
        Call<String> callR = cloudService.cloudUpload(contentRange, fileMultipartBody, crcMultipartBody, extMultipartBody, uploadTag, SessionUtils.getSessionByServerType(mContext, serverType));
        callR.enqueue(new retrofit2.Callback<String>() {
                          @Override
                          public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                              // Retrofit leaves body null for non-2xx replies, so these also end
                              // in onFail.
                              if (response.body() == null) {
                                  onCloudUpdateListener.onFail();
                                  return;
                              }
                              try {
                                  JSONObject jsonObject = new JSONObject(EscapeUnescape.unescape(response.body()));
                                  // If upoadFlag is false the upload fails; otherwise state true
                                  // yields an id and state false leads to onContinue.
                                  if (jsonObject.getBoolean("upoadFlag")) {
                                      if (jsonObject.getBoolean("state")) {
                                          // data is itself a string holding a JSON array, so it is
                                          // parsed a second time, and the id comes from the first
                                          // element; for example data [{"id":"a1"}] yields a1.
                                          JSONArray array = new JSONArray(jsonObject.getString("data"));
                                          JSONObject json1 = new JSONObject(array.get(0).toString());
                                          onCloudUpdateListener.onSuccess(json1.getString("id"));
                                      } else {
                                          onCloudUpdateListener.onContinue();
                                      }
                                  } else {
                                      onCloudUpdateListener.onFail();
                                  }
                              } catch (JSONException e) {
                                  e.printStackTrace();
                                  onCloudUpdateListener.onFail();
                              }
                          }

                          @Override
                          public void onFailure(Call<String> call, Throwable t) {
                              onCloudUpdateListener.onFail();
                          }
                      }

        );
    }

    @Override
    public void checkIsFileExistInCloud(String crcValue, String ext, final OnCloudUpdateListener<String> onCloudUpdateListener) {
        Call<CloudUploadCheckEntity> checkEntityCall = service.checkIsFileExistInCloud(crcValue, ext, SessionUtils.getSessionByServerType(mContext, serverType));
        checkEntityCall.enqueue(new retrofit2.Callback<CloudUploadCheckEntity>() {
            @Override
            public void onResponse(Call<CloudUploadCheckEntity> call, retrofit2.Response<CloudUploadCheckEntity> response) {
                // Only 2xx replies are read; isState true triggers onContinue, while false passes
                // the object id from the reply to onSuccess.
                if (response.isSuccessful()) {
                    if (response.body().isState()) {
                        onCloudUpdateListener.onContinue();
                    } else {
                        onCloudUpdateListener.onSuccess(response.body().getObjectId());
                    }
                } else {
                    onCloudUpdateListener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CloudUploadCheckEntity> call, Throwable t) {
                onCloudUpdateListener.onFail();
            }
        });
    }

}
