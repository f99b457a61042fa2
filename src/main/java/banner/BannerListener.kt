package banner

/**
 * Host of the dashboard's banner carousel, handed from the card container through the banner card
 * to its adapter.
 */
interface BannerListener
