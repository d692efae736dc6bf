/*
 * Computes the X-Sign header value. The request body is read as UTF-8 text, passed through
 * canonicalize, appended with the caller's key and hashed with DigestUtils.hash. canonicalize
 * rebuilds JSON objects with keys inserted in sorted order and recurses into arrays, returning any
 * other value as it is.
 */
package net.landevex

import app.common.DigestUtils
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

internal object RequestSigner {

    /**
     * Returns an empty string for a null body or when writing the body fails, so such requests are
     * signed over the key alone.
     */
    private fun requestBodyToString(requestBody: RequestBody?): String {
        try {
            val buffer = Buffer()
            requestBody?.also {
                it.writeTo(buffer)
                // This return leaves the whole function from inside the also block, skipping the
                // empty-string fallback.
                return buffer.readUtf8()
            }
            return ""
        } catch (e: IOException) {
            return ""
        }
    }

    private fun canonicalize(o: Any): Any {
        if (o is JSONObject) {
            val keys = ArrayList<String>()
            val iterator =o.keys()
            while (iterator.hasNext()) {
                keys.add(iterator.next())
            }
            val r = JSONObject()
            // toSortedSet orders keys lexicographically, so keys b and a are inserted as a, then
            // b, and nested values are canonicalized the same way.
            for(key in keys.toSortedSet()) {
                r.put(key, canonicalize(o.get(key)))
            }
            return r
        } else if(o is JSONArray) {
            val r = JSONArray()
            // Element order is kept and only nested objects inside the array are reordered.
            for(i in 0 until o.length()) {
                r.put(canonicalize(o.get(i)))
            }
            return r
        } else {
            return o;
        }

    };


    fun sign(request: Request, key: String): String {
        val body = requestBodyToString(request.body())
        val canonicalBody = canonicalize(body)

        return DigestUtils.hash(canonicalBody.toString() + key)
    }

}
