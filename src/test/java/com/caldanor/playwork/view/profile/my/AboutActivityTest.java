/*
 * Robolectric tests that store a sign-in, an app config and menu deploy data, build AboutActivity,
 * then check which rows show, which page each row opens, the dial intent and the back button.
 * Every value is stored before the activity is built, and each page check pops one started intent
 * from the application's queue.
 */
package com.caldanor.playwork.view.profile.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.icity.base.app.BaseApplication;
import com.caldanor.icity.ib.model.IcityBean;
import com.caldanor.icity.ib.util.SpHelperByUserAndOrgan;
import com.caldanor.playwork.R;
import com.caldanor.playwork.TestSupport;
import com.caldanor.playwork.view.web.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The About page under two stored configurations.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity open(String appConfig, String orgCode, String deployData) {
        TestSupport.signIn("u1001", "org01", orgCode);
        BaseApplication.getInstance().getSharedPreferences("app_deploy", Context.MODE_PRIVATE).edit()
                .putString("app_config", appConfig).commit();
        SpHelperByUserAndOrgan.getInstance().writeToPreferences("app_commonly_deploy_data", deployData);
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept clicks.
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    private static int visibility(AboutActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static IcityBean clickAndGetWebPage(AboutActivity activity, int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity() removes the intent it returns; if the click started nothing it
        // gives null, and the getComponent() call below then throws a NullPointerException.
        Intent intent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("icityBean");
    }

    @Test
    public void configuredAddressesHiddenEntriesAndDialer() {
        // Privacy policy "1" with its own address, user agreement "0", a dashed phone number, an
        // empty website, orgCode "hnswt" and a help-center display of "1" without an address.
        AboutActivity activity = open("{\"privacyPolicy\":\"1\",\"privacyPolicyAddress\":\"https://org.example/privacy\","
                + "\"userAgreement\":\"0\",\"tel\":\"0531-1234-56\",\"officialWebsite\":\"\"}", "hnswt",
                "{\"menuDisplayConfig\":{\"userSecurity\":{\"helpCenter\":{\"display\":\"1\"}}}}");

        assertEquals("V 1.0.0", ((TextView) activity.findViewById(R.id.textView)).getText().toString());
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_protocol));
        assertEquals(View.GONE, visibility(activity, R.id.tv_agreement));
        // v_line is expected gone here but visible in the second test, where both policy rows
        // show.
        assertEquals(View.GONE, visibility(activity, R.id.v_line));
        assertEquals(View.GONE, visibility(activity, R.id.rl_service_net));
        // The help row is expected gone despite display "1".
        assertEquals(View.GONE, visibility(activity, R.id.ll_help_center));

        IcityBean privacy = clickAndGetWebPage(activity, R.id.tv_protocol);
        assertEquals("https://org.example/privacy", privacy.getGotoUrl());
        assertEquals(activity.getString(R.string.privacy_privacy), privacy.getName());

        activity.findViewById(R.id.rl_service_num).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dashes are dropped: "0531-1234-56" dials as tel:0531123456.
        assertEquals("tel:0531123456", dial.getData().toString());

        activity.findViewById(R.id.ib_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void builtInAddressesDividerHelpAndWebsite() {
        // Privacy policy "2", an empty user agreement, a website, no tel, and a help-center
        // address with no display flag.
        AboutActivity activity = open("{\"privacyPolicy\":\"2\",\"userAgreement\":\"\",\"officialWebsite\":\"https://www.example.org\"}", "demo",
                "{\"menuDisplayConfig\":{\"userSecurity\":{\"helpCenter\":{\"address\":\"https://help.org.example/\"}}}}");

        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_protocol));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_agreement));
        assertEquals(View.VISIBLE, visibility(activity, R.id.v_line));
        assertEquals(View.GONE, visibility(activity, R.id.rl_service_num));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tv_help_center));

        // The config gives no policy addresses, so both rows are expected to open fixed
        // docs.example pages.
        assertEquals("https://docs.example/policy/agreement_real.html", clickAndGetWebPage(activity, R.id.tv_protocol).getGotoUrl());
        assertEquals("https://docs.example/policy/agreement_user.html", clickAndGetWebPage(activity, R.id.tv_agreement).getGotoUrl());
        assertEquals("https://help.org.example/", clickAndGetWebPage(activity, R.id.tv_help_center).getGotoUrl());
        assertEquals("https://www.example.org", clickAndGetWebPage(activity, R.id.rl_service_net).getGotoUrl());
    }

    @Test
    public void helpEntryHiddenOnlyByExactZero() {
        // With display "0" the help row is expected gone, while the second test's missing flag
        // left it visible.
        AboutActivity activity = open("{}", "demo", "{\"menuDisplayConfig\":{\"userSecurity\":{\"helpCenter\":{\"display\":\"0\"}}}}");
        assertEquals(View.GONE, visibility(activity, R.id.tv_help_center));
    }
}
