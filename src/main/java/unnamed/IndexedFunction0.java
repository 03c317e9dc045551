/*
 * Bundles twenty-three small no-argument actions into one Function0 and picks one by index.
 * invoke() switches on the index and casts the shared receiver to the type that branch needs, so
 * each instance must get a receiver matching its index or the cast fails. Indexes 0 through 21
 * have their own cases, and any other value falls to the default, which treats the receiver as a
 * TickNode. Results range from new wrappers and decoded values to Unit after side effects, such as
 * invalidating nodes, notifying observers or requesting remeasurement.
 */
package unnamed;

import android.app.RemoteAction;
import android.os.Bundle;
import android.os.Trace;
import android.view.ViewParent;
import android.view.inputmethod.BaseInputConnection;

import com.google.firebase.sessions.ProcessDataManagerImpl;
import com.google.firebase.sessions.UuidGenerator;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexedFunction0 implements Function0 {
    /**
     * Fixed at construction; it selects the case in invoke() and so the type that receiver is cast
     * to.
     */
    public final int index;
    public final Object receiver;

    public IndexedFunction0(Object receiver, int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared result slot: case 4 stores the decoded value here and case 10 the source content,
        // and both return null when they leave it untouched.
        Object builder = null;
        switch (this.index) {
            case 0:
                return new SourceStateWrapper((SourceState) this.receiver);
            case 1:
                return ComputedHolder.compute((ComputedHolder) this.receiver);
            case 2:
                return ProcessDataManagerImpl.c((UuidGenerator) this.receiver);
            case 3:
                PositionedDispatcher dispatcher = (PositionedDispatcher) this.receiver;
                // Cleared before dispatch rather than after, so a callback set again while
                // dispatch runs is not wiped out.
                dispatcher.pendingCallback = null;
                Trace.beginSection("OnPositionedDispatch");
                // The finally block ends the trace section even when dispatch throws, keeping
                // begin and end paired.
                try {
                    dispatcher.dispatch();
                    return Unit.INSTANCE;
                } finally {
                    Trace.endSection();
                }
            case 4:
                DecodeContext decodeContext = (DecodeContext) this.receiver;
                ValueDecoder valueDecoder = decodeContext.decoder;
                Object value = decodeContext.value;
                // The decoder runs only on an initialized value; with null, Checks.fail is called
                // and, if it returns, null is the result.
                if (value != null) {
                    builder = valueDecoder.decode(decodeContext, value);
                } else {
                    Checks.fail("Value should be initialized");
                    builder = null;
                }
                return builder;
            case 5:
                Bundle bundle = null;
                StateSaver stateSaver = ((SaveableEntry) this.receiver).saver;
                // Without a saver the result is null, and a saver that writes nothing also yields
                // null instead of an empty Bundle.
                if (stateSaver != null) {
                    SaveDefaults.INSTANCE.getClass();
                    Bundle state = Bundles.bundleOf(new Pair[0]);
                    stateSaver.saveState(state);
                    if (!state.isEmpty()) {
                        bundle = state;
                    }
                }
                return bundle;
            case 6:
                return Factories.create((CreationSource) this.receiver);
            case 7:
                LifecycleHost lifecycleHost = (LifecycleComponent) this.receiver;
                // A new adapter is added on every call, so invoking this twice registers two
                // observers.
                lifecycleHost.getLifecycle().addObserver(new LifecycleObserverAdapter(lifecycleHost, 0));
                return Unit.INSTANCE;
            case 8:
                RectNode rectNode = (RectNode) this.receiver;
                // The spec read from the RECT local is stored on the node and mirrored as a
                // RectValue; when no spec is provided, both fields become null.
                RectSpec rectSpec = (RectSpec) BlueLightCutSettings.readLocal(rectNode, LocalKeys.RECT);
                rectNode.spec = rectSpec;
                RectValue rectValue = null;
                if (rectSpec != null) {
                    rectValue = new RectValue(rectSpec.left, rectSpec.top, rectSpec.right, rectSpec.bottom);
                }
                rectNode.value = rectValue;
                return Unit.INSTANCE;
            case 9:
                return (ViewParent) this.receiver;
            case 10:
                SizeTracker sizeTracker = (SizeTracker) this.receiver;
                ObservableValue size = sizeTracker.size;
                // 0x7FC000007FC00000: both halves NaN, i.e. no size yet
                if (((PackedSize) size.getValue()).packed != 9205357640488583168L) {
                    // Content is returned only once a size exists and is not empty; otherwise the
                    // result stays null.
                    if (!PackedSize.isEmpty(((PackedSize) size.getValue()).packed)) {
                        SizedSource source = sizeTracker.source;
                        long packed = ((PackedSize) size.getValue()).packed;
                        builder = source.content;
                    }
                }
                return builder;
            case 11:
                StateObserver stateObserver = (StateObserver) this.receiver;
                // Runs a notification pass, then calls drainChanges; the loop ends, returning
                // Unit, only when that call returns false.
                while (true) {
                    synchronized (stateObserver.lock) {
                        // Re-entrancy guard under the lock: if a pass is already in progress, this
                        // one sends nothing and goes straight to drainChanges. The flag is reset
                        // both on normal exit and when a callback throws.
                        if (!stateObserver.sendingNotifications) {
                            stateObserver.sendingNotifications = true;
                            try {
                                ItemList itemList = stateObserver.scopes;
                                Object[] objArr = itemList.items;
                                int count = itemList.size;
                                for (int i2 = 0; i2 < count; i2++) {
                                    ObservedScope observedScope = (ObservedScope) objArr[i2];
                                    HashedSet hashedSet = observedScope.invalidated;
                                    Function1<Object, Unit> function1 = observedScope.onChanged;
                                    long[] jArr = hashedSet.metadata;
                                    Object[] objArr2 = hashedSet.elements;
                                    // Metadata holds one 8-byte group per long, and groups 0
                                    // through length are scanned; a metadata array shorter than
                                    // two longs skips the scan.
                                    int length = jArr.length - 2;
                                    if (length >= 0) {
                                        int i3 = 0;
                                        while (true) {
                                            long j3 = jArr[i3];
                                            // each metadata byte below 0x80 marks an occupied slot
                                            if ((((~j3) << 7) & j3 & (-9187201950435737472L)) != -9187201950435737472L) {
                                                // Every group but the last scans 8 slots; for the
                                                // last, i3 - length is 0 and ~0 >>> 31 is 1, so it
                                                // scans 7. With length 3, groups 0 to 2 give 8 and
                                                // group 3 gives 7.
                                                int i4 = 8 - ((~(i3 - length)) >>> 31);
                                                for (int i5 = 0; i5 < i4; i5++) {
                                                    if ((255 & j3) < 128) {
                                                        // The slot index is the group times 8 plus the
                                                        // position, so group 2, byte 5 is element 21.
                                                        function1.invoke(objArr2[(i3 << 3) + i5]);
                                                    }
                                                    // Shifting moves the next slot's metadata byte into
                                                    // the low 8 bits.
                                                    j3 >>= 8;
                                                }
                                                if (i4 != 8) {
                                                    break;
                                                }
                                            }
                                            if (i3 == length) {
                                                break;
                                            }
                                            i3++;
                                        }
                                    }
                                    // Cleared only after every callback for this scope has run; if
                                    // a callback throws, the set keeps its entries.
                                    hashedSet.clear();
                                }
                            } catch (Throwable th) {
                                stateObserver.sendingNotifications = false;
                                throw th;
                            }
                            stateObserver.sendingNotifications = false;
                        }
                    }
                    if (!stateObserver.drainChanges()) {
                        return Unit.INSTANCE;
                    }
                }
            case 12:
                ChildSlots childSlots = ((SubcomposeHost) this.receiver).state();
                TreeNode root = childSlots.root;
                int childCount = ((ItemList) ((VectorView) root.children()).list).size;
                // Work happens only when the recorded child count differs from the root's actual
                // child count.
                if (childSlots.childCount != childCount) {
                    HashedMap hashedMap = childSlots.slots;
                    Object[] objArr3 = hashedMap.values;
                    long[] jArr2 = hashedMap.metadata;
                    int length2 = jArr2.length - 2;
                    if (length2 >= 0) {
                        int i7 = 0;
                        while (true) {
                            long j4 = jArr2[i7];
                            if ((((~j4) << 7) & j4 & (-9187201950435737472L)) != -9187201950435737472L) {
                                int i8 = 8 - ((~(i7 - length2)) >>> 31);
                                for (int i9 = 0; i9 < i8; i9++) {
                                    // Same metadata walk as in case 11, here flagging every stored
                                    // slot for forced recomposition.
                                    if ((255 & j4) < 128) {
                                        ((ChildSlot) objArr3[(i7 << 3) + i9]).forceRecompose = true;
                                    }
                                    j4 >>= 8;
                                }
                                if (i8 != 8) {
                                    break;
                                }
                            }
                            if (i7 == length2) {
                                break;
                            }
                            i7++;
                        }
                    }
                    // Nodes with a lookahead root get a lookahead remeasure and others a normal
                    // one; each request is skipped when one is already pending.
                    if (root.lookaheadRoot != null) {
                        if (!root.delegate.lookaheadPending) {
                            TreeNode.requestLookaheadRemeasure(root, false, 7);
                        }
                    } else if (!root.isRemeasureRequested()) {
                        TreeNode.requestRemeasure(root, false, 7);
                    }
                }
                return Unit.INSTANCE;
            case 13:
                CachedLayoutNode cachedLayoutNode = (CachedLayoutNode) this.receiver;
                // The cached layout is dropped before the node, its measurement and its semantics
                // are invalidated; case 20 does the same for cachedMeasure.
                cachedLayoutNode.cachedLayout = null;
                ResultUtil.invalidateNode(cachedLayoutNode);
                MeasureUtil.invalidateMeasurement(cachedLayoutNode);
                NodeUtil.invalidateSemantics(cachedLayoutNode);
                return Boolean.TRUE;
            case 14:
                NodeUtil.sendIntent(((RemoteAction) this.receiver).getActionIntent());
                return Unit.INSTANCE;
            case 15:
                EnabledNode enabledNode = (ToggleValueNode) this.receiver;
                // A disabled node yields ValueDefaults.NONE without calling resolve.
                return enabledNode.enabled ? MeasureUtil.resolve(enabledNode) : ValueDefaults.NONE;
            case 16:
                // Wraps a value interpolated between 24 and 16 using the source's current
                // fraction.
                return new DpValue(KindBase.lerp(24.0f, 16.0f, ((FloatSource) this.receiver).invoke()));
            case 17:
                return (SelfProvider) this.receiver;
            case 18:
                return new BaseInputConnection(((InputHost) this.receiver).view, false);
            case 19:
                return new PackedValue(((Rect2) this.receiver).packed());
            case 20:
                CachedMeasureNode cachedMeasureNode = (CachedMeasureNode) this.receiver;
                cachedMeasureNode.cachedMeasure = null;
                ResultUtil.invalidateNode(cachedMeasureNode);
                MeasureUtil.invalidateMeasurement(cachedMeasureNode);
                NodeUtil.invalidateSemantics(cachedMeasureNode);
                return Boolean.TRUE;
            case 21:
                ToggleableNode toggleableNode = (ToggleableNode) this.receiver;
                // Passes onToggle the opposite state (checked true passes false) and does not
                // change checked itself.
                toggleableNode.onToggle.invoke(Boolean.valueOf(!toggleableNode.checked));
                return Unit.INSTANCE;
            default:
                TickNode tickNode = (TickNode) this.receiver;
                Unit unit = Unit.INSTANCE;
                // Writes Unit to ticks on every call; the value is the same each time.
                tickNode.ticks.setValue(unit);
                return unit;
        }
    }
}
