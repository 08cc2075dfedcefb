/*
 * Tests the app's version check against a local NoticeServer that serves a version-info JSON. One
 * test checks from the About screen's row; the other lets the main screen check by itself, then
 * follows the update through DownloadFileService to the install intent. serve stops any earlier
 * server before starting the next one, so the proxy settings always point at the newest.
 * checkVersion waits for each answer dialog before returning, so checks run one after another.
 */
package com.obverel.noticeevent;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.obverel.noticeevent.activity.AboutActivity;
import com.obverel.noticeevent.activity.SettingActivity;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.service.DownloadFileService;
import com.obverel.noticeevent.util.DeviceUtil;
import com.obverel.noticeevent.util.PrefsHelper;
import com.obverel.noticeevent.view.ConfirmDialog;

import noticeserver.NoticeServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    /**
     * Each started server gets a fresh file from this folder as its store.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The server the app's requests currently reach; serve and the direct restarts below replace
     * it.
     */
    private NoticeServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void serve(String version) throws Exception {
        // The old server is stopped before server() repoints the proxy properties at the new one's
        // ports.
        if (server != null) {
            server.stop();
        }
        server = server(versionInfo(version), folder.newFile().toPath());
    }

    /**
     * Taps About's check-version row and waits for the dialog that answers it.
     */
    private static Dialog checkVersion(AboutActivity about) throws InterruptedException {
        // The row is a compound view whose click handling sits on its inner re_SettingItem.
        about.findViewById(R.id.siv_CheckVersion).findViewById(R.id.re_SettingItem).performClick();
        // The tap shows a waiting dialog at once, before the background request returns.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        // await polls up to 400 times at 25 ms, so about 10 s, idling the main looper until a new
        // dialog replaces the waiting one.
        await(() -> ShadowDialog.getLatestDialog() != checking);
        assertFalse(checking.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aboutChecksTheVersion() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        serve("1.0");
        // The server's 1.0 equals the version About shows, so the answer is the no-new-version
        // dialog; the reply's share URL and today's date are still stored.
        assertEquals(string(R.string.dialog_notnewversion), text(checkVersion(about), R.id.tv_DialogTitle));
        assertEquals("http://www.noticeapp.example/s", PrefsHelper.getString(app(), PrefKeys.keySharpUrl));
        assertEquals(DeviceUtil.getDate(), PrefsHelper.getString(app(), PrefKeys.keyUpdateTime));
        // A new Settings screen reads the stored share URL and promotion name.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.siv_SharpApp).getVisibility());
        assertEquals("推荐", text(settings.findViewById(R.id.siv_PromotionItem), R.id.tv_SettingTittle));

        // 1.1 is newer than 1.0, so the prompt names the version and shows the reply's
        // description.
        serve("1.1");
        Dialog prompt = checkVersion(about);
        assertEquals(string(R.string.title_newversion) + "1.1", text(prompt, R.id.tv_DialogTitle));
        assertEquals("修复问题", text(prompt, R.id.tv_Content));
        server.stop();
        // Replacing the quoted "1.2" with a bare 1.2 serves the version as a JSON number, which
        // must still be read.
        server = server(versionInfo("1.2").replace("\"1.2\"", "1.2"), folder.newFile().toPath());
        assertEquals(string(R.string.title_newversion) + "1.2", text(checkVersion(about), R.id.tv_DialogTitle));

        // With no server listening, the request fails and the check answers with the info-error
        // dialog.
        server.stop();
        assertEquals(string(R.string.dialog_infoerr), text(checkVersion(about), R.id.tv_DialogTitle));
    }

    @Test
    public void statusScreenChecksOnceADayAndDownloadsTheUpdate() throws Exception {
        serve("1.1");
        // A configured Wi-Fi keeps the settings prompt away: the only ConfirmDialog is the update.
        PrefsHelper.put(app(), PrefKeys.keyWifiName, "Office");
        // The connected Wi-Fi matches the configured one.
        wifi("Office");
        // The main screen binds NoticeService, and noticeService registers the created service so
        // that bind succeeds.
        noticeService();
        Robolectric.buildActivity(MainActivity.class).setup();
        // No tap here: the main screen starts the check itself.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.title_newversion) + "1.1", text(prompt, R.id.tv_DialogTitle));
        assertEquals(DeviceUtil.getDate(), PrefsHelper.getString(app(), PrefKeys.keyUpdateTime));

        // Simulates an .apk left by an earlier download; confirming must delete it before
        // downloading again.
        File leftover = new File(Environment.getExternalStorageDirectory(), "Download/NoticeUpdata.apk");
        leftover.getParentFile().mkdirs();
        assertTrue(leftover.createNewFile());
        prompt.findViewById(R.id.tv_ConfirmButton).performClick();
        assertFalse(leftover.exists());
        Intent start;
        // Other services may be started first, so the queue of started services is drained until
        // the DownloadFileService intent.
        do {
            start = shadowOf(app()).getNextStartedService();
        } while (!DownloadFileService.class.getName().equals(start.getComponent().getClassName()));
        // The URL passed under update_url is the appurl field of the version info.
        assertEquals("http://www.noticeapp.example/notice.apk", start.getStringExtra("update_url"));
        Robolectric.buildService(DownloadFileService.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals("http://www.noticeapp.example/notice.apk", shadowOf(request).getUri().toString());

        // The destination has no .apk suffix; the .apk file only appears after the completion
        // broadcast.
        File download = new File(shadowOf(request).getDestination().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/NoticeUpdata"), download);
        // The shadow DownloadManager writes nothing, so the test creates the downloaded file
        // itself.
        assertTrue(download.createNewFile());
        // On completion the app starts a VIEW intent for the package archive at the .apk path.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(download.getPath() + ".apk", install.getData().getPath());
        assertTrue(new File(download.getPath() + ".apk").exists());

        // A sticky restart after the process died has no intent: nothing more is downloaded.
        DownloadFileService restart = Robolectric.buildService(DownloadFileService.class).create().get();
        // onStartCommand is called directly with a null intent and start id 2.
        restart.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restart).isStoppedBySelf());
        // The count is still 1 from the earlier download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
