/*
 * Maps long keys to objects in two parallel arrays kept sorted by key and searched with
 * SparseArrayUtil.binarySearch. Deletion only swaps a value for the Markers.DELETED tombstone and
 * sets mGarbage; the dead slots are squeezed out later, in place and in order, by size,
 * indexOfKey, keyAt and valueAt, and by put or insert when the arrays are full. put appends when
 * the key is above every stored key and otherwise falls to insert, which reuses a tombstone or
 * shifts the tail right. Capacity grows to byte sizes of the form 2^n minus 12.
 */
package unnamed;

import java.util.Arrays;

public final class LongObjectMap implements Cloneable {
   /**
    * Sorted ascending over the first mSize slots; the slots past mSize are spare capacity.
    */
   public long[] keys;
   /**
    * Parallel to keys; a slot holding Markers.DELETED is a deleted entry that still takes up
    * space.
    */
   public Object[] values;
   /**
    * Counts used slots, tombstones included, so it equals the live count only when mGarbage is
    * false.
    */
   public int mSize;
   /**
    * True from the moment delete leaves a tombstone until a compaction pass removes them all.
    */
   public boolean mGarbage;

   public LongObjectMap(int capacity) {
      // A capacity of zero takes the empty arrays from SparseArrayUtil, so the first put has to
      // grow them.
      if (capacity == 0) {
         this.keys = SparseArrayUtil.EMPTY_LONGS;
         this.values = SparseArrayUtil.EMPTY_OBJECTS;
      } else {
         // Round the byte size up to the next (2^n - 12) bucket.
         int bytes = capacity * 8;
         // For a capacity of 10, bytes is 80; the buckets run 4, 20, 52, 116, so 116 is taken and
         // the arrays get 116 / 8 = 14 slots.
         for (int shift = 4; shift < 32; shift++) {
            int bucket = (1 << shift) - 12;
            if (bytes <= bucket) {
               bytes = bucket;
               break;
            }
         }
         capacity = bytes / 8;
         this.keys = new long[capacity];
         this.values = new Object[capacity];
      }
   }

   /**
    * The argument is not read; the map starts with the 14 slots that a request for 10 yields.
    */
   public LongObjectMap(Object ignored) {
      this(10);
   }

   public final void put(long key, Object value) {
      int size = this.mSize;
      // A key not above the last stored key may belong mid-array or match an existing key, so
      // insert handles it; a larger key can be appended without breaking the sort order.
      if (size != 0 && key <= this.keys[size - 1]) {
         this.insert(key, value);
      } else {
         // Tombstones are squeezed out only when the arrays are full; otherwise the new key is
         // appended behind them.
         if (this.mGarbage) {
            long[] keys = this.keys;
            if (size >= keys.length) {
               // Compact out deleted entries before growing.
               Object[] values = this.values;
               int live = 0;

               for (int i = 0; i < size; i++) {
                  Object current = values[i];
                  if (current != Markers.DELETED) {
                     if (i != live) {
                        keys[live] = keys[i];
                        values[live] = current;
                        values[i] = null;
                     }

                     live++;
                  }
               }

               this.mGarbage = false;
               this.mSize = live;
               size = live;
            }
         }

         // Growth example: 14 full slots give (14 + 1) * 8 = 120 bytes, above 116, so the next
         // bucket of 244 gives 30 slots. Arrays.copyOf keeps the old entries and pads with zeros
         // and nulls.
         if (size >= this.keys.length) {
            int bytes = (size + 1) * 8;
            for (int shift = 4; shift < 32; shift++) {
               int bucket = (1 << shift) - 12;
               if (bytes <= bucket) {
                  bytes = bucket;
                  break;
               }
            }
            int capacity = bytes / 8;
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
         }

         this.keys[size] = key;
         this.values[size] = value;
         this.mSize = size + 1;
      }

   }

   /**
    * Nulls the used values so they can be collected; keys and capacity are kept, and stale keys
    * past mSize are never read.
    */
   public final void clear() {
      int size = this.mSize;
      Object[] values = this.values;

      for(int i = 0; i < size; ++i) {
         values[i] = null;
      }

      this.mSize = 0;
      this.mGarbage = false;
   }

