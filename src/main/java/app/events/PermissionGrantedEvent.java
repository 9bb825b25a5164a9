package app.events;

/**
 * Posted on the EventBus when the main screen's runtime permission is granted.
 */
public class PermissionGrantedEvent {
}
