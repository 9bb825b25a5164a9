package bs.event;

/** The two colours of the score gradient. */
public class ColorChangeEvent {
    public final int firstColor;
    public final int secondColor;

    public ColorChangeEvent(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }
}
