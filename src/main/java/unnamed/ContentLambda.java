/*
 * Captures the arguments of a LabelContent.render call so it can be replayed as a two-argument
 * function. invoke takes a ScopeHolder and an Integer whose value is never read, though it must
 * not be null. It then recomputes the flags from changed and renders again with every captured
 * field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final String label;
    public final ModifierChain modifier;
    public final TextStyleSpec textStyle;
    public final Function1 onChange;
    public final int flags;
    public final boolean enabled;
    public final int maxCount;
    public final int minCount;
    public final ShapeSpec shape;
    public final int changed;
    public final int extra;

    public ContentLambda(String label, ModifierChain modifier, TextStyleSpec textStyle, Function1 onChange, int flags, boolean enabled, int maxCount, int minCount, ShapeSpec shape, int changed, int extra) {
        this.label = label;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.onChange = onChange;
        this.flags = flags;
        this.enabled = enabled;
        this.maxCount = maxCount;
        this.minCount = minCount;
        this.shape = shape;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object holderArg, Object changedArg) {
        ScopeHolder holder = (ScopeHolder) holderArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of changed is forced on before the flags are updated, so changed 6 is passed as 7.
        int size = IdGenerator.updateChangedFlags(this.changed | 1);
        LabelContent.render(this.label, this.modifier, this.textStyle, this.onChange, this.flags, this.enabled, this.maxCount, this.minCount, this.shape, holder, size, this.extra);
        return Unit.INSTANCE;
    }
}
