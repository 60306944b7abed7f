/*
 * Compresses an image with Luban, then uploads the compressed file through UploadFileBiz. Results
 * are reported through a static CallBack, which must be set with setCallBack before uploadImg
 * runs. Because the callback is static, all instances share it and the last one registered
 * receives every result.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;

import com.pribetia.studentmobile.biz.retrofit.bizImpl.UploadFileBiz;
import com.pribetia.studentmobile.biz.retrofit.interface4biz.IUploadFileBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoadFileUtils {
    private Context mContext;

    /**
     * 上传文件
     * @param file
     * @param context
     */
    public void uploadImg(File file,Context context){
        // Stored so that upload, which runs later from the compression callback, can build
        // UploadFileBiz with it.
        mContext=context;
        startCompress(file,context);
    }

    private void upload(File file){
        // The single-argument constructor is the one that builds the Retrofit service uploadImg
        // needs.
        IUploadFileBiz iUploadFileBiz=new UploadFileBiz(mContext);
        iUploadFileBiz.uploadImg(file,new OnCommonRetrofitListener(){
            @Override
            public void onSuccess(Object o) {
                // The listener's data object is cast to String and passed on as the uploaded
                // file's url.
                mCallBack.uploadSuccess((String) o);
            }
            @Override
            public void onFail() {
                mCallBack.uploadFail();
            }
            @Override
            public void onFail(String msg) {
                mCallBack.uploadFail(msg);
            }
        });
    }

    public void startCompress(File file,Context context) {
        // Compression runs asynchronously; upload starts only from onSuccess, using the compressed
        // file rather than the original.
        Luban.get(context)
                .load(file)               //传人要压缩的图片
                .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {// 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {// 压缩成功后调用，上传压缩后的图片文件
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {// 当压缩过程出现问题时调用
                        // Compression errors use the message variant with a fixed retry prompt, so
                        // the upload is never attempted.
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }
    /**
     * A single static slot shared by all instances and replaced by each setCallBack call.
     */
    private static CallBack mCallBack;
    public interface CallBack{
        void uploadSuccess(String url);
        void uploadFail();
        void uploadFail(String msg);
    }
    public static void setCallBack(CallBack callBack){
        mCallBack=callBack;
    }
}
