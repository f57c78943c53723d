/*
 * Defers shared-element target setup for a transition until just before the next draw, when views
 * have been laid out. On its first pre-draw it unregisters itself. It then moves the transition's
 * targets from the old shared-element list to the views the record maps by name, or to the info's
 * fallback view if that map is empty. Last, it hands the map back to the record's helpers.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

class SharedElementPreDrawListener
    implements ViewTreeObserver.OnPreDrawListener
{

    @Override
    public boolean onPreDraw()
    {
        // Removed first so the work runs only once; later pre-draws no longer reach this listener.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        // With no transition object there are no targets to swap, but the frame is still drawn.
        if(transitionObject != null)
        {
            TransitionCompat.removeTargets(transitionObject, sharedElements);
            // The list is cleared and refilled in place, so anything holding the same ArrayList
            // sees the new targets.
            sharedElements.clear();
            ViewNameMap namedViews = TransitionRecord.access$1000(transition, transitionInfo, inFragment, enterTransition);
            if(namedViews.isEmpty())
                sharedElements.add(transitionInfo.fallbackView);
            else
                sharedElements.addAll(namedViews.values());
            TransitionCompat.addTargets(transitionObject, sharedElements);
            TransitionRecord.access$1700(transition, namedViews, transitionInfo);
            TransitionRecord.access$1600(transition, transitionInfo, enterTransition, exitTransition, inFragment, namedViews);
        }
        // Returning true lets the current frame draw.
        return true;
    }

    final TransitionTarget enterTransition;
    final boolean inFragment;
    final TransitionTarget exitTransition;
    final ArrayList sharedElements;
    final TransitionRecord transition;
    final TransitionRecord.TransitionInfo transitionInfo;
    final Object transitionObject;
    final View view;

    SharedElementPreDrawListener(TransitionRecord transition, View view, Object transitionObject, ArrayList sharedElements, TransitionRecord.TransitionInfo transitionInfo, boolean inFragment, TransitionTarget enterTransition, TransitionTarget exitTransition)
    {
        this.transition = transition;
        this.view = view;
        this.transitionObject = transitionObject;
        this.sharedElements = sharedElements;
        this.transitionInfo = transitionInfo;
        this.inFragment = inFragment;
        this.enterTransition = enterTransition;
        this.exitTransition = exitTransition;
    }
}
