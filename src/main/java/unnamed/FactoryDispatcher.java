/*
 * ViewModel factory whose behavior is picked by the mode given at construction. The
 * Class-with-extras and KClassRef overloads route into create(Class), except that mode 2 answers
 * KClassRef requests with an EmptyViewModel and rejects Class requests.
 */
package unnamed;

public class FactoryDispatcher implements Factory {
    
    public static FactoryDispatcher instance;
    public final int mode;
    
    public FactoryDispatcher(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public ViewModel create(final Class modelClass) {
        // Mode 2 throws UnsupportedOperationException, mode 1 builds a DefaultViewModel, mode 0
        // builds androidx.fragment.app.q with true, and any other mode asks KindBase to create an
        // instance of modelClass.
        switch (mode) {
            case 2: {
                throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            }
            case 1: {
                return new DefaultViewModel();
            }
            case 0: {
                return new androidx.fragment.app.q(true);
            }
            default: {
                return KindBase.createViewModel(modelClass);
            }
        }
    }
    
    @Override
    public ViewModel create(final Class modelClass, final CreationExtras extras) {
        // The extras are ignored; every mode delegates to create(Class).
        switch (mode) {
            case 2: {
                create(modelClass);
                throw null;
            }
            case 1: {
                return create(modelClass);
            }
            case 0: {
                return create(modelClass);
            }
            default: {
                return create(modelClass);
            }
        }
    }
    
    @Override
    public final ViewModel create(final KClassRef modelClass, final CreationExtras extras) {
        switch (mode) {
            case 2: {
                return new EmptyViewModel();
            }
            case 1: {
                // Converts the Kotlin class reference with ClassConverter.toJavaClass before
                // delegating, so modes other than 2 end in create(Class).
                return this.create(ClassConverter.toJavaClass(modelClass), extras);
            }
            case 0: {
                return this.create(ClassConverter.toJavaClass(modelClass), extras);
            }
            default: {
                return this.create(ClassConverter.toJavaClass(modelClass), extras);
            }
        }
    }
    
}
