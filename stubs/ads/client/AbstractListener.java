// Stand-in for the ads library's receiver of the ad service's adapter list.
package ads.client;

import java.util.List;

public abstract class AbstractListener {
    public abstract void onListReceived(List<StatusEntry> list);
}
