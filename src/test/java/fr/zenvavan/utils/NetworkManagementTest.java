/*
 * Checks that NetworkManagement reports connectivity from the system ConnectivityManager. setUp
 * grabs Robolectric's shadow of that service. Each test installs a NetworkInfo built by wifi() and
 * then constructs a new NetworkManagement to query it. Availability follows the active network,
 * Wi-Fi state follows the TYPE_WIFI entry, and a null context counts as available.
 */
package fr.zenvavan.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagementTest {

	private Context context;
	private ShadowConnectivityManager connectivity;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		connectivity = shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * Builds a Wi-Fi NetworkInfo with subtype 0, marked available, whose detailed and coarse
	 * states agree: both connected or both disconnected.
	 */
	private static NetworkInfo wifi(boolean connected) {
		return ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	@Test
	public void networkAvailabilityFollowsTheActiveNetwork() {
		connectivity.setActiveNetworkInfo(wifi(true));
		assertTrue(new NetworkManagement(context).isNetworkAvailable());

		connectivity.setActiveNetworkInfo(wifi(false));
		assertFalse(new NetworkManagement(context).isNetworkAvailable());

		// Having no active network at all also reads as unavailable.
		connectivity.setActiveNetworkInfo(null);
		assertFalse(new NetworkManagement(context).isNetworkAvailable());
	}

	@Test
	public void networkIsReportedAvailableWithoutAContext() {
		// With a null context the answer is true, not false or an exception.
		assertTrue(new NetworkManagement(null).isNetworkAvailable());
	}

	@Test
	public void wifiConnectedFollowsTheWifiNetwork() {
		// Sets the per-type Wi-Fi entry rather than the active network, so isWifiConnected is
		// tested on that slot alone.
		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(true));
		assertTrue(new NetworkManagement(context).isWifiConnected());

		connectivity.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi(false));
		assertFalse(new NetworkManagement(context).isWifiConnected());
	}
}
