package app.group;

import java.util.ArrayList;

/** One group of a grouped list: header and footer texts and the children between them. */
public class GroupItem {
    private final String header;
    private final String footer;
    private final ArrayList<ChildEntry> children;

    public GroupItem(String header, String footer, ArrayList<ChildEntry> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public ArrayList<ChildEntry> getChildren() {
        return children;
    }
}
