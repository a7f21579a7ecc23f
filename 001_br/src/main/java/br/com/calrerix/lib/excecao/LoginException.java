/*
 * Exception that carries a login failure message through BaseException.
 */
package br.com.calrerix.lib.excecao;

public class LoginException extends BaseException {

    private static final long serialVersionUID = 5150712386212290845L;

    public LoginException(String mensagem) {
        super(mensagem);
    }
}
