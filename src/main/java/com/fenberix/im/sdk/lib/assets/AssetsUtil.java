package com.fenberix.im.sdk.lib.assets;

import android.content.Context;

import com.fenberix.im.sdk.lib.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {
	private static String TAG = "AssetsUtil";
	
	/**
	 * 把Asset文件拷贝到files目录
	 * 
	 * @return 拷贝成功返回true
	 */
	public static boolean copyAssetToFiles(Context context, String filename){
		 // Copies into the app's private files directory. Opening with MODE_PRIVATE and no append
		 // flag overwrites any existing file of the same name. Any exception is logged, the
		 // unfinished copy is removed and false is reported.
		 try (InputStream inputStream = context.getAssets().open(filename);
	            FileOutputStream fileOutputStream = context.openFileOutput(filename, Context.MODE_PRIVATE)) {
	            byte []buffer = new byte[1024];
	            int count;
	            // The loop ends when read returns -1 at end of stream; a read of 0 bytes also ends
	            // it.
	            while((count = inputStream.read(buffer)) > 0){
	                fileOutputStream.write(buffer, 0, count);
	            }
	            return true;
	        } catch (Exception e) {
	        	LogUtil.logError(AssetsUtil.TAG, "e:"+e.toString());
	        	context.deleteFile(filename);
	            return false;
	        }
	}
	
	/**
	 * 把Asset文件拷贝到指定目录
	 * 
	 * @param fileName	Asset文件名
	 * @param dir		目标目录
	 * @param isReload	文件已存在时是否重新拷贝
	 */
	public static boolean copyAsset(Context context, String fileName,String dir,boolean isReload){
    	File fileDir =new File(dir);
    	if(!fileDir.exists()){
			fileDir.mkdirs();
    	}

		InputStream inputStream = null;
		OutputStream outputStream = null;
    	File file = new File(fileDir, fileName);
        try {
            // When isReload is false, an existing file counts as success without checking its size
            // or content.
            if (file.exists()) {
                if (isReload) {
                    file.delete();
                } else {
                    return true;
                }
            }
            inputStream = context.getAssets().open(fileName);
            outputStream = new FileOutputStream(file);
            if (inputStream != null) {
                byte[] buffer = new byte[1024];
                int count;
                while ((count = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, count);
                }
            }
            return true;
        } catch (Exception e) {
            LogUtil.logError(AssetsUtil.TAG, "e:" +e.toString());
            // A partial copy would be taken as done by the next call that keeps existing files.
            file.delete();
            // Unlike copyAssetToFiles, a failure here throws instead of returning false, so
            // callers only ever see true.
            throw (new RuntimeException("yayavoice_for_assets_20160825.jar is not found ..."));
        } finally {
        	// Runs on both success and failure. Close errors are only logged and never change the
        	// result or the exception.
        	try{
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                LogUtil.logError(AssetsUtil.TAG, "e:"+e.toString());
            }
		}	
	}
}
