package o;

import java.util.Map;

/**
 * Response data: status code, body and headers.
 */
public class u157d {
    public u157d(int statusCode, byte[] data,Map<String, String> headers, boolean notModified) {
        this.ˊ = statusCode;
        this.ˋ = data;
        this.ˎ = headers;
        this.ˏ = notModified;
    }

    /**
     * Shorthand for status 200 with notModified false.
     */
    public u157d(byte[] data,Map<String, String> headers) {
        this(200, data, headers, false);
    }

    /** Status code, 200 by default. */
    public final int ˊ;

    /** Raw response body. */
    public final byte[] ˋ;

    /**
     * Not-modified flag as passed in. The two-argument constructor sets it to false.
     */
    public final boolean ˏ;

    /** Response headers. */
    public final Map<String, String> ˎ;
}
