package app.core;

/**
 * The "load older comments" row of the home list.
 */
public class LoadMoreItem {
}
