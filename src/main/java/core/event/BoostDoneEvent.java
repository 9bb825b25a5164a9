package core.event;

/** Posted when a boost has ended. */
public class BoostDoneEvent {
}
