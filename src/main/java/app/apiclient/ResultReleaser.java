/*
 * When this object is finalized, it passes the held result through two static BasePendingResult
 * helpers before normal finalization runs.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultReleaser {

  public final BasePendingResult result;

  public ResultReleaser(BasePendingResult result) {
    this.result = result;
  }

  @Override
  public final void finalize() throws Throwable {
    BasePendingResult.zal(BasePendingResult.zaj(result));
    super.finalize();
  }
}
