package br.com.calrerix.jogos.transmissao;

import br.com.calrerix.jogos.exception.IniciarException;
import br.com.calrerix.jogos.exception.InterromperException;
import br.com.calrerix.jogos.form.ITransmissao;
import br.com.calrerix.jogos.view.Aplicacao;

public class ProcessamentoEnvio implements IComunicacao {

	private static volatile ProcessamentoEnvio instancia;
	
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
