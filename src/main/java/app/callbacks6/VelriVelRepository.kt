package app.callbacks6

/**
 * Takes the concrete default source rather than the VelriVelDataSource interface.
 */
class VelriVelRepository(val defaultVelriVelDataSource: DefaultVelriVelDataSource)
