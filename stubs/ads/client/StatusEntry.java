// Stand-in for the ads library's StatusEntry type; no code calls a member of it.
package ads.client;

public class StatusEntry {
}
