/*
 * Holds two lazily created LiveData holders, an integer count and a collection of AltBeacon Beacon
 * objects, kept across configuration changes by the ViewModel.
 */
package beacon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.altbeacon.beacon.Beacon

class BeaconViewModel : ViewModel() {
    val count: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val beacons: MutableLiveData<Collection<Beacon>> by lazy {
        MutableLiveData<Collection<Beacon>>()
    }
}
