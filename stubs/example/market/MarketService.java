// Stand-in for the TapNow market's licence service, which TapnowClient binds to when the market
// app (PACKAGE_NAME) is installed. No market answers here: the binding is a handle that records
// the connection, and verify always refuses (0 would mean licensed).
package example.market;

import android.content.Context;
import android.content.ServiceConnection;

public class MarketService {
    /** The market app's package. */
    public static final String PACKAGE_NAME = "example.market.store";
    /** The market's download page. */
    public static final String DOWNLOAD_URL = "https://market.example/download";
    /** This app has no licence from the market. */
    public static final int CODE_NOT_LICENSED = 3;

    private ServiceConnection connection;

    public static MarketService bind(Context context, ServiceConnection connection) {
        MarketService service = new MarketService();
        service.connection = connection;
        return service;
    }

    public int verify(String packageName) {
        return CODE_NOT_LICENSED;
    }

    public void unbind() {
        connection = null;
    }

    public void stopSelf() {
    }
}
