// Stand-in for the ads library's initialisation status: the adapters the ad service reported.
package status;

import java.util.List;

import ads.client.StatusEntry;

public final class StatusSnapshot {
    public final List<StatusEntry> entries;

    public StatusSnapshot(List<StatusEntry> entries) {
        this.entries = entries;
    }
}
