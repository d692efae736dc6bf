/*
 * Dagger factory that builds a TransportRepository from a ClientApi and a SearchHistoryRepository.
 * Each get() resolves both providers and constructs a new TransportRepository; newInstance takes
 * both instances directly.
 */
package di.factories;

import dagger.internal.Factory;

import app.data.repository.SearchHistoryRepository;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

public final class ClientApiTokenFactory implements Factory<TransportRepository> {
	private final Provider<ClientApi> clientApiProvider;
	/**
	 * Supplies SearchHistoryRepository despite the field name; keep it as the second argument to
	 * TransportRepository.
	 */
	private final Provider<SearchHistoryRepository> transactionRepositoryProvider;

	public ClientApiTokenFactory(Provider<ClientApi> clientApiProvider, Provider<SearchHistoryRepository> transactionRepositoryProvider) {
		this.clientApiProvider = clientApiProvider;
		this.transactionRepositoryProvider = transactionRepositoryProvider;
	}

	public static ClientApiTokenFactory create(Provider<ClientApi> clientApiProvider, Provider<SearchHistoryRepository> transactionRepositoryProvider) {
		return new ClientApiTokenFactory(clientApiProvider, transactionRepositoryProvider);
	}

	public static TransportRepository newInstance(ClientApi clientApi, SearchHistoryRepository transactionRepository) {
		return new TransportRepository(clientApi, transactionRepository);
	}

	@Override
	public TransportRepository get() {
		return newInstance(clientApiProvider.get(), transactionRepositoryProvider.get());
	}
}
