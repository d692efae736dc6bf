package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.NIOKRApi;

/**
 * Supplies a VehiclesRepository backed by NIOKRApi, which is resolved from its provider on each
 * get().
 */
public final class NiokrApiFactory implements Factory<VehiclesRepository> {
	private final Provider<NIOKRApi> niokrApiProvider;

	public NiokrApiFactory(Provider<NIOKRApi> niokrApiProvider) {
		this.niokrApiProvider = niokrApiProvider;
	}

	public static NiokrApiFactory create(Provider<NIOKRApi> niokrApiProvider) {
		return new NiokrApiFactory(niokrApiProvider);
	}

	public static VehiclesRepository newInstance(NIOKRApi nIOKRApi) {
		return new VehiclesRepository(nIOKRApi);
	}

	@Override
	public VehiclesRepository get() {
		// Returns a new instance per call.
		return newInstance(niokrApiProvider.get());
	}
}
