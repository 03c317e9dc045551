/*
 * Forces lines to a target height of ceil(lineHeight) by adding or removing space above and below
 * the font's metrics, split according to topRatio. The first line can keep the font's own ascent
 * and the last line the font's own descent when alignTop or alignBottom is set. The metrics are
 * computed on the first usable call to chooseHeight, kept in fields, and reused for every later
 * line. alignMode 1 only grows lines, and mode 2 limits how much a line shrinks at the aligned
 * edges.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class TopRatioLineHeightSpan implements LineHeightSpan {
    public final boolean alignBottom;
    public final int alignMode;
    public final boolean alignTop;
    public int ascentFallback;
    public int ascentTop;
    public int descentBottom;
    public int descentFallback;
    public final float lineHeight;
    public final int spanEnd;
    public final float topRatio;
    public int extraTop;
    public int extraBottom;

    public TopRatioLineHeightSpan(float lineHeight, int spanEnd, boolean alignTop, boolean alignBottom, float topRatio, int alignMode) {
        this.lineHeight = lineHeight;
        this.spanEnd = spanEnd;
        this.alignTop = alignTop;
        this.alignBottom = alignBottom;
        this.topRatio = topRatio;
        this.alignMode = alignMode;
        this.ascentTop = Integer.MIN_VALUE;
        this.ascentFallback = Integer.MIN_VALUE;
        this.descentFallback = Integer.MIN_VALUE;
        this.descentBottom = Integer.MIN_VALUE;
        // topRatio must be within [0, 1], or exactly -1, which means the split follows the font's
        // own ascent share.
        if (0.0f <= topRatio && topRatio <= 1.0f) {
            return;
        }
        if (topRatio == -1.0f) {
            return;
        }
        Assertions.illegalArgument("topRatio should be in [0..1] range or -1");
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int height, Paint.FontMetricsInt fontMetricsInt) {
        int descent = fontMetricsInt.descent;
        int ascent = fontMetricsInt.ascent;
        // Metrics with no positive height are left as they are.
        if (descent - ascent > 0) {
            boolean isFirstLine = start == 0;
            boolean isLastLine = end == this.spanEnd;
            int mode = this.alignMode;
            boolean bottom = this.alignBottom;
            boolean top = this.alignTop;
            // A span that is a single line, with both edges aligned, is left at its natural
            // metrics unless alignMode is 2.
            if (isFirstLine && isLastLine && top && bottom && mode != 2) {
                return;
            }
            // Integer.MIN_VALUE marks metrics that have not been computed yet.
            if (this.ascentTop == Integer.MIN_VALUE) {
                int targetHeight = (int) Math.ceil(this.lineHeight);
                int diff = targetHeight - (descent - ascent);
                // In mode 1 a line that is already tall enough keeps the font's metrics.
                if (mode != 1 || diff > 0) {
                    float ratio = this.topRatio;
                    if (ratio == -1.0f) {
                        // With -1 the share comes from the font. For ascent -20 and descent 5 it
                        // is 20/25 = 0.8.
                        ratio = Math.abs((float) fontMetricsInt.ascent) / (fontMetricsInt.descent - fontMetricsInt.ascent);
                    }
                    // The part of the difference that goes below the line. With ascent -20,
                    // descent 5 and lineHeight 31, diff is 6: a ratio of 0.5 gives ceil(3) = 3, so
                    // descent becomes 8 and ascent 8-31 = -23. A ratio of 0.8 gives ceil(1.2) = 2,
                    // so descent becomes 7 and ascent -24.
                    int offset = (int) (diff <= 0 ? Math.ceil(diff * ratio) : Math.ceil((1.0f - ratio) * diff));
                    int newDescent = fontMetricsInt.descent + offset;
                    this.descentFallback = newDescent;
                    this.ascentFallback = newDescent - targetHeight;
                    // extraTop and extraBottom record how far the first and last lines reach
                    // beyond the font's own ascent and descent.
                    if (mode == 0 || diff >= 0) {
                        this.ascentTop = top ? fontMetricsInt.ascent : this.ascentFallback;
                        this.descentBottom = bottom ? fontMetricsInt.descent : newDescent;
                        this.extraTop = fontMetricsInt.ascent - this.ascentTop;
                        this.extraBottom = this.descentBottom - fontMetricsInt.descent;
                    } else if (mode == 2) {
                        int fontAscent = fontMetricsInt.ascent;
                        // When shrinking in mode 2, an aligned edge takes whichever of the font
                        // value or the fallback cuts less; an unaligned edge takes whichever cuts
                        // more.
                        this.ascentTop = top ? Math.max(fontAscent, this.ascentFallback) : Math.min(fontAscent, this.ascentFallback);
                        int fontDescent = fontMetricsInt.descent;
                        int fallbackDescent = this.descentFallback;
                        this.descentBottom = bottom ? Math.min(fontDescent, fallbackDescent) : Math.max(fontDescent, fallbackDescent);
                        this.extraTop = 0;
                        this.extraBottom = 0;
                    }
                } else {
                    int fontAscent = fontMetricsInt.ascent;
                    this.ascentFallback = fontAscent;
                    int fontDescent = fontMetricsInt.descent;
                    this.descentFallback = fontDescent;
                    this.ascentTop = fontAscent;
                    this.descentBottom = fontDescent;
                    this.extraTop = 0;
                    this.extraBottom = 0;
                }
            }
            // A line counts as first when it starts at offset 0 and as last when it ends at
            // spanEnd. Middle lines get the fallback metrics at both edges.
            fontMetricsInt.ascent = isFirstLine ? this.ascentTop : this.ascentFallback;
            fontMetricsInt.descent = isLastLine ? this.descentBottom : this.descentFallback;
        }
    }
}
