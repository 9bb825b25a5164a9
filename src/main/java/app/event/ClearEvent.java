package app.event;

/** Posted on EventBus when a clean is done: the feature screens still open behind the result close. */
public class ClearEvent {
}
