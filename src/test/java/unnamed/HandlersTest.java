/*
 * Exercises several screen and helper classes through their UI. EditHomepageActivity saves a
 * trimmed homepage URL to shared preferences, broadcasts the change and shows a dialog whose
 * button finishes it, while blank or invalid input only reports an error. DeleteHelper's dialog
 * opens a file with a view intent or just closes; ExpandableCard toggles three buttons and its
 * icon; both browser screens hand web downloads to DownloadManager. Each test builds its activity
 * fresh with Robolectric and idles the main looper after clicks so that posted handlers run before
 * asserting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.List;

import com.ikingsoftjp.mguardprooem5_kms.R;

import jp.velberia.kmsplus.clear.AbsFileClearActivity;
import jp.velberia.kmsplus.safeBrowser.EditHomepageActivity;
import jp.velberia.kmsplus.safeBrowser.WebActivity;
import jp.velberia.kmsplus.security_monster.browser.MonsterWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

   /**
    * AbsFileClearActivity is abstract, so this empty subclass gives Robolectric a class it can
    * instantiate and host the file dialog on.
    */
   public static class ClearScreen extends AbsFileClearActivity {
   }

   /**
    * Types the text, taps save and then drains the looper, so any dialog, toast or preference
    * write the save causes is in place on return.
    */
   private static EditHomepageActivity saveHomepage(String typed) {
      EditHomepageActivity a = Robolectric.buildActivity(EditHomepageActivity.class).setup().get();
      EditHomepageActivity.getUrlInput(a).setText(typed);
      a.findViewById(R.id.edit_homepage_btn_save).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      return a;
   }

   private static String homepage(Context c) {
      // Reads the homepage straight from its preferences file, without going through the editor;
      // null means nothing was saved.
      return c.getSharedPreferences("safe_browser_info", 0).getString("safe_browser_homepage", null);
   }

   @Test
   public void homepageEditorSavesTrimmedUrlAndItsDialogClosesIt() {
      // The spaces around the URL are trimmed before it is saved.
      EditHomepageActivity a = saveHomepage("  https://example.com/start  ");
      assertEquals("https://example.com/start", homepage(a));
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals(a.getString(R.string.browser_homepage_setting), shadowOf(dialog).getTitle().toString());
      List<Intent> sent = shadowOf(a).getBroadcastIntents();
      // The change broadcast is the last intent sent.
      assertEquals("jp.velberia.kmsplus.safeBrowser.changed_homepage", sent.get(sent.size() - 1).getAction());
      // Saving alone leaves the screen open; only the dialog's neutral button finishes it.
      assertFalse(a.isFinishing());
      dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertTrue(a.isFinishing());

      EditHomepageActivity b = Robolectric.buildActivity(EditHomepageActivity.class).setup().get();
      // Cancel finishes the screen at once, with no dialog.
      b.findViewById(R.id.edit_homepage_btn_cancel).performClick();
      assertTrue(b.isFinishing());
   }

   @Test
   public void homepageRulesBlankShowsErrorAndInvalidOnlyToasts() {
      // Blank input shows the inline error view with the input_url text and no toast.
      EditHomepageActivity blank = saveHomepage("   ");
      assertEquals(View.VISIBLE, EditHomepageActivity.getErrorView(blank).getVisibility());
      assertEquals(blank.getString(R.string.input_url), EditHomepageActivity.getErrorView(blank).getText().toString());
      assertNull(ShadowToast.getLatestToast());

      // Text that is not a URL gives a toast only: no dialog appears, nothing is saved and the
      // screen stays open.
      EditHomepageActivity invalid = saveHomepage("not a url");
      assertEquals(invalid.getString(R.string.blacklist_check_url), ShadowToast.getTextOfLatestToast());
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      assertNull(homepage(invalid));
      assertFalse(invalid.isFinishing());
   }

   /**
    * The helper's dialog must already be showing once it is constructed; its buttons are found by
    * id inside the dialog and clicked.
    */
   private static AlertDialog fileDialog(DeleteHelper helper, int button) {
      AlertDialog dialog = helper.dialog;
      assertTrue(dialog.isShowing());
      dialog.findViewById(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      return dialog;
   }

   @Test
   public void fileDialogOpenViewsTheFileAndCloses() {
      ClearScreen screen = Robolectric.buildActivity(ClearScreen.class).setup().get();
      Uri uri = Uri.parse("content://files/doc/report.pdf");
      DeleteHelper helper = new DeleteHelper(screen, new ClearFileItem(uri, "application/pdf"));
      assertFalse(fileDialog(helper, R.id.dialog_clear_file_btn_open).isShowing());
      Intent view = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, view.getAction());
      assertEquals(uri, view.getData());
      // The view intent carries the file's URI and MIME type exactly as the item holds them.
      assertEquals("application/pdf", view.getType());
   }

   @Test
   public void fileDialogCancelOrNoHostOnlyCloses() {
      ClearScreen screen = Robolectric.buildActivity(ClearScreen.class).setup().get();
      ClearFileItem item = new ClearFileItem(Uri.parse("content://files/a.txt"), "text/plain");
      assertFalse(fileDialog(new DeleteHelper(screen, item), R.id.dialog_clear_file_btn_cancel).isShowing());
      DeleteHelper hostless = new DeleteHelper(screen, item);
      // With no host the open button only closes the dialog, so no activity starts.
      hostless.host = null;
      assertFalse(fileDialog(hostless, R.id.dialog_clear_file_btn_open).isShowing());
      assertNull(shadowOf(screen).getNextStartedActivity());
   }

   @Test
   public void expandableCardTapsShowAndHideTheButtonsTogether() {
      ExpandableCard card = new ExpandableCard(RuntimeEnvironment.getApplication());
      ImageView icon = card.findViewById(R.id.expandable_card_icon);
      int[] buttons = {R.id.expandable_card_first, R.id.expandable_card_second, R.id.expandable_card_third};
      // The first tap expands and the second collapses; all three buttons follow the expanded
      // state together, and the icon swaps between expand_less and expand_more.
      for (int tap = 0; tap < 2; tap++) {
         icon.performClick();
         boolean open = tap == 0;
         assertEquals(open, card.expanded);
         for (int id : buttons) {
            assertEquals(open ? View.VISIBLE : View.GONE, card.findViewById(id).getVisibility());
         }
         assertEquals(open ? R.drawable.expand_less : R.drawable.expand_more,
               shadowOf(icon.getDrawable()).getCreatedFromResId());
      }
   }

   private static void download(Class<? extends Activity> screen, String url, String disposition, String type) {
      Activity a = Robolectric.buildActivity(screen).setup().get();
      // The screen's WebView is the first child of the content view.
      WebView web = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
      // Calls the screen's own download listener directly, as a page would when a download begins.
      shadowOf(web).getDownloadListener().onDownloadStart(url, "agent", disposition, type, 10);
   }

   private static void assertRequest(ShadowDownloadManager dm, int id, String url, String name) {
      DownloadManager.Request request = dm.getRequest(id);
      assertEquals(Uri.parse(url), shadowOf(request).getUri());
      assertEquals(name, shadowOf(request).getDestination().getLastPathSegment());
   }

   @Test
   public void downloadsFromBothBrowsersReachTheDownloadManager() {
      download(WebActivity.class, "https://example.com/get?id=1", "attachment; filename=\"report.pdf\"",
            "application/pdf");
      // With no disposition, the name is the last segment of the URL path.
      download(MonsterWebActivity.class, "https://example.com/music/song.mp3", null, "audio/mpeg");
      ShadowDownloadManager dm = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.DOWNLOAD_SERVICE));
      // Both screens use the same system DownloadManager; requests get ids 0 and 1 in the order
      // they were made.
      assertEquals(2, dm.getRequestCount());
      assertRequest(dm, 0, "https://example.com/get?id=1", "report.pdf");
      assertRequest(dm, 1, "https://example.com/music/song.mp3", "song.mp3");
   }
}
