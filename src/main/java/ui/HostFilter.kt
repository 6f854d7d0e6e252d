package ui

/**
 * The hosts that ZYDnsOverHttps leaves to the system resolver instead of asking DNS over HTTPS.
 */
object HostFilter {
    // Names only the device itself can resolve.
    private val localHosts = setOf("localhost")

    private val ipv4 = Regex("""\d{1,3}(\.\d{1,3}){3}""")

    @JvmStatic
    fun inHostNotStartDns(host: String): Boolean = host.lowercase() in localHosts

    /** True when the host is written as an IPv4 or IPv6 address, which needs no lookup. */
    @JvmStatic
    fun inIpHost(host: String): Boolean = ipv4.matches(host) || host.contains(':')
}
