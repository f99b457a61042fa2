/*
 * Exposes one ShopApi as shopApi and adds no other behaviour.
 */
package shop

class ShopApiHolder(val shopApi: ShopApi)
