/*
 * Builds two shared icon drawables, a user avatar and a spinner, at a small cell size; they are
 * created on first access to the object, which requires App.instance to be set already.
 */
package org.galrato.talk.common.utill

import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize
import org.galrato.talk.App
import org.galrato.talk.R
import org.galrato.vectorsigma.iconics.FontAwesomePro

object Icons {
    val avartaPlaceholder: IconicsDrawable = IconicsDrawable(App.instance.applicationContext)
        .icon(FontAwesomePro.Icon.fap_user)
        .size(IconicsSize.res(R.dimen.cell_img_size_s))
    val lodingPlaceholder: IconicsDrawable = IconicsDrawable(App.instance.applicationContext)
        .icon(FontAwesomePro.Icon.fap_spinner)
        .size(IconicsSize.res(R.dimen.cell_img_size_s))
}
