// Stands in for the payment provider's client SDK (the user pays, it hands back a one-time payment nonce for the server); this stand-in answers "unpaid". Only test code may hand it a paid answer, through nonceForTestsOnly.
package com.example.billing

object PaymentNonceClient {
    /**
     * Test-only: the nonce of a payment made by test code (and registered by it with the stand-in
     * server). Nothing in the app or its settings sets it; while it is null no payment goes through.
     */
    @JvmField
    var nonceForTestsOnly: String? = null

    /**
     * Returns the nonce of a payment that went through, or null when it did not.
     */
    fun requestNonce(): String? = nonceForTestsOnly
}
