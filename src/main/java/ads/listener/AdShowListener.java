package ads.listener;

import app.analytics.ReportSink;

/**
 * Global receiver of every ad report.
 */
public interface AdShowListener extends ReportSink {
}
