/*
 * Builds a History from a JSON array whose index 0 is the page and index 1 the read percentage,
 * leaving issuePage null.
 */
package fi.calvavex.lataamo.model.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class HistoryTypeAdapter : JsonDeserializer<History> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): History {
        val jsonArray = json?.asJsonArray
        // A null json gives page 0 and percentage 0; the array [12, 0.5] gives History(12, 0.5f).
        val id = jsonArray?.get(0)?.asInt ?: 0
        val percentage = jsonArray?.get(1)?.asFloat ?: 0f

        return History(id, percentage)
    }
}
