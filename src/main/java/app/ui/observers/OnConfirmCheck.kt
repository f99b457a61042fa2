package app.ui.observers

/**
 * A null return is allowed, so callers must handle a missing result as well as true and false.
 */
interface OnConfirmCheck {

    /**
     * Interface to validate the status of confirm check or checked state.
     *

     * @param checked     - Referring to the checked state.
     * *
     * @param message     - Referring to the alerting message.
     * *
     * @param requestCode - Referring to the request code.
     * *
     * @return - Result of the validation.
     */
    fun validate(checked: Boolean, message: String, requestCode: Int): Boolean?
}
