/*
 * Pushes each emitted list of service items straight into the fragment's services view.
 */
package app.balance

import app.ui.binding.MainFragmentBinding
import ru.lorririx.volga.ui.main.widget.MainServicesView

/** Data binders **/
class ServicesBinder(private val binding: MainFragmentBinding) : (List<MainServicesView.ServiceItem>) -> Unit {

    override fun invoke(services: List<MainServicesView.ServiceItem>) {
        binding.servicesView.items = services
    }
}
