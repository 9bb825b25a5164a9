package app.analytics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import app.ads.data.AdManager;
import app.ads.data.PaidAdData;
import app.ads.data.RevenueData;
import app.ads.data.ValueData;

import ads.banner.AdStore;
import ads.banner.ConfigCache;

import app.config.ConfigRepository;
import bs.log.AdLogger;
import app.util.AppUtils;

import com.mp.md.simple.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件跟踪适配器，负责将 {@link ReportSink} 的上报请求
 * 转换为事件标识后分发到各上报通道。
 *
 * <p>同时负责：</p>
 * <ul>
 *     <li>事件格式化（拼接模块前缀、标签、页面为唯一 key）</li>
 *     <li>网络状态信息注入</li>
 *     <li>各通道的开关管理与配置加载</li>
 *     <li>配置的定时刷新</li>
 * </ul>
 */
public class AnalyticsTracker implements ReportSink {

    /** 单例引用 */
    private static AnalyticsTracker instance;

    // ============ 私有构造 ============

    private AnalyticsTracker() {}

    public static AnalyticsTracker getInstance() {
        synchronized (AnalyticsTracker.class) {
            if (instance == null) {
                createInstance();
            }
        }
        return instance;
    }

    private static void createInstance() {
        synchronized (AnalyticsTracker.class) {
            if (instance == null) {
                instance = new AnalyticsTracker();
            }
        }
    }

    // ============ 参数校验 ============

    /**
     * 校验事件参数是否合法，不合法时打印错误日志
     *
     * @return true 表示参数合法可继续上报
     */
    private boolean validateArgs(Context context, String page, String tab, String label) {
        if (context == null
                || TextUtils.isEmpty(page)
                || TextUtils.isEmpty(tab)
                || TextUtils.isEmpty(label)) {
            AdLogger.error(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
            );
            return false;
        }
        return true;
    }

    // ============ 事件 key 拼接 ============

    /**
     * 将事件维度信息拼接为唯一的事件标识字符串：
     * {@code 模块前缀 + 分隔符 + tab + 分隔符 + page}
     *
     * @param context 上下文
     * @param modulePrefix 模块标识前缀
     * @param page 页面名称
     * @param tab 标签/Tab 名称
     * @return 拼接好的事件标识
     */
    private String buildEventKey(Context context, String modulePrefix, String page, String tab) {
        return modulePrefix + StringDecoder.decode("") + tab + StringDecoder.decode("") + page;
    }

    // ============ 开关控制 ============

    private boolean trackEnabled;
    private boolean logEnabled;
    private boolean postEnabled;
    private boolean recordEnabled;
    private boolean sendEnabled;
    private boolean enabled;    // reportCustomEvent 的分发开关
    private boolean reportExtras = true; // 价值/购买事件是否额外上报汇总参数
    private boolean parseBoolean(String value, boolean defaultValue) {
        try {
            if (!TextUtils.isEmpty(value)) {
                return Boolean.parseBoolean(value);
            }
        } catch (Exception ignored) {}
        return defaultValue;
    }

    /**
     * 配置刷新间隔（毫秒）
     */
    private long intervalMillis = TextUtils.isEmpty(StringDecoder.decode("")) ? 0 : Long.parseLong(StringDecoder.decode(""));

    /**
     * 将各通道开关状态批量应用到当前实例
     */
    public void applyConfig(boolean track, boolean log, boolean post, boolean record, boolean send, boolean on, boolean configEnabled) {
        this.trackEnabled = track;
        this.logEnabled = log;
        this.postEnabled = post;
        this.recordEnabled = record;
        this.sendEnabled = send;
        this.enabled = configEnabled;
        this.reportExtras = on;
        AdLogger.info(
                StringDecoder.decode(""),
                StringDecoder.decode("") + trackEnabled
                        + StringDecoder.decode("") + logEnabled
                        + StringDecoder.decode("") + postEnabled
                        + StringDecoder.decode("") + recordEnabled
                        + StringDecoder.decode("") + sendEnabled
                        + StringDecoder.decode("") + enabled
                        + StringDecoder.decode("") + reportExtras
        );
    }

