// Stand-in for the ads library's flag provider: each flag's stored value in the app's
// SharedPreferences when it has the flag's type, else the default.
package ads.client;

import android.content.SharedPreferences;

public final class PreferenceFlagProvider implements FlagValueProvider {
    public final SharedPreferences preferences;

    public PreferenceFlagProvider(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Boolean getBoolean(String name, Boolean defaultValue) {
        Object stored = preferences.getAll().get(name);
        return stored instanceof Boolean ? (Boolean) stored : defaultValue;
    }

    @Override
    public Long getLong(String name, Long defaultValue) {
        Object stored = preferences.getAll().get(name);
        return stored instanceof Long || stored instanceof Integer ? Long.valueOf(((Number) stored).longValue()) : defaultValue;
    }

    @Override
    public Double getDouble(String name, Double defaultValue) {
        Object stored = preferences.getAll().get(name);
        return stored instanceof Float ? Double.valueOf(((Float) stored).doubleValue()) : defaultValue;
    }

    @Override
    public String getString(String name, String defaultValue) {
        Object stored = preferences.getAll().get(name);
        return stored instanceof String ? (String) stored : defaultValue;
    }
}
