/*
 * Checked BaseException carrying only an error message string; it triggers transaction rollback.
 */
package br.com.calrerix.lib.excecao;

public class CopySvnException extends BaseException {

    private static final long serialVersionUID = -4185496553584617740L;

    public CopySvnException(String erro) {
        super(erro);
    }
}
