/*
 * Dagger factory that builds a HistoryRepository from a ClientApi. Each get() resolves the
 * provider and constructs a new HistoryRepository; newInstance takes a ClientApi directly.
 */
package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

public final class ClientApiScopedFactory implements Factory<HistoryRepository> {
	private final Provider<ClientApi> clientApiProvider;

	public ClientApiScopedFactory(Provider<ClientApi> clientApiProvider) {
		this.clientApiProvider = clientApiProvider;
	}

	public static ClientApiScopedFactory create(Provider<ClientApi> clientApiProvider) {
		return new ClientApiScopedFactory(clientApiProvider);
	}

	public static HistoryRepository newInstance(ClientApi clientApi) {
		return new HistoryRepository(clientApi);
	}

	@Override
	public HistoryRepository get() {
		return newInstance(clientApiProvider.get());
	}
}
