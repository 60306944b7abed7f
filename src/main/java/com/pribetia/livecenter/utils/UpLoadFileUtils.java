/*
 * Uploads files to a server chosen by server type, using either a single request or a chunked
 * cloud upload. Image uploads are compressed with Luban first and report through CallBack, and the
 * singleUpload variants can add the uploaded-file base URL in front of the server's reply. A cloud
 * upload starts in cloudUpload, which resets the chunk positions and computes a checksum code. It
 * then asks checkIsFileExistInCloud whether the server already holds the file. Each onContinue
 * reply calls split, which reads the next chunk and sends it through cloudUploadByRetrofit, until
 * a reply carries the object id for CloudUploadCallBack. All of this progress lives in instance
 * fields, so one instance can run only one cloud upload at a time.
 */
package com.pribetia.livecenter.utils;

import android.content.Context;
import android.os.Environment;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.bztconfig.utils.ServerUrlUtils;
import com.pribetia.common.ObjectIdFile;
import com.pribetia.livecenter.common.FileAccessI;
import com.pribetia.livecenter.common.FileUtils;
import com.pribetia.livecenter.network.biz.IUploadFileBiz;
import com.pribetia.livecenter.network.biz.UploadFileBiz;
import com.pribetia.livecenter.network.listener.OnCloudUpdateListener;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.vincent.filepicker.filter.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <p>
 *     文件上传工具，支持多种文件类型
 * </p>
 */
public class UpLoadFileUtils {
    /**
     * Built once in the constructor from the base URL for serverType, and used by every upload
     * path.
     */
    private IUploadFileBiz iUploadFileBiz;
    private CommonConstant.ServerType serverType;
    private Context mContext;
    private CallBack mCallBack;
    /**
     * Null when the upload was started from an ObjectIdFile, in which case split takes the name
     * and length from currentObjectIdFile.
     */
    private File currentFile;
    private ObjectIdFile currentObjectIdFile;
    private FileAccessI fileAccessI;
    /**
     * Built as "<checksum>-<length in bytes>" and sent both with the existence check and with
     * every chunk.
     */
    private String currentCrcCheckCode;
    private FileAccessI.Detail detail;
    /**
     * Start of the current chunk, inclusive. Each cloudUpload resets it to 0 together with
     * nEndPos.
     */
    private Long nStartPos;
    /**
     * End of the current chunk, exclusive. The next split starts from this value.
     */
    private Long nEndPos;
    private String currentFileExt;
    private CloudUploadCallBack cloudUploadCallBack;
    /**
     * Tag of the running cloud upload, handed back in cloudUploadSuccess. The tag parameter of
     * singleUpload does not set it.
     */
    private int tag;
    /**
     * A new random UUID for each cloudUpload, sent unchanged with every chunk of that upload.
     */
    private String uploadTag;


    /**
     * Resolves the base URL once, so a different server type needs a new instance.
     */
    public UpLoadFileUtils(Context context, CommonConstant.ServerType serverType) {
        mContext = context;
        this.serverType = serverType;
        String baseUrl = ServerUrlUtils.getServerUrlBaseByType(serverType);
        iUploadFileBiz = new UploadFileBiz(mContext, baseUrl,this.serverType);

    }

    /**
     * Replaces the stored context, then compresses the file and uploads the result. mCallBack must
     * be set before calling, because the listeners call it without a null check.
     */
    public void uploadImg(final File file, Context context) {
        mContext = context;
        startCompress(file, context);
    }


