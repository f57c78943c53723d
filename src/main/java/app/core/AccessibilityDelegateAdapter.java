/*
 * Forwards every accessibility callback of a bridge interface to the held AccessibilityHelper,
 * passing host views, events and return values straight through. Only node-info initialization
 * differs: the untyped info object is wrapped before it reaches the helper.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

class AccessibilityDelegateAdapter implements AccessibilityDelegateBridge {

	final AccessibilityHelper.AccessibilityDelegateListener	listener;
	/**
	 * Receives every forwarded call; its return values are what the bridge hands back to its
	 * caller.
	 */
	final AccessibilityHelper							delegate;

	AccessibilityDelegateAdapter(AccessibilityHelper.AccessibilityDelegateListener listener, AccessibilityHelper delegate) {
		this.listener = listener;
		this.delegate = delegate;
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
	}

	@Override
	public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
		this.delegate.onInitializeAccessibilityEvent(host, event);
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, Object info) {
		// A fresh wrapper is built around the raw Object on each call, so the helper always sees a
		// typed node but never the same wrapper instance twice.
		this.delegate.onInitializeAccessibilityNodeInfo(host, new AccessibilityNodeInfoWrapper(info));
	}

	@Override
	public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
		this.delegate.onPopulateAccessibilityEvent(host, event);
	}

	@Override
	public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
		return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
	}

	@Override
	public void sendAccessibilityEvent(View host, int eventType) {
		this.delegate.sendAccessibilityEvent(host, eventType);
	}

	@Override
	public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
		this.delegate.sendAccessibilityEventUnchecked(host, event);
	}
}
