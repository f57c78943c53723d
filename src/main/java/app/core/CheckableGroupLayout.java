/*
 * A RelativeLayout that acts as a single Checkable, so a whole row can carry checked state. After
 * inflation it walks its subtree once and records every Checkable descendant. Setting or toggling
 * the group is then applied to each recorded child.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckableGroupLayout extends RelativeLayout implements Checkable {

    private boolean checked;
    /**
     * Filled only in onFinishInflate, so Checkables added after inflation are not driven by the
     * group.
     */
    private List<Checkable> checkables;

    public CheckableGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public CheckableGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean value) {
        this.checked = value;
        // Every child is set to the same value, bringing them all into line with the group.
        for (Checkable checkable : this.checkables) {
            checkable.setChecked(value);
        }
    }

    @Override
    public void toggle() {
        // Each child flips from its own current state rather than being set to the new group
        // value.
        this.checked = !this.checked;
        for (Checkable checkable : this.checkables) {
            checkable.toggle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            collectCheckables(child);
        }
    }

    private void init(AttributeSet attrs) {
        this.checked = false;
        this.checkables = new ArrayList<Checkable>(5);
    }

    private void collectCheckables(View view) {
        // A view that is both Checkable and a ViewGroup is added and also descended into, so
        // nested Checkables are reached too.
        if (view instanceof Checkable) {
            this.checkables.add((Checkable)view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = viewGroup.getChildAt(i);
                collectCheckables(child);
            }
        }
    }
}
