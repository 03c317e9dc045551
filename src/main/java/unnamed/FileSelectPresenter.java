package unnamed;

/**
 * The presenter of a file selection screen that a DeleteHelper is built with. Only its name is used.
 */
public interface FileSelectPresenter {
}
