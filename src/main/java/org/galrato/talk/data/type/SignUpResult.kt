/*
 * Carries one integer id_number, which has no default and must be given.
 */
package org.galrato.talk.data.type

data class SignUpResult(
    var id_number:Int
)
