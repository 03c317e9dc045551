package jp.velberia.kmsplus.security_monster.browser;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;

import jp.velberia.kmsplus.safeBrowser.WebActivity;

import unnamed.WebDownloadListener;

/**
 * Browser screen: a download started in its WebView goes to the system's download manager.
 */
public class MonsterWebActivity extends ComponentActivity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WebView webView = new WebView(this);
      webView.setDownloadListener(new WebDownloadListener(this, 0));
      setContentView(webView);
   }

   /** The same download as WebActivity's. */
   public static void handleDownload(MonsterWebActivity activity, String url, String contentDisposition, String mimetype) {
      WebActivity.handleDownload(activity, url, contentDisposition, mimetype);
   }
}
