/*
 * An unchecked exception that carries only its message, with no cause.
 */
package com.renrovel.apptrack;

/**
 * Reported through countError when onResume and onPause are not called in pairs.
 */
public class SZ_AppTrackException extends RuntimeException {

	public SZ_AppTrackException(String message) {
		super(message);
	}
}