   @Override
   public final LongObjectMap clone() {
      try {
         LongObjectMap longObjectMap = (LongObjectMap) super.clone();
         longObjectMap.keys = this.keys.clone();
         longObjectMap.values = this.values.clone();
         return longObjectMap;
      } catch (CloneNotSupportedException e) {
         // Cloneable is implemented, so Object.clone does not throw here; sneakyThrow keeps the
         // checked exception out of the signature.
         throw sneakyThrow(e);
      }
   }

   public final Object get(long key) {
      // Searches the uncompacted arrays directly; a tombstone at the found slot counts as absent
      // and gives null.
      int index = SparseArrayUtil.binarySearch(this.keys, this.mSize, key);
      Object r = null;
      if (index >= 0 && this.values[index] != Markers.DELETED) {
         r = this.values[index];
      }

      return r;
   }

   /**
    * Same lookup as get, but a missing or deleted key yields a boxed -1L instead of null.
    */
   public final Object getOrDefault(long key) {
      Long defaultValue = -1L;
      int index = SparseArrayUtil.binarySearch(this.keys, this.mSize, key);
      if (index >= 0 && this.values[index] != Markers.DELETED) {
         return this.values[index];
      }

      return defaultValue;
   }

   /**
    * Compacts first so the result indexes live entries only; a negative result means the key is
    * absent.
    */
   public final int indexOfKey(long key) {
      if (this.mGarbage) {
         int size = this.mSize;
         long[] keys = this.keys;
         Object[] values = this.values;
         int live = 0;

         for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != Markers.DELETED) {
               if (i != live) {
                  keys[live] = keys[i];
                  values[live] = value;
                  values[i] = null;
               }

               live++;
            }
         }

