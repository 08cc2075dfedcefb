/*
 * Service state listener that ignores the state value and redraws MainActivity's status through
 * refreshState, without the setup dialog.
 */
package com.obverel.noticeevent;

import com.obverel.noticeevent.service.NoticeService;

class NoticeListener implements NoticeService.StateListener {

    final MainServiceConnection connection;

    NoticeListener(MainServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onStateChanged(int state) {
        connection.activity.refreshState(false);
    }
}
