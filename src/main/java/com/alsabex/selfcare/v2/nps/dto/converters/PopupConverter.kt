package com.alsabex.selfcare.v2.nps.dto.converters

class PopupConverter {

    /**
     * qualities of the Media Urls of the pop-up response
     */
    enum class MediaUrlTypes(val quality: String) {
        /**
         * quality holds the lowercase string used for each media URL quality in the pop-up
         * response.
         */
        HIGH("high"),
        LOW("low")
    }
}
