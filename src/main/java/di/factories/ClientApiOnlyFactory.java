/*
 * Dagger factory that builds a BeaconRepository from a ClientApi. Each get() resolves the provider
 * and constructs a new BeaconRepository; newInstance accepts a ClientApi directly.
 */
package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

public final class ClientApiOnlyFactory implements Factory<BeaconRepository> {
	private final Provider<ClientApi> clientApiProvider;

	public ClientApiOnlyFactory(Provider<ClientApi> clientApiProvider) {
		this.clientApiProvider = clientApiProvider;
	}

	public static ClientApiOnlyFactory create(Provider<ClientApi> clientApiProvider) {
		return new ClientApiOnlyFactory(clientApiProvider);
	}

	public static BeaconRepository newInstance(ClientApi clientApi) {
		return new BeaconRepository(clientApi);
	}

	@Override
	public BeaconRepository get() {
		return newInstance(clientApiProvider.get());
	}
}
