/*
 * Provides single-argument callbacks whose behaviour depends on an integer kind fixed at
 * construction, and invoke switches on it. The cases cover predicates, safe casts, value
 * extraction, text formatting, notifying registered write observers under a lock, and updating,
 * detaching or refreshing node entries. Any kind not matched by the switch, including negative
 * values or values above 28, falls to the last branch, which refreshes a NodeWrapper.
 */
package unnamed

import com.google.firebase.sessions.FirebaseSessionsComponent
import kotlin.jvm.internal.Ref

// Each constructor selects the behaviour that invoke runs.
class DispatchFunction1 : Function1<Any?, Any?> {
    val kind: Int

    /**
     * Ignores i and always selects the case that returns the NodeHolder's node.
     */
    constructor(i: Int) {
        kind = 11
    }

    /**
     * The Byte only gives this constructor a distinct signature, and kind is taken exactly as
     * passed.
     */
    constructor(kind: Int, b: Byte) {
        this.kind = kind
    }

    /**
     * Neither argument is stored, and kind 18 simply returns Unit.
     */
    constructor(i: Int, scope: ItemScope) {
        kind = 18
    }

    /**
     * The ref is not kept, and kind 13 always answers true.
     */
    constructor(ref: Ref.ObjectRef<*>) {
        kind = 13
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { return p1 !is PlaceholderItem }
            1 -> { return Unit }
            2 -> { return p1 as? DispatcherElement }
            3 -> { PropertyOps.configure(p1 as PropertyReceiver); return Unit }
            4 -> { return ValueConverters.convert(p1) }
            5 -> {
                val floatValue = p1 as Float
                val spec: ScaleSpec = ScaleDefaults.spec
                // Halves the float, so 3f gives 1.5f.
                return floatValue * 0.5f
            }
            6 -> { return Unit }
            7 -> { return FirebaseSessionsComponent.MainModule.c(p1 as CorruptionError) }
            8 -> { return p1 }
            9 -> { return Unit }
            10 -> { return Unit }
            11 -> { return (p1 as NodeHolder).node() }
            12 -> {
                // Holds the shared lock for the whole pass, so the observers run in list order
                // while no other holder of the lock can change the list.
                synchronized(WriteObservers.lock) {
                    val observers = WriteObservers.observers
                    val size = observers.size
                    for (index in 0 until size) {
                        @Suppress("UNCHECKED_CAST")
                        (observers[index] as (Any?) -> Any?).invoke(p1)
                    }
                }
                return Unit
            }
            13 -> { return true }
            14 -> { return Unit }
            15 -> { (p1 as TreeNode).isInvalidated = true; return Unit }
            16 -> { return Unit }
            17 -> {
                val list = p1 as List<*>
                // Expects at least two Number entries, and toInt truncates, so [3.7, 2] yields
                // IntPair(3, 2).
                return IntPair((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            18 -> { return Unit }
            19 -> { return Unit }
            20 -> { return Unit }
            21 -> { return Unit }
            22 -> {
                val entry = p1 as NodeEntry
                // Nothing happens for a detached entry or a released host. Otherwise a non-null
                // delegate only clears the host, a null callback resets first, second and listener
                // before clearing, and a present callback is attached and stored as the listener.
                if (entry.isAttached()) {
                    val host = entry.host
                    if (!host.isReleased) {
                        val f = entry.config.callback()
                        if (entry.config.delegate() != null) {
                            host.clear()
                        } else if (f == null) {
                            host.first = null
                            host.second = null
                            host.listener = null
                            host.clear()
                        } else {
                            host.first = null
                            host.second = null
                            host.attach(entry, 9223372034707292159L, 0L)
                            host.listener = f
                        }
                    }
                }
                return Unit
            }
            23 -> {
                val entry = p1 as NodeEntry
                if (entry.isAttached()) {
                    val key = entry.key
                    if (key != null) {
                        val host = entry.host
                        val handle = host.registry?.lookup(key) as EntryHandle?
                        if (handle != null) {
                            host.tracker?.forget(key)
                            host.release(handle)
                            handle.dispose()
                        }
                    }
                }
                return Unit
            }
            24 -> { return Unit }
            25 -> {
                val range = p1 as HalfOpenRange
                // A range with start 2 and end 5 prints as [2, 5), which marks the end as
                // excluded.
                return "[" + range.start + ", " + range.end + ")"
            }
            26 -> { return (p1 as ValueBox).value }
            27 -> { return true }
            28 -> { (p1 as ActionHolder).action?.invoke(); return Unit }
            else -> {
                val wrapper = p1 as NodeWrapper
                val node = wrapper.node
                // Any throwable from refreshing, errors included, goes to the node's throwError
                // and does not propagate.
                try {
                    if (wrapper.isAttached()) {
                        wrapper.refresh(true)
                    }
                } catch (e: Throwable) {
                    node.throwError(e)
                }
                return Unit
            }
        }
    }
}
