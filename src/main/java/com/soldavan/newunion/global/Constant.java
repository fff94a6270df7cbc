/*
 * Mutable static flags shared across screens; both start false and are changed while the app runs.
 */
package com.soldavan.newunion.global;

/**
 * App-wide switches.
 */
public class Constant {

    /**
     * Set when the lock timer ran out while the app was in the background: the next resumed
     * screen opens the gesture lock.
     */
    public static boolean lockPending = false;

    public static boolean cacheEnabled = false;
}
