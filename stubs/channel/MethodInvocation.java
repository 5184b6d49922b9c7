// Flutter host stand-in: Flutter's MethodCall under another name.
package channel;

/** Flutter's MethodCall as the plugins name it; t6.q_2 is the one implementation. */
public interface MethodInvocation {
    String getMethod();

    Object getArguments();

    <T> T argument(String key);
}
