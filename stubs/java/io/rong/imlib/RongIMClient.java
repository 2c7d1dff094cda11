// Stand-in for RongCloud's IMLib client (not served by any registry): the members the app calls.
// The "navi server" set here is the replacement server of stubs/server, which issued the tokens.
package io.rong.imlib;

public class RongIMClient {
    private static String server;

    /**
     * Points the client at the server that issues and checks the chat tokens.
     */
    public static void setServerInfo(String naviServer, String fileServer) {
        server = naviServer;
    }

    public static String getServer() {
        return server;
    }

    public abstract static class ConnectCallback {
        /** The server does not know the token: get a new one and connect again. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ErrorCode {
        RC_NET_UNAVAILABLE(30002, "network unavailable");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }
}
