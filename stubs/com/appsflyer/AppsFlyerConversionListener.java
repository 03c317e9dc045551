// Stand-in for AppsFlyer's conversion data listener, with the four callbacks AppContext implements.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> map);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> map);

    void onAttributionFailure(String error);
}
