package um

import androidx.lifecycle.ViewModel
import app.sphere2.SpherePrefsStore
import session.SessionStore

/** The Sphere session of the signed-in user: the login session and the saved Sphere settings. */
class SphereSessionViewModel(val sessionStore: SessionStore, val spherePrefs: SpherePrefsStore) : ViewModel()
