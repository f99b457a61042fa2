// Stand-in: the rewards calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;

final class RewardsRoutes {
    private RewardsRoutes() {}

    static void register() {
    }
}
