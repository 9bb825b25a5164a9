package bs.speedtest;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ads.AdManager;

/**
 * Fetches the speed-test server list from the address the settings hold (AdManager.getSpeedTestServerList): an XML
 * document with one {@code <client lat lon>} element (where the server sees this device) and {@code <server url lat
 * lon>} elements. Servers are numbered in document order.
 */
public class SpeedTestThread extends Thread {

    private static final int TIMEOUT = 10 * 1000;

    private final HashMap<Integer, String> serverUrls = new HashMap<>();
    private final HashMap<Integer, List<String>> serverLocations = new HashMap<>();
    private double selfLatitude;
    private double selfLongitude;
    private volatile boolean finished;

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AdManager.getInstance().getSpeedTestServerList()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            try (InputStream in = connection.getInputStream()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, null);
                int index = 0;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String lat = parser.getAttributeValue(null, "lat");
                    String lon = parser.getAttributeValue(null, "lon");
                    if ("client".equals(parser.getName())) {
                        selfLatitude = Double.parseDouble(lat);
                        selfLongitude = Double.parseDouble(lon);
                    } else if ("server".equals(parser.getName())) {
                        serverUrls.put(index, parser.getAttributeValue(null, "url"));
                        serverLocations.put(index, Arrays.asList(lat, lon));
                        index++;
                    }
                }
            }
            // only a complete list counts: the caller waits for it and gives up after its own timeout
            finished = true;
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public HashMap<Integer, String> getServerUrls() {
        return serverUrls;
    }

    public HashMap<Integer, List<String>> getServerLocations() {
        return serverLocations;
    }

    public double getSelfLatitude() {
        return selfLatitude;
    }

    public double getSelfLongitude() {
        return selfLongitude;
    }
}
