/*
 * Checked exception carrying a message, rolled back through BaseException's annotation.
 */
package br.com.calrerix.lib.excecao;

public class ValidacaoException extends BaseException {

    private static final long serialVersionUID = 980180158216588205L;

    public ValidacaoException(String mensagem) {
        super(mensagem);
    }
}
