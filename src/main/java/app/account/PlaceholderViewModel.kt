package app.account

import androidx.lifecycle.ViewModel

/** ViewModel with no dependencies and events. **/
class PlaceholderViewModel : ViewModel()
