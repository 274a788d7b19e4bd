/*
 * Stand-in backend: the endpoints of income and orders.
 */
package backend;

final class IncomeRoutes {

    private IncomeRoutes() {
    }

    static void register(final Backend b) {
    }
}
