package app.sim.model

/**
 * Popup content of the benefit page when the claim fails; nothing reads its fields yet.
 */
class PopupFailure
