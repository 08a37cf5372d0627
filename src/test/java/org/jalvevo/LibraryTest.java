/*
 * Tests the library's standalone helpers on input built here: the DataTranslator round trip, the
 * device facts PhoneInfo reads, manifest settings, stream reading, reflective field lookup and
 * bounded random numbers. Device state is set through Robolectric shadows just before each
 * PhoneInfo call, so each assertion follows one branch of its fallbacks.
 */
package org.jalvevo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Set;

import org.jalvevo.j8sdk.util.DataTranslator;
import org.jalvevo.j8sdk.util.PackageMetaData;
import org.jalvevo.j8sdk.util.RandomPositiveInt;
import org.jalvevo.j8sdk.util.StreamTool;
import org.jalvevo.unity3d.util.JavaReflection;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The library calls, each on input made here, under the ahqj app's settings. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void dataTranslatorGivesTheInputBack() {
		String[] inputs = { "{\"protocolId\":\"60099\",\"sdkUserId\":\"gp1\"}", "无帮派 ok", "a",
				"a much longer text that runs on past the length of any random padding at all" };
		// Twenty rounds per input, so output that varies between calls must still decode; inputs
		// cover JSON, Chinese text, one letter and a long line.
		for (int round = 0; round < 20; round++) {
			for (String input : inputs) {
				assertEquals(input, DataTranslator.decrypt(DataTranslator.encrypt(input)));
			}
		}
	}

	@Test
	public void phoneInfoReadsTheDevice() {
		DisplayMetrics screen = app.getResources().getDisplayMetrics();
		// Resolution is width*height in pixels from the display metrics.
		assertEquals(screen.widthPixels + "*" + screen.heightPixels, PhoneInfo.getResolution(app));
		assertTrue(PhoneInfo.getOS().startsWith("Android "));

		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setSubscriberId("460011234567890");
		// The network code is the subscriber id's first five characters.
		assertEquals("46001", PhoneInfo.getNetworkCode(app));
		// getDeviceID tries the device id, then the subscriber id, then the Wi-Fi MAC address,
		// then unknown, as the steps below clear each in turn.
		shadowOf(phone).setDeviceId("imei-1");
		assertEquals("imei-1", PhoneInfo.getDeviceID(app));
		shadowOf(phone).setDeviceId(null);
		assertEquals("460011234567890", PhoneInfo.getDeviceID(app));
		shadowOf(phone).setSubscriberId("4600");
		// A subscriber id under five characters, or none, gives 46000.
		assertEquals("46000", PhoneInfo.getNetworkCode(app));
		shadowOf(phone).setSubscriberId(null);
		assertEquals("46000", PhoneInfo.getNetworkCode(app));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setMacAddress("02:00:00:00:00:01");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals("02:00:00:00:00:01", PhoneInfo.getDeviceID(app));
		shadowOf(wifi).setMacAddress(null);
		assertEquals("unknown", PhoneInfo.getDeviceID(app));

		// The brand prefixes the model unless the model already names it, in any case, and a model
		// of unknown gives the brand alone.
		ShadowBuild.setBrand("Xiaomi");
		ShadowBuild.setModel("MI 6");
		assertEquals("Xiaomi MI 6", PhoneInfo.getModel());
		ShadowBuild.setModel("Redmi xiaomi");
		assertEquals("Redmi xiaomi", PhoneInfo.getModel());
		ShadowBuild.setModel("unknown");
		assertEquals("Xiaomi", PhoneInfo.getModel());

		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 1572864000 bytes divided by 1024 twice is 1500, so memory is shown in whole megabytes.
		memory.availMem = 1572864000L;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		assertEquals("1500MB", PhoneInfo.getAvailMemory(app));
		// Total memory is the device's own, so only its form is checked.
		assertTrue(PhoneInfo.getTotalMemory(app).matches("[1-9][0-9]*MB"));
	}

	@Test
	public void phoneInfoNamesTheNetworkType() {
		// Mobile subtype 2 is 2G, 15 is 3G, 13 is 4G and the unlisted 20 is unknown; a
		// disconnected network is unknown whatever its type.
		assertEquals("WIFI", networkType(ConnectivityManager.TYPE_WIFI, 0, true));
		assertEquals("2G", networkType(ConnectivityManager.TYPE_MOBILE, 2, true));
		assertEquals("3G", networkType(ConnectivityManager.TYPE_MOBILE, 15, true));
		assertEquals("4G", networkType(ConnectivityManager.TYPE_MOBILE, 13, true));
		assertEquals("unknown", networkType(ConnectivityManager.TYPE_MOBILE, 20, true));
		assertEquals("unknown", networkType(ConnectivityManager.TYPE_WIFI, 0, false));
	}

	private String networkType(int type, int subtype, boolean connected) {
		// Both the detailed and the plain state follow connected, so the info stays consistent.
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(info);
		return PhoneInfo.getNetworkType(app);
	}

	@Test
	public void packageMetaDataReadsTheManifestsSettings() throws Exception {
		// The app's manifest sets J8_CHANNEL_ID to 5; a key it lacks reads as null.
		assertEquals(5, PackageMetaData.getInt(app, "J8_CHANNEL_ID"));
		assertEquals("{05930680-2E28F21C}", PackageMetaData.getString(app, "SF_CHANNEL_ID"));
		assertNull(PackageMetaData.getString(app, "NO_SUCH_SETTING"));
	}

	@SuppressWarnings("unused")
	private static class Holder {
		private final String name = "hidden";
		private final Integer count = 3;
	}

	@Test
	public void streamReflectionAndRandomNumbers() throws Exception {
		byte[] data = new byte[3000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		// 3000 bytes whose values wrap past 127 must all come back in order.
		assertArrayEquals(data, StreamTool.readInputStream(new ByteArrayInputStream(data)));

		assertEquals("hidden", JavaReflection.getDeclaredField(new Holder(), String.class));
		assertEquals(3, JavaReflection.getDeclaredField(new Holder(), "count"));
		assertNull(JavaReflection.getDeclaredField(new Holder(), Long.class));
		assertNull(JavaReflection.getDeclaredField(new Holder(), "missing"));

		Set<Integer> drawn = new HashSet<Integer>();
		for (int i = 0; i < 300; i++) {
			drawn.add(RandomPositiveInt.next(9));
		}
		// 300 draws of next(9) must cover 1 to 9 and nothing else.
		assertEquals(Set.of(1, 2, 3, 4, 5, 6, 7, 8, 9), drawn);
	}
}
