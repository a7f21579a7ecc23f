/*
 * Adapts the domino table to the shared game facade with fixed answers: no win, no command, no
 * waiting time, an empty end message and round hooks that do nothing. Only participation is
 * computed, from a positive mesaId.
 */
package br.com.calrerix.jogos.cartas.domino;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;

public class DominoFachada extends JogoFachada {

	public DominoFachada(int mesaId, CadeiraMesaType cadeiraMesaType) {
		super(mesaId, cadeiraMesaType);
	}

	@Override
	public boolean isGanhouPartida() {
		return false;
	}

	@Override
	public void iniciarRodada() {
	}

	@Override
	public String mensagemFimPartida() {
		return "";
	}

	@Override
	public void finalizarRodada() {
	}

	@Override
	public boolean isComando() {
		return false;
	}

	@Override
	public boolean isVoceEstaParticipandoJogo() {
		return this.mesaId > 0;
	}

	@Override
	public double tempoRestanteSegundosEsperarJogar() {
		return 0;
	}

}
