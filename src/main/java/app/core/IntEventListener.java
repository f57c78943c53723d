package app.core;

/**
 * Row buttons of a list report the row position through these.
 */
public interface IntEventListener {
    void onFirst(int position);

    void onSecond(int position);
}
