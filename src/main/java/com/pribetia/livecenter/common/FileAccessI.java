package com.pribetia.livecenter.common;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 随机读取文件内容，用于分块上传
 */
public class FileAccessI {

    private RandomAccessFile oSavedFile;

    public FileAccessI(String sName, long nPos) throws IOException {
        oSavedFile = new RandomAccessFile(sName, "r");
        oSavedFile.seek(nPos);
    }

    /**
     * 读取 [nStart, nEnd) 的内容
     */
    public synchronized Detail getContent(long nStart, long nEnd) throws IOException {
        Detail detail = new Detail();
        detail.b = new byte[(int) (nEnd - nStart)];
        oSavedFile.seek(nStart);
        detail.length = oSavedFile.read(detail.b);
        return detail;
    }

    public class Detail {
        public byte[] b;
        public int length;
    }
}
