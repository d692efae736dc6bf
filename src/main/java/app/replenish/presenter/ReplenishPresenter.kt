/*
 * Loads passes for a chosen location and publishes them in two LiveData fields. A RESULT_OK
 * activity result that carries a location starts loadPasses, and any other result goes to the base
 * class. loadPasses pairs wallet presets with the single tariff, then on the main thread groups
 * the presets by type and maps the tariff into a pass list.
 */
package app.replenish.presenter

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.LoggingErrorConsumer as EmptyConsumer
import app.common.ResourceProvider
import interactor.BalanceInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import pass.Pass
import mapper.PassMapper
import ru.lorririx.volga.model.Location
import ru.lorririx.volga.ui.widget.location.SelectLocationFragment
import app.tariff.TariffMapper

class ReplenishPresenter@Inject
constructor(
    private val replenishInteractor: BalanceInteractor,
    private val passMapper: PassMapper,
    private val rm: ResourceProvider
) : BaseViewModel() {

    private val tariffMapper = TariffMapper(rm)

    val passesLiveData = MutableLiveData<List<Pass>>()
    val passesByTypeLiveData = MutableLiveData<Map<Pass.PassGroupKey, List<Pass>>>()

    private fun loadPasses(locationId: Long) {
        addDisposable {
            // combineLatest waits for both sources, then re-emits the newest pair whenever either
            // emits, so both LiveData refresh together.
            Observable.combineLatest(
                replenishInteractor.getWalletPresets(locationId),
                replenishInteractor.getSingleTariff(locationId),
                ::Pair
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    passesByTypeLiveData.value = passMapper.groupByType(data.first)
                    passesLiveData.value = tariffMapper.buildItems(data.second)
                }, EmptyConsumer())
        }
    }

    override fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val location : Location? = SelectLocationFragment.getLocation(data)
        // A missing location is passed to the base handler even when resultCode is RESULT_OK.
        if (resultCode == RESULT_OK && location != null) {
            loadPasses(location.id)
        } else {
            super.dispatchActivityResult(requestCode, resultCode, data)
        }
    }
}
