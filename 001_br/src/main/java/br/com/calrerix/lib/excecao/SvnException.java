/*
 * Checked BaseException carrying only an error message; it triggers transaction rollback.
 */
package br.com.calrerix.lib.excecao;

public class SvnException extends BaseException {

    private static final long serialVersionUID = -4185496553584617740L;

    public SvnException(String erro) {
        super(erro);
    }
}
