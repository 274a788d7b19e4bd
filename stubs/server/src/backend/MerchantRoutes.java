/*
 * Stand-in backend: the endpoints of merchant and store info, settlement cycle, rates, messages.
 */
package backend;

final class MerchantRoutes {

    private MerchantRoutes() {
    }

    static void register(final Backend b) {
    }
}
