/*
 * Three no-argument hooks report an operation's outcome: success, failure or cancellation.
 */
package app.core;

public interface Callback {
  void onSuccess();
  void onFailure();
  void onCancel();
}
