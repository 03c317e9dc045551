/*
 * Checks whether the market app is installed, binds to its service and asks that service whether
 * this app is licensed. verify uses the service that init stores, so init must have returned 0
 * before verify is called.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import example.market.MarketService;

/**
 * The TapNow market's licence check. init: 0 bound to the market's service, 2 the market app is
 * not installed. verify: 0 licensed, any other code refused.
 */
public final class TapnowClient {
    public static final String MARKET_PACKAGE = MarketService.PACKAGE_NAME;
    public static final String MARKET_DOWNLOAD_URL = MarketService.DOWNLOAD_URL;
    private final Context context;
    public MarketService service;
    public ServiceConnection serviceConnection;

    public TapnowClient(Context context) {
        this.context = context;
    }

    public int init() {
        // getPackageInfo throws NameNotFoundException when no package of that name is installed,
        // and that is the only way init returns 2.
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 2;
        }
        // Both callbacks are empty, because the service object comes from the return value of
        // bind.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        service = MarketService.bind(context, serviceConnection);
        return 0;
    }

    public int verify() {
        return service.verify(context.getPackageName());
    }
}
