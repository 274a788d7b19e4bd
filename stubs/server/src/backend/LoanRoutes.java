/*
 * Stand-in backend: the endpoints of loans.
 */
package backend;

final class LoanRoutes {

    private LoanRoutes() {
    }

    static void register(final Backend b) {
    }
}
