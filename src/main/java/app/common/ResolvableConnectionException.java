/*
 * Exception wrapping a ConnectionOutcome; EqualityUtils.check is given the condition nonzero
 * status and non-null resolution, and a null argument throws NullPointerException.
 */
package app.common;

import connection.ConnectionOutcome;

public final class ResolvableConnectionException extends Exception {

  public final ConnectionOutcome connectionResult;

  public ResolvableConnectionException(ConnectionOutcome connectionResult) {
    super();
    EqualityUtils.check(
            "ResolvableConnectionException can only be created with a connection result containing a resolution."
            , connectionResult.statusCode != 0 && connectionResult.resolution != null);

    this.connectionResult = connectionResult;
  }

}
