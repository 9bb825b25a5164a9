package com.velvovex.cleaner.app.ui.cleanresult;

public class FeatureItem {
    //图标
    private int iconRes;

    //标题
    private String title;

    //摘要
    private String content;

    //按钮动作
    private int action;

    //view type
    private int viewType;

    public FeatureItem(String title, int viewType, int iconRes, String content, int action) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.action = action;
        this.viewType = viewType;
    }

    public FeatureItem() {
    }

    public int getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public int getViewType() {
        return viewType;
    }

    public FeatureItem(int viewType) {
        this.viewType = viewType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
