package androidx.biometric

/**
 * The label entry that heads the bonus list (e.g. the daily poll title), held as the string
 * resource of its text.
 */
data class g_2(val titleRes: Int)
