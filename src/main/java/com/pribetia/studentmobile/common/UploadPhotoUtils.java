/*
 * Uploads images to the server's /mvc/upload endpoint in three ways: a Volley form POST carrying
 * the bitmap as a base64 data URI, an xUtils multipart POST carrying a file, and a Retrofit call
 * that registers an already uploaded path as the user's head image. Outcomes go to one static
 * CallBack shared by every instance, which setCallBack must install before any upload; in some
 * avatar paths a successful upload goes to a PersonalInfoPresenter instead. Each upload entry
 * method stores its Context in mContext, which the dialog helpers, getPath and uploadHeadPic read
 * afterwards. The same instance holds the single progress dialog shown and dismissed across these
 * requests.
 */
package com.pribetia.studentmobile.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.retrofit.CommonDataEntity;
import com.pribetia.studentmobile.bean.retrofit.RequestResultEntity;
import com.pribetia.studentmobile.biz.retrofit.service.UploadHeadImgService;
import com.pribetia.studentmobile.presenter.PersonalInfoPresenter;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UploadPhotoUtils {

    /**
     * Set by uploadPic, both uploadAvatar methods and uploadFeedbackImg; uploadHeadPic does not
     * set it, so it relies on an earlier call on this same instance.
     */
    private Context mContext;
    /**
     * The one dialog reference; showProgressDialog dismisses whatever it holds before replacing
     * it, so at most one dialog from this instance is on screen.
     */
    private ProgressDialog pd;
    /**
     * Static, so the last setCallBack call wins for all instances and all pending requests report
     * to that listener.
     */
    private static CallBack mCallBack;
    /**
     * Read once when the instance is created, so later changes to the application flag are not
     * seen by this instance; it selects both the form fields and the success route in the bitmap
     * uploadAvatar.
     */
    private boolean isImgAvailable = LoginUserMsgApplication.getInstance().getImgIsAvailable();


    /**
     * The server answers with JSON holding a boolean "success" and, on success, a relative path in
     * "data"; that path is appended to the uploaded-files base URL and handed to uploadSuccess.
     */
    public void uploadPic(final Context mContext, final Bitmap bitmap) {
        this.mContext = mContext;
        showProgressDialog(null, "上传中...", true, false);
        // The stored account travels as the _sessionid4pad_ query parameter, which the server uses
        // to identify the session.
        String url = ServerUrlUtils.getServerUrlBaseByType
                (CommonConstant.ServerType.BASE) + "/mvc/upload?_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
        // Flag 0 is Base64.DEFAULT, which also inserts line breaks; base64 grows the data by about
        // 4/3, so a 300,000-byte image becomes roughly 400,000 characters before the data-URI
        // prefix is added.
        final String pic = new String(Base64.encode(ImageUtils.Bitmap2Bytes(bitmap, 100), 0));
        L.i("uploadPic: string length=" + pic.length());
        L.i("uploadPic: length=" + pic.getBytes().length + "B");
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String webUrl) {
                        L.i("onResponse: webUrl = " + webUrl);

                        try {
                            // A body that is not JSON or lacks "success" throws JSONException and
                            // lands in the failure branch below.
                            JSONObject jsonObj = new JSONObject(webUrl);
                            boolean success = jsonObj.getBoolean("success");
                            if (success) {
                                // No separator is added, so with an uploaded base U and data
                                // "a.jpg" the result is exactly U + "a.jpg"; the server's data
                                // value must carry any needed slash.
                                String doorPicUrl = ServerUrlUtils.getServerUrlUploadedByType
                                        (CommonConstant.ServerType.BASE) + jsonObj.getString("data");
                                dismissProgressDialog();
                                mCallBack.uploadSuccess(doorPicUrl);
                            } else {
                                mCallBack.uploadFail();
                                dismissProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mCallBack.uploadFail();
                            dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        L.i("上传失败" + error);
                        mCallBack.uploadFail();
                        dismissProgressDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "uploaded");
                params.put("chunkString", "data:image/jpg;base64," + pic);
                return params;
            }
        };

        //volley默认超时为2500ms，这里改为20秒
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        // With the 20 s timeout, one retry and multiplier 1.0 set above, Volley doubles the
        // timeout to 40 s for the retry, so a request can run about 60 s before onErrorResponse
        // fires.
        LoginUserMsgApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * Unlike dismissProgressDialog, this also clears pd, so a later isShowing check sees no dialog
     * at all.
     */
    private void cancelProgress() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * The dialog must be shown before its decor view is walked, because its text views exist only
     * after show; the window width is then forced to 600 pixels.
     */
    private void initProgress() {
        pd = new ProgressDialog(mContext, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        pd.setTitle("上传中");
        pd.setMessage("请稍候...");
        pd.setCancelable(false);
        pd.setIndeterminate(false);
        pd.show();
        setDialogText(pd.getWindow().getDecorView());
        WindowManager.LayoutParams param = pd.getWindow().getAttributes();
        param.width = 600;
        pd.getWindow().setAttributes(param);
    }

    /**
     * Walks the view tree depth first; ViewGroup is tested before TextView, so every leaf TextView
     * gets size 21 in scaled pixels.
     */
    private void setDialogText(View view) {
        if (view instanceof ViewGroup) {
            int count = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < count; i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                setDialogText(child);
            }
        } else if (view instanceof TextView) {
            ((TextView) view).setTextSize(21);
        }
    }

    /**
     * Every success and failure path dereferences mCallBack, so this must run before an upload
     * completes.
     */
    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * uploadSuccess receives a full URL from uploadPic and uploadHeadPic, but the raw "data" value
     * from uploadFeedbackImg.
     */
    public interface CallBack {
        void uploadSuccess(String webUrl);

        void uploadFail();
    }

    /**
     * A null title shows no title; because mContext is used here, callers assign it before
     * calling.
     */
    private void showProgressDialog(String title, String msg, boolean isIndeterminate,
                                    boolean isCancelable) {
        dismissProgressDialog();
        pd = ProgressDialog.show(mContext, title, msg, isIndeterminate, isCancelable);
    }

    /**
     * The reference is kept after dismissal; the isShowing check keeps a second dismiss from
     * acting on an already closed dialog.
     */
    private void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * 上传到头像
     *
     * @param mContext
     * @param bitmap
     */
    public void uploadAvatar(final Context mContext, final Bitmap bitmap, final PersonalInfoPresenter presenter) {
        // When isImgAvailable is true, the server also gets the current avatar path and the new
        // full URL goes to the presenter; otherwise the returned relative path is registered
        // through uploadHeadPic, which reports through mCallBack.
        this.mContext = mContext;
        showProgressDialog(null, "上传中...", true, false);
        String url = ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE) + "/mvc/upload?_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
        final String pic = new String(Base64.encode(ImageUtils.Bitmap2Bytes(bitmap, 100), 0));
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String webUrl) {
                        try {
                            JSONObject jsonObj = new JSONObject(webUrl);
                            boolean success = jsonObj.getBoolean("success");
                            if (success) {
                                // In this branch the presenter handles the result and mCallBack is
                                // not called on success.
                                if (isImgAvailable) {
                                    String headImgUrl = ServerUrlUtils
                                            .getServerUrlUploadedByType(CommonConstant.ServerType.BASE)
                                            + jsonObj.getString("data");
                                    //修改头像，保存服务器
                                    presenter.avatarsImgModify(headImgUrl);
                                    dismissProgressDialog();
                                } else {
                                    // The dialog is not dismissed here; uploadHeadPic's
                                    // showProgressDialog dismisses and replaces it, and the
                                    // relative path, not the full URL, is passed on.
                                    uploadHeadPic(jsonObj.getString("data"));
                                }
                            } else {
                                mCallBack.uploadFail();
                                dismissProgressDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mCallBack.uploadFail();
                            dismissProgressDialog();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        L.i("上传失败" + error);
                        mCallBack.uploadFail();
                        dismissProgressDialog();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("module", "userImage");
                if (isImgAvailable) {
                    // Sending the existing avatar path lets the server target that stored image
                    // instead of only the module name.
                    params.put("path", getPath());
                }
                params.put("chunkString", "data:image/jpg;base64," + pic);
                return params;
            }
        };

        //volley默认超时为2500ms，这里改为20秒
        postRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        LoginUserMsgApplication.getInstance().addToRequestQueue(postRequest);
    }

    /**
     * 以文件方式上传头像
     *
     * @param mContext
     * @param file
     * @param presenter
     */
    public void uploadAvatar(Context mContext, File file, final PersonalInfoPresenter presenter) {
        // This variant shows no progress dialog of its own, so its dismiss calls only affect a
        // dialog left by an earlier call on this instance.
        this.mContext = mContext;
        String url = ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE) + "/mvc/upload";

        final RequestParams params = new RequestParams(url);
        List<KeyValue> list = new ArrayList<>();
        // The file goes as the multipart part "chunkFile", the same field uploadFeedbackImg uses.
        list.add(new KeyValue("chunkFile", file));
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        params.addQueryStringParameter("_sessionid4pad_", PreferencesUtils.getAccount(this.mContext));
        // A read timeout of 2 × 60 × 1000 = 120,000 ms allows for large files.
        params.setReadTimeout(2 * 60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    boolean success = jsonObj.getBoolean("success");
                    // On success only the presenter is told; mCallBack is used only for failures
                    // here.
                    if (success) {
                        String headImgUrl = ServerUrlUtils
                                .getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + jsonObj.getString("data");
                        //修改头像，保存服务器
                        presenter.avatarsImgModify(headImgUrl);
                    } else {
                        mCallBack.uploadFail();
                        dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mCallBack.uploadFail();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mCallBack.uploadFail();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 头像上传
     *
     * @param headImgPath
     */
    public void uploadHeadPic(final String headImgPath) {
        // A new OkHttp client and Retrofit instance are built per call, with a 20,000 ms connect
        // timeout and Gson turning the body into RequestResultEntity.
        showProgressDialog(null, "上传中...", true, false);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                .build();
        Retrofit retrofit;
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE))
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        UploadHeadImgService mService = retrofit.create(UploadHeadImgService.class);
        // The relative path and account are handed to the service method; how they map into the
        // request is set by UploadHeadImgService.
        Call<RequestResultEntity> call = mService.uploadHeadImg(headImgPath, PreferencesUtils.getAccount(mContext));
        call.enqueue(new retrofit2.Callback<RequestResultEntity>() {
            @Override
            public void onResponse(Call<RequestResultEntity> call, retrofit2.Response<RequestResultEntity> response) {
                // isSuccessful covers HTTP 2xx only; the body's own success flag is then checked
                // separately.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Log.e("", "onResponse: getBizMsg=" + response.body().getBizMsg());
                        String headImgUrl = ServerUrlUtils
                                .getServerUrlUploadedByType(CommonConstant.ServerType.BASE) + headImgPath;
                        // The full URL is saved to preferences and the application is flagged as
                        // changed before the listener is told, so screens reacting to the callback
                        // can read the new value.
                        PreferencesUtils.setAvatarsImg(mContext, headImgUrl);
                        LoginUserMsgApplication.getInstance().setIsHeadImgChanged(true);
                        mCallBack.uploadSuccess(headImgUrl);
                        dismissProgressDialog();
                    } else {
                        mCallBack.uploadFail();
                        dismissProgressDialog();
                    }
                } else {
                    mCallBack.uploadFail();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<RequestResultEntity> call, Throwable t) {
                // Reached on network failure or when the body cannot be converted.
                mCallBack.uploadFail();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Returns the text after the first "userImage" in the stored avatar URL; for a stored value
     * ending "userImage/7/a.jpg" it returns "/7/a.jpg".
     */
    private String getPath() {
        if (isImgAvailable) {
            return PreferencesUtils.getAvatarsImg(mContext).split("userImage")[1];
        } else {
            return "";
        }
    }

    /**
     * A null bitmap fails at once, before mContext is updated; otherwise the image is written to a
     * local JPEG and then uploaded as a multipart file, with no progress dialog.
     */
    public void uploadFeedbackImg(Context mContext, Bitmap bitmap) {
        if (bitmap == null) {
            mCallBack.uploadFail();
            return;
        }
        this.mContext = mContext;
        //将图片保存至本地
        String imgHeadFileUrl = this.mContext.getFilesDir() + "/" + System.currentTimeMillis() + "_feed" + ".jpg";
        final File imgHeadFile = new File(imgHeadFileUrl);
        // Only a new file is written; if a file with that name already exists it is uploaded as it
        // stands.
        if (!imgHeadFile.exists()) {
            try {
                imgHeadFile.createNewFile();
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imgHeadFile));
                try {
                    // A false return from compress is turned into an IOException so the single
                    // catch below reports it.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)) {
                        throw new IOException("compress failed");
                    }
                    bos.flush();
                } finally {
                    // Closing in finally releases the stream even when compress fails.
                    bos.close();
                }
            } catch (IOException e) {
                // The failure is reported to the listener and nothing is uploaded.
                e.printStackTrace();
                mCallBack.uploadFail();
                return;
            }
        }
        String url = ServerUrlUtils.getServerUrlBaseByType(CommonConstant.ServerType.BASE) + "/mvc/upload";

        final RequestParams params = new RequestParams(url);
        List<KeyValue> list = new ArrayList<>();
        list.add(new KeyValue("chunkFile", imgHeadFile));
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        params.addQueryStringParameter("_sessionid4pad_", PreferencesUtils.getAccount(this.mContext));
        params.setReadTimeout(2 * 60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.i("ContentValues", "onSuccess: " + result);
                // Gson returns null for an empty body, which the null check sends to uploadFail.
                CommonDataEntity entity = new Gson().fromJson(result, CommonDataEntity.class);
                if (entity != null && entity.isSuccess()) {
                    // The "data" value is passed as returned, without the uploaded-files base URL
                    // the other methods prepend.
                    mCallBack.uploadSuccess(entity.getData());
                } else {
                    mCallBack.uploadFail();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Failure is reported without its cause; the local JPEG stays in the files
                // directory either way.
                mCallBack.uploadFail();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
