// Stands in for the payment provider's client SDK (the user pays, it hands back a one-time payment nonce for the server); this stand-in answers "unpaid".
package com.example.billing

import java.util.UUID

object PaymentNonceClient {
    /**
     * Test-only switch. Nothing in the app or its settings sets it; while it is false (the
     * default) no payment goes through and no nonce is issued.
     */
    @JvmField
    var paidForTestsOnly: Boolean = false

    /**
     * Returns the nonce of a payment that went through, or null when it did not.
     */
    fun requestNonce(): String? =
        if (paidForTestsOnly) "test-nonce-" + UUID.randomUUID() else null
}
