/*
 * Dagger factory that builds a SubscriptionRepository from a ClientApi. Each get() resolves the
 * provider and constructs a new SubscriptionRepository; newInstance takes a ClientApi directly.
 */
package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

public final class ClientApiRouteFactory implements Factory<SubscriptionRepository> {
	private final Provider<ClientApi> clientApiProvider;

	public ClientApiRouteFactory(Provider<ClientApi> clientApiProvider) {
		this.clientApiProvider = clientApiProvider;
	}

	public static ClientApiRouteFactory create(Provider<ClientApi> clientApiProvider) {
		return new ClientApiRouteFactory(clientApiProvider);
	}

	public static SubscriptionRepository newInstance(ClientApi clientApi) {
		return new SubscriptionRepository(clientApi);
	}

	@Override
	public SubscriptionRepository get() {
		return newInstance(clientApiProvider.get());
	}
}
