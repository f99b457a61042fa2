package meta

/**
 * Maps country codes to their flags. The flags are bitmasks (&'able).
 */
object CountryCodes {
    private const val SINGAPORE = 1 shl 0 // 0x01
    private const val TAIWAN = 1 shl 1 // 0x02
    private const val AUSTRALIA = 1 shl 2 // 0x04
    private const val INDONESIA = 1 shl 3 // 0x08
    private const val JAPAN = 1 shl 4 // 0x10

    @JvmField
    val countryFlags = mapOf(
        "sg" to SINGAPORE,
        "tw" to TAIWAN,
        "au" to AUSTRALIA,
        "id" to INDONESIA,
        "jp" to JAPAN
    )
}
