/*
 * Pairs a raw inflater or deflater, chosen by mode, with a shared buffer and a stream that wraps
 * both. close shuts the stream that matches the mode.
 */
package zlib.codec

import dn.c0_2
import dn.f_2
import dn.j_2
import dn.o_2
import java.io.Closeable
import java.util.zip.Deflater
import java.util.zip.Inflater

// Mode 1 inflates; any other mode deflates.
class ZlibCodec(val nowrap: Boolean, val mode: Int) : Closeable {
    val buffer: f_2 = f_2()

    /**
     * Both branches use nowrap mode, so the data is raw deflate with no zlib header or checksum.
     */
    val codec: Any = if (mode == 1) {
        Inflater(true)
    } else {
        Deflater(Deflater.DEFAULT_COMPRESSION, true)
    }

    val stream: Any = if (mode == 1) {
        o_2(buffer as c0_2, codec as Inflater)
    } else {
        j_2(buffer, codec as Deflater)
    }

    override fun close() {
        when (mode) {
            1 -> (stream as o_2).close()
            else -> (stream as j_2).close()
        }
    }
}
