// Stand-in for the ads library's initialisation listener.
package status;

public interface StatusListener {
    void onStatus(StatusSnapshot snapshot);
}
