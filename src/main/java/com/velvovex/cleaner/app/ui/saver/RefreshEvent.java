package com.velvovex.cleaner.app.ui.saver;

/**
 * 轮询期间每分钟发送一次
 */
public class RefreshEvent {
}
