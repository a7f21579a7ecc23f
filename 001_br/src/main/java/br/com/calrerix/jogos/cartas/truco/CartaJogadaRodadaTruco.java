/*
 * Records which card id each of the four table seats laid down in each of the three rounds of a
 * hand. It also answers lookups for those played cards and for the cards still in each seat's
 * hand. Seats are addressed either absolutely, as CADEIRA1-4 or the integers 1-4, or relative to
 * the local player; the relative overloads rotate the position using the seat reported by the
 * shared TrucoFachada, then delegate to the absolute overloads. Played-card ids are kept in this
 * object's fields, while hand-card ids are read from the facade's round-cards object at call time,
 * so results follow whatever that object holds when asked. getCartaRodada turns a stored id into a
 * CartaJogadaTrucoType through CartaTruco, whereas getCarta returns the raw int id.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaJogadaTrucoType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.PosicaoCartaMesaType;

public class CartaJogadaRodadaTruco {

	/**
	 * Card id played by each seat in round one; the number after Jogador is the seat number,
	 * matching CADEIRA1-4 in the lookups and the jogador argument of setCartaRodada. The fields
	 * keep Java's default until a setter or setCartaRodada writes them, and nothing in this class
	 * resets them between hands.
	 */
	private int rodada1Jogador1CartaID;
	private int rodada1Jogador2CartaID;
	private int rodada1Jogador3CartaID;
	private int rodada1Jogador4CartaID;

	
	/**
	 * Round two ids, with the same seat numbering; read for RODADA2 and for
	 * AndamentoRodadaTrucoType.SEGUNDA.
	 */
	private int rodada2Jogador1CartaID;
	private int rodada2Jogador2CartaID;
	private int rodada2Jogador3CartaID;
	private int rodada2Jogador4CartaID;

	/**
	 * Round three ids; also the fallback for any round that is not PRIMEIRA or SEGUNDA in
	 * getCartaRodada, and for any card position not otherwise matched in getCarta.
	 */
	private int rodada3Jogador1CartaID;
	private int rodada3Jogador2CartaID;
	private int rodada3Jogador3CartaID;
	private int rodada3Jogador4CartaID;
	
	/**
	 * Shared game facade: it supplies the local player's seat for relative lookups and the
	 * hand-card ids that getCarta returns; it is fixed at construction but queried anew on each
	 * call.
	 */
	private final TrucoFachada truco;
	
	public CartaJogadaRodadaTruco(final TrucoFachada truco) {
		this.truco = truco;
	}
	
	/**
	 * Plain accessors for the twelve round fields; they store and return the id without checking
	 * it, so an id that matches no CartaJogadaTrucoType only shows up later, as NENHUMA from
	 * getCartaRodada.
	 */
	public int getRodada1Jogador1CartaID() {
		return this.rodada1Jogador1CartaID;
	}
	
	public void setRodada1Jogador1CartaID(final int cartaID) {
		this.rodada1Jogador1CartaID = cartaID;
	}
	
	public int getRodada1Jogador2CartaID() {
		return this.rodada1Jogador2CartaID;
	}
	
	public void setRodada1Jogador2CartaID(final int cartaID) {
		this.rodada1Jogador2CartaID = cartaID;
	}
	
	public int getRodada1Jogador3CartaID() {
		return this.rodada1Jogador3CartaID;
	}
	
	public void setRodada1Jogador3CartaID(final int cartaID) {
		this.rodada1Jogador3CartaID = cartaID;
	}
	
	public int getRodada1Jogador4CartaID() {
		return this.rodada1Jogador4CartaID;
	}
	
	public void setRodada1Jogador4CartaID(final int cartaID) {
		this.rodada1Jogador4CartaID = cartaID;
	}

	public int getRodada2Jogador1CartaID() {
		return this.rodada2Jogador1CartaID;
	}
	
	public void setRodada2Jogador1CartaID(final int cartaID) {
		this.rodada2Jogador1CartaID = cartaID;
	}
	
	public int getRodada2Jogador2CartaID() {
		return this.rodada2Jogador2CartaID;
	}
	
	public void setRodada2Jogador2CartaID(final int cartaID) {
		this.rodada2Jogador2CartaID = cartaID;
	}
	
	public int getRodada2Jogador3CartaID() {
		return this.rodada2Jogador3CartaID;
	}
	
	public void setRodada2Jogador3CartaID(final int cartaID) {
		this.rodada2Jogador3CartaID = cartaID;
	}
	
	public int getRodada2Jogador4CartaID() {
		return this.rodada2Jogador4CartaID;
	}
	
	public void setRodada2Jogador4CartaID(final int cartaID) {
		this.rodada2Jogador4CartaID = cartaID;
	}

	public int getRodada3Jogador1CartaID() {
		return this.rodada3Jogador1CartaID;
	}
	
	public void setRodada3Jogador1CartaID(final int cartaID) {
		this.rodada3Jogador1CartaID = cartaID;
	}
	
	public int getRodada3Jogador2CartaID() {
		return this.rodada3Jogador2CartaID;
	}
	
	public void setRodada3Jogador2CartaID(final int cartaID) {
		this.rodada3Jogador2CartaID = cartaID;
	}
	
	public int getRodada3Jogador3CartaID() {
		return this.rodada3Jogador3CartaID;
	}
	
	public void setRodada3Jogador3CartaID(final int cartaID) {
		this.rodada3Jogador3CartaID = cartaID;
	}
	
	public int getRodada3Jogador4CartaID() {
		return this.rodada3Jogador4CartaID;
	}
	
	public void setRodada3Jogador4CartaID(final int cartaID) {
		this.rodada3Jogador4CartaID = cartaID;
	}
	
	/**
	 * Selects the field by round and then by seat, using fall-through else branches. A round other
	 * than PRIMEIRA or SEGUNDA, including null, reads round three, and a seat other than
	 * CADEIRA1-3, including null, reads seat four. For example, SEGUNDA with CADEIRA3 returns the
	 * type for rodada2Jogador3CartaID.
	 */
	public CartaJogadaTrucoType getCartaRodada(final AndamentoRodadaTrucoType tipoRodada, final CadeiraMesaType cadeiraMesaType) {
		if (tipoRodada == AndamentoRodadaTrucoType.PRIMEIRA) {
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
				// The stored int is mapped to its enum constant by a scan of CartaJogadaTrucoType;
				// an id with no matching constant comes back as NENHUMA rather than null.
				return CartaTruco.getCartaJogadaTrucoType(this.rodada1Jogador1CartaID);
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada1Jogador2CartaID);
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada1Jogador3CartaID);
			} else {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada1Jogador4CartaID);
			}
		} else if (tipoRodada == AndamentoRodadaTrucoType.SEGUNDA) {
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada2Jogador1CartaID);
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada2Jogador2CartaID);
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada2Jogador3CartaID);
			} else {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada2Jogador4CartaID);
			}
		} else {
			if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada3Jogador1CartaID);
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada3Jogador2CartaID);
			} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada3Jogador3CartaID);
			} else {
				return CartaTruco.getCartaJogadaTrucoType(this.rodada3Jogador4CartaID);
			}
		}
	}
	
	/**
	 * VOCE is the local seat itself, DIREITA the next seat, PARCEIRO two seats on, and any other
	 * value three seats on, wrapping from CADEIRA4 back to CADEIRA1. For example, with the local
	 * player at CADEIRA3, DIREITA gives CADEIRA4, PARCEIRO gives CADEIRA1 and the remaining
	 * position gives CADEIRA2. The absolute seat is then passed to the seat-based overload.
	 */
	public CartaJogadaTrucoType getCartaRodada(final AndamentoRodadaTrucoType jogandoRodada, final JogadorMesaType posicaoJogador) {
		// converte a posição relativa ao jogador local na cadeira absoluta da mesa
		CadeiraMesaType cadeiraMesaType;
		if (posicaoJogador == JogadorMesaType.VOCE) {
			// Each branch asks the facade for the local seat again; a seat that is none of
			// CADEIRA1-3 is treated as CADEIRA4.
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			}
		} else if (posicaoJogador == JogadorMesaType.DIREITA) {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			}
		} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			}
		} else {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			}
		}
		
		return this.getCartaRodada(jogandoRodada, cadeiraMesaType);
	}
	
	/**
	 * Integer form of the round setters, with both rodada and jogador counted from 1. A round
	 * outside 1-3 or a seat outside 1-4 matches no branch, so no field changes and no error is
	 * raised. For example, setCartaRodada(2, 4, id) writes rodada2Jogador4CartaID.
	 */
	public void setCartaRodada(final int rodada, final int jogador, final int carta) {
		if (rodada == 1) {
			if (jogador == 1) {
				this.rodada1Jogador1CartaID = carta;
			} else if (jogador == 2) {
				this.rodada1Jogador2CartaID = carta;
			} else if (jogador == 3) {
				this.rodada1Jogador3CartaID = carta;
			} else if (jogador == 4) {
				this.rodada1Jogador4CartaID = carta;
			}
		} else if (rodada == 2) {
			if (jogador == 1) {
				this.rodada2Jogador1CartaID = carta;
			} else if (jogador == 2) {
				this.rodada2Jogador2CartaID = carta;
			} else if (jogador == 3) {
				this.rodada2Jogador3CartaID = carta;
			} else if (jogador == 4) {
				this.rodada2Jogador4CartaID = carta;
			}
		} else if (rodada == 3) {
			if (jogador == 1) {
				this.rodada3Jogador1CartaID = carta;
			} else if (jogador == 2) {
				this.rodada3Jogador2CartaID = carta;
			} else if (jogador == 3) {
				this.rodada3Jogador3CartaID = carta;
			} else if (jogador == 4) {
				this.rodada3Jogador4CartaID = carta;
			}
		}
	}
	
	
	/**
	 * Applies the same relative-to-absolute seat rotation as the relative getCartaRodada, then
	 * delegates to the seat-based getCarta. Callers must catch or declare the checked Exception in
	 * the signature.
	 */
	public int getCarta(final JogadorMesaType posicaoJogador, final PosicaoCartaMesaType posicaoCarta) throws Exception {
		CadeiraMesaType cadeiraMesaType;
		if (posicaoJogador == JogadorMesaType.VOCE) {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			}
		} else if (posicaoJogador == JogadorMesaType.DIREITA) {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			}
		} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			}
		} else {
			if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA4;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA1;
			} else if (this.truco.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				cadeiraMesaType = CadeiraMesaType.CADEIRA2;
			} else {
				cadeiraMesaType = CadeiraMesaType.CADEIRA3;
			}
		}
		
		return this.getCarta(cadeiraMesaType, posicaoCarta);
	}
	
	// as posições ESCONDER devolvem o id da carta negativo
	public int getCarta(final CadeiraMesaType cadeiraMesaType, final PosicaoCartaMesaType posicaoCarta) {
		// Dispatches on seat, then on position. CARTA1-3 return the seat's hand-card ids from the
		// facade, ESCONDER1-3 return the same ids negated, RODADA1 and RODADA2 return this
		// object's round fields, and any other position, including null, returns round three. A
		// seat other than CADEIRA1-3 reads seat four.
		if (cadeiraMesaType == CadeiraMesaType.CADEIRA1) {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				return this.truco.getCartasRodadaTruco().getJogador1Carta1ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				return this.truco.getCartasRodadaTruco().getJogador1Carta2ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				return this.truco.getCartasRodadaTruco().getJogador1Carta3ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				// Negation keeps the id recoverable: a hand card with id 17 comes back as -17, and
				// flipping the sign gives 17 again; the hand itself is not changed.
				return this.truco.getCartasRodadaTruco().getJogador1Carta1ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				return this.truco.getCartasRodadaTruco().getJogador1Carta2ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER3) {
				return this.truco.getCartasRodadaTruco().getJogador1Carta3ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA1) {
				// Round positions return the raw stored int, not the enum, so an unset round
				// yields the field's default rather than NENHUMA.
				return this.rodada1Jogador1CartaID;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA2) {
				return this.rodada2Jogador1CartaID;
			} else {
				return this.rodada3Jogador1CartaID;
			}
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA2) {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				return this.truco.getCartasRodadaTruco().getJogador2Carta1ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				return this.truco.getCartasRodadaTruco().getJogador2Carta2ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				return this.truco.getCartasRodadaTruco().getJogador2Carta3ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				return this.truco.getCartasRodadaTruco().getJogador2Carta1ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				return this.truco.getCartasRodadaTruco().getJogador2Carta2ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER3) {
				return this.truco.getCartasRodadaTruco().getJogador2Carta3ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA1) {
				return this.rodada1Jogador2CartaID;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA2) {
				return this.rodada2Jogador2CartaID;
			} else {
				return this.rodada3Jogador2CartaID;
			}
		} else if (cadeiraMesaType == CadeiraMesaType.CADEIRA3) {
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				return this.truco.getCartasRodadaTruco().getJogador3Carta1ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				return this.truco.getCartasRodadaTruco().getJogador3Carta2ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				return this.truco.getCartasRodadaTruco().getJogador3Carta3ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				return this.truco.getCartasRodadaTruco().getJogador3Carta1ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				return this.truco.getCartasRodadaTruco().getJogador3Carta2ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER3) {
				return this.truco.getCartasRodadaTruco().getJogador3Carta3ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA1) {
				return this.rodada1Jogador3CartaID;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA2) {
				return this.rodada2Jogador3CartaID;
			} else {
				return this.rodada3Jogador3CartaID;
			}
		} else {
			// Seat four branch, also taken for any seat value not matched above.
			if (posicaoCarta == PosicaoCartaMesaType.CARTA1) {
				return this.truco.getCartasRodadaTruco().getJogador4Carta1ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA2) {
				return this.truco.getCartasRodadaTruco().getJogador4Carta2ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.CARTA3) {
				return this.truco.getCartasRodadaTruco().getJogador4Carta3ID();
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				return this.truco.getCartasRodadaTruco().getJogador4Carta1ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				return this.truco.getCartasRodadaTruco().getJogador4Carta2ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER3) {
				return this.truco.getCartasRodadaTruco().getJogador4Carta3ID() * -1;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA1) {
				return this.rodada1Jogador4CartaID;
			} else if (posicaoCarta == PosicaoCartaMesaType.RODADA2) {
				return this.rodada2Jogador4CartaID;
			} else {
				return this.rodada3Jogador4CartaID;
			}
		}
	}
}
