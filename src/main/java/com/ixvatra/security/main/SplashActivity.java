/*
 * Acts as the app's launch screen and decides which screen comes next. If the intent carries a URL
 * it opens that page; otherwise it runs a chain of consent dialogs and runtime permission
 * requests, stores a device account ID, and then runs one of several license-verification paths
 * chosen through BranchConfig before starting the main, purchase or online-auth screen and
 * finishing. Each permission step is re-entered from onRequestPermissionsResult and
 * onActivityResult by its request code, so every check method both starts its step and retries it.
 * Verification work runs as delayed runnables on mHandlerVerify, on the AppContext thread pool, or
 * through a TapnowClient driven by a Timer, and onDestroy tears these down and unregisters
 * mPremiumReceiver. Routing decisions read the saved serial, its validity, the online-auth flag
 * and the first-run flags from PreferenceTable and a few SharedPreferences files.
 */
package com.ixvatra.security.main;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivik.duba.ibattery.dependence.AppContext;
import com.ikingsoftjp.mguardprooem5_kms.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.velberia.kmsplus.NewMainActivity;
import jp.velberia.kmsplus.OnlineAuthActivity;
import jp.velberia.kmsplus.auth.PurchaseSelectActivity;
import jp.velberia.kmsplus.security_monster.auth.MonsterAuthActivity;
import jp.velberia.kmsplus.security_monster.main.MonsterMainActivity;
import jp.velberia.kmsplus.startDescription.StartDescriptionActivity;
import jp.kms.auth.OnlineAuth;

import unnamed.AccountStore;
import unnamed.BranchConfig;
import unnamed.ConfirmDialog;
import unnamed.DispatchHandler;
import unnamed.DispatchReceiver;
import unnamed.MarketDialogClickListener;
import unnamed.Oem5VerifyThread;
import unnamed.PermissionUtil;
import unnamed.PreferenceTable;
import unnamed.ReceiverRegistrar;
import unnamed.ResultUtil;
import unnamed.SerialAuth;
import unnamed.SerialVerifyThread;
import unnamed.StatsReporter;
import unnamed.StorageHelper;
import unnamed.TapnowClient;
import unnamed.TapnowConfig;
import unnamed.UrlValidator;
import unnamed.VerifyTimerTask;
import unnamed.ViewUtil;

/**
 * This is the initial page of the app.
 *
 */
public class SplashActivity extends Activity {
    /**
     * mPremiumReceiver is registered for these actions in onCreate. doRouteProject100Verify also
     * broadcasts ACTION_PREMIUM itself, after setting mUpdatedSerialPremium.
     */
    public static final String ACTION_PREMIUM = "com.ixvatra.security.main.action.premium";
    public static final String ACTION_CHECK = "com.ixvatra.security.main.action.check";
    /**
     * These request codes are used for both permission requests and startActivityForResult calls.
     * onRequestPermissionsResult and onActivityResult dispatch on them to rerun the matching
     * check, so each value (10000 through 10008) must stay distinct.
     */
    final private int phonePermissionRC = 10000;
    final private int providerPermissionRC = 10001;
    final private int storagePermissionRC = 10002;
    final private int calllogPermissionRC = 10003;
    final private int googleAccountPermissionRC = 10004;
    final private int googleAccountRequestRC = 10005;
    final private int REQ_NOTIFICATION = 10006;
    final private int REQ_GPS = 10007;
    final private int REQ_BACK = 10008;
    /**
     * Set to true just before each ACTION_PREMIUM broadcast and read from outside through
     * isUpdatedSerialPremium.
     */
    private boolean mUpdatedSerialPremium = false;
    /**
     * Starts true. onCreate clears it immediately before AppContext.checkPremium, so onCreate
     * starts that check at most once. It is also exposed through getAtomicBoolean.
     */
    private final AtomicBoolean mAtomicBoolean = new AtomicBoolean(true);
    /**
     * This is the only message code handleTapnowMessage acts on. verify sends it when
     * TapnowClient.verify returns a nonzero result.
     */
    final int SHOW_ENTER_MARKET = 1;
    /**
     * Created only in toTapnow when init succeeds; onDestroy cancels it and sets it back to null.
     */
    Timer timer;
    TapnowClient tapnow;
    TapnowConfig tapnowConfig;
    Dialog mDlgEnterMarket;
    Dialog mDlgInstallMarket;
    /**
     * Created in toTapnow with handleTapnowMessage as its callback. It stays null until the tapnow
     * path runs, and verify relies on it being set.
     */
    Handler mHandler;
    private final String TAG = "SplashActivity";
    /**
     * Holds the 2000 ms delayed verification runnables and the paid-user delay. onDestroy removes
     * the three runnables that are stored in fields.
     */
    private final Handler mHandlerVerify = new DispatchHandler(this, 15);

    /**
     * To handle message
     * Only one message to handle: SHOW_ENTER_MARKET
     * Show Dialog to user asking whether enter TapNow market
     * user to confirm whether download apps
     */
    private boolean handleTapnowMessage(Message msg) {
        switch (msg.what) {
            case SHOW_ENTER_MARKET:
                showEnterMarketDlg();
                break;
            default:
        }

        // Returning false tells Handler the message was not consumed, so Handler.handleMessage
        // also runs; on a plain Handler that default does nothing.
        return false;
    }

    /**
     * Read cached tapnow verification state
     */
    private boolean cacheVerify() {
        // This method builds the shared TapnowConfig with the application context, while toTapnow
        // uses the activity itself. Whichever runs first decides the context stored in
        // TapnowConfig.instance.
        Context applicationContext = getApplicationContext();
        TapnowConfig tapneConfig = TapnowConfig.instance;
        if (tapneConfig == null) {
            tapneConfig = new TapnowConfig();
            tapneConfig.context = applicationContext;
            TapnowConfig.instance = tapneConfig;
        }
        // Both values come from the "tapnow" preferences file; updateCache writes lastverifyTime.
        // A missing timestamp reads as 0, which only matters when hasVerify is already true.
        boolean hasVerify = tapneConfig.context.getSharedPreferences("tapnow", 0).getBoolean("hasVerify", false);

        long lastverifyTime = tapneConfig.context.getSharedPreferences("tapnow", 0).getLong("lastverifyTime", 0);
        // 1209600000 ms is 14 × 24 × 3600 × 1000. A verification recorded 10 days ago gives a
        // difference of about 864000000 and passes; one from 15 days ago gives 1296000000 and
        // fails. A clock set backwards gives a negative difference, which also passes.
        long currentTimeMillis = System.currentTimeMillis();

        // The cached verification is valid for 14 days
        return (hasVerify && (currentTimeMillis - lastverifyTime) <= 1209600000);
    }

