package app.uri

import android.net.Uri

/**
 * Parse a [String] as an [Uri], assuming it's a valid uri
 */
internal class StringUriMapper : UriMapper<String, Uri> {

    /**
     * Every string is accepted. Uri.parse does not validate, so malformed text still yields a Uri.
     */
    override fun handles(value: String) = true

    override fun map(value: String): Uri = Uri.parse(value)
}
