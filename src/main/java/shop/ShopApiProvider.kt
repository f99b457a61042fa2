/*
 * Exposes one ShopApi as shopApi and adds nothing else; same shape as ShopApiHolder.
 */
package shop

class ShopApiProvider(val shopApi: ShopApi)
