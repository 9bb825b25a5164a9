/*
 * Supplies the optimization, promotion and security function lists by reading JSON array text from
 * Config and turning it into FunctionItem objects through CleanerItemParser. Each getter parses on
 * every call and builds a new list. If the text is not a valid JSON array, the JSONException is
 * printed and an empty list is returned.
 */
package app.config;

import app.home.FunctionListProvider;
import app.function.FunctionItem;
import app.remoteconfig.Config;

import com.velvovex.cleaner.utils.CleanerItemParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonAppProvider implements FunctionListProvider {

    @Override
    public ArrayList<FunctionItem> getOptimizationFunctions() {
        ArrayList<FunctionItem> items = new ArrayList<>();
        // Each list has its own source: optimization reads getTextValueTwo, promotion reads
        // getTextValue and security reads getLongText. Swapping these calls would put items in the
        // wrong list.
        String itemValueTwo = Config.getTextValueTwo();
        try {
            // addAll into a list that starts empty keeps the returned list as the getter's own,
            // separate from whatever parseItems returns.
            items.addAll(CleanerItemParser.parseItems(new JSONArray(itemValueTwo)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    @Override
    public ArrayList<FunctionItem> getPromotionFunctions() {
        ArrayList<FunctionItem> items = new ArrayList<>();
        String textValue = Config.getTextValue();
        try {
            items.addAll(CleanerItemParser.parseItems(new JSONArray(textValue)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    @Override
    public ArrayList<FunctionItem> getSecurityFunctions() {
        ArrayList<FunctionItem> items = new ArrayList<>();
        String longText = Config.getLongText();
        try {
            items.addAll(CleanerItemParser.parseItems(new JSONArray(longText)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
}
