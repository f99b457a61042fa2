package app.apiclient;

import com.google.android.gms.common.api.Api;

import app.common.Feature;
import app.internal.Preconditions;
import app.tasks.Completer;

/**
 * An operation to execute with an associated result.
 *
 * @param <A> Defines the implementation-specific API interface to perform the task against.
 * @param <ResultT> Defines the type of result expected when notifying upon completion.
 */
public abstract class RegisteredTask<A extends Api.AnyClient, ResultT> {

  public final Feature[] features;
  public final boolean requiresFeatures;
  public final int featureId;

  /**
   * Creates the registered task with the given arguments.
   * @param features The features of the operation; may be null.
   * @param requiresFeatures Only kept when {@code features} is not null.
   * @param featureId The feature that is being requested.
   */
  public RegisteredTask(Feature[] features, boolean requiresFeatures, int featureId) {
    this.features = features;
    // requiresFeatures is forced to false when features is null, so a true flag always implies a
    // non-null array.
    this.requiresFeatures = (features != null && requiresFeatures);
    this.featureId = featureId;
  }

  /**
   * Builder for an operation. The {@link RemoteCall} to execute must be set before building.
   *
   * @param <A>
   * @param <ResultT>
   */
  public static class Builder<A extends Api.AnyClient, ResultT> {

    public Feature[] features;
    /**
     * Defaults are autoResolve true and featureId 0 unless the builder sets them.
     */
    public boolean autoResolve = true;
    public int featureId = 0;
    public RemoteCall<A, Completer<ResultT>> registerCall;

    public RegisteredTask<A, ResultT> build() {
      // Building fails with an IllegalArgumentException when no register call was set.
      Preconditions.checkArgument(
          registerCall != null,
          "execute parameter required");
      return new ConfiguredTask(this, features, autoResolve, featureId);
    }
  }
}
