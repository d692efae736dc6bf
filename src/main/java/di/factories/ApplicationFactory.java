/*
 * Dagger factory that builds a PreferenceStore from the Application its provider supplies. Every
 * get() resolves the provider and constructs a new PreferenceStore; newInstance lets code build
 * one directly from an Application without going through a provider.
 */
package di.factories;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationFactory implements Factory<PreferenceStore> {
	private final Provider<Application> applicationProvider;

	public ApplicationFactory(Provider<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static ApplicationFactory create(Provider<Application> applicationProvider) {
		return new ApplicationFactory(applicationProvider);
	}

	public static PreferenceStore newInstance(Application application) {
		return new PreferenceStore(application);
	}

	@Override
	public PreferenceStore get() {
		return newInstance(applicationProvider.get());
	}
}
