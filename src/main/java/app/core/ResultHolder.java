/*
 * Serializable result holder with an untyped payload, which starts null, plus title, selection
 * flag, id, code and message; id and code start at -1.
 */
package app.core;

import java.io.Serializable;

public class ResultHolder implements Serializable {

    public Object payload;

    public String title;

    public boolean selected;

    public int id;

    public int code;

    public String message;

    {
        payload = null;
        title = "";
        selected = false;
        id = -1;
        code = -1;
        message = "";
    }

}
