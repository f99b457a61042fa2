package app.sim.model

/**
 * Popup content of the benefit page when the claim succeeds; nothing reads its fields yet.
 */
class PopupSuccess
