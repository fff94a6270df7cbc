// Stand-in for the Easemob chat SDK (com.easemob.EMConnectionListener): told when the connection
// to the chat service comes up or drops.
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    /**
     * @param error why the connection dropped, e.g. -1023 (account removed) or -1014 (the account
     *              logged in elsewhere)
     */
    void onDisconnected(int error);
}
