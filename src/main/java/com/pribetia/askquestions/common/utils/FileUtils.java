/*
 * Reads, writes, deletes and inspects files, mostly on external storage. The instance methods
 * writeFile, readFile and deleteFile resolve their path arguments under sdcard plus dirroot, so
 * callers pass paths relative to that app folder. The static helpers take a full path, a File, a
 * Uri or an asset name instead. Most methods catch failures and report them as false, null or 0
 * rather than throwing.
 */
package com.pribetia.askquestions.common.utils;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * 文件操作工具类
 * 写入文件1：new FileUtils().writeFile("root/folder", "filename.txt", "test append");
 * 写入文件2：new FileUtils().writeFile("folder/", "filename.txt", "test append", "true");
 * 读取文件：new FileUtils().readFile("root/folder/filename.txt")
 * 删除文件：new FileUtils().deleteFile("root/folder/filename.txt")
 **/
public class FileUtils {

	/** SD卡根目录 **/
	public static String sdcard = Environment.getExternalStorageDirectory().getPath();
	/** 程序目录 **/
	public static String dirroot = "/bzt/";

	public FileUtils() {
	}

	/**
	 * 写入文件
	 * @param dirPath 指定路径
	 * @param fileName 文件名
	 * @param content 文件内容
	 * @return
	 */
	public boolean writeFile(String dirPath, String fileName, String content) {
		// A call without the flag passes "false", so an existing file is truncated and
		// overwritten.
		return this.writeFile(dirPath, fileName, content, "false");
	}

