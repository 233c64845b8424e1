/*
 * The outcome of one platform request: data holds the response body when the request succeeded,
 * exception the error text when it did not.
 */
package games.h365.sdk;

public class HttpResult {
    public String data;
    public String exception;
}
