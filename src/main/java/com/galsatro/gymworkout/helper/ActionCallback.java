/*
 * Callers put a startActivity inside it and hand it to runAction.
 */
package com.galsatro.gymworkout.helper;

/**
 * The action to run once an ad step has finished.
 */
public interface ActionCallback {
    void onComplete();
}
