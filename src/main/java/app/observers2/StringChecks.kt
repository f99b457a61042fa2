package app.observers2

/** True when the text is neither null nor empty. */
fun String?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()

/** Runs [block] on the text only when it is neither null nor empty. */
inline fun String?.isNotNullAndEmpty(block: String.() -> Unit) {
    if (!this.isNullOrEmpty()) this.block()
}
