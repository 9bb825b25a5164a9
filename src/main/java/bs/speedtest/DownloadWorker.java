package bs.speedtest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the test files from a server's base address and measures the rate in Mbit/s: the instant rate while it
 * runs, the final rate (all bytes over all time) when it is done. It stops after the last file or after
 * {@link #MAX_TIME} ms.
 */
public class DownloadWorker extends Thread {

    private static final String[] FILES = {
            "random350x350.jpg", "random750x750.jpg", "random1500x1500.jpg", "random2500x2500.jpg"};
    private static final long MAX_TIME = 15 * 1000;
    private static final int TIMEOUT = 10 * 1000;

    private final String baseUrl;
    private volatile double instantDownloadRate;
    private volatile double finalDownloadRate;
    private volatile boolean finished;

    public DownloadWorker(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        long bytes = 0;
        byte[] buffer = new byte[16 * 1024];
        try {
            for (String file : FILES) {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + file).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                try (InputStream in = connection.getInputStream()) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        bytes += read;
                        instantDownloadRate = rate(bytes, System.currentTimeMillis() - start);
                        if (System.currentTimeMillis() - start > MAX_TIME) {
                            break;
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (System.currentTimeMillis() - start > MAX_TIME) {
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        finalDownloadRate = rate(bytes, System.currentTimeMillis() - start);
        finished = true;
    }

    /** Mbit/s from bytes received over milliseconds. */
    private static double rate(long bytes, long millis) {
        return bytes * 8 / 1000.0 / Math.max(millis, 1);
    }

    public boolean isFinished() {
        return finished;
    }

    public double getInstantDownloadRate() {
        return instantDownloadRate;
    }

    public double getFinalDownloadRate() {
        return finalDownloadRate;
    }
}
