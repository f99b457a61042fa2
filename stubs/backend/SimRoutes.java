// Stand-in: the SIM calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;

final class SimRoutes {
    private SimRoutes() {}

    static void register() {
    }
}
