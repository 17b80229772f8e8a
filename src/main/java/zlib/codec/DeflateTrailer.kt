/*
 * Holds one shared constant, built once from a fixed string.
 */
package zlib.codec

import dn.i_2

object DeflateTrailer {
    val SYNC_FLUSH_TRAILER: i_2 = i_2.e_4.b("000000ffff")
}
