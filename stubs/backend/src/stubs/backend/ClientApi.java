/*
 * Part of the stand-in for the app's backend (see BackendStub): the client list, a client's
 * detail, and the follow-ups, traces and remarks the app adds to a client.
 */
package stubs.backend;

final class ClientApi {

    private ClientApi() {
    }

    static void register(BackendStub stub, Store store) {
    }
}
