/*
 * Keeps MainActivity.licensingService in step with the bound service. While connected it holds the
 * AIDL proxy from Stub.asInterface, and on disconnect it is set to null, which MainActivityHandler
 * checks before calling checkLicense.
 */
package com.ixderex.setphoto.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meizu.mstore.license.ILicensingService;

final class LicenseServiceConnection implements ServiceConnection {
	final MainActivity mainActivity;

	LicenseServiceConnection(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public final void onServiceConnected(ComponentName componentName,
			IBinder iBinder) {
		this.mainActivity.licensingService = ILicensingService.Stub
				.asInterface(iBinder);
	}

	public final void onServiceDisconnected(ComponentName componentName) {
		this.mainActivity.licensingService = null;
	}
	
}
