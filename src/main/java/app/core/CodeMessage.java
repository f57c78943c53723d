/*
 * Serializable pair of an integer code and a message, both set by the only constructor.
 */
package app.core;

import java.io.Serializable;

public class CodeMessage implements Serializable {

    public int code;

    public String message;

    {
        code = 0;
        message = "";
    }

    public CodeMessage(int c, String msg) {
        code = c;
        message = msg;
    }

}
