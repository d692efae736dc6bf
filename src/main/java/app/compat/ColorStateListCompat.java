/*
 * Resolves color state lists and drawables from resource ids. On API 23 and above it defers to
 * Context.getColorStateList. Below that it checks a per-Context cache keyed by resource id, then
 * inflates the resource's XML with ColorStateListInflaterCompat and caches the result together
 * with the Configuration in force at that time. If inflation yields null it falls back to
 * ContextCompat. Cache reads and writes share one lock, while the TypedValue used to inspect
 * resources is kept per thread.
 */
package app.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListCompat {
	private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
	/**
	 * Keyed weakly by Context, so a cached entry does not by itself keep a Context reachable; each
	 * Context gets its own SparseArray from resource id to cached list.
	 */
	private static final WeakHashMap<Context, SparseArray<CachedColorState>> colorStateListCache = new WeakHashMap<>(0);
	private static final Object cacheLock = new Object();

	private static void addToCache(Context context, int resId, ColorStateList colorStateList) {
		synchronized(cacheLock) {
			SparseArray<CachedColorState> sparseArray = colorStateListCache.get(context);
			if (sparseArray == null) {
				sparseArray = new SparseArray<>();
				colorStateListCache.put(context, sparseArray);
			}

			// The stored Configuration is the one current at insert time; a later lookup compares
			// it against the Context's configuration then.
			sparseArray.append(resId, new CachedColorState(colorStateList, context.getResources().getConfiguration()));
		}
	}

	private static ColorStateList getCachedColorStateList(Context context, int resId) {
		synchronized(cacheLock) {
			SparseArray<CachedColorState> sparseArray = colorStateListCache.get(context);
			if (sparseArray != null && sparseArray.size() > 0) {
				CachedColorState cachedColorState = sparseArray.get(resId);
				if (cachedColorState != null) {
					// A configuration change (for example rotation or a night-mode switch) makes
					// the entry stale, so it is dropped and null is returned, making the caller
					// inflate again.
					if (!cachedColorState.configuration.equals(context.getResources().getConfiguration())) {
						sparseArray.remove(resId);
					} else {
						return cachedColorState.colorStateList;
					}
				}
			}

			return null;
		}
	}

	public static ColorStateList loadColorStateList(Context context, int resId) {
		// API 23 is the first level with Context.getColorStateList, which handles theming and
		// caching itself, so the local cache is only used below it.
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColorStateList(resId);
		} else {
			ColorStateList cachedStateList = getCachedColorStateList(context, resId);
			if (cachedStateList != null) {
				return cachedStateList;
			} else {
				ColorStateList inflatedStateList = inflateColorStateList(context, resId);
				if (inflatedStateList != null) {
					addToCache(context, resId, inflatedStateList);
					return inflatedStateList;
				} else {
					// Reached when the id is a plain color value or XML inflation failed; these
					// results are not cached here.
					return ContextCompat.getColorStateList(context, resId);
				}
			}
		}
	}

	public static Drawable loadDrawable(Context context, int resId) {
		return AppCompatResources.getDrawable(context, resId);
	}

	/**
	 * Reuses one TypedValue per thread instead of allocating on each lookup; its fields are
	 * overwritten on every use, so read them before the next call on the same thread.
	 */
	private static TypedValue obtainTypedValue() {
		ThreadLocal<TypedValue> threadLocal = typedValueHolder;
		TypedValue holder = threadLocal.get();
		if (holder == null) {
			holder = new TypedValue();
			threadLocal.set(holder);
		}
		return holder;
	}

	private static ColorStateList inflateColorStateList(Context context, int resId) {
		// A plain color has no XML to parse, so null is returned and the caller falls through to
		// ContextCompat.
		if (isColorResource(context, resId)) {
			return null;
		} else {
			Resources resources = context.getResources();
			XmlResourceParser parser = resources.getXml(resId);

			try {
				return ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
			} catch (Exception e) {
				Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
				return null;
			}
		}
	}

	// True when the resource resolves to a plain color value (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT) rather than XML.
	private static boolean isColorResource(Context context, int resId) {
		Resources resources = context.getResources();
		TypedValue value = obtainTypedValue();
		// Passing true resolves references, so an id that points at another color resource is
		// judged by the final value's type.
		resources.getValue(resId, value, true);
		int type = value.type;
		return type >= 28 && type <= 31;
	}

	/**
	 * Pairs a list with the configuration it was inflated under so lookups can tell whether it is
	 * still valid.
	 */
	private static class CachedColorState {
		final ColorStateList colorStateList;
		final Configuration configuration;

		CachedColorState(ColorStateList colorStateList, Configuration configuration) {
			this.colorStateList = colorStateList;
			this.configuration = configuration;
		}
	}
}
