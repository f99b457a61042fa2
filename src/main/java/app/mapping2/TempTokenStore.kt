/*
 * Holds the profile API and a temporary token that clears when read.
 */
package app.mapping2

import api.service.ProfileApi

class TempTokenStore(val profileV4Api: ProfileApi) {

    var tempToken: String by ResetOnGetProperty("")

}
