package app.collections

/**
 * Read-only view of the list it is given.
 */
class ListWrapper<T>(list: List<T>) : List<T> by list
