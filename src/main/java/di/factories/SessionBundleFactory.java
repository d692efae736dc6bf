package di.factories;

import dagger.internal.Factory;

import app.data.repository.BalanceRepository;
import app.data.repository.LocationRepository;
import app.data.repository.ReplenishmentRepository;
import app.data.repository.TariffRepository;

import javax.inject.Provider;

import ru.lorririx.volga.api.ClientApi;

/**
 * Builds the WalletRepository of this package. It takes seven dependencies, one of which is the
 * separate type app.data.repository.WalletRepository. The two types share a simple name, so keep the
 * qualified form on the dependency.
 */
public final class SessionBundleFactory implements Factory<WalletRepository> {
	/**
	 * Supplies the ClientApi, the first WalletRepository constructor argument.
	 */
	private final Provider<ClientApi> clientApiProvider;
	/**
	 * The field names do not match what the fields supply. This one gives PreferenceStore, and the
	 * following ones give BalanceRepository, app.data.repository.WalletRepository, TariffRepository,
	 * LocationRepository and ReplenishmentRepository. Go by the generic types.
	 */
	private final Provider<PreferenceStore> appContextProvider;
	private final Provider<BalanceRepository> sessionStoreProvider;
	private final Provider<app.data.repository.WalletRepository> configRepositoryProvider;
	private final Provider<TariffRepository> settingsRepositoryProvider;
	private final Provider<LocationRepository> profileRepositoryProvider;
	private final Provider<ReplenishmentRepository> cardRepositoryProvider;

	/**
	 * Only stores the providers; none is resolved until get() runs.
	 */
	public SessionBundleFactory(
			Provider<ClientApi> clientApiProvider,
			Provider<PreferenceStore> appContextProvider,
			Provider<BalanceRepository> sessionStoreProvider,
			Provider<app.data.repository.WalletRepository> configRepositoryProvider,
			Provider<TariffRepository> settingsRepositoryProvider,
			Provider<LocationRepository> profileRepositoryProvider,
			Provider<ReplenishmentRepository> cardRepositoryProvider
	) {
		this.clientApiProvider = clientApiProvider;
		this.appContextProvider = appContextProvider;
		this.sessionStoreProvider = sessionStoreProvider;
		this.configRepositoryProvider = configRepositoryProvider;
		this.settingsRepositoryProvider = settingsRepositoryProvider;
		this.profileRepositoryProvider = profileRepositoryProvider;
		this.cardRepositoryProvider = cardRepositoryProvider;
	}

	public static SessionBundleFactory create(
			Provider<ClientApi> clientApiProvider,
			Provider<PreferenceStore> appContextProvider,
			Provider<BalanceRepository> sessionStoreProvider,
			Provider<app.data.repository.WalletRepository> configRepositoryProvider,
			Provider<TariffRepository> settingsRepositoryProvider,
			Provider<LocationRepository> profileRepositoryProvider,
			Provider<ReplenishmentRepository> cardRepositoryProvider
	) {
		return new SessionBundleFactory(
				clientApiProvider,
				appContextProvider,
				sessionStoreProvider,
				configRepositoryProvider,
				settingsRepositoryProvider,
				profileRepositoryProvider,
				cardRepositoryProvider
		);
	}

	/**
	 * Argument order must match WalletRepository's constructor, with the qualified
	 * app.data.repository.WalletRepository in fourth place.
	 */
	public static WalletRepository newInstance(
			ClientApi clientApi,
			PreferenceStore preferenceStore,
			BalanceRepository balanceRepository,
			app.data.repository.WalletRepository walletRepository,
			TariffRepository tariffRepository,
			LocationRepository locationRepository,
			ReplenishmentRepository replenishmentRepository) {
		return new WalletRepository(clientApi,
				preferenceStore,
				balanceRepository,
				walletRepository,
				tariffRepository,
				locationRepository,
				replenishmentRepository);
	}

	@Override
	public WalletRepository get() {
		// Resolves all seven providers in constructor order on every call and builds a new
		// WalletRepository each time; whether a dependency instance is shared depends on the
		// provider that supplies it.
		return newInstance(
				clientApiProvider.get(),
				appContextProvider.get(),
				sessionStoreProvider.get(),
				configRepositoryProvider.get(),
				settingsRepositoryProvider.get(),
				profileRepositoryProvider.get(),
				cardRepositoryProvider.get()
		);
	}
}
