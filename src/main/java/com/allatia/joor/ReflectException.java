/*
 * An unchecked exception with four constructors: message, message plus cause, no arguments, and
 * cause, each delegating to RuntimeException.
 */
package com.allatia.joor;

public class ReflectException extends RuntimeException {
    private static final long serialVersionUID = -6213149635297151442L;

    public ReflectException(String message) {
        super(message);
    }

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectException() {}

    public ReflectException(Throwable cause) {
        super(cause);
    }

}
