/*
 * Checked exception that extends Exception directly rather than BaseException, so it has no
 * rollback annotation; its constructors simply pass through to the standard Exception ones.
 */
package br.com.calrerix.lib.excecao;

public class ConexaoEjbException extends Exception {

    private static final long serialVersionUID = 6101701137605463240L;

    public ConexaoEjbException() {
    }

    public ConexaoEjbException(String message) {
        super(message);
    }

    public ConexaoEjbException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConexaoEjbException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets callers turn off suppressed exceptions or stack trace capture.
     */
    public ConexaoEjbException(String message, Throwable cause,
            boolean enableSuppression,
            boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
