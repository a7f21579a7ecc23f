/*
 * Checked exception with an optional message and cause. Callers must catch or declare it, and
 * every constructor forwards its arguments unchanged to the matching Exception constructor.
 */
package br.com.calrerix.jogos.cartas.exception;

public class IniciarException extends Exception {

	public IniciarException() {
		super();
	}

	public IniciarException(String message) {
		super(message);
	}

	public IniciarException(String message, Throwable cause) {
		super(message, cause);
	}

	public IniciarException(Throwable cause) {
		super(cause);
	}
	
	public IniciarException(String message, Throwable cause,
            boolean enableSuppression,
            boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
