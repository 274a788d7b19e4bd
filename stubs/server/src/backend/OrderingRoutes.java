/*
 * Stand-in backend: the endpoints of ordering (goods, templates, tables, hot-sale deals).
 */
package backend;

final class OrderingRoutes {

    private OrderingRoutes() {
    }

    static void register(final Backend b) {
    }
}
