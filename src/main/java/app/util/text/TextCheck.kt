package app.util.text

/** The text without any whitespace, as phone numbers are sent; null gives "". */
fun String?.stripWhitespace(): String = orEmpty().filterNot { it.isWhitespace() }

/** A phone number grouped for display, 3-4-4 digits: "138 0013 8000". Null gives "". */
fun formatPhoneNumber(phone: String?): String {
    val digits = phone.orEmpty().stripWhitespace()
    return digits.chunked(1).foldIndexed(StringBuilder()) { i, out, c ->
        if (i == 3 || i == 7) out.append(' ')
        out.append(c)
    }.toString()
}

/** A password the account service takes: 6 to 16 characters. */
fun String.isValidPassword(): Boolean = length in 6..16
