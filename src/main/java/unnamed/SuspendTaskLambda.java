/*
 * Stands for four single-argument suspend lambdas over one ScheduleController, and index chooses
 * which one. Index 0 clears the controller's active flag, 1 calls refresh, 2 calls update with the
 * current active value, and 3 or more calls stop. invoke builds a fresh copy bound to the given
 * continuation through create and then runs its body with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The 1 passed to the base is this lambda's arity and matches the single continuation argument of
 * invoke.
 */
public final class SuspendTaskLambda extends SuspendLambdaBase implements Function1 {
    public final int index;
    public final ScheduleController taskRunner;

    public SuspendTaskLambda(ScheduleController scheduleController, CoroutineContinuation continuation, int i) {
        super(1, continuation);
        this.index = i;
        this.taskRunner = scheduleController;
    }

    @Override // unnamed.SuspendLambdaBase
    public final CoroutineContinuation create(CoroutineContinuation continuation) {
        switch (this.index) {
            case 0:
                return new SuspendTaskLambda(this.taskRunner, continuation, 0);
            case 1:
                return new SuspendTaskLambda(this.taskRunner, continuation, 1);
            case 2:
                return new SuspendTaskLambda(this.taskRunner, continuation, 2);
            default:
                return new SuspendTaskLambda(this.taskRunner, continuation, 3);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be the continuation, and each index runs a new instance rather than
        // this one, so this object can be invoked again.
        CoroutineContinuation continuation = (CoroutineContinuation) obj;
        switch (this.index) {
            case 0:
                return ((SuspendTaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SuspendTaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SuspendTaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SuspendTaskLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // unnamed.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        ScheduleController taskRunner = this.taskRunner;
        switch (this.index) {
            case 0:
                CoroutineState coroutineState = CoroutineState.COROUTINE_SUSPENDED;
                // ResultUtil.checkResult runs on the incoming result before the controller is
                // touched, in every branch.
                ResultUtil.checkResult(obj);
                taskRunner.active = false;
                return Unit.INSTANCE;
            case 1:
                CoroutineState coroutineState2 = CoroutineState.COROUTINE_SUSPENDED;
                ResultUtil.checkResult(obj);
                taskRunner.refresh();
                return Unit.INSTANCE;
            case 2:
                CoroutineState coroutineState3 = CoroutineState.COROUTINE_SUSPENDED;
                ResultUtil.checkResult(obj);
                // The current active flag is read at the moment the body runs, so a clear done
                // earlier by index 0 is seen here.
                taskRunner.update(taskRunner.active);
                return Unit.INSTANCE;
            default:
                CoroutineState coroutineState4 = CoroutineState.COROUTINE_SUSPENDED;
                ResultUtil.checkResult(obj);
                taskRunner.stop();
                return Unit.INSTANCE;
        }
    }
}
