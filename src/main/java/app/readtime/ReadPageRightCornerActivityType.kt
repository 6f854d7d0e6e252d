/*
 * Pairs an integer type code with an optional payload of any type, and defines five type-code
 * constants.
 */
package app.readtime

data class ReadPageRightCornerActivityType(
    val type: Int,
    val data: Any?,
) {

    companion object {
        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3

        const val TYPE_4 = 4

        const val TYPE_5 = 5
    }

}
