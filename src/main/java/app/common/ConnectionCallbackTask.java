/*
 * Abstract callback carrying a status code and optional Bundle for an a_2 client; subclasses
 * report readiness through isReady and consume a ConnectionOutcome in onResult.
 */
package app.common;

import android.os.Bundle;

import connection.ConnectionOutcome;

public abstract class ConnectionCallbackTask  {

  public final com.google.android.gms.common.internal.a_2 owner;

  public final int statusCode;
  public final Bundle extras;
  public Boolean succeeded;
  public final com.google.android.gms.common.internal.a_2 client;
  public boolean notified;

  public ConnectionCallbackTask(final com.google.android.gms.common.internal.a_2 owner, final int statusCode, final Bundle extras) {
    this.owner = owner;
    // client is the same reference as owner, so both fields always name one object.
    this.client = this.owner;
    this.succeeded = Boolean.TRUE;
    this.notified = false;
    this.statusCode = statusCode;
    this.extras = extras;
  }

  public abstract boolean isReady();

  public abstract void onResult(ConnectionOutcome result);

}