    private void updateCache() {
        // Uses the tapnowConfig field, which toTapnow assigns, so this must run after toTapnow.
        // commit writes synchronously, so the timestamp is saved before the main page starts.
        tapnowConfig.setHasVerify(true);
        //Record last authentication time
        SharedPreferences.Editor editor = tapnowConfig.context.getSharedPreferences("tapnow", Context.MODE_PRIVATE).edit();
        editor.putLong("lastverifyTime", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * tapnow verify the license
     */
    private void verify() {
        // A result of 0 means the license check passed; any other value leads to the enter-market
        // dialog. destoryTapnow is set right after the call, so onDestroy releases the tapnow
        // service once a verification has been attempted.
        int resultVerify = tapnow.verify();
        destoryTapnow = true;
        if (resultVerify == 0) {
            //Verification passed, update the cache
            updateCache();
            //Verify passed enter the main page
            this.toMainActy();
            // finish comes after startActivity, so the main page replaces the splash screen in the
            // task.
            finish();
        } else {
            //Show the dialog asking whether to enter the market
            Message msg = Message.obtain();
            msg.what = SHOW_ENTER_MARKET;
            // The dialog is requested through mHandler instead of being built here. That way it is
            // created on the thread whose looper mHandler was bound to in toTapnow, which matters
            // when verify runs off the main thread, for example from a Timer task.
            mHandler.sendMessage(msg);
        }
    }

    /**
     * projectOEM4Verify sets this to false and verify sets it to true. onDestroy releases the
     * tapnow service only when it is true.
     */
    boolean destoryTapnow;

    /**
     * Enter the main page, child page
     */
    private void toMainActy() {
        // Only starts the activity; each caller calls finish itself where needed.
        startActivity(new Intent(this, NewMainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Branch 120 gets its own startup layout, while branch 102 keeps the default layout and
        // only swaps the logo image.
        setContentView(BranchConfig.isBranch(120) ? R.layout.activity_monster_startup : R.layout.activity_startup);
        if (BranchConfig.isBranch(102)) {
            ImageView iv_startup = findViewById(R.id.iv_startup);
            iv_startup.setImageResource(R.drawable.start_logo_content4);
        }

        // premium,check action
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PREMIUM);
        intentFilter.addAction(ACTION_CHECK);
        // On API 33 and above registration goes through ReceiverRegistrar; older versions use
        // registerReceiver. Registration happens before any early return below, so onDestroy can
        // always unregister.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverRegistrar.register(this, mPremiumReceiver, intentFilter);
        } else {
            registerReceiver(mPremiumReceiver, intentFilter);
        }

        // Open the web page passed in the intent.
        Intent getIntent = getIntent();
        if (getIntent != null) {
            Bundle bundle = getIntent.getExtras();
            // A non-empty "str_url" extra takes precedence over a "url" entry in the extras
            // bundle. Either one opens the page and finishes without any permission or license
            // step.
            if (!TextUtils.isEmpty(getIntent.getStringExtra("str_url"))) {
                UrlValidator.openUrl(this, getIntent.getStringExtra("str_url"));
                finish();
                return;
            }
            if (bundle != null) {
                String url = bundle.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    UrlValidator.openUrl(this, url);
                    finish();
                    return;
                }
            }
        }

        // On branch 310, the consent dialog appears only while startup_flag is unset and a
        // permission is missing. After that the flag is set, so later starts go directly to
        // checkAuth.
        if (BranchConfig.isBranch(310)) {
            PreferenceTable mPrefs = PreferenceTable.getInstance(getBaseContext());
            int rcState = PermissionUtil.checkSelfPermission(getBaseContext(), Manifest.permission.READ_PHONE_STATE);
            int rcContact = PermissionUtil.checkSelfPermission(getBaseContext(), Manifest.permission.READ_CONTACTS);
            // The consent dialog appears only while startup_flag is unset and either permission is
            // missing.
            if (!(rcState == PackageManager.PERMISSION_GRANTED && rcContact == PackageManager.PERMISSION_GRANTED) && !mPrefs.getBoolean("startup_flag", false)) {
                Log.d(TAG, "first start");
                showCollectEmailDialog();
                return;
            }

            // Reached when both permissions are granted or the flag was already set. The flag is
            // written only once.
            if (!mPrefs.getBoolean("startup_flag", false)) {
                mPrefs.putBoolean("startup_flag", true);
            }

            // The premium check runs only if billing is ready at this moment; if it is not,
            // onCreate does not retry it.
            if (mAtomicBoolean.get() && AppContext.getInstance().isBillingReady()) {
                mAtomicBoolean.set(false);
                AppContext.getInstance().checkPremium();
            }
        } else if (!BranchConfig.isBranch(120)) {
            // user didn't allow read phone email, show dialog to collect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AccountStore.getAccountId(getBaseContext()).isEmpty()) {
                // On Android 10 and above, an empty stored account ID sends the user to the
                // consent dialog instead of checkAuth. Branch 120 skips this block and goes
                // directly to checkAuth.
                showCollectEmailDialog();
                return;
            }
            // Outside branch 310, only branch 102 starts the premium check here, with the same
            // once-only guard.
            if (BranchConfig.isBranch(102) && mAtomicBoolean.get() && AppContext.getInstance().isBillingReady()) {
                mAtomicBoolean.set(false);
                AppContext.getInstance().checkPremium();
            }
        }

        // Reached only when none of the early returns above fired. checkAuth starts the permission
        // chain and, once everything is granted, the license routing.
        checkAuth();
        // Runs after checkAuth returns, whether checkAuth requested a permission or started
        // routing.
        StatsReporter.report(getBaseContext(), "app");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the start of onCreate, which happens before every early
        // return.
        unregisterReceiver(mPremiumReceiver);
        if (mDlgEnterMarket != null) {
            mDlgEnterMarket.dismiss();
        }
        if (mDlgInstallMarket != null) {
            mDlgInstallMarket.dismiss();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // The tapnow service is unbound and stopped only after verify has run and both the service
        // and serviceConnection exist.
        if (tapnow != null && destoryTapnow) {
            // Release the tapnow service
            if (tapnow.service != null && tapnow.serviceConnection != null) {
                tapnow.service.unbind();
                tapnow.service.stopSelf();
            }
        }
        try {
            // Removing these pending runnables stops a 2-second routing step from starting an
            // activity after this one is destroyed.
            if (mRunnable200Verify != null) {
                mHandlerVerify.removeCallbacks(mRunnable200Verify);
            }

            if (mRunnable100Verify != null) {
                mHandlerVerify.removeCallbacks(mRunnable100Verify);
            }

            if (mRunnableOEM12Verify != null) {
                mHandlerVerify.removeCallbacks(mRunnableOEM12Verify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showEnterMarketDlg() {
        mDlgEnterMarket = new Dialog(this, R.style.Theme_dialog);
        mDlgEnterMarket.setContentView(R.layout.dialog_oem4_login);
        mDlgEnterMarket.findViewById(R.id.dialog_enter_market_btn_ok).setOnClickListener(new EnterMarketClickListener(this));
        mDlgEnterMarket.findViewById(R.id.dialog_enter_market_btn_cancel).setOnClickListener(new MarketDialogClickListener(this, 0));
        // Touches outside either market dialog do not dismiss it, so the user must choose one of
        // the two buttons.
        mDlgEnterMarket.setCanceledOnTouchOutside(false);
        mDlgEnterMarket.show();
    }

    /**
     * Ask the user whether to install the TapNow market.
     */
    private void showInstallMarketDlg() {
        mDlgInstallMarket = new Dialog(this, R.style.Theme_dialog);
        mDlgInstallMarket.setContentView(R.layout.dialog_oem4_install);
        // Each market-dialog button passes a distinct code to MarketDialogClickListener: 0 for the
        // enter-market cancel button, and 1 and 2 for these two.
        mDlgInstallMarket.findViewById(R.id.dialog_market_install_btn_ok).setOnClickListener(new MarketDialogClickListener(this, 1));
        mDlgInstallMarket.findViewById(R.id.dialog_market_install_btn_cancel).setOnClickListener(new MarketDialogClickListener(this, 2));
        mDlgInstallMarket.setCanceledOnTouchOutside(false);
        mDlgInstallMarket.show();
    }

    private void toTapnow() {
        // The handler is created on the thread running toTapnow, which is the main thread when
        // reached from checkAuth in onCreate. It routes messages to handleTapnowMessage.
        mHandler = new Handler(msg -> handleTapnowMessage(msg));

        TapnowConfig tapneConfig = TapnowConfig.instance;
        if (tapneConfig == null) {
            tapneConfig = new TapnowConfig();
            tapneConfig.context = this;
            TapnowConfig.instance = tapneConfig;
        }
        this.tapnowConfig = tapneConfig;

        tapnow = new TapnowClient(this);
        // An init result of 0 schedules a VerifyTimerTask after 200 ms, and 2 offers to install
        // the market. Any other value finishes the activity without starting another screen.
        int initResult = tapnow.init();
        switch (initResult) {
            case 0:
                //Initialization Success
                timer = new Timer();
                timer.schedule(new VerifyTimerTask(this), 200);
                break;
            case 2:
                showInstallMarketDlg();
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Receives the premium and check actions.
     */
    private final BroadcastReceiver mPremiumReceiver = new DispatchReceiver(this, 11);

    private boolean oem5Verify(String sn) {
        boolean result = false;
        // Waits at most 5 seconds on the thread's monitor and blocks the calling thread meanwhile.
        // The finished check inside the lock skips the wait when the thread has already ended. If
        // the thread is still running after the timeout, the result is whatever verified holds at
        // that moment.
        Oem5VerifyThread oem5Verifyer = new Oem5VerifyThread(this, sn);
        oem5Verifyer.start();
        synchronized (oem5Verifyer) {
            if (!oem5Verifyer.finished) {
                try {
                    oem5Verifyer.wait(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (oem5Verifyer.verified) {
            result = true;
        }

        return result;
    }

    private String getOldVersionOEM5KMSSN() {
        // Reads "serial" from the first preferences file, falling back to the second; an empty
        // result means neither file holds one.
        String sn = getSharedPreferences("jp.velberia.kmsplusoem5_kms_preferences", Context.MODE_PRIVATE).getString("serial", "");
        if (TextUtils.isEmpty(sn)) {
            sn = getSharedPreferences("com.ikingsoftjp.mguardprooem5_kms_preferences", Context.MODE_PRIVATE).getString("serial", "");
        }

        return sn;
    }

    private String getOldVersionOEM5SN() {
        // Same two-file fallback, reading the "save_sn" key.
        String sn = getSharedPreferences("jp.velberia.kmsplusoem5_preferences", Context.MODE_PRIVATE).getString("save_sn", "");
        if (TextUtils.isEmpty(sn)) {
            sn = getSharedPreferences("com.ikingsoftjp.mguardprooem5_preferences", Context.MODE_PRIVATE).getString("save_sn", "");
        }

        return sn;
    }

    private String getOldVersionSN() {
        // Returns an empty string when no "License" value is stored, which callers treat as having
        // no old serial.
        return this.getSharedPreferences("PreferencesFile", Context.MODE_PRIVATE).getString("License", "");
    }

    /**
     * Whether permission check up to the standard.
     */
    private void checkAuth() {
        final Context context = getBaseContext();

        // Permissions are checked in a fixed order and only the first missing one is requested.
        // Each request code leads back into checkAuth, either directly or via checkCallLogAuth for
        // the call log. So the chain advances one permission per pass until all are granted.
        int rcState = PermissionUtil.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        int rcNumber = PermissionUtil.checkSelfPermission(context, Manifest.permission.READ_PHONE_NUMBERS);
        int rcContact = PermissionUtil.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
        // Defaults to granted, which skips the call-log step except on API 28 and above in
        // branches 111, 104, 107 and 103.
        int rcCallLog = PackageManager.PERMISSION_GRANTED;
        // API >= 28 required call log permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && (BranchConfig.isBranch(111) || BranchConfig.isBranch(104) || BranchConfig.isBranch(107) || BranchConfig.isBranch(103))) {
            rcCallLog = PermissionUtil.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG);
        }

        if (rcState != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "phone permission denied");
            // When the rationale flag is set, a settings dialog is shown with the same request
            // code; otherwise the system prompt is requested directly.
            boolean shouldShow = PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
            if (shouldShow) {
                UrlValidator.showPermissionSettingDialog(this, getResources().getString(R.string.splash_tel_auth), phonePermissionRC);
                Log.d(TAG, "should show");
            } else {
                Log.d(TAG, "should not show");
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, phonePermissionRC);
            }
        } else if (rcNumber != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Log.d(TAG, "phone number permission denied");
            boolean shouldShow = PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_NUMBERS);
            if (shouldShow) {
                UrlValidator.showPermissionSettingDialog(this, getResources().getString(R.string.splash_tel_auth), phonePermissionRC);
                Log.d(TAG, "should show");
            } else {
                Log.d(TAG, "should not show");
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_NUMBERS}, phonePermissionRC);
            }
        } else if (BranchConfig.isBranch(310) && rcContact != PackageManager.PERMISSION_GRANTED) {
            boolean shouldRequest = PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
            if (shouldRequest) {
                // The contacts step reuses phonePermissionRC, so its result comes straight back to
                // checkAuth rather than to checkProviderAuth.
                UrlValidator.showPermissionSettingDialog(this, getResources().getString(R.string.splash_contact_auth), phonePermissionRC);
            } else {
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, phonePermissionRC);
            }
        } else if (rcCallLog != PackageManager.PERMISSION_GRANTED) {
            boolean shouldRequest = PermissionUtil.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALL_LOG);
            if (shouldRequest) {
                // Uses calllogPermissionRC, so the result runs checkCallLogAuth, which also
                // requires WRITE_CALL_LOG before calling checkAuth again.
                UrlValidator.showPermissionSettingDialog(this, getResources().getString(R.string.splash_calllog_auth), calllogPermissionRC);
            } else {
                PermissionUtil.requestPermissions(this, new String[]{Manifest.permission.READ_CALL_LOG}, calllogPermissionRC);
            }
        } else {
            Log.d(TAG, "phone permission granted");
            String authId = "";
            TelephonyManager systemService = (TelephonyManager) getBaseContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // An account ID is derived only when none is stored yet, which keeps it the same
            // across launches. Android 10 and above uses the MD5 hex of the account from
            // ResultUtil, or a random UUID when none is found. Android 8.0 to 9 uses the IMEI, and
            // older versions use getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (AccountStore.getAccountId(getBaseContext()).isEmpty()) {
                    String androidId = ResultUtil.getGoogleAccount(getBaseContext());
                    if (androidId != null) {
                        // MD5 hex digest of the account
                        try {
                            MessageDigest digest = MessageDigest.getInstance("MD5");
                            digest.update(androidId.getBytes());
                            authId = BranchConfig.toHexString(digest.digest());
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                            // If no digest can be made, an empty ID is stored, so the next launch
                            // derives it again.
                            authId = "";
                        }
                    } else {
                        authId = UUID.randomUUID().toString();
                    }
                    AccountStore.setAccountId(getBaseContext(), authId);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (AccountStore.getAccountId(getBaseContext()).isEmpty()) {
                    authId = systemService.getImei();
                    AccountStore.setAccountId(getBaseContext(), authId);
                }
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (AccountStore.getAccountId(getBaseContext()).isEmpty()) {
                    authId = systemService.getDeviceId();
                    AccountStore.setAccountId(getBaseContext(), authId);
                }
            }
            // Routing starts only after every permission in this chain is granted and the ID step
            // has run.
            oemVerifyBranch();
        }
    }

    private void checkBackgroundAuth() {
        // A true result, logged as granted, moves on to the description screen. Otherwise the
        // REQ_BACK callbacks re-enter this method later.
        if (UrlValidator.checkPermission(getBaseContext(), this, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                getString(R.string.splash_location_auth), REQ_BACK, REQ_BACK)) {
            Log.d(TAG, "background_location permission granted");
            handleLocationAuth();
        }
    }

    private void checkLocationAuth() {
        final Context context = getBaseContext();
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        // API 30 and above shows a different explanation string for the location request.
        int resId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? R.string.splash_location_new : R.string.splash_location_auth;
        if (UrlValidator.checkPermissions(context, this, permissions,
                getString(resId), REQ_GPS, REQ_GPS)) {
            // On Android 10 and above, background location must also be granted before the
            // description screen opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // check background location permission
                checkBackgroundAuth();
            } else {
                handleLocationAuth();
            }
        }
    }

