/*
 * Wraps the system connectivity service to report whether the active network is connected and
 * whether Wi-Fi is connected; the constructor fetches the service once when given a non-null
 * context.
 */
package fr.zenvavan.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers to check the network state.
 */
public class NetworkManagement {

	private static final boolean DEBUG = false;
	private static final String TAG = "NetworkManagement.WhatsAppReader";

	private Context mContext = null;
	private ConnectivityManager connectivityManager = null;

	/* Constructor */
	public NetworkManagement(Context context) {
		mContext = context;
		if (mContext != null)
			connectivityManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	protected boolean isNetworkAvailable() {
		// Defaults to true, so with a null context (no manager) the network counts as available.
		boolean bRet = true;
		if (connectivityManager != null) {
			NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
			// No active network means not connected.
			bRet = (netInfo == null) ? false : netInfo.isConnected();
		}
		return bRet;
	}

	public boolean isWifiConnected() {
		// Requires a non-null context, since the service is fetched again from mContext rather
		// than from the field.
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifi.isConnected();
	}
	
}
