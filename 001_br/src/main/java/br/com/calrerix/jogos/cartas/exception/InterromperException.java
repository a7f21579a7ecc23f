/*
 * Checked exception with an optional message and cause. Being checked, it must be caught or
 * declared, and every constructor hands its arguments straight to the matching Exception
 * constructor.
 */
package br.com.calrerix.jogos.cartas.exception;

public class InterromperException extends Exception {

	public InterromperException() {
		super();
	}

	public InterromperException(String message) {
		super(message);
	}

	public InterromperException(String message, Throwable cause) {
		super(message, cause);
	}

	public InterromperException(Throwable cause) {
		super(cause);
	}
	
	public InterromperException(String message, Throwable cause,
            boolean enableSuppression,
            boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
