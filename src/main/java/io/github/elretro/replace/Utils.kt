package io.github.elretro.replace

/**
 * Trims leading and trailing characters that are not letters or digits: for example "  --ab.c!  "
 * becomes "ab.c", and input with none of them becomes "".
 */
fun String.trimParsable() : String {
    val str = this.trim()
    val trimStart = str.mapIndexed { i, c -> if(c.isLetterOrDigit()) (i) else null }.firstNotNullOfOrNull{ it }?.run{str.substring(this)}?:""
    return trimStart.mapIndexed { i, c -> if(c.isLetterOrDigit()) (i+1) else null }.asReversed().firstNotNullOfOrNull { it }?.run{trimStart.substring(0, this)}?:""
}

fun String.isNotContentless() = !this.isContentless()

/**
 * True when the string is blank or holds no letter or digit.
 */
fun String.isContentless() =
    this.isBlank() || this.trim().none { it.isLetterOrDigit() }
