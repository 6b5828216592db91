// Stand-in for the ads library's callback type; no code calls a member of it.
package events;

public interface AdCallback {
}
