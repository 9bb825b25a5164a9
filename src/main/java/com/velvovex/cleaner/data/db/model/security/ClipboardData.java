package com.velvovex.cleaner.data.db.model.security;

import org.litepal.crud.DataSupport;

public class ClipboardData extends DataSupport {
    private String data;
    private long createTime;

    public long getCreateTime() {
        return this.createTime;
    }

    public String getData() {
        return this.data;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setData(String data) {
        this.data = data;
    }
}
