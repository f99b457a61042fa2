package storage

/**
 * The store a ResourceHolder keeps.
 */
class Store
