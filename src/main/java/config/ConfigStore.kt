package config

/**
 * Remote config of the profile screen's back end; read through [ServiceLocator].
 */
interface ConfigStore
