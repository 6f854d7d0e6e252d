package account

/**
 * How the recharge page takes a payment. Its host page always shows its own pay button under the
 * list, so tapping a pack only chooses it.
 */
class AccountStatus {
    companion object {
        fun hasPayButton(): Boolean = true
    }
}
