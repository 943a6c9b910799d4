package ru.quasalor.market.util

import java.security.MessageDigest

/**
 * Lower-case hex of the SHA-256 of the string's UTF-8 bytes.
 */
fun String.toSha256(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
