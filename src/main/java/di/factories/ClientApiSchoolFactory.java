/*
 * Dagger factory that builds a SchoolRepository from a ClientApi and a SchoolApi. Each get()
 * resolves both providers, in constructor order, and constructs a new SchoolRepository;
 * newInstance takes the two API instances directly.
 */
package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;
import ru.lorririx.volga.api.SchoolApi;

public final class ClientApiSchoolFactory implements Factory<SchoolRepository> {
	private final Provider<ClientApi> clientApiProvider;
	private final Provider<SchoolApi> schoolApiProvider;

	public ClientApiSchoolFactory(Provider<ClientApi> clientApiProvider, Provider<SchoolApi> schoolApiProvider) {
		this.clientApiProvider = clientApiProvider;
		this.schoolApiProvider = schoolApiProvider;
	}

	public static ClientApiSchoolFactory create(Provider<ClientApi> clientApiProvider, Provider<SchoolApi> schoolApiProvider) {
		return new ClientApiSchoolFactory(clientApiProvider, schoolApiProvider);
	}

	public static SchoolRepository newInstance(ClientApi clientApi, SchoolApi schoolApi) {
		return new SchoolRepository(clientApi, schoolApi);
	}

	@Override
	public SchoolRepository get() {
		return newInstance(clientApiProvider.get(), schoolApiProvider.get());
	}
}
