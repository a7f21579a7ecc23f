/*
 * Shows queued messages one at a time through the exibicao callback, which displays each message
 * and returns how long it stays on screen. A positive duration pauses the queue with a
 * PauseTransition. When the pause ends, the flag clears and processing resumes, and while it runs
 * adicionar only enqueues.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Function;

import javafx.animation.PauseTransition;
import javafx.util.Duration;

/**
 * Enfileira mensagens para ninguém passar por cima da outra e pausa a saída pelo tempo que cada uma permanece na tela.
 */
final class FilaMensagens {

	private final Queue<String> pendentes = new ArrayDeque<>();

	private final Function<String, Duration> exibicao;

	private boolean pausada;

	FilaMensagens(Function<String, Duration> exibicao) {
		this.exibicao = exibicao;
	}

	/** Passa a mensagem pela fila e a exibe assim que ela chegar a vez. */
	void adicionar(String mensagem) {
		pendentes.add(mensagem);
		processar();
	}

	/** Exibe as mensagens até esgotar a fila ou até alguma pedir uma pausa para terminar de aparecer. */
	private void processar() {
		while (isProntaParaExibir()) {
			// A zero or negative duration means no wait, so the next message is shown in the same
			// loop.
			Duration permanencia = exibicao.apply(pendentes.remove());
			if (permanencia.greaterThan(Duration.ZERO)) {
				pausar(permanencia);
			}
		}
	}

	private boolean isProntaParaExibir() {
		return Boolean.FALSE.equals(pausada)
			&& Boolean.FALSE.equals(pendentes.isEmpty());
	}

	private void pausar(Duration permanencia) {
		// Setting the flag stops the while loop until the transition finishes.
		pausada = true;
		var pausa = new PauseTransition(permanencia);
		pausa.setOnFinished(evento -> {
			pausada = false;
			processar();
		});
		pausa.play();
	}

}
