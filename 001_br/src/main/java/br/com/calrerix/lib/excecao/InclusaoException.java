/*
 * Checked exception carrying a message, rolled back through BaseException's annotation.
 */
package br.com.calrerix.lib.excecao;

public class InclusaoException extends BaseException {

    private static final long serialVersionUID = 1L;

    public InclusaoException(String mensagem) {
        super(mensagem);
    }
}
