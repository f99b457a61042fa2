/*
 * Holds the AddonApi passed to its constructor as a public property and declares no other members.
 */
package app.addon.api

class TelleLinRepository(val telleLinApi : AddonApi) {

}
