/*
 * Iterates either the keys (kind 0) or the values (kind 1) of a backing collection by delegating
 * to a generated sequence iterator. Each sequence block is handed this iterator as well as the
 * view, and remove deletes whatever index lastIndex holds from the backing store.
 */
package unnamed

class BuilderIterator : MutableIterator<Any?> {
    val kind: Int
    val owner: Any?
    var lastIndex: Int
    val iterator: BuiltIterator<*>

    constructor(owner: ValuesView) {
        kind = 1
        this.owner = owner
        lastIndex = -1
        iterator = IteratorBuilders.build(ValuesSequenceBlock(owner, this, null))
    }

    constructor(owner: KeysView) {
        kind = 0
        this.owner = owner
        lastIndex = -1
        iterator = IteratorBuilders.build(KeysSequenceBlock(owner, this, null))
    }

    override fun hasNext(): Boolean {
        when (kind) {
            0 -> { return iterator.hasNext() }
            else -> { return iterator.hasNext() }
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> { return iterator.next() }
            else -> { return iterator.next() }
        }
    }

    override fun remove() {
        when (kind) {
            0 -> {
                val index = lastIndex
                // A value of -1 means there is nothing to remove, before any element is recorded
                // or right after a remove, and the call is then silently ignored.
                if (index != -1) {
                    (owner as KeysView).backing.removeKeyAt(index)
                    lastIndex = -1
                }
            }
            else -> {
                val index = lastIndex
                if (index != -1) {
                    (owner as ValuesView).backing.removeValueAt(index)
                    lastIndex = -1
                }
            }
        }
    }
}
