/*
 * Immutable name-to-flag pair stored and looked up by GateKeeperRegistry.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
