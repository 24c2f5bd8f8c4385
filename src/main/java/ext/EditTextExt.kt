/*
 * Turns off automatic link detection on an EditText and stops its links from reacting to taps.
 */
package ext

import android.widget.EditText

/**
 * The public chat input keeps a typed or pasted link as plain text: no link span is made from it
 * and tapping it in the input doesn't open it; the server and the chat rows decide what a line
 * shows.
 */
fun EditText.configBindUrl() {
    autoLinkMask = 0
    linksClickable = false
}
