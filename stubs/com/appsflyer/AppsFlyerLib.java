// Stand-in for AppsFlyer's SDK entry (attribution): reaches no server, only records the calls
// AppContext makes (the context of init and of start, and the debug log switch).
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public Context initContext;
    public boolean debugLog;
    public Context startContext;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        initContext = context;
        return this;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public void start(Context context) {
        startContext = context;
    }
}
