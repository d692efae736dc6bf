package di.factories;

import dagger.internal.Factory;

/**
 * Dagger factory for RidesCache, which has no dependencies. create() always returns the one shared
 * factory, while every get() builds a new RidesCache.
 */
public final class DefaultInstanceFactory implements Factory<RidesCache> {
	public static DefaultInstanceFactory create() {
		return SingletonHolder.getInstance();
	}

	public static RidesCache newInstance() {
		return new RidesCache();
	}

	@Override
	public RidesCache get() {
		return newInstance();
	}

	/**
	 * The nested holder is initialized on first use of getInstance, giving a lazily created single
	 * factory without explicit locking.
	 */
	private static final class SingletonHolder {
		private static final DefaultInstanceFactory instance = new DefaultInstanceFactory();

		static DefaultInstanceFactory getInstance() { return instance; }
	}
}
