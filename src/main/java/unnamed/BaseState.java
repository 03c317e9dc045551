package unnamed;

/**
 * Base of the states: a type code set by the subclass, and the state itself through asSelf.
 */
public abstract class BaseState {
    public int type;

    public abstract BaseState asSelf();
}
