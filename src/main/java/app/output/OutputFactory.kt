package app.output

/** Makes an Output whose buffer is sized from the requested size. */
interface OutputFactory {
    fun create(size: Int): Output
}
