/*
 * Acts as the base for completion handlers held by a JobSupport; dispose unregisters the node from
 * that job.
 */
package il

abstract class JobNode : CompletionHandlerBase(), DisposableHandle, Incomplete {
    lateinit var job: JobSupport
    override val isActive: Boolean
        get() = true

    override fun dispose(): Unit = job.removeNode(this)
    override val list: NodeList?
        get() = null
    override fun toString() = "${classSimpleName(this)}@${hexAddress(this)}[job@${hexAddress(job)}]"
}
