/*
 * Walks the About screen: the version label, the explanation dialog and its effect on the
 * first-boot flag, the mail link in the code dialog opening a chooser, and the back button.
 */
package com.obverel.noticeevent.activity;

import static com.obverel.noticeevent.TestHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.constants.PrefKeys;
import com.obverel.noticeevent.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsVersionExplanationAndMailLink() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The label is the version title followed by the app's version, 1.0.
        assertEquals(string(R.string.title_appversion) + "1.0", text(activity, R.id.tv_version));
        assertEquals(string(R.string.title_checkversion), text(activity.findViewById(R.id.siv_CheckVersion), R.id.tv_SettingTittle));

        activity.findViewById(R.id.siv_Explanation).findViewById(R.id.re_SettingItem).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.title_explanation), text(explanation, R.id.tv_DialogTitle));
        // Confirming the explanation here also stores the first-boot flag as false, as the
        // Settings screen's explanation does.
        explanation.findViewById(R.id.tv_ConfirmButton).performClick();
        assertFalse(explanation.isShowing());
        assertFalse(PrefsHelper.getBoolean(app(), PrefKeys.keyIsFirstBoot));

        activity.findViewById(R.id.siv_AboutCode).findViewById(R.id.re_SettingItem).performClick();
        // The content is a Spanned text with a ClickableSpan over the mail address.
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_Content);
        Spanned text = (Spanned) content.getText();
        // at > 0 means the address is not at the start; the span is looked up at its first
        // character.
        int at = text.toString().indexOf("contact@notice-app.example");
        assertTrue(at > 0);
        ClickableSpan[] link = text.getSpans(at, at + 1, ClickableSpan.class);
        // Calling onClick directly stands for a touch on the linked text.
        link[0].onClick(content);
        // The span wraps a SENDTO mailto intent in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@notice-app.example", mail.getDataString());

        activity.findViewById(R.id.iv_BackPage).performClick();
        assertTrue(activity.isFinishing());
    }
}
