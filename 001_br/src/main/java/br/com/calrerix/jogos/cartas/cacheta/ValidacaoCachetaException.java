/*
 * Checked exception for the cacheta package that carries an optional message and cause. Because it
 * extends Exception, callers must catch or declare it, and each constructor passes its arguments
 * unchanged to the matching Exception constructor.
 */
package br.com.calrerix.jogos.cartas.cacheta;

public class ValidacaoCachetaException extends Exception {

	public ValidacaoCachetaException() {
		super();
	}

	public ValidacaoCachetaException(String message) {
		super(message);
	}

	public ValidacaoCachetaException(String message, Throwable cause) {
		super(message, cause);
	}

	public ValidacaoCachetaException(Throwable cause) {
		super(cause);
	}
	
	public ValidacaoCachetaException(String message, Throwable cause,
            boolean enableSuppression,
            boolean writableStackTrace) {
		super(message, cause, enableSuppression, writableStackTrace);
	}

}
