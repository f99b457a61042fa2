/*
 * Subclassing TypeToken keeps the FooterButton generic type available to Gson at runtime.
 */
package app.network.mapper

import app.melvimex.EventDetailsFooterData

class FooterDataTypeToken : com.google.gson.reflect.TypeToken<EventDetailsFooterData.FooterButton>()
