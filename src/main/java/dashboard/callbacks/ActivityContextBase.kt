/*
 * Adds nothing to ItemAdapter; it only passes the activity to its constructor.
 */
package dashboard.callbacks

import android.app.Activity
import app.home2.ItemAdapter

class ActivityContextBase(activity: Activity) : ItemAdapter(activity) {

}
