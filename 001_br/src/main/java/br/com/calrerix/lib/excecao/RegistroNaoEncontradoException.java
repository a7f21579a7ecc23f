/*
 * Checked BaseException that can be thrown either with a custom message or with a fixed default
 * one.
 */
package br.com.calrerix.lib.excecao;

public class RegistroNaoEncontradoException extends BaseException {

    private static final long serialVersionUID = 1L;

    public RegistroNaoEncontradoException(String mensagem) {
        super(mensagem);
    }

    /**
     * Supplies a fixed Portuguese message when the caller gives none.
     */
    public RegistroNaoEncontradoException() {
        super("Registro não encontrado");
    }
}
