/*
 * One-shot pre-draw listener that defers work on an ItemViewManager item until the view is about
 * to draw, then passes the stored holder, index and data to the owner's access$1500 helper.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

class PreDrawAction
implements ViewTreeObserver.OnPreDrawListener {
    final ItemViewManager owner;
    final View view;
    final ItemViewManager.ItemHolder holder;
    final int index;
    final Object data;

    PreDrawAction(ItemViewManager owner, View view, ItemViewManager.ItemHolder holder, int index, Object data) {
        this.owner = owner;
        this.view = view;
        this.holder = holder;
        this.index = index;
        this.data = data;
    }

    @Override
    public boolean onPreDraw() {
        // Removed before the callback so it fires only once; returning true lets the frame draw.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        ItemViewManager.access$1500(this.owner, this.holder, this.index, this.data);
        return true;
    }
}
