/*
 * Dagger factory that builds a CardsRepository from a CardsApi and an
 * app.data.repository.CardRepository. Each get() resolves both providers and constructs a new
 * CardsRepository; newInstance takes the two instances directly.
 */
package di.factories;

import dagger.internal.Factory;

import app.data.repository.CardRepository;

import javax.inject.Provider;

import ru.lorririx.volga.api.CardsApi;

public final class CardsApiFactory implements Factory<CardsRepository> {
	private final Provider<CardsApi> cardsApiProvider;
	/**
	 * Supplies CardRepository, whatever the field name says.
	 */
	private final Provider<CardRepository> offerRepositoryProvider;

	public CardsApiFactory(Provider<CardsApi> cardsApiProvider, Provider<CardRepository> offerRepositoryProvider) {
		this.cardsApiProvider = cardsApiProvider;
		this.offerRepositoryProvider = offerRepositoryProvider;
	}

	public static CardsApiFactory create(Provider<CardsApi> cardsApiProvider, Provider<CardRepository> offerRepositoryProvider) {
		return new CardsApiFactory(
				cardsApiProvider, offerRepositoryProvider
		);
	}

	public static CardsRepository newInstance(CardsApi cardsApi, CardRepository cardRepository) {
		return new CardsRepository(cardsApi, cardRepository);
	}

	@Override
	public CardsRepository get() {
		return newInstance(cardsApiProvider.get(), offerRepositoryProvider.get());
	}
}
