/*
 * Replays a UiSupport.content call with its captured value, flags, style and colors when invoked
 * with a ScopeHolder and an Integer that must not be null but whose value is unread.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ValueLambda implements Function2 {
    public final Object value;
    public final int flags;
    public final ContentStyle style;
    public final ContentColors colors;
    public final int changed;

    public ValueLambda(Object value, int flags, ContentStyle style, ContentColors colors, int changed) {
        this.value = value;
        this.flags = flags;
        this.style = style;
        this.colors = colors;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object holderArg, Object changedArg) {
        ScopeHolder holder = (ScopeHolder) holderArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of changed is forced on first, so changed 4 is passed as 5.
        int size = IdGenerator.updateChangedFlags(this.changed | 1);
        UiSupport.content(this.value, this.flags, this.style, this.colors, holder, size);
        return Unit.INSTANCE;
    }
}
