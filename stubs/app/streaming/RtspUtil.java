// Stand-in for Media3's RtspMessageUtil.
package app.streaming;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.auth.UserCredentials;
import app.collect.FrozenList;
import app.media.MalformedMessageException;
import app.session.SessionHeader;

/** RTSP message syntax: status and request lines, methods, Session, Public and auth headers. */
public final class RtspUtil {
    /** A WWW-Authenticate challenge: scheme 1 is Basic, 2 is Digest. */
    public static final class AuthInfo {
        public final int scheme;
        public final String realm;
        public final String nonce;

        public AuthInfo(int scheme, String realm, String nonce) {
            this.scheme = scheme;
            this.realm = realm;
            this.nonce = nonce;
        }
    }

    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d{3}) (.+)");
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.+) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
    /** The RTSP methods, numbered from 1. */
    private static final String[] METHODS = {"ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY",
        "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"};

    private RtspUtil() {
    }

    public static String methodName(int method) {
        if (method < 1 || method > METHODS.length) {
            throw new IllegalStateException("Unknown method " + method);
        }
        return METHODS[method - 1];
    }

    public static int parseMethod(String name) {
        for (int i = 0; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Unknown method " + name);
    }

    /** "id;timeout=60": the timeout in seconds, 60 when absent. */
    public static SessionHeader parseSession(String value) throws MalformedMessageException {
        Matcher matcher = SESSION.matcher(value.trim());
        if (!matcher.matches()) {
            throw MalformedMessageException.create("Malformed Session header: " + value, null);
        }
        String timeout = matcher.group(2);
        return new SessionHeader(matcher.group(1), (timeout == null ? 60 : Long.parseLong(timeout)) * 1000);
    }

    /** The user name and password in a uri, or null. */
    public static UserCredentials userInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null || !info.contains(":")) {
            return null;
        }
        int colon = info.indexOf(':');
        return new UserCredentials(info.substring(0, colon), info.substring(colon + 1));
    }

    /** The methods a Public header lists; none when it is absent. */
    public static List<Integer> parsePublicMethods(String value) {
        List<Integer> methods = new ArrayList<>();
        if (value != null) {
            for (String name : value.split(",\\s?")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return FrozenList.copyOf(methods);
    }

    public static AuthInfo parseAuth(String value) throws MalformedMessageException {
        String trimmed = value.trim();
        int scheme;
        if (trimmed.startsWith("Basic")) {
            scheme = 1;
        } else if (trimmed.startsWith("Digest")) {
            scheme = 2;
        } else {
            throw MalformedMessageException.create("Unsupported authentication: " + value, null);
        }
        // A missing realm or nonce stays null and opaque is never read here, whereas Media3
        // rejects a challenge lacking realm (or nonce, for Digest) and keeps opaque.
        String realm = null;
        String nonce = null;
        Matcher matcher = AUTH_PARAM.matcher(trimmed);
        while (matcher.find()) {
            if (matcher.group(1).equals("realm")) {
                realm = matcher.group(2);
            } else if (matcher.group(1).equals("nonce")) {
                nonce = matcher.group(2);
            }
        }
        return new AuthInfo(scheme, realm, nonce);
    }
}
