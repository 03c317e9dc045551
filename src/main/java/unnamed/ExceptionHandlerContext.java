/*
 * Coroutine exception handler, stored under the EXCEPTION_HANDLER key, that records each error
 * against its scope and owner and then passes the error on.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionHandlerContext extends AbstractCoroutineContextElement implements ExceptionHandler {
   public final CoroutineHost scope;
   public final ScopedContext owner;

   public ExceptionHandlerContext(CoroutineHost scope, ScopedContext owner) {
      super(ContextKeys.EXCEPTION_HANDLER);
      this.scope = scope;
      this.owner = owner;
   }

   @Override
   public final void handleException(Throwable error, CoroutineContext context) throws Throwable {
      // The action, built with code 9, is attached before any delegation, so the error carries it
      // even when it is rethrown.
      ErrorReporting.attach(error, new IndexedAction(9, this.scope, this.owner));
      // Delegate to the first handler found in the owner's contexts, else rethrow.
      ExceptionHandler handler = (ExceptionHandler)this.owner.context.get(ContextKeys.EXCEPTION_HANDLER);
      if (handler != null) {
         handler.handleException(error, context);
      } else {
         // The owner's context is always tried before its baseContext.
         handler = (ExceptionHandler)this.owner.baseContext.get(ContextKeys.EXCEPTION_HANDLER);
         if (handler != null) {
            handler.handleException(error, context);
         } else {
            throw error;
         }
      }
   }
}
