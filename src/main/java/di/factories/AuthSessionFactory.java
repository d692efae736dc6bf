/*
 * Dagger factory that builds an AuthRepository from an AccountProvider, an AuthStateManager and an
 * AuthApi. It stores the three providers and resolves them only when get() runs, building a new
 * AuthRepository on each call; newInstance builds one directly from ready-made instances.
 */
package di.factories;

import dagger.internal.Factory;

import device.AuthStateManager;

import javax.inject.Provider;

import ru.lorririx.volga.api.AuthApi;
import ru.lorririx.volga.model.auth.AccountProvider;

public final class AuthSessionFactory implements Factory<AuthRepository> {
	private final Provider<AccountProvider> accountProvider;
	/**
	 * Supplies the AuthStateManager despite the field name.
	 */
	private final Provider<AuthStateManager> sessionProvider;
	private final Provider<AuthApi> authApiProvider;

	public AuthSessionFactory(Provider<AccountProvider> accountProvider, Provider<AuthStateManager> sessionProvider, Provider<AuthApi> authApiProvider) {
		this.accountProvider = accountProvider;
		this.sessionProvider = sessionProvider;
		this.authApiProvider = authApiProvider;
	}

	public static AuthSessionFactory create(Provider<AccountProvider> accountProvider, Provider<AuthStateManager> sessionProvider, Provider<AuthApi> authApiProvider) {
		return new AuthSessionFactory(accountProvider, sessionProvider, authApiProvider);
	}

	public static AuthRepository newInstance(AccountProvider accountProvider, AuthStateManager authStateManager, AuthApi authApi) {
		return new AuthRepository(accountProvider, authStateManager, authApi);
	}

	@Override
	public AuthRepository get() {
		// Providers are resolved in constructor argument order, which must match AuthRepository's
		// constructor.
		return newInstance(accountProvider.get(), sessionProvider.get(), authApiProvider.get());
	}
}
