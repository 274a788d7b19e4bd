/*
 * Stand-in backend: the endpoints of member points and change withdrawal.
 */
package backend;

final class PointsRoutes {

    private PointsRoutes() {
    }

    static void register(final Backend b) {
    }
}
