package app.console

import java.io.PrintWriter

/** Handles a console command and writes its output to the given writer. */
internal interface CommandHandler {
    /**
     * args may be null as well as empty, so handlers must accept both.
     */
    fun execute(command: String, output: PrintWriter, args: Array<String>?): Boolean

    companion object {
        /** The registered handler, or null when none is set. */
        var handler: CommandHandler? = null
    }
}
