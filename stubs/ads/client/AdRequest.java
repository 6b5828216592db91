// Stand-in for the ads library's AdRequest type; no code calls a member of it.
package ads.client;

public class AdRequest {
}
