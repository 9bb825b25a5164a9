/*
 * Turns a JSON array of menu entries into FunctionItem objects for the feature list. parseItems
 * walks the array in order and, for each object, builds either a built-in item through createItem,
 * keyed by a type string, or a remote item carrying a title, icon URL and link URL read from the
 * JSON. createItem maps each known type key to a title string resource and an icon drawable; the
 * keyType constants are the only keys it recognises. A bad entry is logged and dropped without
 * stopping the rest of the array.
 */
package com.velvovex.cleaner.utils;

import app.log.Logger2;
import app.function.FunctionItem;

import com.velvovex.cleaner.StringDecryptor;
import com.tool.power.sweep.clean.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CleanerItemParser
{
    private static final String TAG = StringDecryptor.decrypt("");
    /**
     * Type keys matched by createItem. They are set once at class load and compared with equals,
     * so each must hold exactly the text sent in the JSON.
     */
    public static final String keyTypeB = StringDecryptor.decrypt("");
    public static final String keyTypeC = StringDecryptor.decrypt("");
    public static final String keyTypeD = StringDecryptor.decrypt("");
    public static final String keyTypeE = StringDecryptor.decrypt("");
    public static final String keyTypeF = StringDecryptor.decrypt("");
    public static final String keyTypeG = StringDecryptor.decrypt("");
    public static final String keyTypeH = StringDecryptor.decrypt("");
    public static final String keyTypeI = StringDecryptor.decrypt("");
    public static final String keyTypeJ = StringDecryptor.decrypt("");
    public static final String keyTypeK = StringDecryptor.decrypt("");

    static
    {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }

    public static ArrayList<FunctionItem> parseItems(JSONArray itemsArray)
            throws JSONException
    {
        Logger2.debug(TAG, StringDecryptor.decrypt("") + itemsArray.toString());
        ArrayList<FunctionItem> itemList = new ArrayList<FunctionItem>();
        // The length is read once, and items keep array order.
        for (int count = itemsArray.length(), i = 0; i < count; i++)
        {
            // optJSONObject yields null for a non-object entry. The calls that follow then throw
            // inside the try, so that entry is logged and skipped.
            JSONObject itemJsonObject = itemsArray.optJSONObject(i);
            FunctionItem resultItem = new FunctionItem();
            try
            {
                // A true flag marks a built-in entry identified only by its type key. An absent or
                // false flag, which optBoolean reads as false, takes the remote branch.
                if (itemJsonObject.optBoolean(StringDecryptor.decrypt("")))
                {
                    String key = itemJsonObject.optString(StringDecryptor.decrypt(""));
                    // Built-in items created from JSON always use the non-pro icon set.
                    resultItem = createItem(false, key);
                } else
                {
                    // optString returns an empty string for a missing field, so a remote item
                    // never gets a null title or URL.
                    resultItem.setTitle(itemJsonObject.optString(StringDecryptor.decrypt("")));
                    resultItem.setIconUrl(itemJsonObject.optString(StringDecryptor.decrypt("")));
                    resultItem.setLinkUrl(itemJsonObject.optString(StringDecryptor.decrypt("")));
                    resultItem.setBuiltIn(false);
                }

                // Reached only if no exception was thrown, so a failing entry adds nothing to the
                // list.
                itemList.add(resultItem);

            } catch (Exception e)
            {
                Logger2.error(TAG, StringDecryptor.decrypt("") + e.toString());
            }
        }

        return itemList;
    }

    private static FunctionItem createItem(boolean isPro, String type)
    {
        FunctionItem result = new FunctionItem();
        result.setType(type);
        result.setBuiltIn(true);

        if (type.equals(CleanerItemParser.keyTypeD))
        {
            result.setTitleRes(R.string.t9);
            if (isPro)
            {
                result.setIconRes(R.drawable.pv);
            } else
            {
                result.setIconRes(R.drawable.nx);
            }
        } else if (type.equals(CleanerItemParser.keyTypeC))
        {
            result.setTitleRes(R.string.tb);
            result.setIconRes(R.drawable.o9);
        } else if (type.equals(CleanerItemParser.keyTypeB))
        {
            result.setTitleRes(R.string.sw);
            if (isPro)
            {
                result.setIconRes(R.drawable.pw);
            } else
            {
                result.setIconRes(R.drawable.n4);
            }
        } else if (type.equals(CleanerItemParser.keyTypeG))
        {
            result.setTitleRes(R.string.sh);
            if (isPro)
            {
                result.setIconRes(R.drawable.px);
            } else
            {
                result.setIconRes(R.drawable.m_);
            }
        } else if (type.equals(CleanerItemParser.keyTypeF))
        {
            result.setTitleRes(R.string.si);
            if (isPro)
            {
                result.setIconRes(R.drawable.py);
            } else
            {
                result.setIconRes(R.drawable.mb);
            }
        } else if (type.equals(CleanerItemParser.keyTypeI))
        {
            result.setTitleRes(R.string.rj);
            if (isPro)
            {
                result.setIconRes(R.drawable.q0);
            } else
            {
                result.setIconRes(R.drawable.ll);
            }
        } else if (type.equals(CleanerItemParser.keyTypeE))
        {
            result.setTitleRes(R.string.rn);
            if (isPro)
            {
                result.setIconRes(R.drawable.pt);
            } else
            {
                result.setIconRes(R.drawable.lu);
            }
        } else if (type.equals(CleanerItemParser.keyTypeH))
        {
            result.setTitleRes(R.string.ri);
            result.setIconRes(R.drawable.lj);
        } else if (type.equals(CleanerItemParser.keyTypeJ))
        {
            result.setTitleRes(R.string.t0);
            result.setIconRes(R.drawable.nt);
        } else if (type.equals(CleanerItemParser.keyTypeK))
        {
            result.setTitleRes(R.string.sy);
            result.setIconRes(R.drawable.n5);
        } else
        {
            // An unknown type is logged, and the item is still returned without a title or icon
            // resource.
            Logger2.error(TAG, StringDecryptor.decrypt("") + type);
        }

        return result;
    }
}
