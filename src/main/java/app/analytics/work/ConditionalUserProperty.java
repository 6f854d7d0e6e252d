/*
 * Stores a conditional user property's identity, timestamps and optional boxed values, checking
 * them in the constructor, and produces altered copies through three methods that pass every other
 * field through unchanged.
 */
package app.analytics.work;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable record of an app id, a name, timestamps and optional values; the update methods return new copies.
 */
public final class ConditionalUserProperty {

    public final String appId;

    public final String name;

    public final Long value;

    public final Boolean active;

    public final Long triggerEvent;

    public final long creationTimestamp;

    public final long timeToLive;

    public final Long timeToLiveEvent;

    public final long triggerTimestamp;

    public final long activeTimestamp;

    public final long expiredTimestamp;

    public ConditionalUserProperty(String appId, String name, long creationTimestamp,
                                   long activeTimestamp, long triggerTimestamp, long timeToLive, long expiredTimestamp, Long
                                           value, Long triggerEvent, Long timeToLiveEvent, Boolean active) {
        // appId and name go through Preconditions.implements__3, and the creation, active, trigger
        // and expired timestamps each go through Preconditions.transient__4 as a non-negative
        // test; timeToLive and the boxed fields are not tested.
        Preconditions.implements__3(appId);
        Preconditions.implements__3(name);
        Preconditions.transient__4(creationTimestamp >= 0);
        Preconditions.transient__4(activeTimestamp >= 0);
        Preconditions.transient__4(triggerTimestamp >= 0);
        Preconditions.transient__4(expiredTimestamp >= 0);
        this.appId = appId;
        this.name = name;
        this.creationTimestamp = creationTimestamp;
        this.activeTimestamp = activeTimestamp;
        this.triggerTimestamp = triggerTimestamp;
        this.timeToLive = timeToLive;
        this.expiredTimestamp = expiredTimestamp;
        this.value = value;
        this.triggerEvent = triggerEvent;
        this.timeToLiveEvent = timeToLiveEvent;
        this.active = active;
    }

    /**
     * Replaces triggerEvent, timeToLiveEvent (taken from namedParams) and active; active is kept
     * when null or true and becomes null when false, so Boolean.FALSE never reaches the copy
     * through this method.
     */
    public final ConditionalUserProperty withValue(Long triggerEvent,
                                                   Long namedParams, Boolean active) {
        return new ConditionalUserProperty(appId, name,
                creationTimestamp, activeTimestamp, triggerTimestamp, timeToLive,
                expiredTimestamp, value, triggerEvent,
                namedParams, active == null || active ? active : null);
    }

    /**
     * Replaces expiredTimestamp with the first argument and value with the second; a negative
     * first argument, as in withTimestamps(-1, 5), fails the constructor's non-negative test.
     */
    public final ConditionalUserProperty withTimestamps(long value, long namedParams) {
        return new ConditionalUserProperty(appId, name,
                creationTimestamp, activeTimestamp, triggerTimestamp, timeToLive,
                value, namedParams, triggerEvent,
                timeToLiveEvent, active);
    }

    /**
     * Replaces only timeToLive, which the constructor does not test, so any long, negative ones
     * included, is carried into the copy.
     */
    public final ConditionalUserProperty withTriggerTimeout(long timeToLive) {
        return new ConditionalUserProperty(appId, name,
                creationTimestamp, activeTimestamp, triggerTimestamp, timeToLive,
                expiredTimestamp, value, triggerEvent,
                timeToLiveEvent, active);
    }
}
