/*
 * BaseStub holding an a_2 client and its clientId; client stays reassignable, clientId is fixed.
 */
package app.common;

public final class ServiceCallbackStub extends BaseStub {
  public com.google.android.gms.common.internal.a_2 client;

  public final int clientId;

  public ServiceCallbackStub(com.google.android.gms.common.internal.a_2 client, int clientId) {
    super();
    this.client = client;
    this.clientId = clientId;
  }

}
