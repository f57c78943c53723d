/*
 * Callback receiving the adapter position of the row whose deletion the user confirmed.
 */
package app.core;

public interface NoticeDeleteListener {

    void onItemDelete(int position);
}
