package org.galrato.alphabrowser.common.retrofit

/**
 * Payload of answers that carry nothing but an optional error text.
 */
data class ErrorData(val error: String?)
