/*
 * Extends Exception directly, not BaseException, and has no message constructor.
 */
package br.com.calrerix.lib.excecao;

public class CodigoAcessoJnlpException extends Exception {

    private static final long serialVersionUID = -7567729913045465756L;
    
}
