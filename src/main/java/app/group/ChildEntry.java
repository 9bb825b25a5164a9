package app.group;

/** One child row of a grouped list: its text. */
public class ChildEntry {
    private final String text;

    public ChildEntry(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
