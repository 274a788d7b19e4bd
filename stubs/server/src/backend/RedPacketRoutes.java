/*
 * Stand-in backend: the endpoints of red packets, member notifications and the member service.
 */
package backend;

final class RedPacketRoutes {

    private RedPacketRoutes() {
    }

    static void register(final Backend b) {
    }
}
