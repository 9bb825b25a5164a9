package com.velvovex.cleaner.app.ui.saver;

public class SaverCounters {

    public int valueA;

    public int valueB;

    public int valueC;
}
