/*
 * Drag shadow that sizes itself from a packed size value and draws by running a caller-supplied
 * block against the drag canvas. For the length of the call the block sees a DrawScope whose
 * parameters hold the given density, left-to-right direction, a wrapper around the canvas and the
 * size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class LambdaShadowBuilder extends View.DragShadowBuilder
{
    public final Density density;
    public final long size;
    public final Function1 drawBlock;

    public LambdaShadowBuilder(final Density density, final long size, final Function1 drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onProvideShadowMetrics(final Point point, final Point point2) {
        // size packs two float bit patterns: the high 32 bits give the x extent and the low 32
        // bits the y extent; each is divided by the density and passed to DensityUtil.roundToPx.
        // The touch point is the integer centre, so a 201 by 100 shadow is touched at 100, 50.
        final float intBitsToFloat = Float.intBitsToFloat((int)(this.size >> 32));
        final Density density = this.density;
        point.set(DensityUtil.roundToPx(density, intBitsToFloat / density.getDensity()), DensityUtil.roundToPx(density, Float.intBitsToFloat((int)(this.size & 0xFFFFFFFFL)) / density.getDensity()));
        point2.set(point.x / 2, point.y / 2);
    }

    @Override
    public final void onDrawShadow(final Canvas canvas) {
        final DrawScope drawScope= new DrawScope();
        final Density density= this.density;
        final long size= this.size;
        final Function1 drawBlock= this.drawBlock;
        final LayoutDirection ltr= LayoutDirection.Ltr;
        final Canvas sharedCanvas= CanvasProvider.sharedCanvas;
        final CanvasWrapper canvasWrapper= new CanvasWrapper();
        canvasWrapper.canvas = canvas;
        final DrawParams params= drawScope.drawParams;
        final DensityBase previousDensity= params.density;
        final LayoutDirection previousLayoutDirection= params.layoutDirection;
        final GraphicsLayer previousCanvas= params.canvas;
        final long previousSize= params.size;
        params.density = density;
        params.layoutDirection = ltr;
        params.canvas = canvasWrapper;
        params.size = size;
        // save() and restore() bracket the block so canvas changes it makes do not persist, and
        // the previous DrawParams values are put back afterwards.
        canvasWrapper.save();
        drawBlock.invoke(drawScope);
        canvasWrapper.restore();
        params.density = previousDensity;
        params.layoutDirection = previousLayoutDirection;
        params.canvas = previousCanvas;
        params.size = previousSize;
    }
}
