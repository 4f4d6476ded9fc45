package org.galrato.alphabrowser.common.retrofit

/**
 * Payload of a subscription: the transaction id to check later.
 */
data class TXData(val tx: String)
