// Stand-in for Icepick (frankiesardo:icepick; the real library isn't served here): base classes of the generated injectors.
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    /**
     * Injector of an activity, fragment or other object; the generated subclass saves its fields
     * into the given bundle.
     */
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    /**
     * Injector of a view; the generated subclass wraps the parent state in a bundle of its own.
     */
    public static class View<T extends android.view.View> extends Injector {
        public Parcelable restore(T target, Parcelable state) {
            return state;
        }

        public Parcelable save(T target, Parcelable state) {
            return state;
        }
    }

    /**
     * Bundle access under keys prefixed with the injector's base key.
     */
    public static class Helper {
        private static final String PARENT = "$$PARENT";
        private final String baseKey;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            // The bundlers map is dropped, while the library's helper uses it to save fields that
            // name a custom bundler.
            this.baseKey = baseKey;
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(baseKey + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(baseKey + key, value);
        }

        public Integer getBoxedInt(Bundle state, String key) {
            return state.containsKey(baseKey + key) ? state.getInt(baseKey + key) : null;
        }

        public void putBoxedInt(Bundle state, String key, Integer value) {
            if (value != null) {
                state.putInt(baseKey + key, value);
            }
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(baseKey + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(baseKey + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(baseKey + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(baseKey + key, value);
        }

        public <T extends Parcelable> T getParcelable(Bundle state, String key) {
            return state.getParcelable(baseKey + key);
        }

        public void putParcelable(Bundle state, String key, Parcelable value) {
            state.putParcelable(baseKey + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(baseKey + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(baseKey + key, value);
        }

        public Parcelable getParent(Bundle state) {
            return state.getParcelable(baseKey + PARENT);
        }

        public Bundle putParent(Parcelable parent) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(baseKey + PARENT, parent);
            return bundle;
        }
    }
}
