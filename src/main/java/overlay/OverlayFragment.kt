package overlay

/**
 * A fragment shown over the current screen: navigation keeps it when it clears the screens'
 * fragments, and never counts it as the current screen.
 */
interface OverlayFragment