    private void upload(final File file) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                // The server's reply is passed on as it is, with no URL prefix.
                mCallBack.uploadSuccess((String) object);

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
     * Compresses with Luban at gear 3 and, on success, uploads the compressed file rather than the
     * original.
     */
    private void startCompress(final File file, Context context) {
        Luban.get(context)
                .load(file)
                .putGear(3)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed compression is reported as a failed upload, with a fixed
                        // message.
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * <p>
     * 支持所有文件上传，拼接了ObjectId
     * </p>
     */
    public void singleUpload(final File file) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                // The reply is appended to the uploaded-file base URL for serverType, so the
                // callback receives a full address.
                String imgUrl = ServerUrlUtils.getServerUrlUploadedByType(serverType) + object.toString();
                mCallBack.uploadSuccess(imgUrl);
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
     * <p>
     * 支持所有文件上传
     * </p>
     */
    public void singleUpload(final int tag, final File file, final boolean hasPrefix) {
        // Same request as the other variants, but the caller's tag comes back in every callback,
        // so several uploads can share one CallBack.
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                String imgUrl;
                // With hasPrefix false the caller gets the raw server reply, for example an id to
                // join to a URL later.
                if (hasPrefix) {
                    imgUrl = ServerUrlUtils.getServerUrlUploadedByType(serverType) + object.toString();
                } else {
                    imgUrl = object.toString();
                }
                mCallBack.uploadSuccess(tag, imgUrl);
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
     * <p>
     * 支持所有文件上传
     * </p>
     */
    public void singleUpload(final File file, final boolean hasPrefix) {
        iUploadFileBiz.uploadImg(file, new OnCommonRetrofitListener() {
            @Override
            public void onSuccess(Object object) {
                String imgUrl;
                if (hasPrefix) {
                    imgUrl = ServerUrlUtils.getServerUrlUploadedByType(serverType) + object.toString();
                } else {
                    imgUrl = object.toString();
                }
                mCallBack.uploadSuccess(imgUrl);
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
        Luban.get(context)
                .load(file)
                .putGear(3)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCallBack.uploadFail("压缩失败，请重试");
                    }
                }).launch();
    }

    /**
     * Sends one chunk. The byte range runs from startPos to endPos inclusive, and fileAllSize is
     * the size of the whole source file, not of the chunk.
     */
    public void cloudUploadByRetrofit(String fileName, long fileAllSize, File file, long startPos, long endPos, String crcCheckCode, String fileExt, String uploadTag) {
        iUploadFileBiz.cloudFileUploadByRetrofit(fileName, fileAllSize, file, startPos, endPos, crcCheckCode, fileExt, uploadTag, new OnCloudUpdateListener<String>() {
            @Override
            public void onSuccess(String s) {
                // The final reply carries the object id of the whole upload. It is stored on the
                // shared ObjectIdFile before that file is handed back.
                currentObjectIdFile.setObjectId(s);
                cloudUploadCallBack.cloudUploadSuccess(tag, currentObjectIdFile);
            }

            @Override
            public void onContinue() {
                // The server wants more data, so the next chunk is read and sent. This recursion
                // ends when a reply succeeds or fails.
                split();
            }

            @Override
            public void onFail() {
                cloudUploadCallBack.uploadFail();
            }
        });
    }

    /**
     * Uses the checksum code and the extension with a leading dot. If the server already has the
     * file, it returns the id at once and no chunk is sent.
     */
    public void checkIsFileExistInCloud() {
        iUploadFileBiz.checkIsFileExistInCloud(currentCrcCheckCode, "." + currentFileExt, new OnCloudUpdateListener<String>() {
            @Override
            public void onSuccess(String s) {
                currentObjectIdFile.setObjectId(s);
                cloudUploadCallBack.cloudUploadSuccess(tag, currentObjectIdFile);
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

    private void split() {
        // The new chunk starts where the last one ended, so the first call after a reset starts at
        // byte 0.
        nStartPos = nEndPos;

        /** 每次最多上传 5000000 字节，剩余不足时读完所有文件 */
        if (currentObjectIdFile.length() - nStartPos <= 5000000L) {
            // Example with a 12,000,000-byte file: the chunks are [0,5000000), [5000000,10000000),
            // and then this branch gives [10000000,12000000).
            nEndPos = currentObjectIdFile.length();
        } else {
            nEndPos = nStartPos + 5000000L;
        }
        //读取一部分文件内容
        try {
            // Reads bytes nStartPos to nEndPos of the file opened in cloudUpload. A read error
            // ends the upload through uploadFail.
            detail = fileAccessI.getContent(nStartPos, nEndPos);
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
            return;
        }
        // The chunk bytes are written to a temporary file under external storage, because the
        // upload call takes a File.
        String tmpDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bzt/temp/";
        File file = FileUtils.byte2File(detail.b, tmpDir, "updateTemp");
        if (file == null) {
            cloudUploadCallBack.uploadFail();
            return;
        }
        if (currentFile == null) {
            // nEndPos - 1 turns the exclusive end into the inclusive end the request expects. For
            // the first 5,000,000-byte chunk, the range is 0..4999999.
            cloudUploadByRetrofit(currentObjectIdFile.getName(), currentObjectIdFile.length(), file, nStartPos, nEndPos - 1, currentCrcCheckCode, "." + currentFileExt, uploadTag);
        } else {
            cloudUploadByRetrofit(currentFile.getName(), currentFile.length(), file, nStartPos, nEndPos - 1, currentCrcCheckCode, "." + currentFileExt, uploadTag);
        }
    }

    /**
     * Builds both a File and an ObjectIdFile from the media path. The checksum is computed
     * synchronously before the file is opened.
     */
    public void cloudUpload(int tag, LocalMedia localMedia) {
        nStartPos = nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();
        currentFile = new File(localMedia.getPath());
        currentObjectIdFile = new ObjectIdFile(localMedia.getPath());
        // Marks the file as not yet uploaded before the existence check runs.
        currentObjectIdFile.setUploaded(false);
        currentFileExt = FileUtils.getFileSuffix(currentFile);
        currentCrcCheckCode = FileUtils.doChecksum(currentObjectIdFile) + "-" + currentObjectIdFile.length();
        try {
            // Opens the file at position 0 for reading chunks. If opening fails, the check is
            // skipped and uploadFail is called.
            fileAccessI = new FileAccessI(localMedia.getPath(), 0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }

    /**
     * Same flow as the LocalMedia variant, but it uses the given File directly as currentFile.
     */
    public void cloudUpload(int tag, File file) {
        nStartPos = nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();
        currentFile = file;
        currentObjectIdFile = new ObjectIdFile(file.getPath());
        currentObjectIdFile.setUploaded(false);
        currentFileExt = FileUtils.getFileSuffix(currentFile);
        currentCrcCheckCode = FileUtils.doChecksum(currentObjectIdFile) + "-" + currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(currentFile.getPath(), 0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }


    /**
     * The caller's ObjectIdFile is used and changed in place: its object id is set on success.
     * Unlike the other variants, it does not reset the uploaded flag.
     */
    public void cloudUpload(int tag, ObjectIdFile objectIdFile) {
        nStartPos = nEndPos = 0L;
        this.tag = tag;
        uploadTag = UUID.randomUUID().toString();
        // 清除上一次上传留下的文件，分片时改用 ObjectIdFile 的名称和长度
        currentFile = null;
        currentObjectIdFile = objectIdFile;
        currentFileExt = FileUtils.getFileSuffix(objectIdFile);
        currentCrcCheckCode = FileUtils.doChecksum(currentObjectIdFile) + "-" + currentObjectIdFile.length();
        try {
            fileAccessI = new FileAccessI(currentObjectIdFile.getPath(), 0L);
            checkIsFileExistInCloud();
        } catch (IOException e) {
            e.printStackTrace();
            cloudUploadCallBack.uploadFail();
        }
    }

    /**
     * Results of uploadImg and singleUpload. The overloads that take a tag are used only by
     * singleUpload(int, File, boolean).
     */
    public interface CallBack {
        void uploadSuccess(String url);

        void uploadSuccess(int tag, String url);

        void uploadFail();

        void uploadFail(int tag);

        void uploadFail(String msg);

        void uploadFail(int tag, String msg);
    }

    /**
     * Results of the cloudUpload flows. The shown code never calls continueUploadSuccess.
     */
    public interface CloudUploadCallBack {
        void cloudUploadSuccess(int tag, ObjectIdFile objectIdFile);

        void continueUploadSuccess();

        void uploadFail();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public void setCloudUploadCallBack(CloudUploadCallBack callBack) {
        cloudUploadCallBack = callBack;
    }
}
