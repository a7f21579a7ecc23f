/*
 * Lazily created single instance that owns one RecebimentoTopico subscriber and forwards iniciar
 * and interromper to it.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;

public class ProcessamentoRecebimento implements IComunicacao {

	private static volatile ProcessamentoRecebimento instancia;
	
	/**
	 * Double-checked locking over the volatile field, so concurrent first calls build only one
	 * instance.
	 */
	public static ProcessamentoRecebimento getInstancia() {
		if (instancia == null) {
			synchronized (ProcessamentoEnvio.class) {
				if (instancia == null) {
					instancia = new ProcessamentoRecebimento();
				}
			}
		}
		return instancia;
	}
	
	private final RecebimentoTopico recebimentoTopico;
	
	private ProcessamentoRecebimento() {
        recebimentoTopico = new RecebimentoTopico();
	}
	
	@Override
	public void iniciar() throws IniciarException {
        recebimentoTopico.iniciar();
	}

	@Override
	public void interromper() throws InterromperException {
        recebimentoTopico.interromper();
	}

	/**
	 * Full resubscribe, so the new filter uses the current game and table. If interromper throws,
	 * iniciar is not reached.
	 */
	public void reiniciar() throws InterromperException, IniciarException {
		interromper();
		iniciar();
	} 

}
