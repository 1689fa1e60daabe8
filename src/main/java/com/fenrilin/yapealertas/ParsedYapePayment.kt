package com.fenrilin.yapealertas

/**
 * From YapeParser, amount is above zero and securityCode is null when unmatched.
 */
data class ParsedYapePayment(
    val sender: String,
    val amount: Double,
    val securityCode: String?,
    val rawText: String,
)
