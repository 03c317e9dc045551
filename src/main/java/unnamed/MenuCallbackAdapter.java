/*
 * Routes menu events from a toolbar menu to the host's window callback, treating item clicks as
 * the options panel (feature 0) and open or close changes as the action bar panel.
 */
package unnamed;

import android.view.MenuItem;

public final class MenuCallbackAdapter implements MenuItemClickCallback, MenuPresenterCallback {
   public final ToolbarMenuHost callback;

   public MenuCallbackAdapter(ToolbarMenuHost callback) {
      this.callback = callback;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      return this.callback.windowCallback.onMenuItemSelected(0, item);
   }

   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      return false;
   }

   @Override
   public void onMenuModeChange(MenuModel menu) {
      ToolbarMenuHost host = this.callback;
      // 108 is the action bar panel feature id.
      if (host.decor.toolbar.isOverflowMenuShowing()) {
         host.windowCallback.onPanelClosed(108, menu);
      } else if (host.windowCallback.onPreparePanel(0, null, menu)) {
         host.windowCallback.onMenuOpened(108, menu);
      }

   }
}
