package unnamed;

/**
 * A part of the app that a DeleteHelper is built with (its view, its store). Only its name is used.
 */
public interface AppComponent {
}
