package ru.lorririx.volga.ui.widget.location

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.SingleLiveEvent
import app.rx.SchedulerProvider
import interactor.LocationInteractor
import javax.inject.Inject
import ru.lorririx.volga.model.Location

class LocationViewModel @Inject constructor(
    private val interactor: LocationInteractor
) : BaseViewModel() {

    val locations = MutableLiveData<List<Location>>()
    val selectedPosition = SingleLiveEvent<Int>()

    private var currentLocations: List<Location> = emptyList()

    fun loadLocations() {
        addDisposable {
            // firstElement keeps only the first emitted list, so each call loads the list once.
            interactor.getLocations()
                .firstElement()
                .observeOn(SchedulerProvider.ui())
                .subscribe({ loadedLocations ->
                    currentLocations = loadedLocations
                    locations.value = loadedLocations
                    // Starts after currentLocations is set, so indexOf searches the loaded list.
                    observeSelection()
                }, EmptyConsumer())
        }
    }

    fun selectLocation(position: Int) {
        // A position outside the loaded list changes nothing and sets no result.
        currentLocations.getOrNull(position)?.let { location ->
            interactor.setSelectedLocation(location.id)
                .subscribe({}, {})
            setResult(Activity.RESULT_OK, SelectLocationFragment.createIntent(location))
        }
    }

    private fun observeSelection() {
        addDisposable {
            interactor.getSelectedLocation().observeOn(SchedulerProvider.ui())
                .subscribe({ selected ->
                    val index = currentLocations.indexOf(selected)
                    // A stored location that is not in the loaded list leaves the spinner
                    // selection unchanged.
                    if (index >= 0) {
                        selectedPosition.value = index
                    }
                }, EmptyConsumer())
        }
    }

}
