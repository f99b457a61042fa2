package com.alsabex.selfcare.data.model

import java.io.Serializable

/**
 * Common base of the screen data models (dashboard, bonus, port-in, ...) that cards bind.
 */
abstract class BaseDataModel : Serializable
