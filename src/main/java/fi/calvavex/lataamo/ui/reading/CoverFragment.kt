package fi.calvavex.lataamo.ui.reading

import androidx.fragment.app.Fragment

/**
 * A pager page that is not read panel by panel. ReaderActivity keeps swiping enabled on it in
 * panel reading mode.
 */
class CoverFragment : Fragment()
