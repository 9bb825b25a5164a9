package app.group;

/** One child row of GroupedListAdapter. */
public class ChildEntry {
    private String text;

    public ChildEntry(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
