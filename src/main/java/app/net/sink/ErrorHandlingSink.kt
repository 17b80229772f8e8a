package app.net.sink

import app.net.io.Buffer
import app.net.io.ForwardingSink
import app.net.io.Sink
import java.io.IOException

/**
 * A [Sink] which forwards calls to [delegate] but catches any [IOException] thrown and reports it to [onError].
 *
 * Once an error has been encountered, this sink becomes inert. No further data will be written and [onError] will not
 * be called again.
 */
internal open class ErrorHandlingSink(
    delegate: Sink,
    private val onError: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    /**
     * Once true it is never reset, so every later write, flush and close is a no-op.
     */
    private var hasErrored = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrored) {
            // The bytes are still taken out of source so it drains the same way a successful write
            // would.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (exception: IOException) {
            // Set before onError runs, so a write made from inside the callback is dropped, not
            // reported a second time.
            hasErrored = true
            onError(exception)
        }
    }

    override fun flush() {
        if (hasErrored) {
            return
        }

        try {
            delegate.flush()
        } catch (exception: IOException) {
            hasErrored = true
            onError(exception)
        }
    }

    override fun close() {
        if (hasErrored) {
            return
        }

        try {
            super.close()
        } catch (exception: IOException) {
            hasErrored = true
            onError(exception)
        }
    }
}
