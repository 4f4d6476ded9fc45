package org.galrato.talk.data.room

/**
 * The banner the profile call sends along; nothing reads its contents.
 */
class Banner
