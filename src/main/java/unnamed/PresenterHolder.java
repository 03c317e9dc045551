/*
 * Builds and keeps one DeleteHelper, created with fixed code 25, from the given components and
 * presenter.
 */
package unnamed;

public final class PresenterHolder {
   public final DeleteHelper presenter;

   public PresenterHolder(AppComponent view, AppComponent boostDB, FileSelectPresenter appFileSelectPresenter) {
      this.presenter = new DeleteHelper(view, 25, boostDB, appFileSelectPresenter);
   }
}
