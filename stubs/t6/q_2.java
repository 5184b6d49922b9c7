// Flutter host stand-in: Flutter's MethodCall.
package t6;

import java.util.Map;

/** Flutter's MethodCall: the method name (a) and its arguments (b). */
public final class q_2 implements channel.MethodInvocation {
    public final String a;
    public final Object b;

    public q_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The argument under a key, when the arguments are a map; null when there are none. */
    public Object a(String key) {
        if (b == null) {
            return null;
        }
        if (b instanceof Map) {
            return ((Map<?, ?>) b).get(key);
        }
        throw new ClassCastException();
    }

    @Override
    public String getMethod() {
        return a;
    }

    @Override
    public Object getArguments() {
        return b;
    }

    @Override
    public <T> T argument(String key) {
        @SuppressWarnings("unchecked")
        T value = (T) a(key);
        return value;
    }
}
