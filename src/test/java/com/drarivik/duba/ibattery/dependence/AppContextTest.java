/*
 * Runs the app's Application under Robolectric and checks its startup, the premium check against
 * billing, how purchase updates reach a per-activity listener, and the foreground tracking that
 * restarts the phone service. Each premium check shows up as a broadcast the application records,
 * so the tests count broadcasts by action instead of reading a return value.
 */
package com.drarivik.duba.ibattery.dependence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.h_2;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jp.velberia.kmsplus.PhoneSafeService;
import jp.velberia.kmsplus.debug.CrashHandler;
import unnamed.BranchConfig;
import unnamed.PreferenceTable;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
    private static final String PREMIUM = "com.ixvatra.security.main.action.premium";
    private AppContext app;

    @Before
    public void setUp() {
        // Robolectric builds the manifest's Application, which is AppContext here. Idling the main
        // looper runs whatever its startup posted, so each test begins with billing ready.
        app = (AppContext) RuntimeEnvironment.getApplication();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every recorded broadcast with this action since the application started, so tests
     * compare totals before and after a step.
     */
    private int broadcasts(String action) {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void startReadsBranchConnectsBillingAndStartsAppsFlyer() {
        // Branch 102 is read at startup, and exactly one broadcast with the check action has been
        // sent by then.
        assertEquals(102, BranchConfig.branchId);
        // On a billing branch the crash handler is not installed.
        assertFalse(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(app.isBillingReady());
        assertEquals(1, broadcasts("com.ixvatra.security.main.action.check"));
        assertSame(app, AppsFlyerLib.getInstance().initContext);
        assertSame(app, AppsFlyerLib.getInstance().startContext);
    }

    @Test
    public void unpaidStaysNotPremium() {
        // When no purchases are answered, the check loads both subscription details, marks premium
        // as updated and sends one premium broadcast.
        app.checkPremium();
        idle();
        assertEquals(2, app.getSkuDetailsMap().size());
        assertTrue(app.getSkuDetailsMap().containsKey(AppContext.PREMIUM_MONTHLY));
        assertTrue(app.getSkuDetailsMap().containsKey(AppContext.PREMIUM_YEARLY));
        assertTrue(app.updatedPremium());
        assertEquals(1, broadcasts(PREMIUM));
        // A premium subscription that is only pending does not count either.
        app.billingClient.answerPurchasesForTest(0,
                Collections.singletonList(new Purchase(2, Collections.singletonList(AppContext.PREMIUM_MONTHLY))));
        app.checkPremium();
        idle();
        assertEquals(2, broadcasts(PREMIUM));
        assertFalse(app.isPremium());
        assertFalse(PreferenceTable.getInstance(app).isPremium());
    }

    @Test
    public void purchasedSubscriptionSetsAndStoresPremium() {
        // State 1 for the yearly product makes the check set premium, store it and clear the
        // online-auth flag, and one broadcast still follows.
        app.billingClient.answerPurchasesForTest(0,
                Collections.singletonList(new Purchase(1, Collections.singletonList(AppContext.PREMIUM_YEARLY))));
        app.checkPremium();
        idle();
        assertTrue(app.isPremium());
        assertTrue(PreferenceTable.getInstance(app).isPremium());
        assertFalse(PreferenceTable.getInstance(app).isCheckNeedOnlineAuth());
        assertEquals(1, broadcasts(PREMIUM));
    }

    @Test
    public void failedQueryStillBroadcasts() {
        // A result with code 6 and a null list still broadcasts, and so does a query answering
        // code 6. The failure counts as updated but not as premium.
        app.updatePremiumInfo(new h_2(6), null);
        assertEquals(1, broadcasts(PREMIUM));
        app.billingClient.answerPurchasesForTest(6, null);
        app.checkPremium();
        idle();
        assertEquals(2, broadcasts(PREMIUM));
        assertTrue(app.updatedPremium());
        assertFalse(app.isPremium());
    }

    @Test
    public void purchaseResultsGoToTheRegisteredListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> heard = new ArrayList<>();
        app.addBillingListener(activity, new P2.a_2() {
            @Override
            public void purchaseFail(h_2 billingResult) {
                heard.add(billingResult);
            }

            @Override
            public void purchaseSuccess(Purchase purchase) {
                heard.add(purchase);
            }
        });
        Purchase first = new Purchase(1, Collections.singletonList(AppContext.PREMIUM_MONTHLY));
        Purchase second = new Purchase(1, Collections.singletonList(AppContext.PREMIUM_YEARLY));
        // Two purchases in one successful update reach purchaseSuccess once, with the first. A
        // null list with code 1 reaches purchaseFail as the same object, and an empty list with
        // code 0 also goes to purchaseFail.
        app.onPurchasesUpdated(new h_2(0), Arrays.asList(first, second));
        h_2 cancelled = new h_2(1);
        app.onPurchasesUpdated(cancelled, null);
        app.onPurchasesUpdated(new h_2(0), Collections.emptyList());
        idle();
        assertEquals(3, heard.size());
        assertSame(first, heard.get(0));
        assertSame(cancelled, heard.get(1));
        assertTrue(heard.get(2) instanceof h_2);
        // After the activity's listener is removed, later updates reach no one, so heard stays at
        // 3.
        app.removeBillingListener(activity);
        app.onPurchasesUpdated(new h_2(0), Arrays.asList(first));
        idle();
        assertEquals(3, heard.size());
    }

    @Test
    public void firstResumeRestartsServiceOnceAndLastStopGoesBackground() {
        // Set before the activity exists, so the first resume starts the phone service and sets
        // isForeground.
        app.needRestartService = true;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(app.isForeground);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PhoneSafeService.class.getName(), started.getComponent().getClassName());
        // Stopping the only activity clears isForeground. The second resume sets it again but
        // starts no further service.
        controller.pause().stop();
        assertFalse(app.isForeground);
        controller.start().resume();
        assertTrue(app.isForeground);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
