package br.com.calrerix.jogos.singleton;

import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;

/**
 * Jogador da sessão; antes do login é um jogador vazio, de id 0.
 */
public final class JogadorSingleton {

	private static volatile IJogador instancia = new JogadorForm();

	private JogadorSingleton() {
	}

	public static IJogador getInstancia() {
		return instancia;
	}

	public static void setInstancia(IJogador jogador) {
		instancia = jogador;
	}
}
