// Stand-in for the ads library's source of flag values.
package ads.client;

public interface FlagValueProvider {
    Boolean getBoolean(String name, Boolean defaultValue);

    Long getLong(String name, Long defaultValue);

    Double getDouble(String name, Double defaultValue);

    String getString(String name, String defaultValue);
}
