/*
 * Scales its drawable by building an image matrix so that it covers the whole view. The aspect
 * ratio is kept, the image is centred horizontally and its top edge stays at the top. The matrix
 * is recomputed when layout changes the frame and when a new image is set through any of the three
 * setters. Before the first layout, recomputation is skipped.
 */
package app.core;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CenterCropImageView extends ImageView {
    /**
     * Becomes true on the first changed frame; until then updateImageMatrix returns at once
     * because the view has no size to fit.
     */
    private boolean laidOut = false;
    /**
     * A single matrix is reused for every recomputation.
     */
    private Matrix imageMatrix;

    public CenterCropImageView(Context context) {
        this(context, null, 0);
    }

    public CenterCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageMatrix = new Matrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only an actual change of bounds recomputes; the size comes from the new frame edges.
        if(changed) {
            laidOut = true;
            updateImageMatrix(r-l, b-t);
        }
        return changed;
    }

    private void updateImageMatrix(int width, int height) {
        if(!laidOut)
            return;

        Drawable drawable = this.getDrawable();
        if(drawable == null)
            return;

        Matrix matrix = imageMatrix;

        float intrinsicWidth = drawable.getIntrinsicWidth();
        float intrinsicHeight = drawable.getIntrinsicHeight();

        float scaleByHeight = ((float)height / intrinsicHeight);
        float scaleByWidth = ((float)width / intrinsicWidth);

        // Taking the larger scale fills both axes and crops the other. Example: a 200x100 view
        // with a 100x100 drawable gives 1 by height and 2 by width, so scale 2.
        float scale = Math.max(scaleByHeight, scaleByWidth);
        // Moves the image's horizontal centre to x=0, scales about the origin, then moves that
        // centre to mid-view. Example above: -50 becomes -100..100, then 0..200. There is no
        // vertical shift, so the 200-high image overflows and is cut off at the bottom.
        matrix.setTranslate(-intrinsicWidth/2, 0);
        matrix.postScale(scale, scale, 0, 0);
        matrix.postTranslate(width/2f, 0);

        this.setImageMatrix(matrix);

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Reapplies the fit for the new drawable at the current size; this does nothing before
        // layout.
        updateImageMatrix(this.getWidth(), this.getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateImageMatrix(this.getWidth(), this.getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateImageMatrix(this.getWidth(), this.getHeight());
    }
}
