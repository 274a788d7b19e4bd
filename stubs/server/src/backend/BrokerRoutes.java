/*
 * Stand-in backend: the endpoints of broker screens (their own backend, RESELLER_API_URL).
 */
package backend;

final class BrokerRoutes {

    private BrokerRoutes() {
    }

    static void register(final Backend b) {
    }
}
