/*
 * Converts one tutorial card into a slide for the onboarding UI. It turns the card's background
 * colour, title, message, animation URL and action buttons into a TutorialSlide.
 */
package com.alsabex.selfcare.v2.main.onboarding

import android.graphics.Color
import app.card.CardActionParcel
import app.tile2.TutorialCard
import app.tutorial.TutorialSlide

internal object OnboardingTransformer : (TutorialCard)->TutorialSlide{
    /**
     * The local build() picks a button type from the action string: "back", "next" and "skip" each
     * map to their own type, and any other action becomes SkipButton.
     */
    override fun invoke(tileData: TutorialCard): TutorialSlide {
        //todo Understand why different types
        fun CardActionParcel.build()= when(this.action){
            "back" -> TutorialSlide.SlideButton.ActionButton(title)
            "next" -> TutorialSlide.SlideButton.LinkButton(title)
            "skip" -> TutorialSlide.SlideButton.TextButton(title)
            else -> TutorialSlide.SlideButton.SkipButton
        }

        // Throws if the card carries no data, so only cards with a data payload may be passed.
        val data = tileData.data!!

        val buttons = data.buttons
        // Keeps the original map keys. A missing buttons map yields an empty map rather than null.
        val mappedButtons = buttons?.mapValues { it.value.build() } ?: emptyMap()

        // Color.parseColor throws IllegalArgumentException if bgColor is not a parsable colour
        // string.
        return TutorialSlide(
            color = Color.parseColor(data.bgColor),
            title = data.title,
            msg = data.message,
            lottieUrl = data.lottieUrl,
            buttons = mappedButtons,
            parentIsPageWidget = false
        )
    }
}
