// Flutter host stand-in: Flutter's MethodChannel.MethodCallHandler.
package t6;

/** Flutter's MethodCallHandler. */
public interface r_2 {
    void onMethodCall(q_2 call, s_2 result);
}
