/*
 * Keeps one process-wide instance reachable through getInstance, tracks whether any activity is
 * visible, and holds the subscription billing state. onCreate registers the lifecycle callbacks,
 * may install a crash handler and runs a background task on the cached pool, then sets up billing
 * and attribution, which do anything only when R0_2.F() holds. Billing moves in stages: a setup
 * result of 0 sets the ready flag and broadcasts a check action, checkPremium queries the two
 * subscription products, and updatePremiumInfo caches their details and then queries owned
 * subscriptions. Each outcome of that last query, or an earlier failure, sets mUpdatedPremium and
 * broadcasts the premium action. Purchase results go to the single activity and listener
 * registered through addBillingListener.
 */
package com.drarivik.duba.ibattery.dependence;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o_2;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.velberia.kmsplus.PhoneSafeService;
import jp.velberia.kmsplus.R0_2;
import jp.velberia.kmsplus.debug.CrashHandler;
import jp.velberia.kmsplus.g0_2;

public class AppContext extends Application implements m_2 {

    public static final String PREMIUM_MONTHLY = "premium.test";

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static final String PREMIUM_YEARLY = "premium.yearly";

    private static final String TAG = "AppContext";


    /**
     * Set in the constructor, so getInstance returns null until the framework has built the
     * Application object.
     */
    private static AppContext appContext;
    /**
     * A cached pool reuses idle threads and creates new ones on demand, so the onCreate task is
     * never queued behind a fixed number of workers.
     */
    public ExecutorService threadPool;
    private static final String senderId = "YOUR_SENDER_ID";

    /**
     * Set true only when billing setup reports result code 0.
     */
    private boolean mIsBillingReady = false;
    private boolean mIsPremium = false;
    /**
     * Lets callers learn through updatedPremium that the premium query has finished, whether it
     * succeeded or not.
     */
    private boolean mUpdatedPremium = false;
    public d_2 billingClient;
    /**
     * Holds one activity with its listener; a later addBillingListener call replaces the earlier
     * pair, and purchase results go to whichever pair is held when they arrive.
     */
    private Pair<Activity, P2.a_2> mBillingPair;
    public boolean isForeground = false;
    /**
     * When set, the next move to foreground starts PhoneSafeService once and clears the flag.
     */
    public boolean needRestartService = false;
    /**
     * Product details keyed by the value of j_2.b(), refilled on each successful details query;
     * getSkuDetailsMap returns this same map.
     */
    private final HashMap<String, j_2> hashMap = new HashMap<>();


    public static AppContext getInstance() {
        return appContext;
    }

    public AppContext() {
        appContext = this;
        threadPool = Executors.newCachedThreadPool();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        l2.a_2.l(this);
    }

