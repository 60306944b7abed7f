/*
 * Uploads files through an IUploadFileBiz built from the base URL for a server type, and reports
 * results to one of two listener interfaces. Image uploads send a file once, optionally after
 * Luban compression, and report to CallBack. Cloud uploads go through checkIsFileExistInCloud,
 * then repeated split and cloudUploadByRetrofit calls for chunks of at most 5000000 bytes, and
 * report to CloudUploadCallBack. The cloud path keeps its progress in instance fields, so starting
 * another cloud upload on the same instance overwrites that progress. Both listeners are read only
 * when a result arrives, so they must be set before any upload starts.
 */
package com.pribetia.askquestions.common.utils;

import android.content.Context;
import android.os.Environment;

import com.pribetia.livecenter.common.FileAccessI;
import com.pribetia.askquestions.common.network.UploadFileBiz;
import com.pribetia.askquestions.entity.biz.IUploadFileBiz;
import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.ObjectIdFile;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传图片通用工具类
 */

public class UpLoadFileUtils {

    /**
     * Built by both constructors and used by every upload path.
     */
    private IUploadFileBiz iUploadFileBiz;

    private CallBack mCallBack;

    private CloudUploadCallBack cloudUploadCallBack;

    private Context mContext;

    private CommonConstant.ServerType serverType;



    /**
     * The compressed file, not the original, is uploaded, and the result goes to
     * uploadSuccess(String) as the raw returned data.
     */
    public void uploadImg(File file, Context context) {
        this.mContext = context;
        startCompress(file, context);
    }

    public UpLoadFileUtils(Context mContext, CommonConstant.ServerType serverType) {
        this.mContext = mContext;
        this.serverType = serverType;
        String serverUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        iUploadFileBiz = new UploadFileBiz(mContext, serverUrl, serverType);
    }

    public UpLoadFileUtils(Context mContext, CommonConstant.ServerType serverType, String uploadUrl) {
        this.mContext = mContext;
        this.serverType = serverType;
        // uploadUrl is appended to the base URL as it is, with no separator added, so it must
        // carry any slash it needs.
        String serverUrl = ServerUrlUtils.getServerUrlBaseByType(serverType) + uploadUrl;
        iUploadFileBiz = new UploadFileBiz(mContext, serverUrl, serverType);
    }

    /**
     * The response data is cast straight to String and passed on without the uploaded-files base
     * URL that singleUpload adds.
     */
    private void upload(File file) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                mCallBack.uploadSuccess((String) data);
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


