/*
 * A TextStream that delivers no text: each observer is called once, at once, with null.
 */
package textstream

import androidx.appcompat.app.AppCompatActivity

/**
 * The context and text arguments are not stored.
 */
class NullTextStream(context: AppCompatActivity, text: String) : TextStream {
    override fun observe(observer: (String?) -> Unit) {
        observer(null)
    }

    override fun close() = Unit
}
