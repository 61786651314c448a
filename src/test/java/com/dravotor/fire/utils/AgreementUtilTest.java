/*
 * Robolectric tests of the consent flow, run through ShadowDialog and ShadowAlertDialog:
 * checkPrivacy opens a dialog, and the tests check its title, rule text, buttons and links, along
 * with the pages and dialogs that follow. Agreeing is expected to hold until the installed version
 * code changes, while refusing finishes the activity and asks again. Policy.showRuleDialog is also
 * driven directly.
 */
package com.dravotor.fire.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvoria.plugin.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementUtilTest {
    /**
     * JUnit builds a new test instance for each test, and Robolectric a fresh environment with
     * empty preferences, so consent stored by one test never reaches another.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Plain text has no spans, so a rule without markers gives an empty array here instead of a
     * failed cast.
     */
    private static ClickableSpan[] links(Dialog dialog) {
        CharSequence text = view(dialog, R.id.ride_tp).getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : new ClickableSpan[0];
    }

    /**
     * The latest AlertDialog is the page a link or call opened; its title and the URL its WebView
     * last loaded show which page it is.
     */
    private static void assertPage(String title, String url) {
        AlertDialog page = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(page.isShowing());
        assertEquals(title, shadowOf(page).getTitle().toString());
        assertEquals(url, shadowOf((WebView) shadowOf(page).getView()).getLastLoadedUrl());
    }

    @Test
    public void agreeIsKeptUntilTheVersionChanges() {
        AgreementUtil.checkPrivacy(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("用户须知", view(dialog, R.id.title_tv).getText().toString());
        Spanned rule = (Spanned) view(dialog, R.id.ride_tp).getText();
        assertEquals(AgreementUtil.text, rule.toString());
        // The privacy marker is six characters long, from 《 through 》, so spans on it cover at to
        // at + 6.
        int at = AgreementUtil.text.indexOf("《隐私政策》");
        assertEquals(1, links(dialog).length);
        assertEquals(at, rule.getSpanStart(links(dialog)[0]));
        assertEquals(activity.getColor(R.color.policy_link), rule.getSpans(at, at + 6, ForegroundColorSpan.class)[0].getForegroundColor());

        view(dialog, R.id.agree_btn).performClick();
        assertFalse(dialog.isShowing());
        // A second check after agreeing shows no new dialog: the latest dialog is still the
        // dismissed one.
        AgreementUtil.checkPrivacy(activity);
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Raising the package's version code from 1 to 2 makes the stored consent stale, so a new
        // dialog appears; the activity stays open because nothing was refused.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(2);
        AgreementUtil.checkPrivacy(activity);
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusalFinishesAndAsksAgain() {
        AgreementUtil.checkPrivacy(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, R.id.dis_agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Refusing is expected to still store the current version code, 1 here, yet the next check
        // shows a new dialog.
        assertEquals(1L, SPUtil.get(activity, "dmm_version_code", 0L));
        AgreementUtil.checkPrivacy(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyLinkAndCallOpenThePolicy() {
        String url = "https://privacy.example/permission/cn_privacy.html";
        AgreementUtil.checkPrivacy(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        links(dialog)[0].onClick(view(dialog, R.id.ride_tp));
        assertPage("《隐私政策》", url);
        // Dismissing the first page makes the next assertPage fail unless OpenPrivacyPolicy shows
        // a page again, since the dismissed dialog would otherwise stay the latest.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        AgreementUtil.OpenPrivacyPolicy();
        assertPage("《隐私政策》", url);
    }

    @Test
    public void userAgreementOpens() {
        AgreementUtil.checkPrivacy(activity);
        AgreementUtil.OpenUserAgreement();
        // The expected URL and title are the ones GameHelper.openUserAgreement passes.
        assertPage("《用户协议》", "https://privacy.example/permission/cn_user_agreement.html");
    }

    @Test
    public void ruleDialogLinksBothMarkersAndSkipsAbsentOnes() {
        List<String> calls = new ArrayList<>();
        Policy.RuleListener listener = new Policy.RuleListener() {
            public void rule(boolean isAgree) {
                calls.add("rule " + isAgree);
            }

            public void AgreementClick() {
                calls.add("agreement");
            }

            public void PrivacyClick() {
                calls.add("privacy");
            }
        };
        String rule = "请阅读《用户协议》与《隐私政策》";
        Policy.getInstance().showRuleDialog(activity, "T", rule, R.color.policy_link, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("T", view(dialog, R.id.title_tv).getText().toString());
        Spanned text = (Spanned) view(dialog, R.id.ride_tp).getText();
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        // The links fire in text order, agreement before privacy, and the test expects them to
        // accept a null view.
        for (ClickableSpan link : links(dialog)) link.onClick(null);
        view(dialog, R.id.agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("agreement", "privacy", "rule true"), calls);

        // A rule with neither marker gets no links; refusing then reports rule false as the fourth
        // recorded call.
        Policy.getInstance().showRuleDialog(activity, "T", "无链接", R.color.policy_link, listener);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, links(dialog).length);
        view(dialog, R.id.dis_agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("rule false", calls.get(3));
    }
}
