/*
 * Produces a JSON object from the strings held in field a, then passes it through the companion
 * helper, which may replace its md entry in place.
 */
package com.ironsource.environment.f

import com.ironsource.mediationsdk.m
import org.json.JSONException
import org.json.JSONObject

class b {
    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun a(json: JSONObject): JSONObject {
            // A null result leaves md untouched; either way the input object itself is returned.
            com.ironsource.environment.c.b.a(json.optJSONObject("md"))?.let {
                json.put("md", it)
            }
            return json
        }
    }

    @JvmField
    val a: Array<String> = a_2.a()

    private val mGlobalDataReader = m()

    @Throws(JSONException::class)
    fun a(): JSONObject {
        return a(m.a(a))
    }
}
