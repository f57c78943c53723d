/*
 * String key and value pair, both starting empty instead of null.
 */
package app.core;

public class KeyValue {

    public String key;

    public String value;

    {
        key = "";
        value = "";
    }

}
