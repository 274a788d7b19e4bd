/*
 * Stand-in backend: the endpoints of collect money, receipts and smart devices.
 */
package backend;

final class CollectRoutes {

    private CollectRoutes() {
    }

    static void register(final Backend b) {
    }
}
