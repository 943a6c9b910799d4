// Stand-in for the input-mask library's MaskedTextChangedListener, which no registry serves: formats
// an EditText's text by a mask such as "+7 ([000]) [000]-[00]-[00]" ('0' is a digit, other characters
// are written as they stand) and reports the digits it placed.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskedTextChangedListener private constructor(
    private val field: EditText,
    private val mask: String,
    private val valueListener: ValueListener?
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private var autoskip = false
    private var isFormatting = false

    fun setAutoskip(autoskip: Boolean) {
        this.autoskip = autoskip
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (isFormatting) return
        val text = s.toString()
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        val pending = StringBuilder()
        var position = 0
        var inBlock = false
        var slots = 0
        for (char in mask) {
            when {
                char == '[' -> inBlock = true
                char == ']' -> inBlock = false
                // In this stub only '0' inside brackets is a slot, and every other character, in
                // brackets or not, is written as a literal; the input-mask library also reads '9'
                // as an optional digit and 'A' or 'a' as letters.
                inBlock && char == '0' -> {
                    slots++
                    while (position < text.length && !text[position].isDigit()) position++
                    if (position < text.length) {
                        formatted.append(pending).append(text[position])
                        extracted.append(text[position])
                        pending.clear()
                        position++
                    }
                }
                else -> {
                    if (position < text.length && text[position] == char) position++
                    pending.append(char)
                }
            }
        }
        if (autoskip && extracted.length == slots) formatted.append(pending)
        if (formatted.toString() != text) {
            isFormatting = true
            s.replace(0, s.length, formatted)
            field.setSelection(s.length)
            isFormatting = false
        }
        valueListener?.onTextChanged(extracted.length == slots, extracted.toString(), formatted.toString())
    }

    companion object {
        fun installOn(field: EditText, mask: String, valueListener: ValueListener? = null): MaskedTextChangedListener =
            MaskedTextChangedListener(field, mask, valueListener).also { field.addTextChangedListener(it) }
    }
}
