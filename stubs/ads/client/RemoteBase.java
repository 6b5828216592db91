// Stand-in for the ads library's base of remote callback holders; no code calls a member of it.
package ads.client;

public abstract class RemoteBase {
}
