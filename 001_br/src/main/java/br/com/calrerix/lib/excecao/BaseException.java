package br.com.calrerix.lib.excecao;

import javax.ejb.ApplicationException;

/**
 * As a checked exception thrown from an EJB, this annotation makes the container roll back the
 * current transaction; subclasses share the behaviour.
 */
@ApplicationException(rollback = true)
public abstract class BaseException extends Exception {

    private static final long serialVersionUID = 3620101517746336605L;

    public BaseException(String mensagem) {
        super(mensagem);
    }
}
