/*
 * Declares paired onEnter and onExit callbacks, each receiving the LifecycleSource involved.
 */
package unnamed;

public abstract class LifecycleListener {
    public abstract void onEnter(LifecycleSource source);

    public abstract void onExit(LifecycleSource source);
}
