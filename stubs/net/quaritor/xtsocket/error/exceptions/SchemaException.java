/* Stand-in for the XTSocket library: the agent refused the socket's schema. */
package net.quaritor.xtsocket.error.exceptions;

public class SchemaException extends Exception {
    public SchemaException(String message) {
        super(message);
    }
}
