/*
 * Adds to FeatureCall's feature list, auto-resolve flag and method key the ServiceHandle whose
 * remote call is run.
 */
package app.api;

import app.service.ServiceHandle;
import M3.c_2;

public final class FeatureCallParams extends FeatureCall {

  public final ServiceHandle serviceHandle;

  public FeatureCallParams(ServiceHandle serviceHandle, c_2[] features, boolean autoResolveMissing, int methodKey) {
    super(features, autoResolveMissing, methodKey);
    this.serviceHandle = serviceHandle;
  }

}
