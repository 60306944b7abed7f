/*
 * Uploads files to the server picked by the ServerType given at construction, along three paths: a
 * single multipart image upload with xUtils, a chunked cloud upload that builds its own Retrofit
 * client on each call, and a check for whether a file already exists in the cloud. Image results
 * go to an OnCommonRetrofitListener. The two cloud paths report through an OnCloudUpdateListener
 * with onSuccess, onContinue and onFail. The session for serverType is looked up on every request,
 * and chunk uploads also carry the CITY session as a header.
 */
package com.pribetia.livecenter.network.biz;

import android.content.Context;
import android.util.Log;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.livecenter.bean.CloudUploadCheckEntity;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.livecenter.common.EscapeUnescape;
import com.pribetia.livecenter.common.StringConverterFactory;
import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.service.UploadFileService;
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
 * 功能：上传文件
 */

public class UploadFileBiz extends BaseBiz implements IUploadFileBiz {
    private UploadFileService service;
    /**
     * Chooses both the base URL and the session sent with each request. It is set once in the
     * constructor.
     */
    private CommonConstant.ServerType serverType;

    public UploadFileBiz(Context context, String url, CommonConstant.ServerType serverType) {
        super(context, url);
        this.serverType = serverType;
        // This service is built on the url passed to the constructor, and only
        // checkIsFileExistInCloud uses it. Both upload methods build their own address from
        // serverType instead.
        service = createService(UploadFileService.class);
    }

    /**
     * 上传图片
     */

    @Override
    public void uploadImg(File file, final OnCommonRetrofitListener listener) {
        // The endpoint is the serverType base plus /mvc/upload, regardless of the url given to the
        // constructor.
        String uploadSingleFileUrl = ServerUrlUtils.getServerUrlBaseByType(serverType) + "/mvc/upload";
        RequestParams params = new RequestParams(uploadSingleFileUrl);
        List<KeyValue> kvList = new ArrayList<>();
        // The file travels as the only multipart part, named chunkFile, in a UTF-8 multipart body.
        KeyValue kv = new KeyValue("chunkFile", file);
        kvList.add(kv);
        params.setRequestBody(new MultipartBody(kvList, "UTF-8"));
        // On this path the session goes as a query parameter rather than a header.
        params.addQueryStringParameter("_sessionid4pad_", SessionUtils.getSessionByServerType(mContext, serverType));
        // 2 * 60 * 1000 gives a read timeout of 120000 ms, which is two minutes.
        params.setReadTimeout(2 * 60 * 1000);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("ContentValues", "onSuccess: " + result);
                Gson gson = new Gson();
                // The null check covers a reply that Gson maps to null. Only a parsed body flagged
                // as a success passes its data to onSuccess; everything else goes to onFail.
                CommonDataEntity commonDataEntity = gson.fromJson(result, CommonDataEntity.class);
                if (commonDataEntity != null && commonDataEntity.isSuccess()) {
                    listener.onSuccess(commonDataEntity.getData());
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFail();
            }

            // Cancellation and completion notify the listener of nothing; only onSuccess and
            // onError call it.
            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**     网盘上传
    * @param fileName  文件名
    * @param fileSize   大文件大小
    * @param file  上传的数据
    * @param start   起始位置
    * @param end  结束位置
    * @param crcCode   分段文件code
    * @param ext  文件后缀
    */
    @Override
    public void cloudFileUploadByRetrofit(String fileName, long fileSize, File file, long start, long end, String crcCode, String ext, String uploadTag, final OnCloudUpdateListener<String> listener) {
        // create upload service client
        okhttp3.MultipartBody.Part chunkFileBody = okhttp3.MultipartBody.Part.createFormData("chunkFile", fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // crcCode and ext go as plain form parts named "crcCode" and "ext".
        okhttp3.MultipartBody.Part crcCodeBody = okhttp3.MultipartBody.Part.createFormData("crcCode", crcCode);
        okhttp3.MultipartBody.Part range = okhttp3.MultipartBody.Part.createFormData("ext", ext);
        // The interceptor adds the CITY session header to each request sent by this client. The
        // serverType session is passed separately as a call argument below.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request.Builder builder = request.newBuilder();
                        builder.addHeader("_sessionid4city_", SessionUtils.getSessionByServerType(mContext, CommonConstant.ServerType.CITY));
                        Request build = builder.build();

                        return chain.proceed(build);
                    }
                });
        // Sets a 20000 ms connect timeout on the builder that the client below is built from.
        clientBuilder.connectTimeout(20000, TimeUnit.MILLISECONDS).build();
        String content_Range = null;
        // A range string is built only for files over 5000000 bytes; smaller files pass null. For
        // example, fileSize 12000000, start 0 and end 4999999 give "bytes 0-4999999/12000000".
        if (fileSize > 5000000) {
            content_Range = "bytes " + start + "-" + end + "/" + fileSize;
        }

        String serverUrlBaseByType = ServerUrlUtils.getServerUrlBaseByType(serverType);
        OkHttpClient client = clientBuilder.build();

        // Replies are read as raw strings through StringConverterFactory and then parsed by hand
        // below.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(serverUrlBaseByType)
                .addConverterFactory(StringConverterFactory.create())
                .client(client).build();
        UploadFileService uploadFileCityService = retrofit.create(UploadFileService.class);
        Call<String> call = uploadFileCityService.cloudUpload(content_Range, chunkFileBody, crcCodeBody, range, uploadTag, SessionUtils.getSessionByServerType(mContext, serverType));
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, retrofit2.Response<String> response) {
                // Retrofit gives no body for a non-2xx reply, so that case also ends here in
                // onFail.
                if (response.body() == null) {
                    listener.onFail();
                    return;
                }
                try {
                    // The body is unescaped before parsing. If upoadFlag is false, the result is
                    // onFail. If it is true and state is true, the id of the first object in the
                    // data array goes to onSuccess. If it is true and state is false, the result
                    // is onContinue.
                    JSONObject jsonObject = new JSONObject(EscapeUnescape.unescape(response.body()));
                    boolean upoadFlag = jsonObject.getBoolean("upoadFlag");
                    if (upoadFlag) {
                        boolean state = jsonObject.getBoolean("state");
                        if (state) {
                            // data is read as a string and parsed again as a JSON array. A missing
                            // key or an empty array throws JSONException, which ends in onFail.
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                            JSONObject itemObject = new JSONObject(jsonArray.get(0).toString());
                            listener.onSuccess(itemObject.getString("id"));
                        } else {
                            listener.onContinue();
                        }
                    }else{
                        listener.onFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onFail();
            }
        });
    }

    @Override
    public void checkIsFileExistInCloud(String uniqueCode, String ext, final OnCloudUpdateListener<String> listener) {
        // Asks the server, through the service built in the constructor, about the file with this
        // unique code and extension.
        Call<CloudUploadCheckEntity> call = service.checkIsFileExistInCloud(uniqueCode, ext,
                SessionUtils.getSessionByServerType(mContext, serverType));
        call.enqueue(new retrofit2.Callback<CloudUploadCheckEntity>() {
            @Override
            public void onResponse(Call<CloudUploadCheckEntity> call, retrofit2.Response<CloudUploadCheckEntity> response) {
                if (response.isSuccessful()) {
                    // state true leads to onContinue, and state false to onSuccess with the stored
                    // object id. Non-2xx replies and network errors go to onFail.
                    if (response.body().isState()) {
                        listener.onContinue();
                    } else {
                        listener.onSuccess(response.body().getObjectId());
                    }
                } else {
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CloudUploadCheckEntity> call, Throwable t) {
                listener.onFail();
            }
        });
    }
}
