/*
 * Checks small platform helpers. ExecutorHelper's three shutdown forms, for a plain, a forwarding
 * and a forwarding listening executor, must wait for running work and, when the caller is
 * interrupted, stop the pool with shutdownNow and set the caller's interrupt flag again.
 * LetterSpacingSpan must apply the same letter spacing when text is measured and when it is drawn.
 * The default WindowBoundsProvider must report the activity window in pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PlatformPiecesTest {
    @Test
    public void shutdownWaitsForRunningWork() {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        AtomicBoolean done = new AtomicBoolean();
        pool.execute(() -> {
            try {
                Thread.sleep(100);
                done.set(true);
            } catch (InterruptedException e) {
            }
        });
        // The task finishes within its 100 ms sleep, so the shutdown returns only after done is
        // set.
        ExecutorHelper.shutdownAndAwaitTermination(pool);
        assertTrue(done.get());
        // No interrupt occurred, so the shutdown must not set the caller's interrupt flag.
        assertFalse(Thread.currentThread().isInterrupted());
    }

    @Test
    public void everyShutdownFormEscalatesOnInterrupt() throws Exception {
        ExecutorService plain = Executors.newSingleThreadExecutor();
        interruptedShutdown(plain, () -> ExecutorHelper.shutdownAndAwaitTermination(plain));
        ExecutorService inner = Executors.newSingleThreadExecutor();
        // A forwarding wrapper whose shutdown and termination calls reach the inner pool.
        ForwardingExecutorService forwarding = new ForwardingExecutorService() {
            @Override
            protected ExecutorService delegate() {
                return inner;
            }
        };
        interruptedShutdown(forwarding, () -> ExecutorHelper.shutdownForwardingAndAwaitTermination(forwarding));
        // A listening pool wrapped in turn by a forwarding one, for the third shutdown form.
        ListeningExecutorService listening = MoreExecutors.listeningDecorator(Executors.newSingleThreadExecutor());
        ForwardingListeningExecutorService forwardingListening = new ForwardingListeningExecutorService() {
            @Override
            protected ListeningExecutorService delegate() {
                return listening;
            }
        };
        interruptedShutdown(forwardingListening,
                () -> ExecutorHelper.shutdownListeningAndAwaitTermination(forwardingListening));
    }

    // A task that only ends when interrupted: the caller's interrupt must turn into shutdownNow,
    // the wait must go on until the pool has ended, and the caller's flag must be set again.
    private static void interruptedShutdown(ExecutorService pool, Runnable shutdown) throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        AtomicBoolean taskInterrupted = new AtomicBoolean();
        pool.execute(() -> {
            started.countDown();
            try {
                // This latch is never counted down, so the task runs for up to 5 s unless it is
                // interrupted.
                new CountDownLatch(1).await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                taskInterrupted.set(true);
            }
        });
        // Waits until the task is running, so the interrupt meets work that is in progress rather
        // than a queued task.
        started.await();
        // The flag is set before the call, so the shutdown's first wait throws
        // InterruptedException at once.
        Thread.currentThread().interrupt();
        shutdown.run();
        // Thread.interrupted reads and clears the flag, so the interrupt does not carry over into
        // later tests.
        assertTrue(Thread.interrupted());
        assertTrue(pool.isTerminated());
        assertTrue(taskInterrupted.get());
    }

    @Test
    public void letterSpacingSpanSpacesMeasuredAndDrawnText() {
        // The spacing value is in ems, as TextPaint.setLetterSpacing takes it.
        LetterSpacingSpan span = new LetterSpacingSpan(0.25f);
        TextPaint measured = new TextPaint();
        TextPaint drawn = new TextPaint();
        span.updateMeasureState(measured);
        span.updateDrawState(drawn);
        assertEquals(0.25f, measured.getLetterSpacing(), 0f);
        assertEquals(0.25f, drawn.getLetterSpacing(), 0f);
    }

    @Test
    @Config(qualifiers = "w400dp-h600dp-xhdpi")
    public void defaultWindowBoundsAreTheActivityWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 400 by 600 dp at xhdpi, with 2 pixels per dp, gives 800 by 1200 pixels.
        assertEquals(new Rect(0, 0, 800, 1200), WindowBoundsProvider.DEFAULT.computeBounds(activity));
    }
}
