package org.galrato.vectorsigma.mvvm.view

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    /**
     * Called by the host activity when Back is pressed, before the activity handles it.
     */
    open fun onBackPressed() {
    }
}
