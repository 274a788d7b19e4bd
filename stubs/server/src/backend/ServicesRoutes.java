/*
 * Stand-in backend: the endpoints of merchant services (feedback, questions, appeals, activities, rates).
 */
package backend;

final class ServicesRoutes {

    private ServicesRoutes() {
    }

    static void register(final Backend b) {
    }
}
