/*
 * Downloads a URL into a local file using several threads. download starts a background thread
 * that reads the content length, pre-sizes the target file, and splits it into threadNum byte
 * ranges. It starts one DownThread per range, and each writes its slice at its own offset through
 * RandomAccessFile. The parts share the threads list under its lock: each finishing part marks
 * itself done, runs checkFinish, then removes itself, so only the last part to finish calls
 * onSuccess. Every callback runs on a worker thread, and onFail can fire once per failing step.
 */
package com.pribetia.basecomponent.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DownloadUtil {

    /**
     * 线程数
     */
    private int threadNum;

    /**
     * 下载路径
     */
    private String path;

    /**
     * 目标文件存储的文件名
     */
    private String targetFile;

    private Callback callback;

    /**
     * This comes from Content-Length and is held as an int, which also sets the range each part
     * covers.
     */
    private int fileSize;
    private ArrayList<DownThread> threads;
    private File file;
    private Context context;

    /**
     * 构造方法
     *
     * @param path：下载路径
     * @param targetFile：目标文件存储的文件名
     * @param threadNum：开启的线程数
     * @param context：上下文对象
     */
    public DownloadUtil(String path, String targetFile, int threadNum,Context context) {
        this.path = path;
        this.targetFile = targetFile;
        this.threadNum = threadNum;
        this.context = context;
        threads = new ArrayList<DownThread>();
        // This names the same path as targetFile. The size probe opens the file by name, and the
        // parts open it through this File.
        file = new File(targetFile);

    }

    /**
     * timeout sets only the read timeout of the size probe; 0 or less keeps the connection's
     * default.
     */
    public void download(int timeout, final Callback callback) {
        this.callback = callback;
        new Thread() {
            public void run() {
                try {
                    // This is a process-wide system property, so it turns off HTTP keep-alive for
                    // every connection in the app, not just this download.
                    System.setProperty("http.keepAlive", "false");
                    URL url = new URL(path);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(15 * 1000);
                    if (timeout > 0) {
                        conn.setReadTimeout(timeout);
                    }
                    conn.setRequestProperty(
                            "User-Agent",
                            "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; .NET CLR 2.0.50727)");
                    // Asking for identity encoding keeps Content-Length equal to the byte count
                    // written to disk rather than a compressed size.
                    conn.setRequestProperty("Accept-Encoding", "identity");

                    // Only the headers are needed. A length of -1, meaning the server sent none,
                    // ends in onFail before any file is touched.
                    fileSize = conn.getContentLength();
                    conn.disconnect();
                    if (fileSize < 0) {
                        callback.onFail();
                        return;
                    }

                    RandomAccessFile raf = new RandomAccessFile(targetFile, "rw");
                    try {
                        // Setting the full length up front lets each part seek straight into its
                        // own region, in any order.
                        raf.setLength(fileSize);
                    } finally {
                        raf.close();
                    }
                    // Worked example: with fileSize 10 and threadNum 3, range is 3 and the parts
                    // are 0–3, 3–6 and 6–10, so the last part takes the remainder. A threadNum of
                    // 0 throws ArithmeticException, which is caught and reported through onFail.
                    int range = fileSize / threadNum;
                    // Holding the lock while starting the parts means none of them can run
                    // checkFinish until every part is in the list; otherwise an early finisher
                    // could see a partial list and report success too soon.
                    synchronized (threads) {
                        for (int i = 0; i < threadNum; i++) {
                            int begain = i * range;
                            int end = begain + range;
                            if (i == (threadNum - 1)) {
                                end = fileSize;
                            }
                            DownThread downThread = new DownThread(i, begain, end, file, url, callback);
                            downThread.start();
                            threads.add(downThread);
                        }
                    }

                } catch (Exception e) {
                    callback.onFail();
                    e.printStackTrace();
                }
            }

        }.start();
    }

    public void download(final Callback callback) {
        download(-1, callback);
    }

    /**
     * This must be called with the threads lock held. It returns true when every listed part has
     * its flag set, and also when the list is empty.
     */
    private boolean checkFinish() {
        // 检查文件是否下载成功--->一个文件多线程下载完成
        boolean allFinsh = true;
        for (int i = 0; i < threads.size(); i++) {
            boolean flag = threads.get(i).flag;
            if (flag == false) {
                allFinsh = false;
                break;
            }
        }
        return allFinsh;
    }

    // 下载线程类
    public class DownThread extends Thread {
        private int begain, end, id;
        /**
         * Other parts read this inside checkFinish, so it is only changed while holding the
         * threads lock.
         */
        public boolean flag = false;
        private File file;
        private URL url;
        private Callback callback;

        public DownThread(int id, int begain, int end, File file, URL url, Callback callback) {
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
                // Parts use their own 25-second connect timeout and no read timeout; the timeout
                // passed to download doesn't reach them.
                conn.setConnectTimeout(25 * 1000);
                conn.setRequestProperty(
                        "User-Agent",
                        "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.1; Trident/4.0; .NET CLR 2.0.50727)");
                conn.setRequestProperty("Range", "bytes=" + begain + "-"
                        + end);

                InputStream is = conn.getInputStream();
                RandomAccessFile raf = null;
                try {
                    // Each part holds a 1 MiB buffer, so memory grows with threadNum.
                    byte[] buffer = new byte[1024 * 1024];
                    int len = -1;
                    raf = new RandomAccessFile(file, "rw");
                    raf.seek(begain);
                    // A server that ignores Range sends the whole file: skip to this part's start.
                    int skip = conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? 0 : begain;
                    while (skip > 0 && (len = is.read(buffer, 0, Math.min(buffer.length, skip))) != -1) {
                        skip -= len;
                    }
                    // Only this part's bytes are written, so no part writes past its end.
                    int left = end - begain;
                    while (left > 0 && (len = is.read(buffer, 0, Math.min(buffer.length, left))) != -1) {
                        raf.write(buffer, 0, len);
                        left -= len;
                    }
                } finally {
                    is.close();
                    if (raf != null) {
                        raf.close();
                    }
                }
                boolean allDownFinish;
                // Setting the flag, checking and removing happen under one lock, so two parts
                // finishing together can't both see "all done" or both miss it.
                synchronized (threads) {
                    flag = true;
                    allDownFinish = checkFinish();
                    // 从线程列表中移除自己
                    threads.remove(this);
                }

                if (allDownFinish) {
                    callback.onSuccess();
                }
            } catch (IOException e) {
                callback.onFail();
                e.printStackTrace();
            }
        }
    }

    /**
     * Both methods are called on background threads, so work that touches views has to be posted
     * to the main thread.
     */
    public interface Callback {
        public void onSuccess();

        public void onFail();
    }

}
