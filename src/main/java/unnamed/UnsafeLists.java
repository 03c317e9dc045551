/*
 * Returns a mutable list stored in the target object's field at the given offset. If the list
 * there is not mutable, it is replaced with a mutable copy and the copy is written back, so later
 * reads of the field see it. The new capacity is double the size, or 10 when the list is empty, so
 * a size of 4 gives 8. The field must hold a GrowableList.
 */
package unnamed;

public final class UnsafeLists {
    public static ProtoList ensureCapacity(long offset, Object target) {
        ProtoList protoList = (ProtoList) UnsafeAccess.getObject(offset, target);
        if (((GrowableList) protoList).isMutable) {
            return protoList;
        }
        GrowableList growableList = (GrowableList) protoList;
        int size = growableList.size;
        ProtoList copy = growableList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        UnsafeAccess.putObject(target, offset, copy);
        return copy;
    }
}
