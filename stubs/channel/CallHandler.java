// Flutter host stand-in: Flutter's MethodChannel.MethodCallHandler under another name.
package channel;

/** Flutter's MethodCallHandler as the plugins name it. */
public interface CallHandler {
    void onMethodCall(MethodInvocation call, CallResult result);
}
