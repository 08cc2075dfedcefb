package com.obverel.noticeevent;

import static com.obverel.noticeevent.TestHost.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import noticeserver.NoticeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts the app in its host, not a test: the server stand-in on free ports with
 * stubs/version.json, the app's URLs pointed at it, then the activity of the manifest's
 * MAIN/LAUNCHER intent, as a phone's launcher starts it; prints what the status screen shows.
 * Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        NoticeServer server = server(Files.readString(Paths.get("stubs/version.json")), Paths.get("target/feedback.txt"));
        noticeService();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        // The settings prompt shows on creation; the update prompt follows once the stand-in answers.
        await(() -> ShadowDialog.getShownDialogs().size() > 1);

        System.out.println("== " + string(R.string.app_name) + " (" + main.getSimpleName() + ")");
        for (int id : new int[]{R.id.tv_RunState, R.id.tv_TypeState, R.id.tv_DetectionName, R.id.tv_WifiSSID, R.id.tv_Message}) {
            System.out.println(activity.getResources().getResourceEntryName(id) + ": " + text(activity, id));
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_DialogTitle) != null) {
                System.out.println("dialog: " + text(dialog, R.id.tv_DialogTitle) + " | " + text(dialog, R.id.tv_Content) + " | "
                        + (dialog.findViewById(R.id.viewsContainer1).getVisibility() == View.VISIBLE ? text(dialog, R.id.tv_cancelButton) + " / " : "")
                        + text(dialog, R.id.tv_ConfirmButton));
            }
        }
        server.stop();
    }
}
