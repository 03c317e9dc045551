/*
 * Captures the arguments for a single text rendering as a two-argument function. When invoked it
 * passes them to TextLayoutUtil.render, together with the ScopeHolder given at call time and a
 * fresh flags value from IdGenerator.generate(1), and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextLayoutInvoker implements Function2 {
    public final String text;
    public final TextStyle style;
    public final long color;
    public final long fontSize;
    public final long letterSpacing;
    public final FontFamilyRef fontFamily;
    public final long lineHeight;
    public final int textAlign;
    public final boolean softWrap;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final TextDecoration overflowHandler;

    /**
     * The arguments are stored in order, and each one is forwarded unchanged on every invocation.
     */
    public TextLayoutInvoker(String str, TextStyle textStyle, long j, long j2, long j3, FontFamilyRef fontFamilyRef, long j4, int i, boolean z, int i2, Function1 function1, TextDecoration textDecoration, int i3) {
        this.text = str;
        this.style = textStyle;
        this.color = j;
        this.fontSize = j2;
        this.letterSpacing = j3;
        this.fontFamily = fontFamilyRef;
        this.lineHeight = j4;
        this.textAlign = i;
        this.softWrap = z;
        this.maxLines = i2;
        this.onTextLayout = function1;
        this.overflowHandler = textDecoration;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ScopeHolder scopeHolder = (ScopeHolder) obj;
        ((Integer) obj2).getClass();
        // The flags are generated again on every invocation rather than once at construction.
        int flags = IdGenerator.generate(1);
        TextLayoutUtil.render(this.text, this.style, this.color, this.fontSize, this.letterSpacing, this.fontFamily, this.lineHeight, this.textAlign, this.softWrap, this.maxLines, this.onTextLayout, this.overflowHandler, scopeHolder, flags);
        return Unit.INSTANCE;
    }
}
