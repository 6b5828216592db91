// Stand-in for the ads library's AdSize type; no code calls a member of it.
package ads.client;

public class AdSize {
}
