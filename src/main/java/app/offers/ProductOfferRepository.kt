package app.offers

import ofs.OfsApi

/**
 * Repository of product offers, served by the offers endpoints.
 */
class ProductOfferRepository(val offersApi: OfsApi)
