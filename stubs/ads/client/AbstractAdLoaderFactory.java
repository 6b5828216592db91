// Stand-in for the ads library's base of loader factories: the local, remote and handed-in paths.
package ads.client;

public abstract class AbstractAdLoaderFactory {
    public abstract Object createBuilder();

    public abstract Object createAdLoaderBuilder();

    public abstract Object createAdLoader(AdManagerFactory adManagerFactory);
}
