/*
 * Reads byte ranges of a file for chunked upload. The constructor only checks that the file opens,
 * and each read reopens the file, seeks to the start and closes it again.
 */
package com.pribetia.livecenter.common;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 随机读取文件内容，用于分块上传
 */
public class FileAccessI {

    private String sName;

    /**
     * 打不开文件时抛出 IOException；文件只在每次读取时打开，读完即关闭
     */
    public FileAccessI(String sName, long nPos) throws IOException {
        this.sName = sName;
        new RandomAccessFile(sName, "r").close();
    }

    /**
     * 读取 [nStart, nEnd) 的内容
     */
    public synchronized Detail getContent(long nStart, long nEnd) throws IOException {
        Detail detail = new Detail();
        detail.b = new byte[(int) (nEnd - nStart)];
        try (RandomAccessFile oSavedFile = new RandomAccessFile(sName, "r")) {
            oSavedFile.seek(nStart);
            // A single read may return fewer bytes than requested, or -1 at end of file, so
            // callers must use length rather than the array size.
            detail.length = oSavedFile.read(detail.b);
        }
        return detail;
    }

    public class Detail {
        public byte[] b;
        public int length;
    }
}
