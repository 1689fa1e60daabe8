package com.fenrilin.yapealertas

object YapeParser {

    /**
     * Takes comma or dot decimals with up to two digits, e.g. "S/ 12,5" gives 12.5.
     */
    private val AMOUNT_REGEX = Regex("S/\\s*([0-9]+(?:,[0-9]{3})*(?:[.,][0-9]{1,2})?)", RegexOption.IGNORE_CASE)
    private val SENDER_SENT_REGEX = Regex(
        "(?:Yape!?[:\\s]*)?(.+?)\\s+te\\s+envi[oó]\\s+un\\s+pago",
        RegexOption.IGNORE_CASE,
    )
    private val SENDER_FROM_REGEX = Regex(
        "Recibiste\\s+S/\\s*[0-9.,]+\\s+de\\s+([^.\\n]+)",
        RegexOption.IGNORE_CASE,
    )
    private val CODE_REGEX = Regex(
        "(?:C[oó]d(?:\\.|igo)?(?:\\s+de)?\\s+seguridad|c[oó]digo)(?:\\s+es)?\\s*[:#]?\\s*([A-Za-z0-9]{3,8})",
        RegexOption.IGNORE_CASE,
    )

    fun parse(title: String, body: String): ParsedYapePayment? {
        val raw = listOf(title.trim(), body.trim())
            .filter { it.isNotEmpty() }
            .joinToString(" - ")

        if (raw.isBlank()) return null

        val lower = raw.lowercase()
        // Both spellings are listed because the text may arrive without the accent.
        val looksLikePayment = lower.contains("te envió un pago") ||
            lower.contains("te envio un pago") ||
            lower.contains("recibiste s/")
        if (!looksLikePayment) return null

        val amountMatch = AMOUNT_REGEX.find(raw) ?: return null
        val amount = amountMatch.groupValues[1].replace(Regex(",(?=[0-9]{3})"), "")
            .replace(",", ".").toDoubleOrNull() ?: return null
        if (amount <= 0) return null

        // Try the body alone first, so the title cannot join the captured name. "Cliente Yape" is
        // the fallback.
        val sender = SENDER_SENT_REGEX.find(body)?.groupValues?.getOrNull(1)?.trim()
            ?: SENDER_SENT_REGEX.find(raw)?.groupValues?.getOrNull(1)?.trim()
            ?: SENDER_FROM_REGEX.find(raw)?.groupValues?.getOrNull(1)?.trim()
            ?: "Cliente Yape"

        // Null when no code label appears. Codes are 3 to 8 letters or digits.
        val code = CODE_REGEX.find(raw)?.groupValues?.getOrNull(1)?.trim()

        return ParsedYapePayment(
            sender = sender,
            amount = amount,
            securityCode = code,
            rawText = raw,
        )
    }
}
