/*
 * Names the port-in flow's events, from screen view, validation and document upload to the port-in
 * call, its success or failure, and cancel results, so screens report them without knowing where
 * they go.
 */
package portin

interface PortInTracker {

    fun trackPortInValidated(activityName: String)

    fun trackPortInSuccess(activityName: String, customerNumber: String)

    fun trackPortInCancelled(activityName: String, isLeaveButtonEnabled: Boolean)

    fun trackNextClicked()

    fun trackUploadNextDocument(activityName: String)

    fun trackPortInCalled(activityName: String)

    fun trackPortInScreenViewed()

    fun trackPortInFailure(activityName: String)

    fun trackCancelDoneSuccess(activityName: String)

    fun trackCancelDoneFailure(activityName: String)

    /** A port-in cancel was requested by the user [userId]. */
    fun putAttribute(activityName: String, userId: String?)

}
