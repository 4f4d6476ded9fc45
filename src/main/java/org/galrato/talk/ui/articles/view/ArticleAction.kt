/*
 * Lists each kind of tap an article row reports to its callback.
 */
package org.galrato.talk.ui.articles.view

enum class ArticleAction {
    SHOW,
    LIKE,
    DISLIKE,
    FOLLOW,
    COMMENT,
    FAVORITE,
    LONG_CLICK,
    AVATAR
}
