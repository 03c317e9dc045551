/*
 * Draws one of two buttons on the main activity, as a composable body that takes a composer and a
 * change-flag int. The constructor used fixes the variant: index 0 draws a primary button and
 * index 1 a secondary one. Each call either skips the group or builds the click action, keeps it
 * as a remembered value and rebuilds it only when a tracked input changes.
 */
package unnamed;

import jp.velberia.kmsplus.security_monster.main.MonsterMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MonsterButtonContent implements Function2 {
    /**
     * Set only by the constructor overload: (activity, onClick) gives 1 and (onClick, activity)
     * gives 0.
     */
    public final int index;
    public final MonsterMainActivity activity;
    public final Function0 onClick;

    public MonsterButtonContent(MonsterMainActivity activity, Function0 onClick) {
        this.index = 1;
        this.activity = activity;
        this.onClick = onClick;
    }

    public MonsterButtonContent(Function0 onClick, MonsterMainActivity activity) {
        this.index = 0;
        this.onClick = onClick;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        EmptyMarker emptyMarker = CompositionMarkers.EMPTY;
        int i = this.index;
        Function0 function0 = this.onClick;
        MonsterMainActivity monsterMainActivity = this.activity;
        switch (i) {
            case 0:
                GroupComposer composer = (GroupComposer) ((ScopeHolder) obj);
                int code = (Integer) obj2;
                // The flags feed shouldExecute: code 3 passes (1, true) and code 2 passes (0,
                // false).
                if (composer.shouldExecute(code & 1, (code & 3) != 2)) {
                    // The non-short-circuit | makes every changed* call run, even after one of
                    // them reports true.
                    boolean changed = composer.changed(function0) | composer.changedBoolean(true) | composer.changedInstance(monsterMainActivity) | composer.changedInt(10002);
                    Object remembered = composer.rememberedValue();
                    // A fresh action is made when any input changed or when nothing has been
                    // remembered yet.
                    if (changed || remembered == emptyMarker) {
                        remembered = new MonsterClickAction(function0, monsterMainActivity);
                        composer.updateRememberedValue(remembered);
                    }
                    Buttons.button((Function0) remembered, null, false, null, null, null, ButtonContents.PRIMARY, composer, 805306368);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                GroupComposer composer2 = (GroupComposer) ((ScopeHolder) obj);
                int code2 = (Integer) obj2;
                if (composer2.shouldExecute(code2 & 1, (code2 & 3) != 2)) {
                    // The secondary variant tracks only the activity and onClick, and builds its
                    // action with the arguments in reverse order.
                    boolean changed2 = composer2.changedInstance(monsterMainActivity) | composer2.changed(function0);
                    Object remembered2 = composer2.rememberedValue();
                    if (changed2 || remembered2 == emptyMarker) {
                        remembered2 = new MonsterClickAction(monsterMainActivity, function0);
                        composer2.updateRememberedValue(remembered2);
                    }
                    Buttons.button((Function0) remembered2, null, false, null, null, null, ButtonContents.SECONDARY, composer2, 805306368);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
