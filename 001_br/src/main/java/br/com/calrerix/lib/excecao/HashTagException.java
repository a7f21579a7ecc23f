/*
 * Checked BaseException carrying only a message string; it triggers transaction rollback.
 */
package br.com.calrerix.lib.excecao;

public class HashTagException extends BaseException {

    private static final long serialVersionUID = -678892186782953739L;

    public HashTagException(String mensagem) {
        super(mensagem);
    }
}
