package remote

import app.viewmodel.UiStateViewModel

/** A view model that loads its screen's data from the back end and posts it as its state. */
abstract class RemoteDataViewModel : UiStateViewModel()
