/** Stand-in for AgentWeb's DefaultWebClient (not served): only its OpenOtherPageWays, how a link for another app is opened. */
package com.just.agentweb;

public final class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Ask the user before another app opens the link. */
        ASK
    }

    private DefaultWebClient() {
    }
}
