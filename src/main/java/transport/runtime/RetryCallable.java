/*
 * Deferred retry step: execute asks the uploader's scheduler to schedule the transport context
 * again with the next attempt number, so attempt 2 becomes 3. It always returns null.
 */
package transport.runtime;

public final class RetryCallable implements tq.a_2.a_3 {
    public final int attemptNumber;
    public final Uploader uploader;
    public final nq.i_2 transportContext;

        public RetryCallable(
            Uploader uploader,
            nq.i_2 context,
            int entityBody) {

            this.uploader = uploader;
            this.transportContext = context;
            this.attemptNumber = entityBody;
        }


        @Override
        public Object execute() {
            final Uploader uploader = this.uploader;
            final nq.i_2 context = this.transportContext;
            final int entityBody = this.attemptNumber;
            uploader.scheduler.schedule(context, entityBody + 1);
            return null;
        }

}
