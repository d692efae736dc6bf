/*
 * Starts coroutine jobs by forwarding to LaunchBuilders: launch passes the scope, context, start
 * mode and body function unchanged and returns the LaunchJob it receives.
 */
package coroutine;

import coroutinecontext.Continuation;
import coroutinecontext.ExecutionContext;
import core.Unit;
import functions.Function2;

public final class CoroutineBuildersKt {
    public static final LaunchJob launch(LaunchScope launchScope, ExecutionContext context, LaunchStart launchStart, Function2<? super LaunchScope, ? super Continuation<? super Unit>, ? extends Object> function2) {
        return LaunchBuilders.launch(launchScope, context, launchStart, function2);
    }

    /**
     * The same forwarding for the $default form, including mask and handler, with no checks at
     * this level.
     */
    public static LaunchJob launch$default(LaunchScope launchScope, ExecutionContext context, LaunchStart launchStart, Function2 function2, int mask, Object handler) {
        return LaunchBuilders.launch$default(launchScope, context, launchStart, function2, mask, handler);
    }
}
