/*
 * Springs a value from zero to the host's delta for offset, feeding each frame to a DeltaListener
 * sharing lastValue.
 */
package unnamed

import kotlin.jvm.internal.Ref

class AnimateFloatLambda(val host: ScrollHost, val offset: Long, val lastValue: Ref.FloatRef) {
    suspend operator fun invoke(scope: ScrollSession) {
        val delta = host.deltaFor(offset)
        val listener = DeltaListener(lastValue, 5, host, scope)
        Animations.animateValue(0.0f, delta, 0.0f, AnimationSpecs.springSpec(0.0f, 0.0f, null, 7), listener)
    }
}
