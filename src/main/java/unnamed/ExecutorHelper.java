/*
 * Static helpers that shut down an executor and block until it terminates, plus thin wrappers that
 * build a LocaleList and a LocaleSpan, return Optional.of(7), or do nothing. The three shutdown
 * methods share one loop and differ only in the executor type they accept.
 */
package unnamed;

import android.os.Build;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorHelper {

    /**
     * Skipped for ForkJoinPool.commonPool() above API 23 (M), since the common pool ignores
     * shutdown(); an already terminated service is left alone. Otherwise it calls shutdown() and
     * waits in one-day slices. The first interrupt escalates to shutdownNow() and waiting goes on;
     * later interrupts are absorbed, and the thread's interrupt flag is set again before returning
     * so callers still see it.
     */
    public static void shutdownAndAwaitTermination(final ExecutorService service) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        // Returns false on timeout, so the loop just waits another day; there is
                        // no overall time limit.
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (final InterruptedException e) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public static LocaleList createLocaleList(final Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan createLocaleSpan(final LocaleList list) {
        return new LocaleSpan(list);
    }

    public static Optional optionalOfSeven() {
        return Optional.of(7);
    }

    public static void noOp() {}

    /**
     * Same shutdown-and-wait sequence for a ForwardingExecutorService; the Object cast is needed
     * because Java rejects a direct == between these two unrelated class types.
     */
    public static void shutdownForwardingAndAwaitTermination(final ForwardingExecutorService service) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (Object) service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (final InterruptedException e) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * Same sequence again for a ForwardingListeningExecutorService.
     */
    public static void shutdownListeningAndAwaitTermination(final ForwardingListeningExecutorService service) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (Object) service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();
                boolean interrupted = false;
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (final InterruptedException e) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
