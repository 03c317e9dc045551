/*
 * Kotlin Function1 that applies one of several layout setups to a LayoutPanel receiver, placing it
 * against its parent and the ViewConfig held in config. The mode given at construction picks the
 * setup each time invoke runs, and every branch returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigAction implements Function1 {
    public final ViewConfig config;
    public final int mode;
    
    public ConfigAction(final ViewConfig config, final int mode) {
        this.mode = mode;
        this.config = config;
    }
    
    @Override
    public final Object invoke(final Object receiver) {
        // Any mode outside 0 to 5 takes the default branch; a receiver that is not a LayoutPanel
        // makes the cast throw ClassCastException.
        switch (this.mode) {
            // Modes 0, 1 and 2 differ only in the value passed with the top link to config.bottom:
            // 24, 16 and 8.
            case 0: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                LayoutPanel.linkSidesTo(scope, scope.parent);
                LayoutUtil.linkTo(scope.top, this.config.bottom, 24.0f, 4);
                return Unit.INSTANCE;
            }
            case 1: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                LayoutPanel.linkSidesTo(scope, scope.parent);
                LayoutUtil.linkTo(scope.top, this.config.bottom, 16.0f, 4);
                return Unit.INSTANCE;
            }
            case 2: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                LayoutPanel.linkSidesTo(scope, scope.parent);
                LayoutUtil.linkTo(scope.top, this.config.bottom, 8.0f, 4);
                return Unit.INSTANCE;
            }
            // Mirrors mode 0 vertically: the panel's bottom is linked to config.top instead of its
            // top to config.bottom.
            case 3: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                LayoutPanel.linkSidesTo(scope, scope.parent);
                LayoutUtil.linkTo(scope.bottom, this.config.top, 24.0f, 4);
                return Unit.INSTANCE;
            }
            // Pins the panel between parent.top and config.top and to the parent's start and end,
            // with height set to "spread".
            case 4: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                final ViewBounds top = scope.top;
                final ViewConfig parent = scope.parent;
                LayoutUtil.linkTo(top, parent.top, 0.0f, 6);
                ViewUtil.linkTo(scope.start, parent.start, 6);
                ViewUtil.linkTo(scope.end, parent.end, 6);
                LayoutUtil.linkTo(scope.bottom, this.config.top, 0.0f, 6);
                scope.setHeight(new TextLabel("spread"));
                return Unit.INSTANCE;
            }
            // Mode 5 and the default both give a half-width panel with a 39:32 ratio sitting on
            // the parent's bottom; mode 5 spans from the parent's start to config.start, the
            // default from config.end to the parent's end.
            case 5: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                scope.setWidth(new TextLabel("50.0%"));
                scope.setHeight(new TextLabel("39:32"));
                final ViewBounds bottom = scope.bottom;
                final ViewConfig parent = scope.parent;
                LayoutUtil.linkTo(bottom, parent.bottom, 0.0f, 6);
                ViewUtil.linkTo(scope.start, parent.start, 6);
                ViewUtil.linkTo(scope.end, this.config.start, 6);
                return Unit.INSTANCE;
            }
            default: {
                final LayoutPanel scope = (LayoutPanel)receiver;
                scope.setWidth(new TextLabel("50.0%"));
                scope.setHeight(new TextLabel("39:32"));
                final ViewBounds bottom = scope.bottom;
                final ViewConfig parent = scope.parent;
                LayoutUtil.linkTo(bottom, parent.bottom, 0.0f, 6);
                ViewUtil.linkTo(scope.start, this.config.end, 6);
                ViewUtil.linkTo(scope.end, parent.end, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
