/*
 * Checked exception carrying a message, rolled back through BaseException's annotation.
 */
package br.com.calrerix.lib.excecao;

public class ConsultaException extends BaseException {

    private static final long serialVersionUID = 1L;

    public ConsultaException(String mensagem) {
        super(mensagem);
    }
}
