package org.galrato.vectorsigma.mvvm.view

import android.os.Bundle

/**
 * A pager page that loads its data once, the first time it is both visible (user visible hint)
 * and has its view. A new view loads again.
 */
abstract class LazyLoadFragment : BaseFragment() {

    var isViewInitiated = false
        private set

    private var isDataInitiated = false

    abstract fun fetchData()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewInitiated = true
        prepareFetchData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        prepareFetchData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isViewInitiated = false
        isDataInitiated = false
    }

    private fun prepareFetchData() {
        if (userVisibleHint && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true
            fetchData()
        }
    }
}
