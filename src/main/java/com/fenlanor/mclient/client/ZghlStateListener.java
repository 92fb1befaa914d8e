/*
 * Gets ZghlMClient.init's outcome on the main thread: the status and body, or -1 and an error
 * text.
 */
package com.fenlanor.mclient.client;

public interface ZghlStateListener {
    void onSuccess(int code, String msg);

    void onError(int code, String msg);
}
