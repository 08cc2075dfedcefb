/*
 * Receives the bound NoticeService and wires it to MainActivity. State changes go through
 * NoticeListener and text messages through StatusListener, and both reach the activity through
 * this connection's activity field.
 */
package com.obverel.noticeevent;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.obverel.noticeevent.service.NoticeService;

class MainServiceConnection implements ServiceConnection {

    final MainActivity activity;

    MainServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's LocalBinder, so this connection only works with an
        // in-process NoticeService binding.
        activity.noticeService = ((NoticeService.LocalBinder) service).getService();
        activity.noticeService.setStateListener(new NoticeListener(this));
        activity.noticeService.setTextListener(new StatusListener(this));
    }
}
