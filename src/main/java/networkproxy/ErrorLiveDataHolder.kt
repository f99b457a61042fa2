package networkproxy

import account.SessionProvider

/**
 * Remote config interface (obtained from config.ServiceLocator) that gives the session whose token
 * keys the encryption of card PINs.
 */
interface ErrorLiveDataHolder : SessionProvider
