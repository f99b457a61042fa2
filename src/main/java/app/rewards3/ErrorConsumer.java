/*
 * Routes a single RxJava value to the stored ActionCallback, with kind choosing how. Kind 0 treats
 * the value as a Throwable, logs its localized message under a failure tag and then hands it on,
 * while every other kind passes the value through unchanged.
 */
package app.rewards3;

import app.core.Preconditions;

import app.functions.ActionCallback;

import io.reactivex.functions.Consumer;

import logging.Logger2;

public final class ErrorConsumer
  implements Consumer
{
  public final int kind;
  public final ActionCallback handler;
  
  public ErrorConsumer(ActionCallback paramActionCallback, int paramInt)
  {
    this.kind = paramInt;
    this.handler = paramActionCallback;
  }
  
  @Override
  public final void accept(Object paramObject)
  {
    // Any kind other than 0, such as 1 or 5, takes the default branch.
    switch (this.kind)
    {
    case 0:
      {
        ActionCallback localActionCallback = this.handler;
        Throwable localThrowable = (Throwable)paramObject;
        Preconditions.checkNotNullParameter(localActionCallback, "$errorHandler");
        Logger2.tag("fetchScreenData_FAILED:").error(localThrowable.getLocalizedMessage());
        localActionCallback.invoke(localThrowable);
        return;
      }
    default: 
      {
        ActionCallback localActionCallback = this.handler;
        Preconditions.checkNotNullParameter(localActionCallback, "$tmp0");
        localActionCallback.invoke(paramObject);
        return;
      }
    }
  }
}
