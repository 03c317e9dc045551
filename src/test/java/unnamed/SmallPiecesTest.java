package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Paint;

import org.junit.Test;

public class SmallPiecesTest {
    @Test
    public void contactMapStoresThePhoneNormalised() {
        // Separators go, a leading + stays, full-width digits become ASCII digits.
        ContactMap contact = new ContactMap(3, "+81 (90) 1234-\uFF15\uFF16\uFF17\uFF18", "A");
        assertEquals("+819012345678", contact.getPhoneNumber());
    }

    @Test
    public void parseExceptionTextShowsInputAndKnownPosition() {
        String head = "unnamed.StringParseException: bad";
        assertEquals(head + " in string ``a,b'' at position 1", new StringParseException(1, "bad", "a,b").toString());
        assertEquals(head + " in string ``a,b''", new StringParseException("bad", "a,b").toString());
        assertEquals(head, new StringParseException(1, "bad", null).toString());
    }

    @Test
    public void cancellingCallbackCancelsThenThrows() {
        int[] cancels = {0};
        assertThrows(CancelledSignal.class, new CancellingCallback(() -> cancels[0]++)::handle);
        assertEquals(1, cancels[0]);
        // A failure of cancel itself comes out unwrapped.
        IllegalStateException failure = new IllegalStateException();
        assertSame(failure, assertThrows(IllegalStateException.class,
                new CancellingCallback(() -> { throw failure; })::handle));
    }

    @Test
    public void enumSwitchMapMapsTheThreeFocusModesToCases() {
        assertArrayEquals(new int[] {1, 2, 3}, EnumSwitchMap.$SwitchMap$unnamed$StateKind);
    }

    @Test
    public void lineHeightSpanRefusesARatioOutsideRange() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new TopRatioLineHeightSpan(20f, 1, false, false, 1.5f, 0));
        assertEquals("topRatio should be in [0..1] range or -1", e.getMessage());
    }

    @Test
    public void lineHeightSpanSplitsTheSpaceByTopRatio() {
        // Font ascent -14, descent 4 (18 high); 20.3 makes lines 21 high: with ratio 0.5 two of the
        // three extra pixels go below. Aligned top and bottom, the first line keeps the font's
        // ascent and the last its descent.
        TopRatioLineHeightSpan span = new TopRatioLineHeightSpan(20.3f, 10, true, true, 0.5f, 0);
        assertLine(span, 0, 5, "-14/6");
        assertLine(span, 5, 10, "-15/4");
        // Ratio -1 takes the font's own 14/18: one pixel goes below.
        assertLine(new TopRatioLineHeightSpan(20.3f, 10, false, false, -1f, 0), 5, 8, "-16/5");
        // Mode 0 also shrinks lines; mode 1 only grows them.
        assertLine(new TopRatioLineHeightSpan(10f, 10, false, false, 0.5f, 0), 5, 8, "-10/0");
        assertLine(new TopRatioLineHeightSpan(10f, 10, false, false, 0.5f, 1), 5, 8, "-14/4");
    }

    private static void assertLine(TopRatioLineHeightSpan span, int start, int end, String expected) {
        Paint.FontMetricsInt metrics = new Paint.FontMetricsInt();
        metrics.ascent = -14;
        metrics.descent = 4;
        span.chooseHeight("", start, end, 0, 0, metrics);
        assertEquals(expected, metrics.ascent + "/" + metrics.descent);
    }
}
