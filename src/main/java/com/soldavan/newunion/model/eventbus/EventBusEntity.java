/*
 * An immutable EventBus message: receivers tell events apart by flag, and message stays null when
 * the one-argument constructor was used.
 */
package com.soldavan.newunion.model.eventbus;

/**
 * A flag posted on the EventBus, with an optional message.
 */
public class EventBusEntity {

	private String flag;
	private String message;

	public EventBusEntity(String flag) {
		this.flag = flag;
	}

	public EventBusEntity(String flag, String message) {
		this.flag = flag;
		this.message = message;
	}

	public String getFlag() {
		return flag;
	}

	public String getMessage() {
		return message;
	}

}
