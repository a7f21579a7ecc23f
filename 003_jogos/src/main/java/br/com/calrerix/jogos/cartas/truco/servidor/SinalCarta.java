/*
 * Maps a card's strength under the variant, given the turned card, to a sign. Forces from
 * PRIMEIRA_MANILHA up index the manilha list, and forces from VALOR_AZ up index the high-card
 * list.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.truco.Carta;
import br.com.calrerix.jogos.truco.Sinal;
import br.com.calrerix.jogos.truco.Variante;

import java.util.Optional;

/**
 * Identifica o sinal de uma carta pela força dela na variante, dado o vira: as manilhas em ordem crescente
 * (ourinho, espada, escorpeta e zap), as cartas altas (ás, dois e três) ou nenhum sinal para as demais.
 */
record SinalCarta(Variante variante, Carta vira) {

	private static final int PRIMEIRA_MANILHA = 41;

	private static final int VALOR_AZ = 7;

	Optional<Sinal> identificar(Carta carta) {
		int forca = variante.forca(carta, vira);
		if (forca >= PRIMEIRA_MANILHA) {
			// Force 41 gives OURINHO and force 44 gives ZAP.
			return Optional.of(listarManilhas()[forca - PRIMEIRA_MANILHA]);
		}
		if (forca >= VALOR_AZ) {
			// Force 7 gives AZ, 8 gives DOIS and 9 gives TRES. Lower forces have no sign.
			return Optional.of(listarAltas()[forca - VALOR_AZ]);
		}
		return Optional.empty();
	}

	private static Sinal[] listarManilhas() {
		return new Sinal[]{Sinal.OURINHO, Sinal.ESPADA, Sinal.ESCORPETA, Sinal.ZAP};
	}

	private static Sinal[] listarAltas() {
		return new Sinal[]{Sinal.AZ, Sinal.DOIS, Sinal.TRES};
	}

}
