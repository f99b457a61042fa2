package app.item;

/**
 * The item a plan row layout takes as its variable 2; the promo row accepts it without binding any
 * of it.
 */
public interface ItemData {
}
