package bs.stats;

import android.content.Context;

/**
 * Install attribution: the attribution SDK is a stand-in (README), so init records nothing.
 */
public class AttributionHelper {
    public static void init(Context context) {
    }
}
