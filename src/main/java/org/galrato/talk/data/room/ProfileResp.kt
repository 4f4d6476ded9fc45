/*
 * Plain holder pairing a stored Personal row with a Banner.
 */
package org.galrato.talk.data.room

data class ProfileResp(
    var profile : Personal,
    var banner : Banner
)
