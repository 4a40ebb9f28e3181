/*
 * checkLicense answers false for every package and the binder is ignored, where an AIDL stub's
 * proxy would ask the bound service.
 */
package com.meizu.mstore.license;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the store's licensing service. It refuses every licence, whatever binder it is
 * given.
 */
public interface ILicensingService {
	boolean checkLicense(String packageName) throws RemoteException;

	abstract class Stub implements ILicensingService {
		public static ILicensingService asInterface(IBinder binder) {
			return new Stub() {
				@Override
				public boolean checkLicense(String packageName) {
					return false;
				}
			};
		}
	}
}
