/*
 * Exposes the app's private shared preferences file through plain getters and RxJava wrappers.
 * Reactive reads and writes are wrapped in defer, so the preference is touched only when the
 * Single or Completable is subscribed, not when the method is called. The Completable puts use
 * apply, which updates memory at once and writes to disk in the background. The Sync variants use
 * commit, which blocks until the write finishes. Many methods are aliases that delegate to one
 * another.
 */
package di.factories

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreferenceStore @Inject constructor(
	private val appContext: Application
) {
	/**
	 * Looked up on each access rather than stored; Android returns the same cached instance for a
	 * given name.
	 */
	private val prefs: SharedPreferences
		get() = appContext.getSharedPreferences("default_storage", Context.MODE_PRIVATE)


	/**
	 * A missing or null-valued key yields an empty string.
	 */
	fun getStringSingle(key: String): Single<String> = Single.defer { Single.just(prefs.getString(key, "") ?: "") }

	fun getStringSetSingle(key: String): Single<Set<String>> = Single.defer {
		val result = getStringSet(key)
		Single.just(result)
	}

	fun getStringSet(key: String): Set<String> = prefs.getStringSet(key, setOf()) ?: setOf()

	fun getString2(key: String, defaultValue: String): String = prefs.getString(key, defaultValue) ?: defaultValue

	fun getString(key: String, defaultValue: String): String = getString2(key, defaultValue)

	// Doubles are kept as strings
	fun put(key: String, value: Double): Completable = Completable.defer {
		prefs.edit().putString(key, value.toString()).apply()
		Completable.complete()
	}

	fun putIntAsync(key: String, value: Int): Completable = Completable.defer {
		prefs.edit().putInt(key, value).apply()
		Completable.complete()
	}

	fun putLongAsync(key: String, value: Long): Completable = Completable.defer {
		prefs.edit().putLong(key, value).apply()
		Completable.complete()
	}

	fun put(key: String, value: Long): Completable = putLongAsync(key, value)

	fun putLong(key: String, value: Long): Completable = putLongAsync(key, value)

	fun putStringAsync(key: String, value: String?): Completable
			= Completable.defer {
		// A null value removes the key, since SharedPreferences treats putString(key, null) as a
		// removal.
		prefs.edit().putString(key, value).apply()
		Completable.complete()
	}

	fun putStringSetAsync(key: String, value: Set<String>): Completable = Completable.defer {
		prefs.edit().putStringSet(key, value).apply()
		Completable.complete()
	}

	fun putBooleanAsync(key: String, value: Boolean): Completable = Completable.defer {
		prefs.edit().putBoolean(key, value).apply()
		Completable.complete()
	}

	fun putBoolean(key: String, value: Boolean): Completable = putBooleanAsync(key, value)

	fun putBooleanSync(key: String, value: Boolean) {
		prefs.edit().putBoolean(key, value).commit()
	}


	fun putIntSync(key: String, value: Int) {
		prefs.edit().putInt(key, value).commit()
	}

	fun saveLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

	fun putStringSync(key: String, value: String) {
		prefs.edit().putString(key, value).commit()
	}


	fun getBooleanSingle(key: String, defaultValue: Boolean = false) = Single.defer { Single.just(prefs.getBoolean(key, defaultValue)) }

	fun getBoolean(key: String, defaultValue: Boolean = false): Single<Boolean> = getBooleanSingle(key, defaultValue)

	fun getBoolean2(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)

	fun getDoubleSingle(key: String) = Single.defer {
		// Reads the string written by put(key, Double). A missing key falls back to the text of
		// 0.0, and text that does not parse gives 0.0. So 1.5 stored as "1.5" reads back as 1.5,
		// while "abc" reads as 0.0.
		val s = prefs.getString(key, 0.0.toString())
		val result = s?.toDoubleOrNull() ?: 0.0

		Single.just(result)
	}

	fun getIntSingle(key: String, defaultValue: Int): Single<Int> = Single.defer { Single.just(prefs.getInt(key, defaultValue)) }

	fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

	/**
	 * A missing key reads as 0L; getLong(key, defaultValue) allows another fallback.
	 */
	fun getLongSingle(key: String) = Single.defer { Single.just(prefs.getLong(key, 0L)) }

	fun getLong2(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)

	fun getLong(key: String): Single<Long> = getLongSingle(key)

	fun getLong(key: String, defaultValue: Long): Long = getLong2(key, defaultValue)


	companion object
}
