package app.bonus;

/**
 * Listener the bonus screen hands to its bonus cards (ValraRixItem, BonusCardContainer) for their
 * actions; the cards call no member of it yet.
 */
public interface BonusActionListener {
}
