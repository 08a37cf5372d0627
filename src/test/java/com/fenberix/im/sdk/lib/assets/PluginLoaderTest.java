/*
 * Checks the voice SDK's asset copying and class-loader set-up against the packaged asset
 * plugin.jar. Every copy on disk is compared with the asset's own bytes, and the failure paths are
 * driven too: a missing asset, a disk whose writes fail, and unmounted external storage.
 */
package com.fenberix.im.sdk.lib.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContextWrapper;
import android.os.Environment;

import com.fenberix.im.sdk.lib.YvLoginInit;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The voice SDK's asset and plug-in calls, on the tiny test asset plugin.jar. */
@RunWith(RobolectricTestRunner.class)
public class PluginLoaderTest {
	private static final String PLUGIN = "plugin.jar";
	private final Application app = RuntimeEnvironment.getApplication();

	private String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	/**
	 * The packaged asset's whole contents, the reference every copy must equal.
	 */
	private String asset() throws Exception {
		return new String(app.getAssets().open(PLUGIN).readAllBytes(), "UTF-8");
	}

	@Test
	public void copiesAnAssetIntoFiles() throws Exception {
		assertTrue(AssetsUtil.copyAssetToFiles(app, PLUGIN));
		assertEquals(asset(), read(new File(app.getFilesDir(), PLUGIN)));
		// A missing asset gives false here, while copyAsset below throws for one.
		assertFalse(AssetsUtil.copyAssetToFiles(app, "absent.jar"));
		final boolean[] closed = {false};
		// Only openFileOutput changes: each write throws as on a full disk, and close is recorded.
		ContextWrapper fullDisk = new ContextWrapper(app) {
			@Override
			public FileOutputStream openFileOutput(String name, int mode) throws FileNotFoundException {
				return new FileOutputStream(getFileStreamPath(name)) {
					@Override
					public void write(byte[] bytes, int offset, int length) throws IOException {
						throw new IOException("No space left on device");
					}

					@Override
					public void close() throws IOException {
						closed[0] = true;
						super.close();
					}
				};
			}
		};
		// Even on a failed write the call must give false, close its stream and leave no partial
		// file.
		assertFalse(AssetsUtil.copyAssetToFiles(fullDisk, PLUGIN));
		assertTrue(closed[0]);
		assertFalse(new File(app.getFilesDir(), PLUGIN).exists());
	}

	@Test
	public void copiesAnAssetIntoAFolderKeptOrReloaded() throws Exception {
		File dir = new File(app.getCacheDir(), "voice/plugins");
		File copy = new File(dir, PLUGIN);
		assertTrue(AssetsUtil.copyAsset(app, PLUGIN, dir.getPath(), false));
		assertEquals(asset(), read(copy));
		// Other content in the copy shows whether the next call keeps or replaces an existing
		// file.
		Files.write(copy.toPath(), "older".getBytes("UTF-8"));
		assertTrue(AssetsUtil.copyAsset(app, PLUGIN, dir.getPath(), false));
		assertEquals("older", read(copy));
		// With the last argument true the file is replaced by the asset again.
		assertTrue(AssetsUtil.copyAsset(app, PLUGIN, dir.getPath(), true));
		assertEquals(asset(), read(copy));
		try {
			AssetsUtil.copyAsset(app, "absent.jar", dir.getPath(), true);
			fail();
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void theAppsStartLetsThePluginLoaderBuildItsClassLoader() throws Exception {
		// Game.start is never called here; the app's own startup has already stored the
		// application in YvLoginInit.context.
		assertSame(app, YvLoginInit.context);
		// The null call must come first: once a loader is built, later calls hand it back for any
		// name, even other.jar, which was never copied.
		assertNull(PluginLoader.loadDexClassLoader(app, "absent.jar", null));
		ClassLoader loader = PluginLoader.loadDexClassLoader(app, PLUGIN, null);
		assertNotNull(loader);
		assertSame(loader, PluginLoader.loadDexClassLoader(app, "other.jar", null));
		assertNotNull(PluginLoader.createResources(app));
		assertNull(PluginLoader.getPluginPackageName(app));
	}

	@Test
	public void copyAssetsFollowsTheStorageState() throws Exception {
		File dir = new File(app.getCacheDir(), "sd");
		// Unmounted storage sends the copy to the app's files folder, not the given one.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		PluginLoader.copyAssets(app, PLUGIN, dir.getPath());
		assertFalse(new File(dir, PLUGIN).exists());
		assertTrue(new File(app.getFilesDir(), PLUGIN).exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		PluginLoader.copyAssets(app, PLUGIN, dir.getPath());
		assertEquals(asset(), read(new File(dir, PLUGIN)));
	}
}
