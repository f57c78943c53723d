package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityImageGalleryViewer;

/**
 * Opens the full-screen image gallery viewer at the clicked position.
 */
class GalleryImageClickListener implements View.OnClickListener {

    /** The adapter holding the activity and the image paths. */
    final PhotoPagerAdapter adapter;

    /** The position. */
    private final int position;

    /**
     * Instantiates a new gallery image click listener.
     *
     * @param adapter the adapter
     * @param position the position
     */
    GalleryImageClickListener(final PhotoPagerAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // The viewer gets the adapter's whole path list and this listener's index, so position
        // must index into adapter.paths as it stands when the click happens.
        final Intent i = new Intent(adapter.activity, ActivityImageGalleryViewer.class);
        // Pass image list and index
        i.putStringArrayListExtra("image_arr", adapter.paths);
        i.putExtra("position", position);
        i.putExtra("TITLE", "");
        // Started from the adapter's activity, so the new screen joins that activity's task.
        adapter.activity.startActivity(i);
    }
}
