/*
 * Drives the feedback form: the field checks in their order, sending the form to a local
 * NoticeServer over HTTPS, and the back button's confirmation when text was typed. submit tells an
 * answer apart only by a change in the latest toast's text. So each submit here must answer with a
 * message different from the one before.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.obverel.noticeevent.R;

import noticeserver.NoticeServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static FeedbackActivity launch() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    private static void type(FeedbackActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * Submits the form, then runs the main looper until a toast answers it.
     */
    private static String submit(FeedbackActivity activity) throws InterruptedException {
        // May be null if no toast has been shown yet.
        String before = toast();
        activity.findViewById(R.id.tv_SubmitBtn).performClick();
        // Replies can come from a background thread, so the main looper is idled until a different
        // toast appears.
        await(() -> toast() != null && !toast().equals(before));
        return toast();
    }

    @Test
    public void checksEachFieldBeforeSending() throws Exception {
        FeedbackActivity activity = launch();
        // An empty content is reported before any other field.
        assertEquals(string(R.string.msg_fbcontennull), submit(activity));
        type(activity, R.id.et_FbConent, "提醒很好用");
        // 41 characters are rejected; 40 are accepted, since the next submit reports the QQ field
        // instead.
        type(activity, R.id.et_FbUname, "n".repeat(41));
        assertEquals(string(R.string.msg_fbunamelong), submit(activity));
        type(activity, R.id.et_FbUname, "n".repeat(40));
        // A QQ number starting with 0 is rejected, and 12345 passes.
        type(activity, R.id.et_FbQQ, "01234");
        assertEquals(string(R.string.msg_fbqqerr), submit(activity));
        type(activity, R.id.et_FbQQ, "12345");
        // An address without a dotted domain is rejected.
        type(activity, R.id.et_FbEmail, "user@mail");
        assertEquals(string(R.string.msg_fbemailerr), submit(activity));
        type(activity, R.id.et_FbEmail, "user@mail.example");
        // A phone number starting with 2 is rejected; 13812345678 is accepted in the next test.
        type(activity, R.id.et_FbPhone, "2381234567");
        assertEquals(string(R.string.msg_fbphoneerr), submit(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sendsTheFormToTheServer() throws Exception {
        // The server writes the form body it receives into this file.
        Path store = folder.newFile().toPath();
        NoticeServer server = server(versionInfo("1.0"), store);
        // The form with the contact details goes over HTTPS only.
        System.clearProperty("http.proxyHost");
        // Without the phone permission the device id falls back to the Android id.
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        try {
            FeedbackActivity activity = launch();
            // Whitespace-only content counts as empty.
            type(activity, R.id.et_FbConent, "   ");
            assertEquals("反馈内容不能为空", submit(activity));
            assertFalse(activity.isFinishing());

            type(activity, R.id.et_FbConent, "good");
            type(activity, R.id.et_FbPhone, "13812345678");
            assertEquals("提交成功，感谢你的反馈！", submit(activity));
            assertTrue(activity.isFinishing());
            String form = Files.readString(store);
            // The stored form is the assertion message, so a failure shows what arrived.
            assertTrue(form, form.contains("content=good") && form.contains("phone=13812345678") && form.contains("imei=apad"));
        } finally {
            // In finally, so a failed assertion still stops the server.
            server.stop();
        }
        // With the server stopped, the request cannot connect and the form reports a connection
        // failure.
        FeedbackActivity activity = launch();
        type(activity, R.id.et_FbConent, "good");
        assertEquals("提交失败，连接错误！", submit(activity));
    }

    @Test
    public void backWithTextAsksBeforeLeaving() {
        FeedbackActivity activity = launch();
        // With every field empty, back finishes at once.
        activity.findViewById(R.id.iv_BackPage).performClick();
        assertTrue(activity.isFinishing());

        activity = launch();
        // Any non-empty field, here QQ alone, makes back ask first.
        type(activity, R.id.et_FbQQ, "1");
        activity.findViewById(R.id.iv_BackPage).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cancel keeps the form; confirm finishes it.
        confirm.findViewById(R.id.tv_cancelButton).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_BackPage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ConfirmButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
