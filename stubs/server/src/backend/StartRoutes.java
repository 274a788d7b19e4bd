/*
 * Stand-in backend: the endpoints of start, login, password recovery, main screen.
 */
package backend;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(final Backend b) {
    }
}