    /**
     * End of the branch 310 consent chain: once location is granted, StartDescriptionActivity
     * opens and this activity finishes.
     */
    private void handleLocationAuth() {
        startActivity(new Intent(this, StartDescriptionActivity.class));
        finish();
    }

    private void checkProviderAuth() {
        final Context context = getBaseContext();

        String[] permissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        if (UrlValidator.checkPermissions(context, this, permissions,
                getResources().getString(R.string.splash_contact_auth), providerPermissionRC, providerPermissionRC)) {
            Log.d(TAG, "provider permission granted");
            // Branches 103, 107 and 104 add the call-log step before returning to checkAuth; the
            // other branches go straight back.
            if (BranchConfig.isBranch(103) || BranchConfig.isBranch(107) || BranchConfig.isBranch(104)) {
                checkCallLogAuth();
            } else {
                checkAuth();
            }
        }
    }

    private void checkCallLogAuth() {
        final Context context = getBaseContext();

        // Both READ_CALL_LOG and WRITE_CALL_LOG must pass before checkAuth runs again.
        if (UrlValidator.checkPermissions(context, this, new String[]{Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG}, getString(R.string.splash_calllog_auth), calllogPermissionRC, calllogPermissionRC)) {
            Log.d(TAG, "call log permission granted");
            checkAuth();
        }
    }

