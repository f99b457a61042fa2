package app.measurement

/**
 * Copies the array's elements, in order, into a new ArrayList.
 */
fun <T> Array<out T>.toArrayList(): ArrayList<T> = ArrayList(asList())
