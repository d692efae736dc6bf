/*
 * Dagger factory that builds a PushTokenRepository from a ClientApi. Each get() resolves the
 * provider and constructs a new PushTokenRepository; newInstance takes a ClientApi directly.
 */
package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

public final class ClientApiHolderFactory implements Factory<PushTokenRepository> {
	private final Provider<ClientApi> clientApiProvider;

	public ClientApiHolderFactory(Provider<ClientApi> clientApiProvider) {
		this.clientApiProvider = clientApiProvider;
	}

	public static ClientApiHolderFactory create(Provider<ClientApi> clientApiProvider) {
		return new ClientApiHolderFactory(clientApiProvider);
	}

	public static PushTokenRepository newInstance(ClientApi clientApi) {
		return new PushTokenRepository(clientApi);
	}

	@Override
	public PushTokenRepository get() {
		return newInstance(clientApiProvider.get());
	}
}