         this.mGarbage = false;
         this.mSize = live;
      }

      return SparseArrayUtil.binarySearch(this.keys, this.mSize, key);
   }

   /**
    * Compacts if needed so the index counts live entries in ascending key order; an index below 0
    * or not below mSize goes to Errors.throwIndexOutOfBounds.
    */
   public final long keyAt(int index) {
      if (index >= 0) {
         int size = this.mSize;
         if (index < size) {
            if (this.mGarbage) {
               long[] keys = this.keys;
               Object[] values = this.values;
               int live = 0;

               for (int k = 0; k < size; k++) {
                  Object value = values[k];
                  if (value != Markers.DELETED) {
                     if (k != live) {
                        keys[live] = keys[k];
                        values[live] = value;
                        values[k] = null;
                     }

                     live++;
                  }
               }

               this.mGarbage = false;
               this.mSize = live;
            }

            return this.keys[index];
         }
      }

      Errors.throwIndexOutOfBounds(LayoutUtil.concat(index, "Expected index to be within 0..size()-1, but was "));
      return 0L;
   }

   /**
    * Places a key that does not belong at the end. An existing key has its value replaced in
    * place; otherwise the complement of the search result gives the insertion point.
    */
   public final void insert(long key, Object value) {
      Object tombstone = Markers.DELETED;
      int i = SparseArrayUtil.binarySearch(this.keys, this.mSize, key);
      if (i >= 0) {
         this.values[i] = value;
      } else {
         i = ~i;
         int size = this.mSize;
         // A tombstone at the insertion point is reused without shifting: with keys 1, 4 (deleted)
         // and 7, inserting 3 searches to point 1, where the dead 4 sits, so 3 overwrites it and
         // the order 1, 3, 7 still holds.
         if (i >= size || this.values[i] != tombstone) {
            if (this.mGarbage) {
               long[] keys = this.keys;
               if (size >= keys.length) {
                  Object[] values = this.values;
                  int live = 0;

                  for (int l = 0; l < size; l++) {
                     Object value2 = values[l];
                     if (value2 != tombstone) {
                        if (l != live) {
                           keys[live] = keys[l];
                           values[live] = value2;
                           values[l] = null;
                        }

                        live++;
                     }
                  }

                  this.mGarbage = false;
                  this.mSize = live;
                  // Compaction moves entries left, so the insertion point is searched again over
                  // the live prefix.
                  i = ~SparseArrayUtil.binarySearch(this.keys, live, key);
               }
            }

            int count = this.mSize;
            if (count >= this.keys.length) {
               int bytes = (count + 1) * 8;
               for (int shift = 4; shift < 32; shift++) {
                  int bucket = (1 << shift) - 12;
                  if (bytes <= bucket) {
                     bytes = bucket;
                     break;
                  }
               }
               int capacity = bytes / 8;
               this.keys = Arrays.copyOf(this.keys, capacity);
               this.values = Arrays.copyOf(this.values, capacity);
            }

            int tail = this.mSize;
            if (tail - i != 0) {
               // Shift the tail one slot right to open position i.
               long[] keys = this.keys;
               int next = i + 1;
               ArrayCopy.copyLongs(keys, keys, next, i, tail);
               Object[] values = this.values;
               ArrayCopy.copyObjects(values, next, values, i, this.mSize);
            }

            this.keys[i] = key;
            this.values[i] = value;
            ++this.mSize;
         } else {
            this.keys[i] = key;
            this.values[i] = value;
         }
      }

   }

   /**
    * Deletes lazily: the key stays in place with a tombstone value and mGarbage set, so lookups
    * miss it until compaction removes the slot. Deleting an absent or already deleted key changes
    * nothing.
    */
   public final void delete(long key) {
      int index = SparseArrayUtil.binarySearch(this.keys, this.mSize, key);
      if (index >= 0) {
         Object tombstone = Markers.DELETED;
         if (this.values[index] != tombstone) {
            this.values[index] = tombstone;
            this.mGarbage = true;
         }
      }

   }

   /**
    * Returns the live count, compacting first if tombstones may be present.
    */
   public final int size() {
      if (this.mGarbage) {
         int size = this.mSize;
         long[] keys = this.keys;
         Object[] values = this.values;
         int live = 0;

         for (int i = 0; i < size; i++) {
            Object value = values[i];
            if (value != Markers.DELETED) {
               if (i != live) {
                  keys[live] = keys[i];
                  values[live] = value;
                  values[i] = null;
               }

               live++;
            }
         }

         this.mGarbage = false;
         this.mSize = live;
      }

      return this.mSize;
   }

   /**
    * Like keyAt, reads at a live index after compaction, so values come back in ascending key
    * order.
    */
   public final Object valueAt(int index) {
      if (index >= 0) {
         int size = this.mSize;
         if (index < size) {
            if (this.mGarbage) {
               long[] keys = this.keys;
               Object[] values = this.values;
               int live = 0;

               for (int k = 0; k < size; k++) {
                  Object value = values[k];
                  if (value != Markers.DELETED) {
                     if (k != live) {
                        keys[live] = keys[k];
                        values[live] = value;
                        values[k] = null;
                     }

                     live++;
                  }
               }

               this.mGarbage = false;
               this.mSize = live;
            }

            return this.values[index];
         }
      }

      Errors.throwIndexOutOfBounds(LayoutUtil.concat(index, "Expected index to be within 0..size()-1, but was "));
      return null;
   }

   @Override
   public final String toString() {
      // size() compacts, so the loop below sees only live entries and keyAt and valueAt find
      // nothing left to compact.
      if (this.size() <= 0) {
         return "{}";
      } else {
         // 28 characters per entry is only the starting capacity; the builder grows as needed.
         StringBuilder buffer = new StringBuilder(this.mSize * 28);
         buffer.append('{');
         int size = this.mSize;

         for (int i = 0; i < size; i++) {
            if (i > 0) {
               buffer.append(", ");
            }

            buffer.append(this.keyAt(i));
            buffer.append('=');
            Object value = this.valueAt(i);
            // A map stored as its own value prints as a marker instead of recursing without end.
            if (value != this) {
               buffer.append(value);
            } else {
               buffer.append("(this Map)");
            }
         }

         buffer.append('}');
         return buffer.toString();
      }
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
