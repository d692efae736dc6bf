package stations

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.ResourceProvider
import app.renvidor.mapper.StationMapper
import interactor.RideInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import items.Station2
import javax.inject.Inject

/**
 * The stations of the current ride's route for StationsActivity. When the end station is picked,
 * the ride's current station is the selected one, so only stations after it can be chosen; the
 * start station can be any station.
 */
class StationViewModel @Inject constructor(
    private val rideInteractor: RideInteractor,
    rm: ResourceProvider
) : BaseViewModel() {

    private val stationMapper = StationMapper(rm)

    val stations = MutableLiveData<List<Station2>>()

    fun setStartMode(isStart: Boolean) {
        addDisposable {
            rideInteractor.getRides()
                .map { rides ->
                    val ride = rides.first()
                    val selectedId = if (isStart) null else ride.currentStation?.id
                    stationMapper.toStationItems(ride.route?.stations ?: emptyList(), selectedId)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stations.value = it }, errorHandler)
        }
    }
}
