// Stand-in for Media3 ExportException (transformer name).
package transformer;

import java.util.HashMap;
import java.util.Map;

/** An export failure; Companion.codeNames names its codes. */
public class ExportError extends l2.Y_2 {
    public static final Names Companion = new Names();

    public ExportError(String message, Throwable cause, int code) {
        super(message, cause, code);
    }

    /** The names of the error codes. */
    public static final class Names {
        public final Map<Integer, String> codeNames = new HashMap<>();

        /**
         * Only these twelve codes are named, while Media3's ExportException defines more, such as
         * ERROR_CODE_FAILED_RUNTIME_CHECK, so other codes look up null here.
         */
        Names() {
            codeNames.put(1000, "ERROR_CODE_UNSPECIFIED");
            codeNames.put(2000, "ERROR_CODE_IO_UNSPECIFIED");
            codeNames.put(2005, "ERROR_CODE_IO_FILE_NOT_FOUND");
            codeNames.put(3001, "ERROR_CODE_DECODER_INIT_FAILED");
            codeNames.put(3002, "ERROR_CODE_DECODING_FAILED");
            codeNames.put(3003, "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED");
            codeNames.put(4001, "ERROR_CODE_ENCODER_INIT_FAILED");
            codeNames.put(4002, "ERROR_CODE_ENCODING_FAILED");
            codeNames.put(4003, "ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED");
            codeNames.put(5001, "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED");
            codeNames.put(6001, "ERROR_CODE_AUDIO_PROCESSING_FAILED");
            codeNames.put(7001, "ERROR_CODE_MUXING_FAILED");
        }
    }
}
