// Stand-in for Google Play's in-app billing service interface com.android.vending.billing.IInAppBillingService
// (billing API 3), which apps compile from Google's IInAppBillingService.aidl; no registry serves it. Only the
// calls the app's billing client makes, with a local Stub (no cross-process proxy: a service reached through
// another process answers null from asInterface). PlainInAppBillingService is the service side.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {

    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken)
            throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IInAppBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IInAppBillingService) {
                return (IInAppBillingService) iin;
            }
            // A binder from another process gives null here, unlike the AIDL-generated Stub, which
            // wraps such a binder in a Proxy that forwards each call across processes.
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
