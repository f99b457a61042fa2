/*
 * Holds a Gson-filled base Currency and a string-keyed currency map, either of which stays null
 * when its key is absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class Currencies {

    @SerializedName("base")
    var base: Currency? = null
        private set

    @SerializedName("all")
    var all: Map<String, Currency>? = null
        private set

}
