// Stand-in for the Easemob chat SDK (com.easemob.EMNotifierEvent): one event from the chat service.
package com.easemob;

public class EMNotifierEvent {

    /**
     * The SDK's Event enum has more kinds, such as EventNewCMDMessage, EventDeliveryAck and
     * EventReadAck; only these two exist here.
     */
    public enum Event {
        /** data: the EMMessage that just arrived. */
        EventNewMessage,
        /** data: the List of EMMessage kept for the user while offline, handed over at login. */
        EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
