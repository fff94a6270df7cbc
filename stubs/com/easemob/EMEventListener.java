// Stand-in for the Easemob chat SDK (com.easemob.EMEventListener): receives the events it was
// registered for with EMChatManager.registerEventListener.
package com.easemob;

public interface EMEventListener {

    void onEvent(EMNotifierEvent event);
}