	/**
	 * 写入文件
	 * @param dirPath 指定路径
	 * @param fileName 文件名
	 * @param content 文件内容
	 * @param append 是否续写（true续写、false清空）
	 * @return
	 */
	public boolean writeFile(String dirPath, String fileName, String content, String append) {
		FileOutputStream fos = null;

		try {
			// The folder resolves to sdcard + dirroot + dirPath, and fileName is later appended
			// with no separator, so a dirPath ending in "/" puts the file inside the folder:
			// "folder/" + "a.txt" gives .../bzt/folder/a.txt.
			dirPath = sdcard + dirroot + dirPath;
			// 指定文件类型
			File dir = new File(dirPath);
			// 判断文件目录是否存在
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// 文件名，绝对路径
			File file = new File(dirPath + fileName);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Only the exact string "true" enables appending; "TRUE", null or any other value
			// truncates the file.
			boolean isAppend = "true".equals(append) ? true : false;
			fos = new FileOutputStream(file, isAppend);
			// Content is encoded as UTF-8; a null content throws here and the catch turns that
			// into false.
			fos.write(content.getBytes("UTF8"));
			fos.close();
		} catch (Exception e) {
			// The stream is closed again only when an exception left it open; close errors are
			// ignored so false is still returned.
			if (fos != null) {
				try {
					fos.close();
				} catch (Exception ex) {
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * 读取文件
	 * @param path 文件路径
	 * @return
	 */
	public String readFile(String path) {
		FileInputStream fis = null;
		try {
			// The path is relative to sdcard + dirroot, as in writeFile, so a file written with
			// folder "f/" and name "a.txt" is read back with "f/a.txt".
			File file = new File(sdcard + dirroot + path);
			if (file.exists()) {
				// The buffer is sized to the file length, cast to int, and filled by a single read
				// call before UTF-8 decoding.
				byte[] btemp = new byte[(int)file.length()];
				fis = new FileInputStream(file);
				fis.read(btemp);
				fis.close();
				return new String(btemp, "UTF8");
			}
			// A missing file and a read error both give null, so the result alone does not tell
			// them apart.
			return null;
		} catch (Exception e) {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ex) {
				}
			}
			return null;
		}
	}

	/**
	 * 删除文件
	 * @param path 文件路径
	 */
	public boolean deleteFile(String path) {
		try {
			File file = new File(sdcard + dirroot + path);
			// A file that is already absent counts as deleted and gives true; false means delete
			// failed or an exception occurred.
			return file.exists() ? file.delete() : true;
		} catch (Exception e) {
			return false;
		}
	}


	/**
	 * 生成文件到filepath位置
	 **/
	public static File createFile(String filePathStr) {
		// The parent folder is the text before the last separator; a path with no separator makes
		// lastIndexOf return -1 and substring throw, which this method does not catch.
		File dirPath = new File(filePathStr.substring(0, filePathStr.lastIndexOf(File.separator)));
		// 文件夹
		if(!dirPath.exists()){
			dirPath.mkdirs();
		}
		File filePath = new File(filePathStr);
		// 文件是否存在
		if(filePath.exists() && filePath.isFile()){
			return filePath;
		}
		try {
			// 不存在，创建文件
			filePath.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			// null means the file could not be created.
			return null;
		}
		return filePath;
	}

	/**
	 * 将文件内容转换为String
	 */
	public static String getStringFromFile(File jsonFile) {
		BufferedReader breader = null;
		try {
			StringBuffer strBuf=new StringBuffer();
			// 按行读取文件
			breader = new BufferedReader(new FileReader(jsonFile));
			String str = null;
			// strBuf.append读取到的每一行数据
			while((str = breader.readLine())!=null){
				strBuf.append(str);
			}
			return strBuf.toString();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (breader != null) {
				try {
					breader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after a caught exception; the finally block has already closed the reader.
		return null;
	}

	public static String getStringFromAssetsFile(Context context, String fileName){
		String result = "";
		try {
			// 建立一个InputStream
			InputStream is = context.getAssets().open(fileName);
			// 用字节数组来接收内容，
			// is.available()的值就是内容的字节数
			byte[] buffer = new byte[is.available()];
			// available() is taken as the asset's full size, and one read fills the buffer, which
			// is then decoded with the default charset.
			is.read(buffer);
			is.close();
			// 根据读取的内容创建字符串
			result = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			// null on IOException, while an empty asset read successfully gives "".
			return null;
		}

		return result;
	}

	/**
	 * 将选择的本机文件的uri转换为File
	 * 解析图片uri
	 * @param uri
	 * @param activity
	 * @return
     */
	public static File uri2File(Uri uri, Activity activity) {
		String[] proj = {MediaStore.Images.Media.DATA};
		// managedQuery returns a cursor whose lifecycle the Activity manages; the path is the DATA
		// column of the first row, turned directly into a File.
		Cursor actualimagecursor = activity.managedQuery(uri, proj, null, null, null);
		int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		actualimagecursor.moveToFirst();
		String img_path = actualimagecursor.getString(actual_image_column_index);
		File imgFile =  new  File(img_path);
		return imgFile;
	}


	/**
	 * 计算文件的CRC32校验值
	 * @return 校验值，出错时返回0
	 */
	public static long doChecksum(File file) {
		CRC32 checksum = new CRC32();
		long crcValue = 0;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// The file is fed to CRC32 in 8192-byte chunks, so memory use stays fixed whatever the
			// file size.
			byte[] buf = new byte[8192];
			int len;
			while((len = fis.read(buf))!= -1) {
				checksum.update(buf, 0, len);
			}
			crcValue = checksum.getValue();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Errors give 0, but an empty file also has a CRC32 of 0, so 0 alone does not separate the
		// two.
		return crcValue;
	}


	/**
	 * 返回一个文件对象
	 * @param data 文件byte数据
	 * @param path 文件存放路径
	 * @param fileName 文件名
	 * @return 返回一个文件对象，关闭流失败时返回null
     */
	public static File byte2File(byte[] data,String path,String fileName) {
		BufferedOutputStream stream = null;
		File file = null;
		FileOutputStream fos = null;
		try {

			File dir = new File(path);
			if (!dir.exists() && !dir.isDirectory()) {// 检测目录是否存在
				dir.mkdirs();
			}
			// path and fileName are joined with no separator, so path needs a trailing "/" for the
			// file to land in that folder.
			file = new File(path + fileName);// 文件路径（路径+文件名）
			fos = new FileOutputStream(file); // 文件输出流将数据写入文件
			stream = new BufferedOutputStream(fos);
			stream.write(data);
		} catch (Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
			file = null;
		} finally {
			try {
				// Closing the BufferedOutputStream flushes its buffered bytes into fos and closes
				// it; fos is then closed again directly.
				if (stream != null) {
					stream.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
				// The file becomes null when writing or closing fails.
				file = null;
			}
		}

		return file;
	}

	/**
	 * 读取文件后缀
	 * @param file
	 * @return
     */
	public static String getFileSuffix(File file){
		// 取文件名
		String filename = file.getName();
		// The suffix is the text after the last dot: "a.tar.gz" gives "gz", and a name with no dot
		// gives lastIndexOf -1, so the whole name is returned.
		return filename.substring(filename.lastIndexOf(".")+1);
	}

	/**
	 * 获取媒体时长（秒）
	 * @param context
	 * @param uri
     * @return
     */
	public static long getMediaDuration(Context context, Uri uri) throws IOException {
		long duration = 0;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(context, uri);
			String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// The retriever reports milliseconds and integer division truncates, so 125900 ms
			// gives 125 seconds.
			duration = Long.parseLong(time) / 1000;
		} finally {
			// release runs even when setDataSource or parsing throws, so the retriever is freed
			// before the exception leaves.
			retriever.release();
		}
		return duration;
	}
}
