/*
 * A single app-wide bus: publish pushes an event into a PublishSubject that events exposes, so
 * only subscribers already attached receive it.
 */
package app.push

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton
import ru.lorririx.volga.model.PushEvent

@Singleton
class PushEventBus @Inject constructor() {
    private val subject = PublishSubject.create<PushEvent>()
    val events: Observable<PushEvent> get() = subject

    /**
     * Deferred, so nothing is emitted until the returned Completable is subscribed.
     */
    fun publish(event: PushEvent): Completable = Completable.defer {
        subject.onNext(event)
        Completable.complete()
    }
}
