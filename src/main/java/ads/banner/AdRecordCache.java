package ads.banner;

import android.content.Context;

/**
 * The ad record store under the name the ad manager starts it by.
 */
public class AdRecordCache extends AdStore {
    protected AdRecordCache(Context context) {
        super(context);
    }
}
