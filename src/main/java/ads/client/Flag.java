/*
 * Describes a named flag with a typed default; getValue reads the value from the provider
 * currently registered in FlagRegistry, passing the name and default to the getter that matches
 * valueType.
 */
package ads.client;

public class Flag<T> {

    public final int valueType;
    public final String name;
    public final T defaultValue;

    /**
     * The default is cast unchecked, so it must be the Java type that valueType selects, or
     * getValue fails with a ClassCastException.
     */
    public Flag(String name, Object defVal, int valueType) {
        this.name = name;
        this.defaultValue = (T) defVal;
        this.valueType = valueType;
    }

    public Flag(status.StatusValue defVal, String name, int valueType) {
        this.defaultValue = (T) defVal;
        this.name = name;
        this.valueType = valueType;
    }

    public static Flag<Boolean> ofBoolean(String str, boolean z) {
        return new Flag<>(str, Boolean.valueOf(z), 1);
    }

    public T getValue() {
        FlagValueProvider provider = FlagRegistry.current.get();
        // A provider must be registered in FlagRegistry.current before any flag is read; until
        // then every read throws.
        if (provider == null) {
            throw new IllegalStateException("Flag is not initialized.");
        }
        // valueType 1 is boolean, 2 long, 3 double, anything else string.
        int i = this.valueType - 1;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return (T) provider.getString(this.name, (String) this.defaultValue);
                }
                return (T) provider.getDouble(this.name, (Double) this.defaultValue);
            }
            return (T) provider.getLong(this.name, (Long) this.defaultValue);
        }
        return (T) provider.getBoolean(this.name, (Boolean) this.defaultValue);
    }
}
