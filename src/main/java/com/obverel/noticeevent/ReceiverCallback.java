/*
 * Connectivity callback armed after a service message. A disconnect sets messageMode to 0, and a
 * later reconnect brings back the normal status display.
 */
package com.obverel.noticeevent;

import com.obverel.noticeevent.receiver.ConnectionReceiver;

class ReceiverCallback implements ConnectionReceiver.ConnectionCallback {

    final StatusListener parent;
    final ConnectionReceiver receiver;

    ReceiverCallback(StatusListener parent, ConnectionReceiver receiver) {
        this.parent = parent;
        this.receiver = receiver;
    }

    @Override
    public void onConnectionChanged() {
    }

    @Override
    public void onReconnected() {
        // Acts only from mode 0, so a reconnect with no disconnect since the message (mode -1)
        // changes nothing. From 0 it sets mode 1, redraws, and unregisters the receiver.
        if (parent.connection.activity.messageMode == 0) {
            parent.connection.activity.messageMode = 1;
            parent.connection.activity.refreshState(false);
            receiver.unregister();
        }
    }

    @Override
    public void onDisconnected() {
        parent.connection.activity.messageMode = 0;
    }
}
