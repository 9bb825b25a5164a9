package com.velvovex.cleaner.app.ui.wifispeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import app.ads.AdManager;

import com.sun.net.httpserver.HttpServer;
import com.tool.power.sweep.clean.R;
import com.velvovex.cleaner.app.ui.main.PowerMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The Wi-Fi speed test from the Home tile: the network's name, security and signal, and a measured download rate. */
@RunWith(RobolectricTestRunner.class)
public class WiFiSpeedTestActivityTest {
    private static final int FILE_SIZE = 512 * 1024;
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private WifiInfo wifiInfo;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // the device is in Paris: Frankfurt (listed second) is nearer than New York, which serves nothing
        byte[] list = ("<settings><client lat=\"48.85\" lon=\"2.35\"/><servers>"
                + "<server url=\"" + base + "/far/upload.php\" lat=\"40.71\" lon=\"-74.0\"/>"
                + "<server url=\"" + base + "/near/upload.php\" lat=\"50.11\" lon=\"8.68\"/>"
                + "</servers></settings>").getBytes(StandardCharsets.UTF_8);
        server.createContext("/servers.xml", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(list);
            }
        });
        server.createContext("/near/", exchange -> {
            exchange.sendResponseHeaders(200, FILE_SIZE);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[FILE_SIZE]);
            }
        });
        server.start();
        AdManager.getInstance().init(app);
        AdManager.getInstance().paramStringSet(AdManager.KEY_SPEED_TEST_SERVERS, base + "/servers.xml");

        WifiManager wifi = app.getSystemService(WifiManager.class);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"HomeNet\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int id = wifi.addNetwork(config);
        wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setNetworkId(id);
        shadowOf(wifiInfo).setRssi(-50);
        shadowOf(wifi).setConnectionInfo(wifiInfo);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private WiFiSpeedTestActivity openFromHome() throws Exception {
        Activity main = Robolectric.buildActivity(PowerMainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        enableClicks();
        main.findViewById(R.id.bc).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WiFiSpeedTestActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WiFiSpeedTestActivity.class, intent).setup().get();
    }

    @Test
    public void showsNetworkAndMeasuresDownloadFromNearestServer() throws Exception {
        WiFiSpeedTestActivity screen = openFromHome();
        TextView status = screen.findViewById(R.id.a1k);
        for (int i = 0; i < 300 && !status.getText().toString().equals(app.getString(R.string.tn)); i++) {
            idle();
            Thread.sleep(100);
        }
        // the quotes stay: the character that initWifiData strips is hidden
        assertEquals("\"HomeNet\"", ((TextView) screen.findViewById(R.id.a16)).getText().toString());
        assertEquals(app.getString(R.string.tt), ((TextView) screen.findViewById(R.id.a18)).getText().toString());
        // the test ended with a good signal and a rate from the bytes of the nearest server
        assertEquals(app.getString(R.string.tn), status.getText().toString());
        String rate = ((TextView) screen.findViewById(R.id.a17)).getText().toString();
        System.out.println("download rate shown: " + rate);
        assertTrue(rate, Double.parseDouble(rate.replaceAll("[^0-9.]", "")) > 0);
    }

    @Test
    public void signalBuckets() throws Exception {
        WiFiSpeedTestActivity screen = openFromHome();
        int[][] cases = {{-40, 2}, {-65, 2}, {-66, 1}, {-80, 1}, {-81, 0}, {-99, 0}, {-100, -1}};
        for (int[] c : cases) {
            shadowOf(wifiInfo).setRssi(c[0]);
            assertEquals("rssi " + c[0], c[1], screen.getWifiState());
        }
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(-1, screen.getWifiState());
    }

    /** ButterKnife's click debounce is static: a click in an earlier test whose re-enable never ran leaves it off. */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
