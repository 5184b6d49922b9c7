/*
 * Supplies fixed values to the base a_2 class: the IModuleInstallService descriptor, a start
 * action string, the FeatureSets.moduleInstall features, a constant int and a true flag. It also
 * wraps a bound IBinder in a ModuleInstallCallbacksProxy.
 */
package app.moduleinstall;

import api.ConnectedListener;
import api.ConnectionFailedListener;
import base.FeatureSets;
import feature.Feature;
import settings.ClientSettings;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class ModuleInstallGmsClient extends com.google.android.gms.common.internal.a_2 {
    @Override public final int a(){
		return 17895000;
	}
	@Override public final Feature[] f(){
		return FeatureSets.moduleInstall;
	}
	@Override public final IInterface c(IBinder remote){
		// A null binder yields null rather than a proxy.
		if(remote == null){return null;}
		IInterface local = remote.queryLocalInterface(j());
		// Reuse a local interface when the service runs in the same process
		return (local instanceof ModuleInstallCallbacksProxy)
			? (ModuleInstallCallbacksProxy)local
			: new ModuleInstallCallbacksProxy(remote,j(),0);
	}
	@Override public final String j(){
		return "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
	}
    
	@Override public final String k(){
		return "com.google.android.gms.chimera.container.moduleinstall.ModuleInstallService.START";
	}
    	@Override public final boolean l(){
        	return true;
	}
	public ModuleInstallGmsClient(
		Context context,
		Looper looper,
		int clientSetting,
		ClientSettings clientParams,
		ConnectedListener connectedListener,
		ConnectionFailedListener connectionFailedListener
	){
		super(context, looper, clientSetting, clientParams, connectedListener, connectionFailedListener);
	}
}
