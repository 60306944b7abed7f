package com.pribetia.askquestions.common;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads one byte range of a file for chunked upload. getContent(start, end) returns the bytes
 * from start up to, but not including, end.
 */
public class FileAccessI {
    private RandomAccessFile oSavedFile;

    public FileAccessI(String sName, long nPos) throws IOException {
        oSavedFile = new RandomAccessFile(sName, "r");
        oSavedFile.seek(nPos);
    }

    public synchronized Detail getContent(long nStart, long nEnd) {
        Detail detail = new Detail();
        try {
            int length = (int) (nEnd - nStart);
            detail.b = new byte[length];
            oSavedFile.seek(nStart);
            detail.length = oSavedFile.read(detail.b, 0, length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return detail;
    }

    public static class Detail {
        public byte[] b;
        public int length;
    }
}
