/*
 * A TimerTask on its own daemon Timer polls ConsumoRestSingleton to see whether the session has
 * been replaced. iniciar schedules the polling, and when a replacement is detected, run stops both
 * the timer and the task, then asks Aplicacao to shut down on the JavaFX thread.
 */
package br.com.calrerix.jogos.cartas.thread;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.transmissao.IComunicacao;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;

/**
 * Verifica se a sessão do jogador foi tomada por outro acesso; se foi, encerra o programa.
 */
public class SessaoThread extends TimerTask implements IComunicacao {

	private final Timer timer;

	public SessaoThread() {
		// A daemon timer does not keep the JVM running by itself.
		timer = new Timer("Verificacao Sessao", true);
	}

	@Override
	public void run() {
		try {
			// antes do login não há sessão a verificar
			if (JogadorSingleton.getInstancia().getId() < 1) {
				return;
			}
			if (ConsumoRestSingleton.getInstancia().isSessaoSubstituida()) {
				// Stopping first means no later tick runs, so the shutdown is queued only once.
				interromper();
				// runLater is used because run executes on the timer thread, not on the JavaFX
				// application thread.
				Platform.runLater(Aplicacao.getInstancia()::encerrarPorOutroAcesso);
			}
		} catch (Exception ex) {
			// Failures such as a REST error are only logged, and the next tick tries again.
			Log.gerar(ex);
		}
	}

	@Override
	public void iniciar() {
		// Works once only: scheduling an already scheduled TimerTask, or scheduling on a cancelled
		// Timer, throws IllegalStateException.
		timer.schedule(this, Parametro.TEMPO_MILI_SEGUNDO_VERIFICAR_SESSAO, Parametro.TEMPO_MILI_SEGUNDO_VERIFICAR_SESSAO);
	}

	@Override
	public void interromper() {
		timer.cancel();
		cancel();
	}
}
