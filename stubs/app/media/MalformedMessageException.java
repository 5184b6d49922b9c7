// Stand-in for Media3's ParserException.
package app.media;

import java.io.IOException;

/** A message that could not be parsed. */
public class MalformedMessageException extends IOException {
    public MalformedMessageException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedMessageException create(String message, Throwable cause) {
        return new MalformedMessageException(message, cause);
    }
}
