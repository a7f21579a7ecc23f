/*
 * Checked BaseException carrying only an error message string; it triggers transaction rollback.
 */
package br.com.calrerix.lib.excecao;

public class MergeSvnException extends BaseException {

    private static final long serialVersionUID = -4185496553584617740L;

    public MergeSvnException(String erro) {
        super(erro);
    }
}
