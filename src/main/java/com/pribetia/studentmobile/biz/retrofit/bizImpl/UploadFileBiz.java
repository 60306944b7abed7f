/*
 * Sends files to the server's mvc/upload endpoint by two routes. uploadFile posts a module name
 * and a chunk string as form fields through Volley, on the application's request queue. uploadImg
 * sends a file as multipart data through the Retrofit service. Each constructor fills only one of
 * the two fields, so pick the constructor that matches the route: the two-argument one for
 * uploadFile and the one-argument one for uploadImg. Both routes put the stored account value in
 * the _sessionid4pad_ query parameter and pass the outcome to the caller's listener.
 */
package com.pribetia.studentmobile.biz.retrofit.bizImpl;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IUploadFileBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.biz.retrofit.listener.RetrofitResponseListener;
import com.pribetia.studentmobile.biz.retrofit.service.UploadFileService;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.common.PreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class UploadFileBiz extends BaseBiz implements IUploadFileBiz {
    private LoginUserMsgApplication application;
    private UploadFileService service;
    /**
     * Stores the application whose request queue uploadPic uses. service stays null here, so
     * uploadImg needs the other constructor.
     */
    public UploadFileBiz(Context c, LoginUserMsgApplication app){
        super(c);
        application=app;
    }

    /**
     * Builds the Retrofit service that uploadImg calls. application stays null here, so uploadFile
     * needs the two-argument constructor.
     */
    public UploadFileBiz(Context context) {
        super(context);
        service = createService(UploadFileService.class);
    }

    /*上传文件*/
    public void uploadFile(final String module, final String chunkString, final RetrofitResponseListener<String> listener){
        // Passes the application stored by the two-argument constructor, so the request is queued
        // on that application.
        uploadPic(module,chunkString,application,listener);
    }

    /**
     上传图片
     * @param chunkString
     * @param app
     */
    private void uploadPic(final String module, final String chunkString, LoginUserMsgApplication app, final RetrofitResponseListener<String> listener) {
        // The URL is the stored server base followed by /mvc/upload, with the account preference
        // sent as the _sessionid4pad_ query value.
        String url=PreferencesUtils.getServerUrlBase(mContext, "")+"/mvc/upload"+ "?_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
        L.d("uploadPic: url="+url);
        StringRequest mStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                L.i("uploadPic: webUrl = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // On success true, the data string goes to onSuccess; on false, failure code
                    // 1001 is reported and the server's bizMsg is logged.
                    if (jsonObject.getBoolean("success")) {
                        String url = jsonObject.getString("data");
                        listener.onSuccess(url);
                    } else {
                        listener.onFailure(1001);
                        L.e("上传文件失败:" + jsonObject.optString("bizMsg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing success or data field, also ends up here and
                    // reports the same code 1001 as a refusal from the server.
                    listener.onFailure(1001);
                    L.e("上传文件失败, JSON机械异常:" + e.getMessage(), e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors report code 1002, so the listener can tell them apart
                // from the 1001 body failures.
                listener.onFailure(1002);
                L.e("上传文件失败", error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley sends these two entries as form fields in the POST body.
                Map<String, String> data = new HashMap<String, String>();
                data.put("module", module);
                data.put("chunkString", chunkString);
                return data;
            }

        };
        // 20-second timeout with one retry; the backoff multiplier of 1.0 keeps the same timeout
        // for the retry.
        mStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        app.addToRequestQueue(mStringRequest);
    }

    @Override
    public void uploadImg(File file, final OnCommonRetrofitListener listener) {
        // The file becomes the chunkFile part under its own file name; the description part
        // carries the fixed text whiteBoard.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("chunkFile", file.getName(), fileBody);
        String description = "whiteBoard";
        RequestBody des = RequestBody.create(MediaType.parse("multipart/form-data"), description);

        // This value fills the _sessionid4pad_ query parameter declared on UploadFileService.
        String sessionId = PreferencesUtils.getAccount(mContext);
        service.upload(des, filePart, sessionId).enqueue(new Callback<CommonDataEntity>() {
            @Override
            public void onResponse(Call<CommonDataEntity> call, retrofit2.Response<CommonDataEntity> response) {
                Log.d("文件上传成功", "onResponse: "+(response.body() != null ? response.body().getData() : null) );
                // Only 2xx responses are read from the body; other status codes report a failure
                // through onFail.
                if(response.isSuccessful()){
                    // For a 2xx reply, the body's success flag decides: onSuccess receives the
                    // data, onFail receives the server's bizMsg.
                    if(response.body().isSuccess()){
                        listener.onSuccess(response.body().getData());
                    }else{
                        listener.onFail(response.body().getBizMsg());
                    }
                }else{
                    listener.onFail();
                }
            }

            @Override
            public void onFailure(Call<CommonDataEntity> call, Throwable t) {
                Log.d("文件上传失败", "onResponse: ");
                // Transport failures use the no-argument onFail, the same call made for non-2xx
                // replies.
                listener.onFail();
            }
        });
    }
}
