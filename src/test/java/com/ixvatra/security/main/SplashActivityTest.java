/*
 * Drives the splash screen under Robolectric for each branch id: the consent dialog, the chain of
 * runtime permission requests, the account id, the serial and market checks, launch URLs and the
 * premium broadcasts. launch sets BranchConfig.branchId, and TapnowConfig.instance is reset before
 * each test. The test reads the route from the activities the splash starts. settle lets
 * background work finish by combining real sleeps with virtual main looper time.
 */
package com.ixvatra.security.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;

import com.drarivik.duba.ibattery.dependence.AppContext;
import com.ikingsoftjp.mguardprooem5_kms.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import unnamed.AccountStore;
import unnamed.BranchConfig;
import unnamed.ConfirmDialog;
import unnamed.PreferenceTable;
import unnamed.ResultUtil;
import unnamed.TapnowClient;
import unnamed.TapnowConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void forgetStaticState() {
        // The singleton would keep the previous test's Application.
        TapnowConfig.instance = null;
    }

    private SplashActivity launch(int branch, Intent intent) {
        // The branch is set before the activity is built because the splash reads it while it is
        // created. setup then runs create, start and resume.
        BranchConfig.branchId = branch;
        controller = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return splash = controller.get();
    }

    private SplashActivity launch(int branch) {
        return launch(branch, new Intent(app, SplashActivity.class));
    }

    /** A later start: permissions granted and an account id stored, so no consent dialog. */
    private void ready() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS);
        AccountStore.setAccountId(app, "id");
    }

    /** Answers the pending permission request the way Android does; returns its request code. */
    private int answer(boolean grant) {
        // Robolectric records the request both as the last requested permission and as a started
        // activity. That intent is popped and answered with one result per permission, 0 for
        // granted and -1 for refused, in the extras a real permission result carries.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        Intent asked = shadowOf(splash).getNextStartedActivity();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? 0 : -1);
        if (grant) {
            // Granting in the package manager as well makes later permission checks agree with the
            // answer, so the splash moves to the next request instead of asking again.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        shadowOf(splash).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        return request.requestCode;
    }

    /** Lets the worker threads, the timer and the 2 s routes run. */
    private void settle() throws InterruptedException {
        // Four rounds give 1.6 s of real time for the worker threads and the timer, and 10 s of
        // main looper time. A route delayed by 2 s therefore fires even if its delay only starts
        // in a later round.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(400);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        }
    }

    private String next() {
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Each call pops one started activity. An explicit intent gives its class name, a view
        // intent without a component gives its URL, and an empty queue gives null.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private ConfirmDialog dialog() {
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void shippedBranchAsksConsentWalksPermissionsAndLandsOnPurchase() throws Exception {
        launch(102);
        // Refusing consent on the first launch finishes the splash, and the second launch shows
        // the consent dialog again.
        dialog().negativeButton.performClick();
        assertTrue(splash.isFinishing());

        launch(102);
        assertNotNull(((ImageView) splash.findViewById(R.id.iv_startup)).getDrawable());
        Spanned message = (Spanned) dialog().messageView.getText();
        assertEquals(2, message.getSpans(0, message.length(), URLSpan.class).length);
        dialog().positiveButton.performClick();
        // Accepting stores allow_email_policy in the upgrade_user preferences and starts the
        // permission chain. The last two requests share code 10000.
        assertTrue(app.getSharedPreferences("upgrade_user", Context.MODE_PRIVATE).getBoolean("allow_email_policy", false));
        // notifications, contacts, phone state, phone numbers
        assertEquals(10006, answer(true));
        assertEquals(10001, answer(true));
        assertEquals(10000, answer(true));
        assertEquals(10000, answer(true));
        // An account id is stored even though no Google account was added. Nothing starts until
        // the background work and the 2 s delay have run.
        assertFalse(AccountStore.getAccountId(app).isEmpty());
        assertNull(next());
        settle();
        assertEquals("jp.velberia.kmsplus.auth.PurchaseSelectActivity", next());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionIsAskedAgainThenExplained() {
        // Consent is accepted in advance, so the launch goes straight to the notification request.
        app.getSharedPreferences("upgrade_user", Context.MODE_PRIVATE).edit().putBoolean("allow_email_policy", true).commit();
        launch(102);
        assertEquals(10006, answer(false));
        // A first refusal without a rationale asks again under the same code. Once the rationale
        // flag is set, a refusal shows the explanation dialog instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        assertEquals(10006, answer(false));
        assertEquals(app.getString(R.string.splash_notification_auth), dialog().messageView.getText().toString());
        dialog().positiveButton.performClick();
        ShadowActivity.IntentForResult settings;
        // Permission requests are also recorded as activities started for a result, so the loop
        // skips them until the settings intent appears.
        do {
            settings = shadowOf(splash).getNextStartedActivityForResult();
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.intent.getAction()));
        assertEquals(10006, settings.requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Returning from settings with the permission granted moves the chain on to code 10001.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(10001, shadowOf(splash).getLastRequestedPermission().requestCode);
    }

    @Test
    public void accountIdIsStoredOnceFromTheGoogleAccount() {
        ready();
        AccountStore.setAccountId(app, "");
        app.getSharedPreferences("upgrade_user", Context.MODE_PRIVATE).edit().putBoolean("allow_email_policy", true).commit();
        // With one Google account added, the stored id has 32 characters. After all accounts are
        // removed, a new launch keeps the same id, so a stored id is not computed again.
        shadowOf(AccountManager.get(app)).addAccount(new Account("first@example.com", "com.google"));
        launch(102);
        String id = AccountStore.getAccountId(app);
        assertEquals(32, id.length());
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        launch(102);
        assertEquals(id, AccountStore.getAccountId(app));
    }

    @Test
    public void refusedSerialIsSavedAsInvalidWithItsCode() throws Exception {
        ready();
        // The serial is put in the preference file the app reads it from. The launch checks it and
        // saves it back as invalid with code 2 before settle, and the route afterwards is online
        // auth.
        app.getSharedPreferences("jp.velberia.kmsplusoem5_kms_preferences", Context.MODE_PRIVATE).edit().putString("serial", "OLD-1").commit();
        launch(102);
        PreferenceTable prefs = PreferenceTable.getInstance(app);
        assertEquals("OLD-1", prefs.getSerial());
        assertFalse(prefs.isSerialValid());
        assertEquals(2, prefs.getSerialCode()); // the licence stand-in's refusal
        settle();
        assertEquals("jp.velberia.kmsplus.OnlineAuthActivity", next());

        // A serial handed in by the launch intent is refused alike.
        launch(102, new Intent(app, SplashActivity.class).putExtra("serial", "NEW-2"));
        settle();
        assertEquals("NEW-2", prefs.getSerial());
        assertFalse(prefs.isSerialValid());
        assertEquals("jp.velberia.kmsplus.OnlineAuthActivity", next());
    }

    @Test
    public void launchUrlOpensInBrowserAndClosesSplash() {
        // Both the str_url and url extras open a view intent and finish the splash. An empty
        // str_url starts nothing and leaves the consent dialog showing.
        launch(102, new Intent().putExtra("str_url", "https://a.example/"));
        assertEquals("https://a.example/", next());
        assertTrue(splash.isFinishing());
        launch(102, new Intent().putExtra("url", "https://b.example/"));
        assertEquals("https://b.example/", next());
        assertTrue(splash.isFinishing());
        launch(102, new Intent().putExtra("str_url", ""));
        assertNull(next());
        assertFalse(splash.isFinishing());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void branch310FirstStartAsksLocationsThenDescription() {
        // On branch 310 the first start asks for two permissions after consent, under codes 10007
        // and 10008, and then opens the description screen.
        launch(310);
        dialog().positiveButton.performClick();
        assertEquals(10007, answer(true));
        assertEquals(10008, answer(true));
        assertEquals("jp.velberia.kmsplus.startDescription.StartDescriptionActivity", next());
    }

    @Test
    public void branch310UnpaidUserLandsOnPurchase() throws Exception {
        ready();
        launch(310);
        settle();
        // A ready start on branch 310 queries the user type. The stored answer is 2, and the route
        // is purchase.
        assertEquals(2, ResultUtil.getUserType(app));
        assertEquals("jp.velberia.kmsplus.auth.PurchaseSelectActivity", next());
    }

    @Test
    public void branch120UsesMonsterScreens() throws Exception {
        ready();
        // The account id is cleared, yet branch 120 shows no dialog and after settle routes to its
        // own auth screen.
        AccountStore.setAccountId(app, "");
        launch(120);
        assertNull(ShadowDialog.getLatestDialog());
        settle();
        assertEquals("jp.velberia.kmsplus.security_monster.auth.MonsterAuthActivity", next());
    }

    @Test
    public void otherBranchesRouteToAuthAndBuyUrl() throws Exception {
        ready();
        for (int branch : new int[]{200, 201, 104}) {
            launch(branch);
            settle();
            assertEquals("jp.velberia.kmsplus.OnlineAuthActivity", next());
        }
        launch(106);
        settle();
        // The buy URL opens above the auth page (next() gives the latest first).
        assertEquals("http://m.mobile-portal.example/start/", next());
        assertEquals("jp.velberia.kmsplus.OnlineAuthActivity", next());
    }

    @Test
    public void branch215VerifiesThroughTheMarket() throws Exception {
        ready();
        launch(215);
        // Without the market package the install dialog appears at once. Its OK button opens the
        // market's download URL and closes the splash.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_market_install_btn_ok).performClick());
        assertEquals(TapnowClient.MARKET_DOWNLOAD_URL, next());
        assertTrue(splash.isFinishing());

        PackageInfo market = new PackageInfo();
        market.packageName = TapnowClient.MARKET_PACKAGE;
        // With the package installed, settle ends on the enter-market dialog instead of the
        // install dialog, and the splash stays open.
        shadowOf(app.getPackageManager()).installPackage(market);
        launch(215);
        settle();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_enter_market_btn_ok));
        assertFalse(splash.isFinishing());

        // A stored hasVerify with a current lastverifyTime skips the market check, and the main
        // screen starts without settle.
        app.getSharedPreferences("tapnow", Context.MODE_PRIVATE).edit().putBoolean("hasVerify", true)
                .putLong("lastverifyTime", System.currentTimeMillis()).commit();
        launch(215);
        assertEquals("jp.velberia.kmsplus.NewMainActivity", next());
    }

    @Test
    public void premiumBroadcastsAndDestroy() throws Exception {
        ready();
        BranchConfig.branchId = 102;
        // Only create runs here. The loop below steps the main looper one task at a time until
        // billing has answered, and checks that nothing starts in between.
        controller = Robolectric.buildActivity(SplashActivity.class, new Intent(app, SplashActivity.class)).create();
        splash = controller.get();
        // Before billing answers, a premium broadcast routes nothing, even for a premium user;
        // the billing answer's own broadcast routes.
        AppContext.getInstance().setPremium(true);
        app.sendBroadcast(new Intent(SplashActivity.ACTION_PREMIUM));
        while (!AppContext.getInstance().updatedPremium() && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertNull(next());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jp.velberia.kmsplus.NewMainActivity", next());
        // Destroying the splash and clearing premium returns the shared AppContext to a
        // non-premium state before the next launch.
        controller.destroy();
        AppContext.getInstance().setPremium(false);

        int answered = premiumBroadcasts();
        launch(102);
        app.sendBroadcast(new Intent(SplashActivity.ACTION_CHECK));
        app.sendBroadcast(new Intent(SplashActivity.ACTION_CHECK));
        shadowOf(Looper.getMainLooper()).idle();
        // One premium check per splash, each answered by one premium broadcast.
        assertEquals(answered + 1, premiumBroadcasts());
        // Not premium and not asked by the serial route: the splash stays.
        assertNull(next());
        assertFalse(splash.isFinishing());

        // After destroy, a premium broadcast reaches no splash, and nothing starts.
        controller.destroy();
        AppContext.getInstance().setPremium(true);
        app.sendBroadcast(new Intent(SplashActivity.ACTION_PREMIUM));
        settle();
        assertNull(next());

        // Billing has already answered in this test, so a new splash with premium set routes to
        // the main screen on the broadcast and finishes.
        launch(102);
        app.sendBroadcast(new Intent(SplashActivity.ACTION_PREMIUM));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("jp.velberia.kmsplus.NewMainActivity", next());
        assertTrue(splash.isFinishing());
    }

    /**
     * Counts every premium broadcast the application has recorded since the test began.
     */
    private int premiumBroadcasts() {
        return (int) shadowOf(app).getBroadcastIntents().stream().filter(i -> SplashActivity.ACTION_PREMIUM.equals(i.getAction())).count();
    }
}
