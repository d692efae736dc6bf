package di.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.lorririx.volga.api.NewsApi;

/**
 * Supplies a NewsRepository backed by NewsApi, which is resolved from its provider on each get().
 */
public final class NewsApiFactory implements Factory<NewsRepository> {
	private final Provider<NewsApi> newsApiProvider;

	public NewsApiFactory(Provider<NewsApi> newsApiProvider) {
		this.newsApiProvider = newsApiProvider;
	}

	public static NewsApiFactory create(Provider<NewsApi> newsApiProvider) {
		return new NewsApiFactory(newsApiProvider);
	}

	public static NewsRepository newInstance(NewsApi newsApi) {
		return new NewsRepository(newsApi);
	}

	@Override
	public NewsRepository get() {
		// Returns a new instance per call.
		return newInstance(newsApiProvider.get());
	}
}
