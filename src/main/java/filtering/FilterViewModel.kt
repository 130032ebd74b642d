package filtering

import androidx.lifecycle.ViewModel

/**
 * View model of FilterActivity. The options and the result live in the activity, so this holds
 * nothing.
 */
class FilterViewModel : ViewModel()
