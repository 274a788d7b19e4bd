/*
 * Stand-in backend: the endpoints of branch stores and staff accounts.
 */
package backend;

final class BranchRoutes {

    private BranchRoutes() {
    }

    static void register(final Backend b) {
    }
}
