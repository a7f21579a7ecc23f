/*
 * Checked exception carrying a message, rolled back through BaseException's annotation.
 */
package br.com.calrerix.lib.excecao;

public class ExclusaoException extends BaseException {

    private static final long serialVersionUID = 1L;

    public ExclusaoException(String mensagem) {
        super(mensagem);
    }
}
