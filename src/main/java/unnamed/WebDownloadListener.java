/*
 * Forwards WebView download starts to a static handleDownload on one of two activity classes,
 * chosen by mode; userAgent and contentLength are not passed on.
 */
package unnamed;

import android.webkit.DownloadListener;

import androidx.activity.ComponentActivity;

import jp.velberia.kmsplus.safeBrowser.WebActivity;
import jp.velberia.kmsplus.security_monster.browser.MonsterWebActivity;

public final class WebDownloadListener implements DownloadListener {
    
    public final int mode;
    public final ComponentActivity activity;
    
    
    public WebDownloadListener(final ComponentActivity activity, final int mode) {
        this.mode= mode;
        this.activity= activity;
    }
    
    @Override
    public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
        // Mode 0 needs a MonsterWebActivity and any other mode a WebActivity; the wrong activity
        // type makes the cast throw ClassCastException.
        switch (this.mode) {
            case 0: {
                MonsterWebActivity.handleDownload((MonsterWebActivity) this.activity, url, contentDisposition, mimetype);
                break;
            }
            default: {
                WebActivity.handleDownload((WebActivity) this.activity, url, contentDisposition, mimetype);
                break;
            }
        }
    }
    
}
