package org.galrato.talk.ui.repost

/**
 * Top-level list, so any file in this package can read it.
 */
val langs = listOf<String>("en","jp","de","cn")
