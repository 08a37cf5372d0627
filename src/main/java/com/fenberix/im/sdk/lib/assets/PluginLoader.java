/*
 * Loads a plugin archive kept in the app's private files directory. It copies the archive there
 * from assets and opens it as code through a DexClassLoader cached in a static field. It reads the
 * archive's resources through a reflectively built AssetManager and its package name through the
 * package manager. Every path comes from getPluginDir, which uses YvLoginInit.context, so that
 * field must be set before any call.
 */
package com.fenberix.im.sdk.lib.assets;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import com.fenberix.im.sdk.lib.YvLoginInit;

import com.fenberix.im.sdk.lib.util.SystemUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class PluginLoader {

	private static final String TAG = PluginLoader.class.getSimpleName();

	// 私有工具
	private static AssetManager createAssetManager(String archivePath) {
		// AssetManager is created reflectively and the archive is registered through the hidden
		// addAssetPath method; if registration fails, the empty manager is still returned, and
		// only a failed creation returns null.
		AssetManager assetMng;
		try {
			assetMng = AssetManager.class.newInstance();
			try {
				Method addAssetPath = AssetManager.class.getDeclaredMethod(
						"addAssetPath", String.class);
				addAssetPath.invoke(assetMng, archivePath);
			} catch (Throwable e1) {
				System.out.println("debug:createAssetManager :"
						+ e1.getMessage());
				e1.printStackTrace();
			}
		} catch (Throwable e) {
			System.out.println("debug:createAssetManager :"
					+ e.getMessage());
			e.printStackTrace();
			assetMng = null;
		}
		return assetMng;
	}

	public static Resources createResources(Context pContext) {
		File apkPath = getPluginFile(pContext, "yayavoice_for_assets_20160825.jar");
		System.out.println("debug:apkPath = " + apkPath.toString()
				+ ",exists=" + apkPath.exists());
		// The archive's existence is only logged, so a missing file still yields a Resources
		// object, sized by the host's display metrics and configuration.
		return new Resources(createAssetManager(apkPath.toString()),
				pContext.getResources().getDisplayMetrics(), pContext
						.getResources().getConfiguration());
	}

	private static DexClassLoader dexClassLoader = null;

	public static DexClassLoader loadDexClassLoader(final Context context,
			String dexName, String pathname) {
		// The first loader that is built is kept and returned, whatever dexName later calls pass;
		// a null result leaves the field empty, so the next call copies again and retries.
		if (dexClassLoader == null) {
			AssetsUtil.copyAssetToFiles(context, dexName);
			String dexPath = getPluginDir(context);
			if (SystemUtil.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				File dexOutputDir = context
						.getDir("dex", Context.MODE_PRIVATE);
				String dexOutputPath = dexOutputDir.getAbsolutePath();
				dexClassLoader = createDexClassLoader(
						dexPath + File.separator + dexName, dexOutputPath);
			} else {
				dexClassLoader = createDexClassLoader(
						dexPath + File.separator + dexName, dexPath);
			}
		}

		return dexClassLoader;
	}

	/**
	 * Returns null when no file is at dexPath; otherwise the parent is the system loader's parent,
	 * so classes missing from the archive are not looked up in the app's own classes.
	 */
	public static DexClassLoader createDexClassLoader(String dexPath,
			String dexOutputPath) {
		DexClassLoader dexClassLoader = null;
		synchronized (PluginLoader.class) {
			File dexFile = new File(dexPath);
			if (!dexFile.exists()) {
				return dexClassLoader;
			}
			/**
			 * 第一个参数：是dex压缩文件的路径 第二个参数：是dex解压缩后存放的目录 第三个参数：是C/C++依赖的本地库文件目录,可以为null
			 * 第四个参数：是上一级的类加载器
			 */
			dexClassLoader = new DexClassLoader(dexFile.toString(),
					dexOutputPath, null, ClassLoader.getSystemClassLoader()
							.getParent());
		}
		return dexClassLoader;
	}

	private static File getPluginFile(Context pContext, String fileName) {
		return new File(getPluginDir(pContext), fileName);
	}

	public static String getPluginPackageName(Context pContext) {
		File file = getPluginFile(pContext, "yayavoice_for_assets_20160825.jar");
		PackageInfo info = pContext.getPackageManager().getPackageArchiveInfo(
				file.toString(), PackageManager.GET_ACTIVITIES);
		if (info != null) {
			return info.packageName;
		}

		return null;
	}

	public static void copyAssets(Context context, String filename, String path) {
		if (SystemUtil.isSdCardAvailable(context)) {
			AssetsUtil.copyAsset(context, filename, path, false);
		} else {
			AssetsUtil.copyAssetToFiles(context, filename);
		}
	}

	private static String getPluginDir(Context context) {
		return YvLoginInit.context.getFilesDir().getAbsolutePath();
	}

}
