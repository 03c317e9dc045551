/*
 * Layout modifier that sizes its child to a fraction of the incoming maximum size, on the width,
 * the height or both, as the orientation allows. measure turns each bounded axis it scales into a
 * fixed size, measures the child once with the new constraints and reports the child's own size.
 * Intrinsic size queries pass through LayoutUtil unchanged.
 */
package unnamed;

public final class FractionalLayout extends ModifierNodeBase implements LayoutNodeModifier {
   public float ratio;
   public FillDirection orientation;

   @Override
   public final MeasureOutcome measure(MeasureContext measureScope, MeasurableNode measurable, long constraints) {
      int minWidth;
      int maxWidth;
      // Only a bounded width is scaled, so an unbounded maximum is never multiplied. Example: with
      // min 0, max 400 and ratio 0.5 both bounds become exactly 200; ratio 1.5 gives 600, which is
      // cut to 400; a result below the minimum is raised to it.
      if (ConstraintsUtil.hasBoundedWidth(constraints) && this.orientation != FillDirection.Vertical) {
         int width = Math.round(ConstraintsUtil.getMaxWidth(constraints) * this.ratio);
         int lowerWidth = ConstraintsUtil.getMinWidth(constraints);
         // minWidth holds the maximum bound here until the clamp below narrows it.
         minWidth = ConstraintsUtil.getMaxWidth(constraints);
         if (width < lowerWidth) {
            width = lowerWidth;
         }
         if (width <= minWidth) {
            minWidth = width;
         }
         maxWidth = minWidth;
      } else {
         minWidth = ConstraintsUtil.getMinWidth(constraints);
         maxWidth = ConstraintsUtil.getMaxWidth(constraints);
      }

      int minHeight;
      int maxHeight;
      // Height follows the same rule and is skipped when the orientation is Horizontal.
      if (ConstraintsUtil.hasBoundedHeight(constraints) && this.orientation != FillDirection.Horizontal) {
         int height = Math.round(ConstraintsUtil.getMaxHeight(constraints) * this.ratio);
         int lowerHeight = ConstraintsUtil.getMinHeight(constraints);
         minHeight = ConstraintsUtil.getMaxHeight(constraints);
         if (height < lowerHeight) {
            height = lowerHeight;
         }
         if (height <= minHeight) {
            minHeight = height;
         }
         maxHeight = minHeight;
      } else {
         minHeight = ConstraintsUtil.getMinHeight(constraints);
         maxHeight = ConstraintsUtil.getMaxHeight(constraints);
      }

      // Axes left unscaled pass the incoming bounds through unchanged.
      MeasuredPlaceable placeable = measurable.measure(ConstraintsFactory.create(minWidth, maxWidth, minHeight, maxHeight));
      return LayoutUtil.layout(measureScope, placeable.width, placeable.height, new PlaceAction(placeable, 1));
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicContext receiver, MeasurableNode measurable, int height) {
      return LayoutUtil.minIntrinsicWidthOf(this, receiver, measurable, height);
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicContext receiver, MeasurableNode measurable, int width) {
      return LayoutUtil.minIntrinsicHeightOf(this, receiver, measurable, width);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicContext receiver, MeasurableNode measurable, int height) {
      return LayoutUtil.maxIntrinsicWidthOf(this, receiver, measurable, height);
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicContext receiver, MeasurableNode measurable, int width) {
      return LayoutUtil.maxIntrinsicHeightOf(this, receiver, measurable, width);
   }
}
