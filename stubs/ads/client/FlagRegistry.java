// Stand-in for the ads library's flag registry: the provider installed at initialisation.
package ads.client;

import java.util.concurrent.atomic.AtomicReference;

public final class FlagRegistry {
    public static final AtomicReference<FlagValueProvider> current = new AtomicReference<>();
}
