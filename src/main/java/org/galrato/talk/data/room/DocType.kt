package org.galrato.talk.data.room

/**
 * Values of Article.doc_type.
 */
enum class DocType(val value: String) {
    REPO("repo"),
    OPTN("optn"),
    DOC("doc"),
    VIDEO("video"),
    MUSIC("music")
}

/**
 * Appended to a thumbnail URL to fetch a scaled-down image.
 */
const val URL_PARAMS_THUMB = "?x-oss-process=image/resize,w_320"
