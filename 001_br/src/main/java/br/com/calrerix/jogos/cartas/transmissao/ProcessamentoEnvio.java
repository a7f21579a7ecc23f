/*
 * Lazily created single instance that owns one EnvioTopico and forwards to it: iniciar opens the
 * topic, enviar publishes and interromper closes it. Any exception from the publish is passed to
 * Aplicacao.erroComunicacao, so callers of enviar never see a failure.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.view.Aplicacao;

public class ProcessamentoEnvio implements IComunicacao {

	private static volatile ProcessamentoEnvio instancia;
	
	/**
	 * Double-checked locking: the volatile field makes a fully built instance visible to other
	 * threads.
	 */
	public static ProcessamentoEnvio getInstancia() {
		if (instancia == null) {
			synchronized (ProcessamentoEnvio.class) {
				if (instancia == null) {
					instancia = new ProcessamentoEnvio();
				}
			}
		}
		return instancia;
	}
	
	/**
	 * Replaces the shared instance. Passing null makes the next getInstancia build a new one with
	 * its own EnvioTopico.
	 */
	public static void setInstancia(ProcessamentoEnvio envioSocket) {
		ProcessamentoEnvio.instancia = envioSocket;
	}
	
 	private EnvioTopico envioTopico; 	
	
	private ProcessamentoEnvio() {
		envioTopico = new EnvioTopico();
	}
	
	public void enviar(ITransmissao trafegando) {
		try {
			envioTopico.enviar(trafegando);
		} catch (Exception ex) {
			Aplicacao.getInstancia().erroComunicacao(ex);
		}
	}

	@Override
	public void iniciar() throws IniciarException {
        envioTopico.iniciar();
	}

	@Override
	public void interromper() throws InterromperException {
        envioTopico.interromper();
	}

}
