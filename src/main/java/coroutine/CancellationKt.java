/*
 * Exposes cancellation entry points as static methods. Each one forwards its arguments unchanged
 * to the method of the same name in JobCancelHelper and adds no checks of its own.
 */
package coroutine;

import coroutinecontext.ExecutionContext;

import java.util.concurrent.CancellationException;

public final class CancellationKt {
    public static final void cancelContext(ExecutionContext context, CancellationException cancellationException) {
        JobCancelHelper.cancelContext(context, cancellationException);
    }

    /**
     * mask and handler are passed through exactly as given; how they select default arguments is
     * decided inside JobCancelHelper.
     */
    public static void cancelContext$default(ExecutionContext context, CancellationException cancellationException, int mask, Object handler) {
        JobCancelHelper.cancelContext$default(context, cancellationException, mask, handler);
    }

    public static final void cancelCoroutine(ExecutionContext context) {
        JobCancelHelper.cancelCoroutine(context);
    }

    public static final void cancelChildren(LaunchJob launchJob) {
        JobCancelHelper.cancelChildren(launchJob);
    }
}
