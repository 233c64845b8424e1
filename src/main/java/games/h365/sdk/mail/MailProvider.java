/*
 * The SDK's mail service; the SDK builds it with the other providers.
 */
package games.h365.sdk.mail;

public class MailProvider {
}
