/*
 * Drives a scroll session toward a target held in shared refs, so other code can change target,
 * animState or status between passes. Each pass recomputes the remaining distance from the current
 * animation value. running is reset to false at the start of every pass, and the loop repeats only
 * if the animation callback or awaitNext sets it back to true.
 */
package unnamed

import kotlin.jvm.internal.Ref

// Moves toward the target in steps: large distances animate, small ones scroll directly, then waits before re-checking.
class SmoothScrollStepLambda(
    val target: Ref.FloatRef,
    val animState: Ref.ObjectRef<ScrollAnimState>,
    val status: Ref.ObjectRef<ScrollTarget>,
    val maxStep: Float,
    val scroller: SmoothScroller,
    val speed: Float,
    val host: ScrollHost
) {
    suspend operator fun invoke(scope: ScrollSession) {
        val running = Ref.BooleanRef()
        running.element = true
        while (running.element) {
            running.element = false
            val delta = target.element - (animState.element.current.value as Number).toFloat()
            if (!status.element.snap) {
                // When not snapping and the distance is at least maxStep, the code jumps one
                // maxStep toward the target and animates the rest. For example, a delta of -30
                // with maxStep 10 first scrolls -10.
                if (!(Math.abs(delta) < maxStep)) {
                    val step = Math.signum(delta) * maxStep
                    scroller.scrollBy(scope, step)
                    val state = animState.element
                    val next = AnimStateUtils.withValue(state, (state.current.value as Number).toFloat() + step, 0.0f, 30)
                    animState.element = next
                    // Duration is the remaining distance divided by speed, capped at 100, so a
                    // remaining distance of 400 at speed 2 gives 200, which is cut to 100.
                    var duration = NumberUtils.round(Math.abs(target.element - (next.current.value as Number).toFloat()) / speed)
                    if (duration > 100) {
                        duration = 100
                    }
                    val from = animState.element
                    val to = target.element
                    val callback = ScrollCallback(scroller, status, target, host, running, 2)
                    val lastValue = Ref.FloatRef()
                    lastValue.element = (from.current.value as Number).toFloat()
                    Animations.animateState(from, to, AnimationSpecs.tweenSpec(duration, Easings.standard, 2), true, StepListener(4, lastValue, scroller, scope, callback))
                    // If the callback set running during the animation, the loop re-checks at once
                    // without waiting.
                    if (running.element) {
                        continue
                    }
                    // The wait shrinks by the animation's duration, so a 30-long animation leaves
                    // a wait of 20.
                    running.element = SmoothScroller.awaitNext(scroller, status, target, host, animState, 50L - duration) as Boolean
                    continue
                }
            }
            // Snapping, or a distance under maxStep, scrolls the whole delta in one step.
            scroller.scrollBy(scope, delta)
            running.element = SmoothScroller.awaitNext(scroller, status, target, host, animState, 50L) as Boolean
        }
    }
}
