// Stand-in: the notifications calls of the operator's back end (see BackendServer), computed from the account state.
package backend;

import static backend.BackendServer.route;

import backend.BackendServer.Reply;

final class NotificationsRoutes {
    private NotificationsRoutes() {}

    static void register() {
    }
}
