/*
 * Exposes passenger bindings, confirmation codes and wallet presets as observables, passing each
 * call straight through: bindings and codes go to the school API, presets to the client API.
 */
package di.factories

import io.reactivex.Observable
import ru.lorririx.volga.api.ClientApi
import ru.lorririx.volga.api.SchoolApi
import ru.lorririx.volga.api.request.school.SchoolBindingsRequest
import ru.lorririx.volga.model.WalletPreset
import ru.lorririx.volga.model.school.SnilsConfirmCode
import ru.lorririx.volga.model.school.SnilsPassenger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SchoolRepository @Inject constructor(private val api: ClientApi, private val schoolApi: SchoolApi) {

	fun getSnilsPassengers(): Observable<List<SnilsPassenger>> = schoolApi.getBindings()

	/**
	 * The binding id is wrapped in a SchoolBindingsRequest body for the school API.
	 */
	fun getConfirmationCode(bindingId: Long): Observable<SnilsConfirmCode> =
		schoolApi.getConfirmationCode(SchoolBindingsRequest(bindingId))

	fun getWalletPresets(age: Int): Observable<List<WalletPreset>> = api.getWalletPresetById(age)
}