    /**
     * Counts activities started but not yet stopped. Example: A starts (1), B starts (2), A stops
     * (1), B stops (0), and only that last stop calls onBackground.
     */
    private int mLifecycleCount = 0;

    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            mLifecycleCount++;
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Foreground is detected on resume rather than on start, and the flag limits
            // onForeground to the first activity resumed after the count last reached zero.
            if (!isForeground) {
                isForeground = true;
                onForeground(activity);
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            mLifecycleCount--;
            if (mLifecycleCount == 0) {
                isForeground = false;
                onBackground();
            }
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        o3.a_2.l();
        registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        // The integer parsed from a string resource is passed to R0_2.M before any of the R0_2
        // checks below run; a non-numeric resource makes parseInt throw and stops onCreate.
        R0_2.M(Integer.parseInt(getResources().getString(2131756344)));

        // The default crash handler is replaced only when none of these three R0_2 checks holds.
        if (!R0_2.F()
                && !R0_2.s()
                && !R0_2.g()) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(AppContext.this));
        }

        // Runs off the main thread so this work does not delay startup; the call inside depends on
        // five R0_2 checks, a wider set than the crash-handler test uses.
        threadPool.execute(() -> {
            jp.velberia.kmsplus.anti.h_2.h(getApplicationContext());

            if (R0_2.F()
                    || R0_2.s()
                    || R0_2.p()
                    || R0_2.q()
                    || R0_2.g()) {
                s3.a_2.c().e();
            }

        });

        // Both return without doing anything unless R0_2.F() holds.
        initBilling();
        initAppsFlyer();

    }

    private void initAppsFlyer() {
        if (R0_2.F()) {
            AppsFlyerConversionListener conversionDataListener = new AppsFlyerConversionListener() {
                @Override
                public void onConversionDataSuccess(Map<String, Object> map) {
                }
                @Override
                public void onConversionDataFail(String error) {
                }
                @Override
                public void onAppOpenAttribution(Map<String, String> map) {
                }
                @Override
                public void onAttributionFailure(String error) {
                }
            };
            // The listener ignores every conversion and attribution event; init is called before
            // start, with debug logging turned off in between.
            AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionDataListener, AppContext.this);
            AppsFlyerLib.getInstance().setDebugLog(false);
            AppsFlyerLib.getInstance().start(AppContext.this);
        }
    }

    private void initBilling() {
        if (R0_2.F()) {
            // This object is passed to the builder, and it receives purchase results through
            // onPurchasesUpdated from m_2.
            billingClient = d_2.d(this).c(this).b().a();
            billingClient.g(new f_2() {
                @Override
                public void onBillingSetupFinished(@NonNull h_2 billingResult) {
                    Log.i(TAG, "#onBillingSetupFinished called");
                    // The null check covers a client released before setup finished; a nonzero
                    // code leaves mIsBillingReady false and sends no broadcast.
                    if (null == billingClient || billingResult.b() != 0) {
                        return;
                    }
                    mIsBillingReady = true;
                    Intent intent = new Intent("com.ixvatra.security.main.action.check");
                    sendBroadcast(intent);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d(TAG, "#onBillingServiceDisconnected called");
                }
            });
        }
    }

    private void releaseBilling() {
        if (R0_2.F()) {
            if (null != billingClient) {
                // The reference is cleared after closing, so the null checks in the setup and
                // query callbacks treat the client as gone.
                billingClient.b();
                billingClient = null;
            }
        }
    }

    private void onForeground(Activity activity) {
        Log.d(TAG, "#onForeground");
        restartService(activity);

    }

    private void onBackground() {
        Log.d(TAG, "#onBackground");
    }

    public boolean isPremium() {
        return mIsPremium;
    }

    public void setPremium(boolean premium) {
        mIsPremium = premium;
    }

    public boolean isBillingReady() {
        return mIsBillingReady;
    }

    @Override
    public void onPurchasesUpdated(@NonNull h_2 billingResult, List<Purchase> purchases) {
        // A nonzero code, a null list and an empty list are all reported as failure; on success
        // only the first purchase is passed on, in each case on the registered activity's UI
        // thread.
        if (billingResult.b() != 0 || null == purchases || purchases.isEmpty()) {
            if (mBillingPair != null) {
                mBillingPair.first.runOnUiThread(() -> mBillingPair.second.purchaseFail(billingResult));
            }
        } else {
            if (mBillingPair != null) {
                mBillingPair.first.runOnUiThread(() -> mBillingPair.second.purchaseSuccess(purchases.get(0)));
            }
        }
    }

    /**
     * Queries both product ids as subscriptions in one request and hands the result to
     * updatePremiumInfo. Under R0_2.F() initBilling must have built the client first, since
     * billingClient is used here without a null check.
     */
    public void checkPremium() {
        if (R0_2.F()) {
            List<n_2.b_2> skuList = new ArrayList<>();
            skuList.add(n_2.b_2.a().b(PREMIUM_MONTHLY).c("subs").a());
            skuList.add(n_2.b_2.a().b(PREMIUM_YEARLY).c("subs").a());
            n_2 queryParams = n_2.a().b(skuList).a();

            billingClient.e(queryParams, this::updatePremiumInfo);
        }
    }

    /**
     * Under R0_2.F() this ends by setting mUpdatedPremium and broadcasting the premium action: at
     * once when the client is gone or the details query failed, otherwise inside the
     * owned-subscription callback.
     */
    public void updatePremiumInfo(h_2 result, List<j_2> skuDetailsList) {
        if (R0_2.F()) {
            Log.i(TAG, "Query inventory finished.");
            if (null == billingClient) {
                mUpdatedPremium = true;
                Intent intent = new Intent("com.ixvatra.security.main.action.premium");
                sendBroadcast(intent);
                return;
            }
            if (result.b() != 0) {
                Log.e(TAG, "Failed to query inventory: " + result);
                mUpdatedPremium = true;
                Intent intent = new Intent("com.ixvatra.security.main.action.premium");
                sendBroadcast(intent);
                return;
            }
            // Cleared first, so products missing from this result are not left over from an
            // earlier query.
            hashMap.clear();
            for (j_2 skuDetails : skuDetailsList) {
                hashMap.put(skuDetails.b(), skuDetails);
            }
            o_2 queryParams = o_2.a().b("subs").a();
            // A failed owned query skips the loop, which leaves mIsPremium as it was instead of
            // clearing it.
            billingClient.f(queryParams, (billingResult, list) -> {
                if (billingResult.b() == 0) {
                    for (Purchase purchase : list) {
                        // Only purchased subscriptions (state 1) unlock premium
                        if ((purchase.b() == 1)) {
                            // Only the first product id of each purchase is compared; the first
                            // match sets premium, stores the two settings flags and stops the
                            // loop.
                            if (purchase.e().get(0).equals(PREMIUM_MONTHLY)
                                    || purchase.e().get(0).equals(PREMIUM_YEARLY)) {
                                mIsPremium = true;
                                g0_2 settings = g0_2.I(getBaseContext());
                                settings.a1(true);
                                settings.p1(false);
                                break;
                            }
                        }
                    }
                }
                // Reached whether the owned query succeeded or failed.
                mUpdatedPremium = true;
                Intent intent = new Intent("com.ixvatra.security.main.action.premium");
                sendBroadcast(intent);
            });
        }
    }

    public boolean updatedPremium() {
        return mUpdatedPremium;
    }

    public void addBillingListener(Activity activity, P2.a_2 billingListener) {
        mBillingPair = Pair.create(activity, billingListener);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        releaseBilling();
    }

    public HashMap<String, j_2> getSkuDetailsMap() {
        return hashMap;
    }

    public void removeBillingListener(Activity activity) {
        mBillingPair = null;
    }

    public void restartService(Context activity) {
        // The flag is checked and cleared together, so each request gives one start. From Android
        // O the platform limits background service starts, so startForegroundService is used
        // there.
        if (this.needRestartService) {
            needRestartService = false;
            Intent it = new Intent(activity, PhoneSafeService.class);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                startService(it);
            } else {
                startForegroundService(it);
            }
        }
    }
}
