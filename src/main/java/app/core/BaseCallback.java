/*
 * Marker interface that adds no members of its own to CallbackListener.
 */
package app.core;

public interface BaseCallback
extends CallbackListener {
}
