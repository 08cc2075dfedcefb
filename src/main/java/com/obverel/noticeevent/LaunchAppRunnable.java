/*
 * Deferred task that reaches the main activity through its status listener's service connection
 * and asks it to launch the configured app.
 */
package com.obverel.noticeevent;

class LaunchAppRunnable implements Runnable {
    final StatusListener parent;

    LaunchAppRunnable(StatusListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.connection.activity.launchApp();
    }
}
