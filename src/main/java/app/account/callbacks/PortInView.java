/*
 * Single callback that delivers an ApiResult together with FaqDetails for a port-in update.
 */
package app.account.callbacks;

import account.FaqDetails;

import transport.error.ApiResult;

public interface PortInView {

  void onPortInUpdate(ApiResult result, FaqDetails data);
}
