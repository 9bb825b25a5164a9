package bs.event;

/**
 * An app-lock event posted on the EventBus; the type says what happened.
 */
public class LockEvent {
    private final int type;

    public LockEvent(int type) {
        this.type = type;
    }
}
