/*
 * Handles text sent by NoticeService. It shows the text in MainActivity's message view, arms the
 * connection receiver so status text returns only after a disconnect and reconnect, and schedules
 * the app launch.
 */
package com.obverel.noticeevent;

import com.obverel.noticeevent.receiver.ConnectionReceiver;
import com.obverel.noticeevent.service.NoticeService;

class StatusListener implements NoticeService.TextListener {
    final MainServiceConnection connection;

    StatusListener(MainServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onTextReceived(String message) {
        connection.activity.messageView.setText(message);
        // Mode -1 stops refreshState from overwriting the message until ReceiverCallback sees a
        // disconnect (0) and then a reconnect (back to 1).
        connection.activity.messageMode = -1;

        ConnectionReceiver receiver = connection.activity.connectionReceiver;
        // The activity's one receiver, registered once however many messages come; it unregisters
        // after a restoring reconnect.
        receiver.register(new ReceiverCallback(this, receiver));
        // Posting through the settings icon runs the launch on the main thread one second later.
        connection.activity.settingIcon.postDelayed(new LaunchAppRunnable(this), 1000);
    }
}
