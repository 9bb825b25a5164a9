package app.group;

import java.util.ArrayList;

/** One group of GroupedListAdapter: a header, a footer and the children between them. */
public class GroupItem {
    private String header;
    private String footer;
    private ArrayList<ChildEntry> children;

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
