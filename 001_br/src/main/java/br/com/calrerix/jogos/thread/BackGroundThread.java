/*
 * While executar is true, loops on a shared single-thread executor, posting periodic table work
 * and requested room refreshes to the JavaFX thread. Between passes it sleeps for the current
 * AndamentoType's time, or 1 s. interromper only clears the flag, so the loop ends after its
 * current sleep.
 */
package br.com.calrerix.jogos.thread;

import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.transmissao.IComunicacao;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.view.Aplicacao;
import br.com.calrerix.lib.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javafx.application.Platform;

public class BackGroundThread implements Runnable, IComunicacao {

	private final static ExecutorService QUEUE = Executors.newFixedThreadPool(1);
	
	private volatile boolean executar;
	
	/**
	 * Setting this public flag to true requests one room-view refresh. The flag is cleared before
	 * the refresh is posted, so a request made in the meantime is handled on a later pass.
	 */
	public static volatile boolean processarSala;
	
	public BackGroundThread() {
		executar = true;
	}

	@Override
	public void iniciar() {
		// If a previous loop has not yet seen executar false, that loop keeps running and this run
		// waits in the one-thread queue behind it.
		executar = true;
		start();
	}

	@Override
	public void interromper() {
		executar = false;
	}
	
	public void start() {
		QUEUE.execute(this);
	}
	
	@Override
	public void run() {
		while (executar) {
			try {
				if (JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getMesaId() != 0) {
					if ((JogoFachada.getJogoType() == JogoType.TRUCO || JogoFachada.getJogoType() == JogoType.TRUCO_MINEIRO) && Aplicacao.getInstancia().getMesaTrucoView() != null) {
						// Platform.runLater is used because JavaFX views must be changed on the FX
						// application thread.
						Platform.runLater(() -> Aplicacao.getInstancia().getMesaTrucoView().processarTarefaMesa());
					} else if (JogoFachada.getJogoType() == JogoType.CACHETA && Aplicacao.getInstancia().getMesaCachetaView() != null) {
						Platform.runLater(() -> Aplicacao.getInstancia().getMesaCachetaView().processarTarefaMesa());
					}
				}
				if (processarSala) {
					if (Aplicacao.getInstancia().getSala4MesaView() != null) {
						processarSala = false;
						Platform.runLater(() -> Aplicacao.getInstancia().getSala4MesaView().atualizarMesas());
					}
				}
				if (JogoFachada.getInstancia() != null && JogoFachada.getInstancia().getAndamentoType() != null) {
					Thread.sleep(JogoFachada.getInstancia().getAndamentoType().getTempoMiliSegundos());
				} else {
					Thread.sleep(1*1000);
				}
			} catch (InterruptedException ex) {
				// An interrupted sleep is logged, and the loop continues while executar stays
				// true.
				Log.gerar(ex);
			}
		}
	}

}
