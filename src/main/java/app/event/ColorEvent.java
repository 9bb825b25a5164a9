package app.event;

/** The cooler screen's current background colour. */
public class ColorEvent {
    public final int color;

    public ColorEvent(int color) {
        this.color = color;
    }
}
