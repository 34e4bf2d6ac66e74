// Stand-in for LitePal (org.litepal): thrown when a database operation fails.
package org.litepal.exceptions;

public class DataSupportException extends RuntimeException {
    public DataSupportException(String message) {
        super(message);
    }

    public DataSupportException(String message, Throwable cause) {
        super(message, cause);
    }
}