    private void checkNotificationAuth() {
        final Context context = getBaseContext();

        String[] permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};

        // First step of the non-310 consent chain. Notifications come first, then contacts in
        // checkProviderAuth, then checkAuth.
        if (UrlValidator.checkPermissions(context, this, permissions, getResources().getString(R.string.splash_notification_auth), REQ_NOTIFICATION, REQ_NOTIFICATION)) {
            checkProviderAuth();
        }
    }

    private void checkStorageAuth() {
        final Context context = getBaseContext();
        final String title = getString(R.string.splash_storage_auth);

        // On API 30 and above, storage means all-files access, which is checked with
        // Environment.isExternalStorageManager and requested through the settings dialog. Older
        // versions request read and write storage. StorageHelper.init runs only once access is
        // confirmed, and the notification step follows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                Log.d(TAG, "storage permission granted");
                StorageHelper.init();
                checkNotificationAuth();
            } else {
                UrlValidator.showPermissionSettingDialog(this, title, storagePermissionRC, true);
            }
        } else {
            if (UrlValidator.checkPermissions(context, this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getResources().getString(R.string.splash_storage_auth), storagePermissionRC, storagePermissionRC)) {
                Log.d(TAG, "storage permission granted");
                StorageHelper.init();
                checkNotificationAuth();
            }
        }
    }

    private void checkGoogleAccountAuth() {
        // Does nothing below Android 10. If contacts is granted and no account ID is stored, it
        // opens the system account picker, whose result returns with googleAccountRequestRC.
        // Without contacts permission, it requests that first using googleAccountPermissionRC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final Context context = getBaseContext();
            int rcContact = PermissionUtil.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
            if (rcContact == PackageManager.PERMISSION_GRANTED) {
                String email = AccountStore.getAccountId(getBaseContext());
                if (email.isEmpty()) {
                    // Set allowedTypes as {"com.google"} means only read google account. Set null to read all the account
                    Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                            null, null, null, null);
                    startActivityForResult(intent, googleAccountRequestRC);
                }
            } else {
                UrlValidator.checkPermission(context, this, Manifest.permission.READ_CONTACTS, getResources().getString(R.string.email_extract_failed), googleAccountPermissionRC, googleAccountPermissionRC);
            }
        }
    }

    private void delShortcut() {
        final Context context = this;
        PreferenceTable mPrefs = PreferenceTable.getInstance(context);
        // The flag is stored before the removal is attempted, so the removal runs at most once
        // even if it throws.
        boolean hasDeleteShortCut = mPrefs.getBoolean("del_short_cut", false);
        if (!hasDeleteShortCut) {
            mPrefs.putBoolean("del_short_cut", true);
        }
        try {
            // Uninstall broadcasts are sent only below Android 8; on newer versions the flag is
            // still set but nothing is sent.
            if (!hasDeleteShortCut && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.d(TAG, "delete shortcuts");
                // Each broadcast carries the same shortcut name but a different target. The three
                // targets are an explicit SplashActivity launcher intent, a MAIN intent built from
                // the package and local class name, and the package launch intent.
                delShortcut1();
                delShortcut2();
                delShortcut3();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delShortcut1() {
        String act = "com.android.launcher.action.UNINSTALL_SHORTCUT";
        String shortcutName = "Kingsoft Mobile Security";
        Intent shortcut = new Intent(act);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The target is an explicit component intent with the MAIN action and LAUNCHER category.
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        sendBroadcast(shortcut);
    }

    private void delShortcut2() {
        String act = "com.android.launcher.action.UNINSTALL_SHORTCUT";
        String shortcutName = "Kingsoft Mobile Security";
        Intent shortcut = new Intent(act);

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        // getLocalClassName is relative to the package, so prefixing the package name rebuilds the
        // full class name. For example, package a.b with local name main.SplashActivity gives
        // a.b.main.SplashActivity.
        String appClass = getPackageName() + "." + getLocalClassName();
        ComponentName comp = new ComponentName(getPackageName(), appClass);
        shortcut
                .putExtra(
                        Intent.EXTRA_SHORTCUT_INTENT,
                        new Intent(Intent.ACTION_MAIN).setComponent(comp));

        sendBroadcast(shortcut);
    }

    public void delShortcut3() {
        String act = "com.android.launcher.action.UNINSTALL_SHORTCUT";
        String shortcutName = "Kingsoft Mobile Security";
        Intent shortcut = new Intent(act);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortcutName);
        PackageManager localPackageManager = getPackageManager();
        shortcut.putExtra(
                Intent.EXTRA_SHORTCUT_INTENT,
                localPackageManager.getLaunchIntentForPackage(getPackageName()));
        sendBroadcast(shortcut);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult callback");
        // Each request code reruns the check that issued it, whatever the grant results. The check
        // reads the current permission state itself, so grantResults are not examined.
        if (requestCode == phonePermissionRC) {
            checkAuth();
        } else if (requestCode == providerPermissionRC) {
            checkProviderAuth();
        } else if (requestCode == storagePermissionRC) {
            checkStorageAuth();
        } else if (requestCode == calllogPermissionRC) {
            checkCallLogAuth();
        } else if (requestCode == googleAccountPermissionRC) {
            checkGoogleAccountAuth();
        } else if (requestCode == REQ_NOTIFICATION) {
            checkNotificationAuth();
        } else if (requestCode == REQ_GPS) {
            checkLocationAuth();
        } else if (requestCode == REQ_BACK) {
            checkBackgroundAuth();
        }
    }

    /**
     * Same launcher action and shortcut name as the literals in the delShortcut methods.
     */
    private final String action = "com.android.launcher.action.UNINSTALL_SHORTCUT";
    private final String shortcutName = "Kingsoft Mobile Security";

    /**
     * Handle the verify processing based on branch version.
     */
    private void oemVerifyBranch() {
        // Checked in this order: project 200, project 100, branch 215, every other branch except
        // 310 through the thread pool, and branch 310 last, split by user type. For branches that
        // inherit an old serial, the verify step runs only when inheritOldSnForOEM returns 1.
        if (BranchConfig.isProject200()) {
            if (BranchConfig.isBranch(204) || BranchConfig.isBranch(201) || BranchConfig.isBranch(202)) {
                if (inheritOldSnForOEM() == 1) {
                    project200Verify();
                }
            } else {
                project200Verify();
            }
        } else if (BranchConfig.isProject100()) {
            if (BranchConfig.isInheritSnBranch()) {
                if (inheritOldSnForOEM() == 1) {
                    project100Verify();
                }
            } else {
                if (BranchConfig.isBranch(104)) {
                    project100OEM12Verify();
                } else {
                    Log.d(TAG, "project100Verify： OEM51，OEM6，OEM6Alt and Carrier");
                    project100Verify();
                }
            }
        } else if (BranchConfig.isBranch(215)) {
            projectOEM4Verify();
        } else if (!BranchConfig.isBranch(310)) {
            // verifySN sleeps and then starts an activity, so it runs on the AppContext thread
            // pool rather than the main thread.
            AppContext.getInstance().threadPool.execute(verifySN);
        } else {
            // oemOthers verify
            int userType = ResultUtil.getUserType(this);
            ViewUtil.logValue(userType, "User type is ", TAG);
            // For user type 0, ResultUtil fetches the type, with project100Verify as the
            // follow-up. The boolean is true only when no old version is recorded and "agree" is
            // false; "agree" defaults to true. Types 1 and 2 are handled below, and any other
            // value starts nothing here.
            if (userType == 0) {
                Log.d(TAG, "User type is TYPE_UNKNOWN");

                SharedPreferences sharedPreferences = getSharedPreferences("upgrade_user", Context.MODE_PRIVATE);
                int oldVersion = sharedPreferences.getInt("old_version",0);

                //check old version user
                boolean agree = getSharedPreferences("DataSave", Context.MODE_PRIVATE).getBoolean("agree", true);
                ResultUtil.requestUserType(this,  ((oldVersion==0) && (agree==false)), mHandlerVerify, () -> project100Verify());
            } else if (userType == 1) {
                Log.d(TAG, "User type is TYPE_PAY");
                PreferenceTable mPrefs = PreferenceTable.getInstance(getBaseContext());
                // Paid users get their stored auth state reset and online auth marked as not
                // needed, then the main page opens after 2 seconds.
                mPrefs.resetAuthState();
                mPrefs.setCheckNeedOnlineAuth(false);
                mHandlerVerify.postDelayed(() -> {
                    toMainActy();
                    finish();
                }, 2000);
            } else if (userType == 2) {
                Log.d(TAG, "User type is TYPE_FREE");
                project100Verify();
            }
        }
    }

    private int inheritOldSnForOEM() {
        Context context = getBaseContext();
        PreferenceTable mPrefs = PreferenceTable.getInstance(context);
        // The first-run flag is cleared as soon as it is read, so the old-serial import is tried
        // only on the first launch, even if verification fails or times out.
        boolean isFirstLaunch = mPrefs.getBoolean("app_first_run", true);
        if (isFirstLaunch) {
            mPrefs.putBoolean("app_first_run", false);
        }
        // A return of 1 tells the caller to continue with its own verification; 0 means this
        // method already dealt with the start.
        int result = 1;
        if (isFirstLaunch) {
            // get old sn
            String sn = "";
            if (BranchConfig.isBranch(101)) {
                // if this is OEM 5, check oem5 preference first
                sn = getOldVersionOEM5SN();
                // For branch 101, an old serial that verifies is saved as valid and 0 is returned.
                // An empty or failing serial falls through and 1 is returned.
                if (!TextUtils.isEmpty(sn) && oem5Verify(sn)) {
                    SerialAuth.saveSerial(getBaseContext(), sn, true, 1);
                    result = 0;
                    return result;
                }
            } else {
                if (BranchConfig.isBranch(102)) {
                    // if this is OEM 5 KMS, the preference is different to OEM 5
                    sn = getOldVersionOEM5KMSSN();
                } else {
                    sn = getOldVersionSN();
                }

                if (!TextUtils.isEmpty(sn)) {
                    SerialVerifyThread verifyThread = new SerialVerifyThread();
                    verifyThread.serial = sn;
                    verifyThread.context = getApplicationContext();
                    verifyThread.start();
                    // Uses the same bounded wait as oem5Verify, at most 5 seconds on the calling
                    // thread. result is read afterwards even if the thread has not finished, so a
                    // timeout uses whatever value it holds then.
                    synchronized (verifyThread) {
                        if (!verifyThread.finished) {
                            try {
                                verifyThread.wait(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    int msg = verifyThread.result;
                    // A result of 1 saves the serial as valid, opens the main page and returns 0.
                    // Any other code is saved as not valid together with that code, and 1 is
                    // returned so the caller runs its normal verification.
                    if (msg == 1) {
                        SerialAuth.saveSerial(getBaseContext(), sn, true, 1);
                        Intent intent = new Intent();
                        intent.setClass(getBaseContext(), NewMainActivity.class);
                        startActivity(intent);
                        finish();
                        result = 0;
                    } else {
                        SerialAuth.saveSerial(getBaseContext(), sn, false, msg);
                    }

                    return result;
                }
            }
        }

        return result;
    }

    private void jumpToBuyUrl() {
        Context applicationContext = getApplicationContext();
        // The URL is chosen by branchId: 104 and 111 share one, and any unlisted branch uses the
        // default. Branch 102 appends the phone number, or nothing when the number can't be read.
        int branchId = BranchConfig.branchId;
        String url;
        switch (branchId) {
            case 102: {
                StringBuilder builder = new StringBuilder("http://www.study-partner.example/addin.php?soft=kms&no=");
                TelephonyManager systemService = (TelephonyManager) applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
                int rcState = PermissionUtil.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_STATE);
                int rcNumber = PermissionUtil.checkSelfPermission(applicationContext, Manifest.permission.READ_PHONE_NUMBERS);
                String phoneNumber = "";
                // 0 is PackageManager.PERMISSION_GRANTED. The phone-numbers permission only needs
                // to be granted on API 30 and above.
                if (rcState == 0 && (rcNumber == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.R)) {
                    String line1Number = systemService.getLine1Number();
                    if (line1Number != null) {
                        phoneNumber = line1Number;
                    }
                } else {
                    Log.d("Utils", "read phone state is denied");
                }
                url = builder.append(phoneNumber).toString();
                break;
            }
            case 104:
            case 111:
                url = "http://www.video-partner.example/video/customer/index.php";
                break;
            case 109:
                url = "https://www.partner-store.example/web/ltvs/index.html";
                break;
            case 106:
                url = "http://m.mobile-portal.example/start/";
                break;
            case 107:
                url = "http://video.portal-one.example/start";
                break;
            default:
                url = "http://start.portal-one.example/start";
                break;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(getBaseContext(),
                !BranchConfig.isBranch(310) && !BranchConfig.isBranch(102) ? OnlineAuthActivity.class : PurchaseSelectActivity.class);
        // The auth or purchase screen starts first and the browser second, so the browser opens on
        // top of it; this activity then finishes. Branches 310 and 102 get PurchaseSelectActivity,
        // and the rest get OnlineAuthActivity.
        startActivity(intent);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        finish();
    }

    private void toOnLineAty() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Branch 120 takes priority over 310. CLEAR_TOP reuses an instance of the target already
        // in the task by closing the activities above it.
        intent.setClass(this, BranchConfig.isBranch(120) ? MonsterAuthActivity.class
                : (BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class));
        startActivity(intent);
        finish();
    }

    private void project200Verify() {
        // The runnable is kept in a field so onDestroy can remove it. Routing waits 2000 ms on
        // mHandlerVerify before it runs.
        mRunnable200Verify = () -> doProject200Verify();
        mHandlerVerify.postDelayed(mRunnable200Verify, 2000);
    }

    private void doProject200Verify() {
        Context context = getBaseContext();
        PreferenceTable mPrefs = PreferenceTable.getInstance(context);
        Intent intent = new Intent();
        OnlineAuth auth = new OnlineAuth();
        String sn = auth.getSN(getApplicationContext(), getIntent(), SerialAuth.getAppVersion(getBaseContext()));
        // "NO_SERIAL" is the value meaning no serial was found; any other value is passed to the
        // next screen as "sn_code".
        if (!sn.equals("NO_SERIAL")) {
            intent.putExtra("sn_code", sn);
        }

        String serial = mPrefs.getSerial();

        boolean isCheckNeedOnlineAuth = mPrefs.isCheckNeedOnlineAuth();
        // The main page opens only with a valid, non-empty saved serial. An empty serial with
        // online auth required, or any other state, goes to the purchase screen (branch 310) or
        // the online-auth screen.
        if (isCheckNeedOnlineAuth && TextUtils.isEmpty(serial)) {
            // If the serial in the form of jump to buy page directly
            intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
        } else if (mPrefs.isSerialValid() && !TextUtils.isEmpty(serial)) {
            intent.setClass(getBaseContext(), NewMainActivity.class);
        } else {
            intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * OEM4 verify process.
     */
    private void projectOEM4Verify() {
        destoryTapnow = false;
        boolean result = cacheVerify();
        if (result) {
            toMainActy();
            finish();
        } else {
            toTapnow();
        }
    }

    private Runnable mRunnable100Verify;
    Runnable verifySN = () -> doVerifySN();

    /**
     * Checks the old serial on first launch and opens the main or the auth page.
     */
    private void doVerifySN() {
        try {
            // Sleeps on the pool thread for 2200 ms instead of posting a delay; an interrupt only
            // shortens the wait.
            Thread.sleep(2200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        // Branches that are not online-auth branches always go to the main page after the sleep.
        if (BranchConfig.isOnlineAuthBranch()) {
            delShortcut();
            PreferenceTable mPrefs = PreferenceTable.getInstance(getBaseContext());
            boolean isFirstLaunch = mPrefs.getBoolean("app_first_run", true);
            if (isFirstLaunch) {
                mPrefs.putBoolean("app_first_run", false);
            }
            if (isFirstLaunch) {
                String sn = getOldVersionSN();
                if (!TextUtils.isEmpty(sn)) {
                    int result = SerialAuth.verifySerial(getBaseContext(), sn);
                    // verifySerial codes 2 through 8 send the user to the auth or purchase screen
                    // immediately, without saving the serial. Any other code, including 1, is
                    // saved, with valid set only for 1.
                    if (Arrays.asList(2, 3, 4, 5, 6, 7, 8).contains(result)) {
                        intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
                        startActivity(intent);
                        finish();
                        return;
                    }
                    SerialAuth.saveSerial(getBaseContext(), sn, result == 1, result);
                }
            }
            String serial = mPrefs.getSerial();
            if (mPrefs.isCheckNeedOnlineAuth() && TextUtils.isEmpty(serial)) {
                intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
            } else if (mPrefs.isSerialValid() && !TextUtils.isEmpty(serial) || mPrefs.getUsedDays() <= 14) {
                intent.setClass(getBaseContext(), NewMainActivity.class);
            } else {
                intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
            }
        } else {
            intent.setClass(getBaseContext(), NewMainActivity.class);
        }
        // Both startActivity and finish run on the pool thread here.
        startActivity(intent);
        finish();
    }

    private void project100Verify() {
        OnlineAuth auth = new OnlineAuth();
        // When a serial is found, verifySerial runs on the thread pool and runOnUiThread applies
        // its result on the main thread. Without a serial, the stored state is routed after 2000
        // ms by a runnable that onDestroy can remove.
        String sn = auth.getSN(getApplicationContext(), getIntent(), SerialAuth.getAppVersion(getBaseContext()));
        if (!sn.equals("NO_SERIAL")) {
            AppContext.getInstance().threadPool.execute(() -> {
                int result = SerialAuth.verifySerial(getBaseContext(), sn);
                runOnUiThread(() -> applyProject100Result(result, sn));
            });
        } else {
            mRunnable100Verify = () -> doRouteProject100Verify();
            mHandlerVerify.postDelayed(mRunnable100Verify, 2000);
        }
    }

    private void doRouteProject100Verify() {
        PreferenceTable mPrefs = PreferenceTable.getInstance(getBaseContext());
        String serial = mPrefs.getSerial();
        // First case: online auth is required and no serial is stored. Branches other than 310 and
        // 102 go to the online-auth screen (101 and 108 only while "litcity" is false) or, for the
        // remaining branches, to jumpToBuyUrl. Branches 310 and 102 instead set
        // mUpdatedSerialPremium and broadcast ACTION_PREMIUM, which mPremiumReceiver is registered
        // for.
        if (mPrefs.isCheckNeedOnlineAuth() && TextUtils.isEmpty(serial)) {
            Log.d(TAG, "checkNeedOnlineAuth is true and serial code is empty");
            if (!BranchConfig.isBranch(310) && !BranchConfig.isBranch(102)) {
                if (BranchConfig.isBranch(101) && !mPrefs.getBoolean("litcity", false)) {
                    toOnLineAty();
                    return;
                }
                if (BranchConfig.isBranch(108) && !mPrefs.getBoolean("litcity", false)) {
                    Log.d(TAG, "carrier： jump to OnlineAuthActivity");
                    toOnLineAty();
                    return;
                }
                if (BranchConfig.isBranch(102)) {
                    Log.d(TAG, "oem5kms： jump to OnlineAuthActivity");
                    toOnLineAty();
                    return;
                }
                if (BranchConfig.isBranch(110)) {
                    Log.d(TAG, "oem52： jump to OnlineAuthActivity");
                    toOnLineAty();
                    return;
                }
                if (BranchConfig.isBranch(120)) {
                    toOnLineAty();
                    return;
                }
                Log.d(TAG, "oem51, oem6 and oem6alt: jump to OnlineAuthActivity");
                jumpToBuyUrl();
                return;
            }
            mUpdatedSerialPremium = true;
            sendBroadcast(new Intent(ACTION_PREMIUM));
            return;
        }
        // Second case: a valid non-empty serial opens MonsterMainActivity for branch 120 or
        // NewMainActivity otherwise, closing any activities above it.
        if (mPrefs.isSerialValid() && !TextUtils.isEmpty(serial)) {
            if (TextUtils.isEmpty(serial)) {
                Log.d(TAG, "serial code is empty");
                if (BranchConfig.isBranch(310)) {
                    mUpdatedSerialPremium = true;
                    sendBroadcast(new Intent(ACTION_PREMIUM));
                    return;
                }
                toOnLineAty();
                return;
            }
            Log.d(TAG, "serial code is present");
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(getBaseContext(), BranchConfig.isBranch(120) ? MonsterMainActivity.class : NewMainActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Every remaining state ends here. The checks run in order, so branch 101 without
        // "litcity" goes to online auth before the branch 310 broadcast is considered. Any branch
        // not matched ends in jumpToBuyUrl.
        Log.d(TAG, "checkNeedOnlineAuth is false and serial code is empty");
        if (BranchConfig.isBranch(101) && !mPrefs.getBoolean("litcity", false)) {
            toOnLineAty();
            return;
        }
        if (BranchConfig.isBranch(310)) {
            mUpdatedSerialPremium = true;
            sendBroadcast(new Intent(ACTION_PREMIUM));
            return;
        }
        if (BranchConfig.isBranch(102)) {
            Log.d(TAG, "oem5kms： jump to OnlineAuthActivity");
            toOnLineAty();
            return;
        }
        if (BranchConfig.isBranch(110)) {
            Log.d(TAG, "oem5kms： jump to OnlineAuthActivity");
            toOnLineAty();
            return;
        }
        if (BranchConfig.isBranch(120)) {
            toOnLineAty();
            return;
        }
        Log.d(TAG, "oem51, oem6 and oem6alt: jump2 to OnlineAuthActivity");
        jumpToBuyUrl();
    }

    private Runnable mRunnable200Verify;
    private Runnable mRunnableOEM12Verify;

    private void project100OEM12Verify() {
        OnlineAuth auth = new OnlineAuth();
        String sn = auth.getSN(getApplicationContext(), getIntent(), SerialAuth.getAppVersion(getBaseContext()));
        // Branch 104 variant of project100Verify with the same split between the thread pool and a
        // delayed route. The delayed runnable is kept in mRunnableOEM12Verify so onDestroy can
        // remove it.
        if (!sn.equals("NO_SERIAL")) {
            AppContext.getInstance().threadPool.execute(() -> {
                int result = SerialAuth.verifySerial(getBaseContext(), sn);
                runOnUiThread(() -> applyOEM12Result(result, sn));
            });
        } else {
            mRunnableOEM12Verify = () -> doProject100OEM12Verify();
            mHandlerVerify.postDelayed(mRunnableOEM12Verify, 2000);
        }
    }

    private void doProject100OEM12Verify() {
        final Context context = getBaseContext();
        PreferenceTable mPrefs = PreferenceTable.getInstance(context);
        String serial = mPrefs.getSerial();

        boolean isNeedOnlineAuth = mPrefs.isCheckNeedOnlineAuth();
        // Same three-way routing as doProject200Verify, but no serial is forwarded to the next
        // screen.
        if (isNeedOnlineAuth && TextUtils.isEmpty(serial)) {
            // If the serial in the form of jump to buy page directly
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        if (mPrefs.isSerialValid() && !TextUtils.isEmpty(serial)) {
            // If already serial
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), NewMainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Apply the result to do initialization
     */
    private void applyOEM12Result(int result, final String sn) {
        Intent intent = new Intent();
        boolean flag = true;
        // Unlike applyProject100Result, this sets no CLEAR_TOP flag and has no branch 120 target.
        // The serial is saved as valid only for result 1, and its code is stored either way.
        if (1 == result) {
            intent.setClass(getBaseContext(), NewMainActivity.class);
        } else {
            intent.setClass(getBaseContext(), BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class);
            flag = false;
        }
        SerialAuth.saveSerial(getBaseContext(), sn, flag, result);
        startActivity(intent);
        finish();
    }

    /**
     * Apply the result to do initialization
     */
    private void applyProject100Result(int result, final String sn) {
        Intent intent = new Intent();
        ViewUtil.logValue(result, "project100Verify： result of verification is ", TAG);
        boolean flag = true;
        // Result 1 opens the main page. Any other code goes to MonsterAuthActivity (120),
        // PurchaseSelectActivity (310) or OnlineAuthActivity, and the serial is saved as not valid
        // with that code.
        if (1 == result) {
            intent.setClass(getBaseContext(), NewMainActivity.class);
        } else {
            intent.setClass(getBaseContext(), BranchConfig.isBranch(120) ? MonsterAuthActivity.class : (BranchConfig.isBranch(310) ? PurchaseSelectActivity.class : OnlineAuthActivity.class));
            flag = false;
        }
        SerialAuth.saveSerial(getBaseContext(), sn, flag, result);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void showCollectEmailDialog() {
        if (BranchConfig.isBranch(310)) {
            // The "allow_email_policy" flag in "upgrade_user" records agreement, so the dialog
            // appears only until the user agrees once. Disagreeing finishes the activity without
            // storing anything.
            if (!getSharedPreferences("upgrade_user", MODE_PRIVATE).getBoolean("allow_email_policy", false)) {
                ConfirmDialog dlg = new ConfirmDialog(this);
                dlg.setTitle(getString(R.string.app_name));
                String msg = getString(R.string.email_policy, getString(R.string.app_name));
                msg += "<br/><br/> <a href='https://www.security-vendor.example/is/mobile/eula-android'>" + getString(R.string.kingsoft_policy_item) +
                        "</a><br/> <a href='https://www.security-vendor.example/is/mobile/android/app-policy'>" + getString(R.string.personal_policy_item);
                // Newlines are replaced with <br/> before Html.fromHtml so the line breaks survive
                // parsing, and LinkMovementMethod makes the two links clickable.
                Spanned result = Html.fromHtml(msg.replace("\n", "<br/>"));
                TextView textView = dlg.messageView;
                textView.setText(result);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                dlg.positiveButton.setText(getBaseContext().getString(R.string.email_policy_agree));
                dlg.setNegativeText(getBaseContext().getString(R.string.email_policy_disagree));
                dlg.negativeButton.setBackground(getDrawable(android.R.color.darker_gray));

                // On branch 310, agreeing moves on to the location checks, which end at
                // StartDescriptionActivity.
                dlg.setPositiveListener(view -> {
                    dlg.dismiss();
                    getSharedPreferences("upgrade_user", MODE_PRIVATE).edit().putBoolean("allow_email_policy", true).apply();
                    checkLocationAuth();
                });
                dlg.setNegativeListener(view -> {
                    dlg.dismiss();
                    finish();
                });

                dlg.show();
            } else {
                // On branch 310 with the policy already accepted, the location checks are skipped
                // and the description screen opens directly.
                startActivity(new Intent(this, StartDescriptionActivity.class));
                finish();
            }
        } else {
            if (!getSharedPreferences("upgrade_user", MODE_PRIVATE).getBoolean("allow_email_policy", false)) {
                ConfirmDialog dlg = new ConfirmDialog(this);
                dlg.setTitle(getString(R.string.new_app_name));
                String msg = getString(R.string.email_policy, getString(R.string.app_name));
                // Only branch 102 shows policy links; other branches get the plain message.
                if (BranchConfig.isBranch(102)) {
                    msg += "<br/><br/> <a href='https://www.study-partner.example/terms/app/show/0001'>" + getString(R.string.kingsoft_policy_item) +
                            "</a><br/> <a href='https://www.study-partner.example/terms/privacy'>" + getString(R.string.personal_policy_item);
                    Spanned result = Html.fromHtml(msg.replace("\n", "<br/>"));
                    TextView textView = dlg.messageView;
                    textView.setText(result);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    dlg.setMessage(msg);
                }

                dlg.positiveButton.setText(getBaseContext().getString(R.string.email_policy_agree));
                dlg.setNegativeText(getBaseContext().getString(R.string.email_policy_disagree));
                dlg.negativeButton.setBackground(getDrawable(android.R.color.darker_gray));

                // Agreeing stores the flag and starts the notification step of the non-310
                // permission chain.
                dlg.setPositiveListener(view -> {
                    dlg.dismiss();
                    getSharedPreferences("upgrade_user", MODE_PRIVATE).edit().putBoolean("allow_email_policy", true).apply();
                    checkNotificationAuth();
                });
                dlg.setNegativeListener(view -> {
                    dlg.dismiss();
                    finish();
                });

                dlg.show();
            } else {
                // Policy already accepted: go straight to the notification step.
                checkNotificationAuth();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult callback");
        // Mirrors onRequestPermissionsResult so that returning from a settings screen reruns the
        // same check; resultCode is not used.
        if (requestCode == phonePermissionRC) {
            checkAuth();
        } else if (requestCode == providerPermissionRC) {
            checkProviderAuth();
        } else if (requestCode == storagePermissionRC) {
            checkStorageAuth();
        } else if (requestCode == calllogPermissionRC) {
            checkCallLogAuth();
        } else if (requestCode == googleAccountPermissionRC) {
            checkGoogleAccountAuth();
        } else if (requestCode == googleAccountRequestRC) {
            // After the account picker, the account is read again through ResultUtil rather than
            // taken from data. If none is found, a toast is shown and the activity finishes;
            // otherwise checkAuth runs again.
            String androidId = ResultUtil.getGoogleAccount(getBaseContext());
            if (androidId == null) {
                String hint = getResources().getString(R.string.email_extract_failed);
                Toast.makeText(getBaseContext(), hint, Toast.LENGTH_LONG).show();
                finish();
            } else {
                checkAuth();
            }
        } else if (requestCode == REQ_NOTIFICATION) {
            checkNotificationAuth();
        } else if (requestCode == REQ_GPS) {
            checkLocationAuth();
        } else if (requestCode == REQ_BACK) {
            checkBackgroundAuth();
        }
    }

    // Accessors used by the receiver, handler, timer task and listeners of this activity
    public static AtomicBoolean getAtomicBoolean(SplashActivity activity) {
        return activity.mAtomicBoolean;
    }

    public static Handler getHandlerVerify(SplashActivity activity) {
        return activity.mHandlerVerify;
    }

    public static boolean isUpdatedSerialPremium(SplashActivity activity) {
        // True once doRouteProject100Verify has sent a premium broadcast.
        return activity.mUpdatedSerialPremium;
    }

    public static void runProject100Verify(SplashActivity activity) {
        activity.project100Verify();
    }

    public static void openMainActivity(SplashActivity activity) {
        activity.toMainActy();
    }

    public static void runVerify(SplashActivity activity) {
        // Runs verify on the caller's thread. verify uses tapnow, tapnowConfig and mHandler, so
        // toTapnow must have run first.
        activity.verify();
    }
}
