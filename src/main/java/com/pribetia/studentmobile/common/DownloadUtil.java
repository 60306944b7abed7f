/*
 * Downloads a URL into a local file using several threads in parallel. download first opens one
 * connection to learn the content length, sizes the target file to match, splits it into threadNum
 * byte ranges and starts one DownThread per range. Each thread requests its range, writes the
 * bytes at the same offset, sets its flag and then calls checkFinish under the token lock. The
 * thread that finds every flag set calls onSuccess. An exception during setup, or an IOException
 * in any part, calls onFail. All callbacks run on background threads.
 */
package com.pribetia.studentmobile.common;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 下载工具类
 */
public class DownloadUtil {

    private static final String ACTION_DOWNLOAD_FINISHED = "action_download_finished";

    private String path;  //下载路径
    private int threadNum;  //下载线程数
    private String targetFile;  //保存的目标文件

    /**
     * Zero-length array whose only use is as the lock object in checkFinish.
     */
    private byte[] token;
    /**
     * getContentLength returns -1 when the length is unknown or too large for an int, and download
     * treats that as a failure.
     */
    private int fileSize;
    /**
     * Every DownThread is added to this list before any of them starts, so checkFinish always
     * checks the full set.
     */
    private ArrayList<DownThread> threads;
    private File file;

    /**
     * The context is accepted but not stored. threadNum must be at least 1: with 0 the division in
     * download throws, and the catch reports onFail.
     */
    public DownloadUtil(String path,
                        String targetFile,
                        int threadNum,
                        Context context) {
        super();
        this.path = path;
        this.targetFile = targetFile;
        this.threadNum = threadNum;
        token = new byte[0];
        threads = new ArrayList<DownThread>();
        file = new File(targetFile);
    }

    public void download(final Callback callback) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Turns off HTTP keep-alive for the whole process, so each range request opens
                    // its own connection.
                    System.setProperty("http.keepAlive", "false");
                    // 先建立一条连接，获取到文件的大小
                    URL url = new URL(path);
                    // This first connection is used only to read the content length; its body is
                    // never read.
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(25000);
                    conn.setRequestProperty(
                            "User-Agent",
                            "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; .NET CLR 2.0.50727)");

                    fileSize = conn.getContentLength();

                    // A length of -1 cannot be split into ranges, so the download fails before the
                    // file is created.
                    if (fileSize < 0) {
                        callback.onFail();
                    } else {
                        // 创建好和文件大小一样的空白文件
                        RandomAccessFile randomFile = new RandomAccessFile(targetFile, "rw");
                        try {
                            // Sizing the file up front lets each thread seek to its offset and
                            // write independently of the others.
                            randomFile.setLength(fileSize);
                        } finally {
                            randomFile.close();
                        }

                        // 计算每条线程下载的数据长度
                        int blockSize = fileSize / threadNum;

                        // Example: fileSize 10 with threadNum 3 gives blockSize 3 and the ranges
                        // [0,3), [3,6) and [6,10); the last thread also takes the remainder.
                        for (int i = 0; i < threadNum; i++) {
                            int begain = i * blockSize;
                            int end = (i + 1) * blockSize;
                            if (i == threadNum - 1) {
                                end = fileSize;
                            }
                            // All parts share the same File, URL and callback; only the range and
                            // the id differ.
                            DownThread thread = new DownThread(i, begain, end, file, url, callback);
                            threads.add(thread);
                        }
                        for (int i = 0; i < threadNum; i++) {
                            threads.get(i).start();
                        }
                    }
                } catch (Exception e) {
                    callback.onFail();
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Returns true only when every thread in the list has set its flag; the shared lock keeps two
     * callers from scanning at the same time.
     */
    private boolean checkFinish() {
        boolean flag;
        synchronized (token) {
            for (int i = 0; i < threads.size(); i++) {
                flag = threads.get(i).flag;
                if (!flag) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Fetches one byte range, begain inclusive to end exclusive, and writes it at the same offset
     * in the shared file.
     */
    public class DownThread extends Thread {
        private int begain;
        private int end;
        private int id;
        private File file;
        private URL url;
        private Callback callback;

        /**
         * Set only after this part is fully written and its streams are closed; checkFinish reads
         * it.
         */
        public boolean flag = false;

        public DownThread(int id,
                          int begain,
                          int end,
                          File file,
                          URL url,
                          Callback callback) {
            this.begain = begain;
            this.end = end;
            this.id = id;
            this.file = file;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public void run() {
            try {
                System.setProperty("http.keepAlive", "false");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(25000);
                conn.setRequestProperty(
                        "User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; .NET CLR 2.0.50727)");
                // 下载范围
                conn.setRequestProperty("Range", "bytes=" + begain + "-" + end);

                // HTTP Range ends are inclusive, so bytes=0-3 returns four bytes; the write loop
                // below caps the output at end - begain, here 3, and ignores the extra byte.
                InputStream is = conn.getInputStream();
                RandomAccessFile randomFile = null;
                try {
                    // Each thread gets its own 1 MiB buffer.
                    byte[] buf = new byte[1024 * 1024];
                    randomFile = new RandomAccessFile(file, "rw");
                    // Places the write position at this part's start inside the pre-sized file.
                    randomFile.seek(begain);
                    int len = 0;
                    int total = 0;
                    // A server that ignores Range sends the whole file: skip to this part's start.
                    int skip = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? 0 : begain;
                    // Each read is capped at the bytes still left to skip, so none of this part's
                    // own data is consumed. For example, with a 200 reply and begain 6, exactly 6
                    // bytes are discarded.
                    while (skip > 0 && (len = is.read(buf, 0, Math.min(buf.length, skip))) != -1) {
                        skip -= len;
                    }
                    // Only this part's bytes are written, so no part writes past its end.
                    while (total < end - begain && (len = is.read(buf, 0, Math.min(buf.length, end - begain - total))) != -1) {
                        // The loop also stops at end of stream, so a short reply leaves the rest
                        // of this range as it was after setLength.
                        randomFile.write(buf, 0, len);
                        total += len;
                    }
                } finally {
                    is.close();
                    if (randomFile != null) {
                        randomFile.close();
                    }
                }
                // An IOException skips this line and goes to onFail, so a failed part is never
                // counted as finished.
                flag = true;
                // Whichever part thread finds all flags set is the one that calls onSuccess.
                boolean finish = checkFinish();
                if (finish) {
                    callback.onSuccess();
                }
            } catch (IOException e) {
                callback.onFail();
                e.printStackTrace();
            }
        }
    }

    /**
     * Both methods are called on background threads, never on the thread that called download.
     */
    public interface Callback {
        void onSuccess();
        void onFail();
    }
}
