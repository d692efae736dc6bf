/*
 * Drains queued values to an RxJava Observer under a work-in-progress counter kept by
 * ObservableQueueDrain. drainLoop polls the queue and hands each value to drainState.accept. It
 * calls checkTerminated before and during polling to stop on cancellation, error or completion.
 * createQueue builds the single-producer, single-consumer queue that callers fill before draining.
 */
package stream;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscArrayQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.ObservableQueueDrain;

public final class QueueDrainHelper {
    public static <T, U> boolean checkTerminated(boolean done, boolean empty, Observer<?> observer, boolean delayError, SimpleQueue<?> queue, Disposable disposable, ObservableQueueDrain<T, U> drainState) {
        // Cancellation takes priority over everything else: pending values are dropped, the
        // disposable is disposed, and no terminal signal is sent.
        if (drainState.cancelled()) {
            queue.clear();
            disposable.dispose();
            return true;
        } else if (!done) {
            return false;
        } else {
            // With delayError, the error or completion is delivered only once the queue is empty,
            // so values already queued still reach the observer first.
            if (delayError) {
                if (!empty) {
                    return false;
                }
                if (disposable != null) {
                    disposable.dispose();
                }
                Throwable error = drainState.error();
                if (error != null) {
                    observer.onError(error);
                } else {
                    observer.onComplete();
                }
                return true;
            }
            // Without delayError, a stored error is delivered at once and the queued values are
            // discarded, while plain completion still waits for the queue to empty.
            Throwable error = drainState.error();
            if (error != null) {
                queue.clear();
                if (disposable != null) {
                    disposable.dispose();
                }
                observer.onError(error);
                return true;
            } else if (!empty) {
                return false;
            } else {
                if (disposable != null) {
                    disposable.dispose();
                }
                observer.onComplete();
                return true;
            }
        }
    }

    // A negative capacity hint selects the unbounded queue.
    public static <T> SimpleQueue<T> createQueue(int capacityHint) {
        // For example, -16 gives a linked queue built with the hint 16, while 16 gives a
        // fixed-capacity array queue.
        if (capacityHint < 0) {
            return new SpscLinkedArrayQueue<>(-capacityHint);
        }
        return new SpscArrayQueue<>(capacityHint);
    }

    public static <T, U> void drainLoop(SimplePlainQueue<T> queue, Observer<? super U> observer, boolean delayError, Disposable disposable, ObservableQueueDrain<T, U> drainState) {
        T poll;
        // missed counts the drain requests handled so far; starting at 1 accounts for the call
        // that entered the loop.
        int missed = 1;
        while (!checkTerminated(drainState.done(), queue.isEmpty(), observer, delayError, queue, disposable, drainState)) {
            while (true) {
                // done is read before poll, so a null poll while done is true means nothing more
                // will arrive.
                boolean done = drainState.done();
                poll = queue.poll();
                boolean empty = poll == null;
                if (!checkTerminated(done, empty, observer, delayError, queue, disposable, drainState)) {
                    if (empty) {
                        // leave subtracts the handled requests and returns how many remain. A
                        // result of 0 ends the drain; any other value starts another pass. For
                        // example, if one more request arrived while missed was 1, leave(-1)
                        // returns 1 and the loop repeats.
                        missed = drainState.leave(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    } else {
                        drainState.accept(observer, poll);
                    }
                } else {
                    return;
                }
            }
        }
    }
}
