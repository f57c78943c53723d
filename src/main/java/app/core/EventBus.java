/*
 * Holds the state for an identified event bus: concurrent maps from event class to a set of
 * handlers and to a single producer, per-thread event queues and dispatching flags, and a cache of
 * flattened supertypes. Public constructors fill in defaults and all end in the private
 * constructor.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class EventBus {
    private final ConcurrentMap<Class<?>, Set<Object>> handlersByType = new ConcurrentHashMap<Class<?>, Set<Object>>();
    private final ConcurrentMap<Class<?>, Object> producersByType = new ConcurrentHashMap<Class<?>, Object>();
    /**
     * Each thread gets its own queue and flag through these ThreadLocal subclasses, which receive
     * this bus.
     */
    private final ThreadLocal<ConcurrentLinkedQueue<Object>> eventQueue = new EventQueueLocal(this);
    private final ThreadLocal<Boolean> dispatching = new DispatchingFlag(this);
    private final CompletionCallback config;
    private final String identifier;
    private final HandlerLookup handlerFinder;
    private final Map<Class<?>, Set<Class<?>>> flattenedSupertypes = new HashMap();

    public EventBus() {
        this("default");
    }

    public EventBus(String identifier) {
        this(CompletionCallback.DEFAULT, identifier);
    }

    public EventBus(CompletionCallback completionCallback) {
        this(completionCallback, "default");
    }

    public EventBus(CompletionCallback completionCallback, String identifier) {
        this(completionCallback, identifier, HandlerLookup.DEFAULT);
    }

    private EventBus(CompletionCallback completionCallback, String identifier, HandlerLookup handlerLookup) {
        this.config = completionCallback;
        this.identifier = identifier;
        this.handlerFinder = handlerLookup;
    }

    /**
     * With the no-argument constructor this yields [Bus "default"].
     */
    public String toString() {
        return "[Bus \"" + this.identifier + "\"]";
    }

}
