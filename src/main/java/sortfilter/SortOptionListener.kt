/*
 * Callback a host context implements to receive the option picked in the sort dialog.
 */
package sortfilter

import fi.calvavex.lataamo.model.SortFilterOption

interface SortOptionListener {

    fun onSortOptionSelected(sortFilterOption: SortFilterOption)

}
