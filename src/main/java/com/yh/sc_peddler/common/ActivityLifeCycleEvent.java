/*
 * Six plain constants with no fields; their declaration order fixes their ordinal values.
 */
package com.yh.sc_peddler.common;

/**
 * Lifecycle events a screen emits, used with takeUntil to end a request with the screen.
 */
public enum ActivityLifeCycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