    private void startCompress(File file, Context context) {
        // Compression runs asynchronously, and only its onSuccess starts the upload. A compression
        // error ends the attempt with a fixed message through uploadFail(String).
        Luban.get(context).load(file).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onSuccess(File result) {
                upload(result);
            }

            @Override
            public void onError(Throwable error) {
                mCallBack.uploadFail("压缩失败，请重试");
            }

            @Override
            public void onStart() {
            }
        }).launch();
    }

    /**
     * Skips compression and always builds the URL by prepending the server type's uploaded-files
     * base to data.toString().
     */
    public void singleUpload(File file) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                String url = ServerUrlUtils.getServerUrlUploadedByType(serverType) + data.toString();
                mCallBack.uploadSuccess(url);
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
    /**
     * tag is echoed unchanged to every callback so the caller can match results to requests.
     * hasUrl chooses between the prefixed URL and the bare returned value.
     */
    public void singleUpload(int tag, File file, boolean hasUrl) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                String url = hasUrl ? ServerUrlUtils.getServerUrlUploadedByType(serverType) + data.toString() : data.toString();
                mCallBack.uploadSuccess(tag, url);
            }

            @Override
            public void onFail() {
                mCallBack.uploadFail(tag);
            }

            @Override
            public void onFail(String msg) {
                mCallBack.uploadFail(tag, msg);

            }
        });

    }

    /**
     * Same choice between a prefixed and a bare URL as the tagged overload, reported through the
     * untagged callbacks.
     */
    public void singleUpload(File file, boolean hasUrl) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object data) {
                String url = hasUrl ? ServerUrlUtils.getServerUrlUploadedByType(serverType) + data.toString() : data.toString();
                mCallBack.uploadSuccess(url);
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

    public void singleCompress(File file, Context context) {
        Luban.get(context).load(file).putGear(3).setCompressListener(new OnCompressListener() {
            @Override
            public void onError(Throwable error) {
                // Reports a compression failure with the same message that startCompress uses.
                mCallBack.uploadFail("压缩失败，请重试");
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File result) {
            }
        }).launch();
    }

    /**
     * Sends one chunk whose end position is inclusive, since split passes nEndPos - 1. onSuccess
     * stores the server id on currentObjectIdFile and ends the upload. onContinue asks for the
     * next chunk, so chunks are chained through callbacks rather than a loop.
     */
    public void cloudUploadByRetrofit(String name, long fileLength, File file, long nStartPos, long nEndPos, String nCrcCheckCode, String subfix, String uploadTag) {
         iUploadFileBiz.cloudFileUploadByRetrofit(name, fileLength, file, nStartPos, nEndPos, nCrcCheckCode, subfix, uploadTag, new OnCloudUpdateListener<String>() {
             @Override
             public void onSuccess(String id) {
                 currentObjectIdFile.setObjectId(id);
                 cloudUploadCallBack.cloudUploadSuccess(tag,currentObjectIdFile);
             }

             @Override
             public void onContinue() {
                 split();
             }

             @Override
             public void onFail() {
                cloudUploadCallBack.uploadFail();
             }
         });
    }

    public void checkIsFileExistInCloud() {
        // The lookup key is the checksum-length code plus the extension with a dot. If the server
        // already has the file, onSuccess finishes without sending any bytes. Otherwise onContinue
        // begins chunking at nEndPos, which is still 0.
        iUploadFileBiz.checkIsFileExistInCloud(currentCrcCheckCode, "." + currentFileExt, new OnCloudUpdateListener<String>() {
            @Override
            public void onSuccess(String id) {
                currentObjectIdFile.setObjectId(id);
                cloudUploadCallBack.cloudUploadSuccess(tag,currentObjectIdFile);
            }

            @Override
            public void onContinue() {
                split();
            }

            @Override
            public void onFail() {
                cloudUploadCallBack.uploadFail();
            }
        });
    }
    /**
     * Holds the byte range of the chunk being sent, with nEndPos exclusive. Each cloudUpload
     * overload resets both to 0.
     */
    private Long nStartPos,nEndPos;
    private ObjectIdFile currentObjectIdFile;
    private FileAccessI fileAccessI;
    private String currentFileExt;
    /**
     * A fresh UUID for each cloud upload, sent with every chunk of that upload.
     */
    private String uploadTag;
    private File currentFile;
    private String currentCrcCheckCode;
    private FileAccessI.Detail detail;

    /**
     * The caller's tag, echoed back in cloudUploadSuccess.
     */
    private int tag;

    /**
     * Advances one chunk. For a 12,000,000-byte file the chunks are 0–4,999,999,
     * 5,000,000–9,999,999 and 10,000,000–11,999,999, and the third call takes the last-chunk
     * branch because only 2,000,000 bytes remain.
     */
    private void split(){
      nStartPos=nEndPos;
      if(currentObjectIdFile.length()-nStartPos<=5000000){
          nEndPos = currentObjectIdFile.length();// 结束位置
      }else{
          nEndPos = nStartPos + 5000000;// 结束位置
      }
      try {
          // A read failure reports uploadFail and returns, which stops the chain.
          detail = fileAccessI.getContent(nStartPos, nEndPos);
      } catch (IOException e) {
          e.printStackTrace();
          cloudUploadCallBack.uploadFail();
          return;
      }
      //写入数据到缓存文件
      File tempFile = FileUtils.byte2File(detail.b, Environment.getExternalStorageDirectory().getAbsolutePath()+"/bzt/temp/", "updateTemp");
      if (tempFile == null) {
          cloudUploadCallBack.uploadFail();
          return;
      }
      // currentFile is null only after the ObjectIdFile overload, so the name and length then come
      // from the ObjectIdFile.
      if(currentFile==null){
          cloudUploadByRetrofit(currentObjectIdFile.getName(),currentObjectIdFile.length(),tempFile,nStartPos,nEndPos-1,currentCrcCheckCode, "." + currentFileExt,uploadTag);
      }else{
           cloudUploadByRetrofit(currentFile.getName(),currentFile.length(),tempFile,nStartPos,nEndPos-1,currentCrcCheckCode, "." + currentFileExt,uploadTag);
      }
    }


    /**
     * 云端上传文件
     * @param tag
     * @param currentFile
     */

    public void cloudUpload(int tag,LocalMedia currentFile){
        // Resets the chunk range and creates a new uploadTag before anything is sent. The check
        // code has the form checksum-length, so for a 12,000,000-byte file it ends in -12000000.
        nEndPos=nStartPos=0L;
        this.tag=tag;
        uploadTag= UUID.randomUUID().toString();
        this.currentFile=new File(currentFile.getPath());
        currentObjectIdFile=new ObjectIdFile(currentFile.getPath());
        currentObjectIdFile.setUploaded(false);
        currentFileExt = FileUtils.getFileSuffix(this.currentFile);
        currentCrcCheckCode=FileUtils.doChecksum(currentObjectIdFile) + "-" +currentObjectIdFile.length();
        try {
            // The reader is opened at offset 0. If it cannot be opened, uploadFail is reported and
            // nothing is sent.
            fileAccessI = new FileAccessI(currentFile.getPath(), 0);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }


    /**
     * Same flow as the LocalMedia overload, but it keeps the given File instead of building one
     * from a path.
     */
    public void cloudUpload(int tag,File currentFile){
        nEndPos=nStartPos=0L;
        this.tag=tag;
        uploadTag= UUID.randomUUID().toString();
        this.currentFile=currentFile;
        currentObjectIdFile=new ObjectIdFile(currentFile.getPath());
        currentObjectIdFile.setUploaded(false);
        currentFileExt = FileUtils.getFileSuffix(currentFile);
        currentCrcCheckCode=FileUtils.doChecksum(currentObjectIdFile) + "-" +currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(this.currentFile.getPath(), 0);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }


    /**
     * Uses the given ObjectIdFile as it is, without calling setUploaded(false). It clears
     * currentFile so that split takes the name and length from the ObjectIdFile.
     */
    public void cloudUpload(int tag,ObjectIdFile currentObjectIdFile){
        nEndPos=nStartPos=0L;
        this.tag=tag;
        uploadTag=UUID.randomUUID().toString();
        this.currentFile=null;
        this.currentObjectIdFile=currentObjectIdFile;
        currentFileExt = FileUtils.getFileSuffix(this.currentObjectIdFile);
        currentCrcCheckCode=FileUtils.doChecksum(this.currentObjectIdFile) + "-" +this.currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(this.currentObjectIdFile.getPath(), 0);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }






    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setCloudUploadCallBack(CloudUploadCallBack cloudUploadCallBack) {
        this.cloudUploadCallBack = cloudUploadCallBack;
    }

    /**
     * The tag-taking methods are called only from singleUpload(int, File, boolean). Every other
     * image path uses the untagged ones.
     */
    public interface CallBack {
        void uploadSuccess(String url);

        void uploadSuccess(int tag,String url);

        void uploadFail();

        void uploadFail(int tag);

        void uploadFail(int tag,String msg);

        void uploadFail(String msg);


    }

    /**
     * cloudUploadSuccess receives currentObjectIdFile with the server id set. uploadFail covers
     * check, read, temp-file and chunk failures.
     */
    public interface CloudUploadCallBack {
        void cloudUploadSuccess(int tag,ObjectIdFile objectIdFile);

        void continueUploadSuccess();

        void uploadFail();

    }


}
