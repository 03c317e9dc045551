package unnamed;

import android.net.Uri;

/**
 * One file listed on a file-clear screen: where it is and its MIME type.
 */
public final class ClearFileItem {
   public final Uri uri;
   public final String type;

   public ClearFileItem(Uri uri, String type) {
      this.uri = uri;
      this.type = type;
   }
}