    /**
     * 从本地缓存加载各通道开关配置，并调用 {@link #applyConfig} 生效
     */
    private void loadConfig(Context context) {
        try {
            applyConfig(
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), trackEnabled),
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), logEnabled),
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), postEnabled),
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), recordEnabled),
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), sendEnabled),
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), reportExtras),
                    parseBoolean(ConfigRepository.getInstance(context).getValue(StringDecoder.decode("")), enabled)
            );
        } catch (Exception ignored) {}
    }

    /**
     * 若距上次刷新超过 {@link #intervalMillis}，则重新加载配置并更新时间戳。
     */
    private void refreshConfigIfStale(Context context) {
        try {
            long lastFetch = AppUtils.getLong(
                    context, StringDecoder.decode("")
            );
            long now = System.currentTimeMillis();
            if (now - lastFetch > intervalMillis) {
                loadConfig(context);
                AppUtils.putLong(
                        context, StringDecoder.decode(""), now
                );
            }
        } catch (Exception e) {
            AdLogger.info(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
    }

    /**
     * 立即重新加载各通道开关配置
     */
    public void reloadConfig(Context context) {
        loadConfig(context);
    }

    // ============ ReportSink 接口实现 ============

    /**
     * 不带金额的价值事件，金额按 0 处理。
     */
    @Override
    public void reportValueEvent(Context context,
                            String page, String tab, String label, String value, String currency, Map<String, String> extras) {
        reportValueEvent(context, page, tab, label, value, currency, 0, extras);
    }

    /**
     * 价值事件：分发到各通道，开启 reportExtras 时额外上报汇总参数，
     * 之后转发给全局监听器并累加 ConfigCache 计数。
     */
    @Override
    public void reportValueEvent(Context context,
                                 String page, String tab, String label, String value, String currency, double amount, Map<String, String> extras) {
        if (!validateArgs(context, page, tab, label)) return;
        String key = buildEventKey(context, StringDecoder.decode(""), page, tab);
        AdLogger.debug(
                StringDecoder.decode(""),
                StringDecoder.decode("") + key + StringDecoder.decode("") + page
        );
        dispatchToChannels(context, page, key, extras);

        if(reportExtras) {
            // 值中含 double 金额，使用原始 Map 类型
            Map map = new HashMap<>();
            map.put(StringDecoder.decode(""), page);
            map.put(StringDecoder.decode(""), tab);
            map.put(StringDecoder.decode(""), label);
            map.put(StringDecoder.decode(""), currency);
            map.put(StringDecoder.decode(""), amount);
            AdLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + map);
            EventReporter.trackEvent(context, StringDecoder.decode(""), null, map);
            EventReporter.logEventWithOption(context, StringDecoder.decode(""), null, map, false);
            EventReporter.postEvent(context, StringDecoder.decode(""), null, map);
            EventReporter.recordEvent(context, StringDecoder.decode(""), null, map);
            EventReporter.sendEvent(context, StringDecoder.decode(""), null, map);
        }

        // 转发给全局监听器
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportValueEvent(context, page, tab, label, value, currency, extras);
        }

        // ConfigCache
        ConfigCache.getInstance(context).incrementFetchCount(page);
    }

    /**
     * 转发给全局监听器。
     */
    @Override
    public void reportStatusEvent(Context context, String page, RevenueData revenueData){
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportStatusEvent(context, page, revenueData);
        }
    }

    /**
     * 转发给全局监听器。
     */
    @Override
    public void reportEventObject(Context context, String page, PaidAdData paidAdData){
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportEventObject(context, page, paidAdData);
        }
    }

    @Override
    public void reportTypedEvent(Context context,
                                 String key, ValueData data){
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportTypedEvent(context, key, data);
        }
    }

    @Override
    public void reportBasicEvent(Context context,
                 String key, String label, String tag, Map<String, String> arguments) {

        if(!validateArgs(context, key, label, tag)) return;
        String k = buildEventKey(context, StringDecoder.decode(""), key, label);
        AdLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + k + StringDecoder.decode("") + key);

        dispatchToChannels(context, key, k, arguments);

        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportBasicEvent(context, key, label, tag, arguments);
        }
    }

    /**
     * Failure event: dispatched like a basic event, with the message as its event name.
     */
    @Override
    public void reportSimpleEvent(Context context,
                 String key, String label, String tag, String message, Map<String, String> arguments) {
        if(!validateArgs(context, key, label, tag)) return;
        String k = buildEventKey(context, StringDecoder.decode(""), key, label);
        dispatchToChannels(context, message, k, arguments);

        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportSimpleEvent(context, key, label, tag, message, arguments);
        }
    }

    /**
     * 自定义事件：先转发给全局监听器，总开关开启时附加网络信息后分发到各通道。
     */
    @Override
    public void reportCustomEvent(Context context,
                            String page, String tab, String label, String value, Map<String, String> arguments) {
        if (context == null) return;

        // 转发给全局监听器
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportCustomEvent(context, page, tab, label, value, arguments);
        }

        String key = buildEventKey(context, StringDecoder.decode(""), tab, label);
        AdLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + key + StringDecoder.decode("")
                        + page + StringDecoder.decode("") + value);
        if (!enabled) return;

        dispatchToChannels(context, value, key, addNetworkInfo(context, arguments));
    }

    /**
     * 购买事件：分发到各通道，开启 reportExtras 时额外上报交易参数并写入 AdStore。
     */
    @Override
    public void reportPurchaseEvent(Context context, String action, String category, String label, String value, String currency, Map<String, String> arguments) {
        if (!validateArgs(context, action, category, label)) return;
        String key = buildEventKey(context, StringDecoder.decode(""), action, category);
        AdLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + key + StringDecoder.decode("") + action);

        dispatchToChannels(context, action, key, arguments);
        if(reportExtras) {
            Map<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), action);
            map.put(StringDecoder.decode(""), category);
            map.put(StringDecoder.decode(""), label);
            map.put(StringDecoder.decode(""), value);
            map.put(StringDecoder.decode(""), currency);
            AdLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + map);
            EventReporter.trackEvent(context, StringDecoder.decode(""), null, map);
            EventReporter.logEventWithOption(context, StringDecoder.decode(""), null, map, false);
            EventReporter.postEvent(context, StringDecoder.decode(""), null, map);
            EventReporter.recordEvent(context, StringDecoder.decode(""), null, map);
            EventReporter.sendEvent(context, StringDecoder.decode(""), null, map);

            AdStore.getInstance(context).record(map);
        }

        // 转发给全局监听器
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportPurchaseEvent(context, action, category, label, value, currency, arguments);
        }
    }

    /**
     * 页面曝光事件。
     */
    @Override
    public void reportScreenEvent(Context context, String page, String tab, String label, Map<String, String> arguments) {
        if (!validateArgs(context, page, tab, label)) return;
        String key = buildEventKey(context, StringDecoder.decode(""), page, tab);
        AdLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + key + StringDecoder.decode("") + page);

        dispatchToChannels(context, page, key, arguments);

        // 转发给全局监听器
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportScreenEvent(context, page, tab, label, arguments);
        }
    }

    /**
     * 用户事件，上报前按间隔刷新开关配置。
     */
    @Override
    public void reportUserEvent(Context context, String page, String tab, String label, Map<String, String> arguments) {
        if (!validateArgs(context, page, tab, label)) return;
        // user 事件会检查并刷新配置
        refreshConfigIfStale(context);
        String key = buildEventKey(context, StringDecoder.decode(""), page, tab);
        AdLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + key + StringDecoder.decode("") + page);

        dispatchToChannels(context, page, key, arguments);

        // 转发给全局监听器
        if(AdManager.getInstance(context).getGlobalListener() != null){
            AdManager.getInstance(context).getGlobalListener().reportUserEvent(context, page, tab, label, arguments);
        }
    }

    // ============ 分发逻辑 ============

    /**
     * 复制参数后分发到已开启的各上报通道；参数为空时传 null。
     */
    private void dispatchToChannels(Context context, String event_name, String key, Map<String, String> extras) {
        Map<String, String> m = null;
        if(extras != null && !extras.isEmpty()){
            m = new HashMap<>();
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                m.put(entry.getKey(), entry.getValue());
            }
        }

        if (postEnabled) EventReporter.postEvent(context, key, event_name, m);
        if (trackEnabled) EventReporter.trackEvent(context, key, event_name, m);
        if (logEnabled) EventReporter.logEvent(context, key, event_name, m);
        if (recordEnabled) EventReporter.recordEvent(context, key, event_name, m);
        if (sendEnabled) EventReporter.sendEvent(context, key, event_name, m);
    }


    /**
     * 向参数 Map 注入网络类型信息（Available + TypeName + Subtype）。
     * <p>
     * 异常安全：任何异常或错误均被静默吞掉，不影响主流程。
     * </p>
     */
    private Map<String, String> addNetworkInfo(Context context, Map<String, String> params) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(""));
            NetworkInfo info = cm.getActiveNetworkInfo();

            StringBuilder sb = new StringBuilder();

            boolean available = false;
            String typeName = null;
            String typeSubName = null;

            if(info != null) {
                available = info.isAvailable();
                typeName = info.getTypeName();
                typeSubName = info.getSubtypeName();
            }

            sb.append(StringDecoder.decode(available ? "" : ""));

            if (!TextUtils.isEmpty(typeName)) {
                sb.append(StringDecoder.decode(""))
                        .append(typeName);

                if (!TextUtils.isEmpty(typeSubName)) {
                    sb.append(StringDecoder.decode(""))
                            .append(typeSubName);
                }
                sb.append(StringDecoder.decode(""));
            }

            if (params == null) {
                params = new HashMap<>();
            }

            params.put(StringDecoder.decode(""), sb.toString());
        } catch (Exception | Error e) {
            // 吞掉所有异常，不影响主流程
        }
        return params;
    }

}
