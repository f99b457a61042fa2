package bonus

/**
 * Implemented by a host activity that can show the bonus history; the dashboard keeps the host
 * under this type when it is attached.
 */
interface BonusHistoryListener
