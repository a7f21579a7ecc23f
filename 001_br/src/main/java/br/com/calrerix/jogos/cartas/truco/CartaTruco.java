/*
 * Maps card ids to CartaJogadaTrucoType and classifies a played card into a SinalTrucoType. When
 * the current game is TRUCO the class is worked out relative to a turned-up card (vira); for other
 * game types it comes from a fixed set of cards.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.CartaJogadaTrucoType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;

public class CartaTruco {
	public static JogadorMesaType sinalZap;
	public static JogadorMesaType sinalEscorpeta;
	public static JogadorMesaType sinalEspada;
	public static JogadorMesaType sinalOurinho;
	public static JogadorMesaType sinalAz;
	public static JogadorMesaType sinalDois;
	public static JogadorMesaType sinalTres;
	
	/**
	 * Linear scan returning the first constant with this id; unknown ids give NENHUMA, never null.
	 */
	public static CartaJogadaTrucoType getCartaJogadaTrucoType(final int id) {
		for (CartaJogadaTrucoType cartas : CartaJogadaTrucoType.values()) {
			if (cartas.getId() == id) {
				return cartas;
			}
		}
		
		return CartaJogadaTrucoType.NENHUMA;
	}
	
	public static SinalTrucoType tipo(final int viraId, final int cartaId) {
		if (JogoFachada.getJogoType() == JogoType.TRUCO) {
			// valor da carta a partir do id (quatro naipes por valor); o valor 9 passa a -1
			// para que a carta seguinte à vira feche o ciclo
			int vira;
			// Ids come in groups of four per value: ids 4k+1 to 4k+4 all yield k, so ids 5 and 8
			// both give 1 and id 9 gives 2.
			if ((viraId % 4) == 0) {
				vira = (viraId / 4) - 1;
			} else {
				vira = viraId / 4;
			}
			if (vira == 9) {
				vira = -1;
			}
			int carta;
			if ((cartaId % 4) == 0) {
				carta = (cartaId / 4) - 1;
			} else {
				carta = cartaId / 4;
			}
			// The value 9 stays 9 only when the vira is 8, so it can be the card after the vira;
			// for example, vira id 36 gives 8 and card id 40 gives 9, matching 8 + 1.
			if (carta == 9 && vira != 8) {
				carta = -1;
			}
			
			if (carta == (vira + 1)) {
				// The card right after the vira takes its signal from its id mod 4; id 40 leaves
				// remainder 0 and returns ZAP.
				if ((cartaId % 4) == 1) {
					return SinalTrucoType.OURINHO;
				} else if ((cartaId % 4) == 2) {
					return SinalTrucoType.ESPADA;
				} else if ((cartaId % 4) == 3) {
					return SinalTrucoType.ESCORPETA;
				} else {
					return SinalTrucoType.ZAP;
				}
			} else if (carta == -1) {
				return SinalTrucoType.TRES;
			} else if (carta == 8) {
				return SinalTrucoType.DOIS;
			} else if (carta == 7) {
				return SinalTrucoType.AZ;
			} else {
				return SinalTrucoType.NENHUMA;
			}
		} else {
			// Other game types use four fixed cards, then the card's peso for the rest.
			if (cartaId == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
				return SinalTrucoType.ZAP;
			} else if (cartaId == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
				return SinalTrucoType.ESCORPETA;
			} else if (cartaId == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
				return SinalTrucoType.ESPADA;
			} else if (cartaId == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
				return SinalTrucoType.OURINHO;
			} else {
				final CartaJogadaTrucoType cartaJogadaTrucoType = CartaTruco.getCartaJogadaTrucoType(cartaId);
				if (cartaJogadaTrucoType.getPeso() == 10) {
					return SinalTrucoType.TRES;
				} else if (cartaJogadaTrucoType.getPeso() == 9) {
					return SinalTrucoType.DOIS;
				} else if (cartaJogadaTrucoType.getPeso() == 8) {
					return SinalTrucoType.AZ;
				} else {
					return SinalTrucoType.NENHUMA;
				}
			}
		}
	}
}
