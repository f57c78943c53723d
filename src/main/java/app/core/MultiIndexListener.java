package app.core;

/**
 * IntEventListener plus a row's holiday toggle: onRange(position, new value, full).
 */
public interface MultiIndexListener extends IntEventListener {
    void onRange(int position, int rangeFrom, int rangeTo);
}
