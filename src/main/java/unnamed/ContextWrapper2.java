/*
 * A single modifier element holding one ElementData value: fold applies the operation once with
 * this element, any tests only this element, and plus hands chaining to CommonUtils.combine.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContextWrapper2 implements ModifierElement {
    public final ElementData value;

    public ContextWrapper2(ElementData value) {
        this.value = value;
    }

    @Override
    public final ModifierChain plus(ModifierChain other) {
        return CommonUtils.combine(this, other);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean any(Function1 predicate) {
        return ((Boolean) predicate.invoke(this)).booleanValue();
    }
}
