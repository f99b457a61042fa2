package app.ui.observers

/**
 * Passes a prompt's outcome back with its message, request code and id.
 */
interface OnPromptResult {
    /**
     * Prompt result callback to handle result of input prompt.

     * @param result      - Referring to result of the prompt.
     * *
     * @param message     - Referring to message of the prompt.
     * *
     * @param requestCode - Referring to request code of the prompt.
     * *
     * @param id
     */
    fun onResult(result: Boolean, message: String, requestCode: Int, id: Int)
}
