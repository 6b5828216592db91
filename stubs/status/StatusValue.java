// Stand-in for the ads library's status value type; no code calls a member of it.
package status;

public class StatusValue {
}
