// Stand-in for LitePal (org.litepal): thrown when a database operation fails.
package org.litepal.exceptions;

public class LitePalSupportException extends DataSupportException {
    public LitePalSupportException(String message) {
        super(message);
    }

    public LitePalSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
