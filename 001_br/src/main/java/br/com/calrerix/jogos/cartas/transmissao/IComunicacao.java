/*
 * Lifecycle contract: iniciar opens or schedules a component's work, interromper stops it, and
 * each reports failure through its checked exception.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;

public interface IComunicacao {

    public void iniciar() throws IniciarException;

    public void interromper()throws InterromperException;

}
