/*
 * Reports the player's last access to the REST service with player id, game ordinal, table id and
 * seat ordinal; iniciar repeats the report on a Timer, while start runs one pass on a shared
 * single-thread executor.
 */
package br.com.calrerix.jogos.cartas.thread;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.transmissao.IComunicacao;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AcessoThread extends TimerTask implements IComunicacao {

	private final static ExecutorService QUEUE = Executors.newFixedThreadPool(1);
	
	private final Timer timer;
	
	public AcessoThread() {
		timer = new Timer("Atualizacao Ultimo Acesso");
	}
	
	public void start() {
		QUEUE.execute(this);
	}

	@Override
	public void run() {
		Log.gerar("######### Atualizando Ultimo Acesso - Inicio ########");
		try {
			if (JogadorSingleton.getInstancia() == null) {
				return;
			}
			if (JogoFachada.getJogoType() == null) {
				return;
			}
			// Ordinal 0 of the game type is treated as no game, so only ordinals 1 and above are
			// reported.
			if (JogoFachada.getJogoType().ordinal() < 1) {
				return;
			}
			ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), JogoFachada.getInstancia().getMesaId(), JogoFachada.getInstancia().getCadeiraMesaType().ordinal());
		} catch (Exception ex) {
			// Catching every exception keeps the Timer alive, because a Timer whose task throws
			// stops running all its tasks.
			Log.gerar(ex);
		} finally {
			Log.gerar("######### Atualizando Ultimo Acesso - Fim ########");
		}
	}

	@Override
	public void iniciar() {
		// The first run comes after 1 s, then one every 3 minutes (180000 ms). After interromper
		// both the Timer and this task are cancelled, so neither can be scheduled again.
		timer.schedule(this, 1*1000, 3*60*1000);
	}

	@Override
	public void interromper() {
		timer.cancel();
		cancel();
	}
	
}
