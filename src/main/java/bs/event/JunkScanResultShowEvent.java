package bs.event;

/** Posted on the EventBus by the junk result screen. */
public class JunkScanResultShowEvent {
}
