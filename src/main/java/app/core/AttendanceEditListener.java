package app.core;

/**
 * Receives the start or finish record picked in AttendanceEditDialog.
 */
public interface AttendanceEditListener {
    void onItemSelected(ShiftItem report);
}
