/*
 * Dagger factory that builds a TicketRepository from a ClientApi. Each get() resolves the provider
 * and constructs a new TicketRepository; newInstance accepts a ClientApi directly.
 */
package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

public final class ClientApiCachedFactory implements Factory<TicketRepository> {
	private final Provider<ClientApi> clientApiProvider;

	public ClientApiCachedFactory(Provider<ClientApi> clientApiProvider) {
		this.clientApiProvider = clientApiProvider;
	}

	public static ClientApiCachedFactory create(Provider<ClientApi> clientApiProvider) {
		return new ClientApiCachedFactory(clientApiProvider);
	}

	public static TicketRepository newInstance(ClientApi clientApi) {
		return new TicketRepository(clientApi);
	}

	@Override
	public TicketRepository get() {
		return newInstance(clientApiProvider.get());
	}
}
