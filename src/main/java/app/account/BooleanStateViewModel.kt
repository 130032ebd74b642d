/*
 * Holds one mutable on/off flag that starts as false.
 */
package app.account

import androidx.lifecycle.ViewModel

class BooleanStateViewModel : ViewModel() {

  var enabled = false
}
