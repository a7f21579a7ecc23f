/*
 * Picks the card this automatic truco player plays next, or calls truco instead, reading all table
 * state from the TrucoFachada it is given. escolher is the only public method: it applies the
 * playing-blind order, then round-specific rules, and otherwise hands off by who has already
 * played this round to primeiroSegundoJogar, calcularPosicaoParaPe or calcularPosicaoPe. Those
 * helpers compare cards through calcularPosicao and calcularId, which rank ids against the vira
 * and return a signed id (negative meaning an ESCONDER position) that is mapped back to a hand
 * slot. An id of 0 marks an empty slot or a seat that hasn't played, and hand cards already played
 * in any round are zeroed before ranking. When the player calls truco, NENHUM comes back instead
 * of a slot.
 */
package br.com.calrerix.jogos.cartas.truco;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.AcaoJogadaTrucoAutomaticoType;
import br.com.calrerix.jogos.cartas.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.cartas.type.CartaJogadaTrucoType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;

public class JogarCartaAutomaticoTruco {

	/**
	 * Game facade queried for every decision: hand cards, cards played per round, the vira, round
	 * results and flags about who holds which manilha; it is also handed to chamadaTruco.
	 */
	private TrucoFachada truco;
	/**
	 * Makes the truco call; built from the same facade, so the call acts on the game this chooser
	 * reads.
	 */
	private ChamadaTruco chamadaTruco;
	/**
	 * Sends the chat message that precedes each call made from escolher; the calls in
	 * calcularPosicaoPe go out without it.
	 */
	private DialogoAutomaticoTruco mensagemChatAutomaticoTruco;

	public JogarCartaAutomaticoTruco(TrucoFachada truco) {
		this.truco = truco;
		
		chamadaTruco = new ChamadaTruco(truco);
		mensagemChatAutomaticoTruco = new DialogoAutomaticoTruco();
	}

	/**
	 * Returns a slot to play (CARTA1..3), a slot to hide (ESCONDER1..3), or NENHUM after calling
	 * truco. Early returns give the special rules priority over the generic hand-off at the end; a
	 * branch that doesn't return falls through, so in the second round after winning the first,
	 * without zap and with the call guard false, the tie check and then the hand-off still run.
	 */
	public PosicaoCartaMesaType escolher() {
		
		// Playing blind ignores card values: the slot follows the round, first to CARTA1, second
		// to CARTA2, and third or any other value to CARTA3.
		if (truco.isJogarEscuro()) {
			if (truco.getRodadaAtual() == AndamentoRodadaTrucoType.PRIMEIRA) {
				return PosicaoCartaMesaType.CARTA1;
			} else if (truco.getRodadaAtual() == AndamentoRodadaTrucoType.SEGUNDA) {
				return PosicaoCartaMesaType.CARTA2;
			} else {
				return PosicaoCartaMesaType.CARTA3;
			}
		}
		
		// In the first round, when the team holds either casal combination, the lowest card is
		// played; otherwise control falls to the hand-off below.
		if (truco.getRodadaAtual() == AndamentoRodadaTrucoType.PRIMEIRA) {
			if (truco.isCasalMaiorDupla()) {
				//menor humilha
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
			} else if (truco.isCasalPretoDupla()) {
				//menor humilha
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
			}
		} else if (truco.getRodadaAtual() == AndamentoRodadaTrucoType.SEGUNDA) {
			// Having won the first round changes the second: with zap in the team the lowest card
			// is judged, without it a call is tried.
			if (truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA)) {

				if (truco.isZapDupla()) {
					
					// Lowest unplayed hand card, returned without a sign flip because JOGAR_MENOR
					// never negates.
					int menorCarta = minhaCartaId(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
					
					//manilhas (ZA, 2, 3, OUR, ESP, ESC, ZAP)
					
					SinalTrucoType tipo = CartaTruco.tipo(truco.getCartasRodadaTruco().getViraCartaID(), menorCarta);
					// If that lowest card is an ace, two, three or one of the four manilhas it is
					// hidden; any other lowest card is played.
					if (tipo == SinalTrucoType.AZ || tipo == SinalTrucoType.DOIS || tipo == SinalTrucoType.TRES || tipo == SinalTrucoType.OURINHO || tipo == SinalTrucoType.ESPADA || tipo == SinalTrucoType.ESCORPETA || tipo == SinalTrucoType.ZAP) {
						return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
					}
					
					return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
					
				} else {

					// Calls only when isMaoOnze is false, this player holds a manilha and wasn't
					// the last to call; the message goes out before the call and NENHUM replaces a
					// card.
					if (truco.isMaoOnze() == false && truco.isManilha() && truco.isChamouUltimaVez(truco.getCadeiraMesaType()) == false) {
						mensagemChatAutomaticoTruco.mandarMensagemChamada();
						chamadaTruco.chamar();
						return PosicaoCartaMesaType.NENHUM;
					}
				}

			}
			
			// After a tied first round the same call guard applies; if it fails the highest card
			// is played, JOGAR_IGUAL_MAIOR breaking ties toward the earlier slot.
			if (truco.isEmpatouRodada(AndamentoRodadaTrucoType.PRIMEIRA)) {
				
				if (truco.isMaoOnze() == false && truco.isManilha() && truco.isChamouUltimaVez(truco.getCadeiraMesaType()) == false) {
					mensagemChatAutomaticoTruco.mandarMensagemChamada();
					chamadaTruco.chamar();
					return PosicaoCartaMesaType.NENHUM;
				}

				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR);
			}
		} else if (truco.getRodadaAtual() == AndamentoRodadaTrucoType.TERCEIRA) {

			//nao vou jogar ZAP/ESC/ESP para ganhar de OURO. 
			
			if (truco.isOurinho() && (truco.isEspadaParceiro() || truco.isEscorpetaParceiro() || truco.isZapParceiro())) {
				// When the partner holds a manilha above this player's (ourinho under espada,
				// escorpeta or zap; espada under escorpeta or zap; escorpeta under zap), this
				// branch and the two below hide the lowest card instead.
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
			} else if (truco.isEspada() && (truco.isEscorpetaParceiro() || truco.isZapParceiro())) {
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
			} else if (truco.isEscorpeta() && truco.isZapParceiro()) {
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
			}
			
			// Same call guard as in the second round, checked after the manilha rule above, so a
			// hide decision wins over a call.
			if (truco.isMaoOnze() == false && truco.isChamouUltimaVez(truco.getCadeiraMesaType()) == false && truco.isManilha()) {
				mensagemChatAutomaticoTruco.mandarMensagemChamada();
				chamadaTruco.chamar();
				return PosicaoCartaMesaType.NENHUM;
			}
		}
		
		// Ids the partner and both opponents have put down this round; 0 marks a seat that hasn't
		// played, which fixes this player's place in the trick.
		int cartaParceiro = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.PARCEIRO).getId();
		int cartaOponente1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.ESQUERDA).getId();
		int cartaOponente2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.DIREITA).getId();

		// Partner not played: this player opens or follows the first card. Partner played with an
		// opponent still to play: third. All played: last.
		if (cartaParceiro == 0) {
			return primeiroSegundoJogar();
		} else if (cartaOponente1 == 0 || cartaOponente2 == 0) {
			return calcularPosicaoParaPe();
		} else {
			return calcularPosicaoPe();
		}
	}
	
	/**
	 * Maps a chosen id back to a position: a negated match gives ESCONDER1..3, a plain match
	 * CARTA1..3, no match NENHUM. Callers also use it as a comparison: with a candidate as carta1,
	 * getting CARTA1 back means it strictly beats the other two (JOGAR_SOMENTE_MAIOR) or ties or
	 * beats them (JOGAR_IGUAL_MAIOR).
	 */
	private PosicaoCartaMesaType calcularPosicao(AcaoJogadaTrucoAutomaticoType tipo, int carta1, int carta2, int carta3) {
		int cartaEscolhida = calcularId(tipo, carta1, carta2, carta3);
		
		if (cartaEscolhida == (carta1 * -1)) {
			return PosicaoCartaMesaType.ESCONDER1;
		} else if (cartaEscolhida == (carta2 * -1)) {
			return PosicaoCartaMesaType.ESCONDER2;
		} else if (cartaEscolhida == (carta3 * -1)) {
			return PosicaoCartaMesaType.ESCONDER3;
		} else if (cartaEscolhida == carta1) {
			return PosicaoCartaMesaType.CARTA1;
		} else if (cartaEscolhida == carta2) {
			return PosicaoCartaMesaType.CARTA2;
		} else if (cartaEscolhida == carta3) {
			return PosicaoCartaMesaType.CARTA3;
		}
			
		return PosicaoCartaMesaType.NENHUM;
	}
	
	/**
	 * Returns the id the action picks among three, negated for ESCONDER_MENOR and ESCONDER_MAIOR,
	 * or 0 when JOGAR_SOMENTE_MAIOR finds no single highest card. Ids are compared by rank, not
	 * directly: four ids share a face rank, and manilhas are lifted above the plain ranks.
	 */
	private int calcularId(AcaoJogadaTrucoAutomaticoType tipo, int primeira, int segunda, int terceira) {
		
        // With two slots empty the remaining card is returned unranked, positive for the three
        // play actions and negated for any other; with all three empty this yields 0.
        if (segunda == 0 && terceira == 0) {
        	if (tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR) {
        		return primeira;
        	} else {
        		return primeira * -1;
        	}
        } else if (primeira == 0 && terceira == 0) {
        	if (tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR) {
        		return segunda;
        	} else {
        		return segunda * -1;
        	}
        } else if (primeira == 0 && segunda == 0) {
        	if (tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR) {
        		return terceira;
        	} else {
        		return terceira * -1;
        	}
        }

        // Empty slots get 1000 when seeking a minimum and -1000 when seeking a maximum, so they
        // always lose; after the rank step they become 249 and -251, beyond any manilha value.
        if (tipo == AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR || tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR) {
        	if (primeira == 0) { primeira = 1000; }
        	if (segunda == 0) { segunda = 1000; }
        	if (terceira == 0) { terceira = 1000; }
        } else {
	        if (primeira == 0) { primeira = -1000; }
	        if (segunda == 0) { segunda = -1000; }
	        if (terceira == 0) { terceira = -1000; }
        }

        int carta1 = primeira;
        int carta2 = segunda;
        int carta3 = terceira;
        
    	// The vira goes through the same rank conversion as the cards, so the manilha test
    	// compares rank to rank.
    	int cartaVira = truco.getCartasRodadaTruco().getViraCartaID();
    	// Rank is (id - 1) / 4 for positive ids: ids 1 to 4 give 0, 5 to 8 give 1; id 13 gives 3
    	// and id 20 gives 4.
    	if (cartaVira % 4 == 0) {
    		cartaVira = (cartaVira / 4) - 1;
    	} else {
    		cartaVira = cartaVira / 4;
    	}

    	if (cartaVira == 9) {//vira na maior carta: a manilha volta para a primeira
    		cartaVira = -1;
    	}
    	
    	if (carta1 % 4 == 0) {
    		carta1 = (carta1 / 4) - 1;
    	} else {
    		carta1 = carta1 / 4;
    	}
    	
    	if (carta2 % 4 == 0) {
    		carta2 = (carta2 / 4) - 1;
    	} else {
    		carta2 = carta2 / 4;
    	}
    	
    	if (carta3 % 4 == 0) {
    		carta3 = (carta3 / 4) - 1;
    	} else {
    		carta3 = carta3 / 4;
    	}
    	
        // In TRUCO the manilha is the rank just above the vira, valued by id % 4: remainders 1, 2,
        // 3 give 41, 42, 43 and remainder 0 gives 44. With vira id 13 (rank 3), card 17 (rank 4)
        // becomes 41 and card 20 becomes 44.
        if (JogoFachada.getJogoType() == JogoType.TRUCO) {
	    	// primeira still holds the id, so the suit is read from it; carta1 already holds the
	    	// rank.
	    	if ((carta1 - 1) == cartaVira) {
	    		carta1 = 40 + (primeira % 4);
	    		if (carta1 == 40) {
	    			carta1 = 44;
	    		}
	    	}
	    	
	    	if ((carta2 - 1) == cartaVira) {
	    		carta2 = 40 + (segunda % 4);
	    		if (carta2 == 40) {
	    			carta2 = 44;
	    		}
	    	}
	    	
	    	if ((carta3 - 1) == cartaVira) {
	    		carta3 = 40 + (terceira % 4);
	    		if (carta3 == 40) {
	    			carta3 = 44;
	    		}
	    	}
        } else {//Mineiro
            // Any other game type uses four fixed manilhas found by id: quatro de paus 44, sete de
            // copas 43, ás de espadas 42, sete de ouros 41; the vira plays no part here.
            if (primeira == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
            	carta1 = 44;
            }
            if (segunda == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
            	carta2 = 44;
            }
            if (terceira == CartaJogadaTrucoType.JOGOU_QUATRO_PAUS.getId()) {
            	carta3 = 44;
            }
            if (primeira == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
            	carta1 = 43;
            }
            if (segunda == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
            	carta2 = 43;
            }
            if (terceira == CartaJogadaTrucoType.JOGOU_SETE_COPAS.getId()) {
            	carta3 = 43;
            }
            if (primeira == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
            	carta1 = 42;
            }
            if (segunda == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
            	carta2 = 42;
            }
            if (terceira == CartaJogadaTrucoType.JOGOU_AZ_ESPADAS.getId()) {
            	carta3 = 42;
            }
            if (primeira == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
            	carta1 = 41;
            }
            if (segunda == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
            	carta2 = 41;
            }
            if (terceira == CartaJogadaTrucoType.JOGOU_SETE_OUROS.getId()) {
            	carta3 = 41;
            }
        }

    	// Each picker first looks for a strict extreme, then sends ties to the earlier slot: for
    	// ESCONDER_MENOR, ranks 5, 5, 8 hide the first card and 8, 3, 3 the second.
    	if (tipo == AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR) {
	    	if (carta1 < carta2 && carta1 < carta3) {
	    		return primeira * -1;
	    	} else if (carta2 < carta1 && carta2 < carta3) {
	    		return segunda * -1;
	    	} else if (carta3 < carta1 && carta3 < carta2) {
	    		return terceira * -1;
	    	} else if (carta1 <= carta2 && carta1 <= carta2) {
	    		return primeira * -1;
	    	} else if (carta2 <= carta1 && carta2 <= carta3) {
	    		return segunda * -1;
	    	} else {
	    		return terceira * -1;
	    	}
    	} else if (tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR) {
	    	if (carta1 < carta2 && carta1 < carta3) {
	    		return primeira;
	    	} else if (carta2 < carta1 && carta2 < carta3) {
	    		return segunda;
	    	} else if (carta3 < carta1 && carta3 < carta2) {
	    		return terceira;
	    	} else if (carta1 <= carta2 && carta1 <= carta2) {
	    		return primeira;
	    	} else if (carta2 <= carta1 && carta2 <= carta3) {
	    		return segunda;
	    	} else {
	    		return terceira;
	    	}
    	} else if (tipo == AcaoJogadaTrucoAutomaticoType.ESCONDER_MAIOR) {
	    	if (carta1 > carta2 && carta1 > carta3) {
	    		return primeira * -1;
	    	} else if (carta2 > carta1 && carta2 > carta3) {
	    		return segunda * -1;
	    	} else if (carta3 > carta1 && carta3 > carta2) {
	    		return terceira * -1;
	    	} else if (carta1 >= carta2 && carta1 >= carta3) {
	    		return primeira * -1;
	    	} else if (carta2 >= carta1 && carta2 >= carta3) {
	    		return segunda * -1;
	    	} else {
	    		return terceira * -1;
	    	}
    	} else if (tipo == AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR) {
	    	// JOGAR_SOMENTE_MAIOR accepts only a strictly highest card; a tie at the top returns
	    	// 0, which never maps to CARTA1 when carta1 is a real card.
	    	if (carta1 > carta2 && carta1 > carta3) {
	    		return primeira;
	    	} else if (carta2 > carta1 && carta2 > carta3) {
	    		return segunda;
	    	} else if (carta3 > carta1 && carta3 > carta2) {
	    		return terceira;
	    	} else {
	    		return 0;
	    	}
    	} else {
	    	// JOGAR_IGUAL_MAIOR and any other action take the highest card with ties to the
	    	// earlier slot, so a candidate in slot 1 wins a tie.
	    	if (carta1 > carta2 && carta1 > carta3) {
	    		return primeira;
	    	} else if (carta2 > carta1 && carta2 > carta3) {
	    		return segunda;
	    	} else if (carta3 > carta1 && carta3 > carta2) {
	    		return terceira;
	    	} else if (carta1 >= carta2 && carta1 >= carta3) {
	    		return primeira;
	    	} else if (carta2 >= carta1 && carta2 >= carta3) {
	    		return segunda;
	    	} else {
	    		return terceira;
	    	}
    	}
	}
	
	/**
	 * Keeps the unplayed hand cards that tie or beat both opponent cards this round and plays the
	 * lowest of them, the cheapest card that suffices. Its caller has checked that the highest
	 * unplayed card passes, so at least one survives.
	 */
	private PosicaoCartaMesaType calcularPosicaoMenorMaior() {
    	int c1 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1);
    	int c2 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2);
    	int c3 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3);
		int cartaJogadaRodada1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, JogadorMesaType.VOCE).getId();
		int cartaJogadaRodada2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, JogadorMesaType.VOCE).getId();
		int cartaJogadaRodada3 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, JogadorMesaType.VOCE).getId();

		int cartaOponent1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.ESQUERDA).getId();
		int cartaOponent2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.DIREITA).getId();
		
		// A card counts as played when its id or its negation was recorded in any round; the
		// negated form covers ids recorded with a negative sign.
		if (c1 == cartaJogadaRodada1 || (c1 * -1) == cartaJogadaRodada1 || c1 == cartaJogadaRodada2 || (c1 * -1) == cartaJogadaRodada2 || c1 == cartaJogadaRodada3 || (c1 * -1) == cartaJogadaRodada3) {
        	c1 = 0;
        } else if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR, c1, cartaOponent1, cartaOponent2) != PosicaoCartaMesaType.CARTA1) {
        	// Putting the card in slot 1 with JOGAR_IGUAL_MAIOR asks whether it ties or beats both
        	// opponent cards; a losing card is dropped as well.
        	c1 = 0;
		}
		
		if (c2 == cartaJogadaRodada1 || (c2 * -1) == cartaJogadaRodada1 || c2 == cartaJogadaRodada2 || (c2 * -1) == cartaJogadaRodada2 || c2 == cartaJogadaRodada3 || (c2 * -1) == cartaJogadaRodada3) {
        	c2 = 0;
        } else if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR, c2, cartaOponent1, cartaOponent2) != PosicaoCartaMesaType.CARTA1) {
        	c2 = 0;
		}
		
		if (c3 == cartaJogadaRodada1 || (c3 * -1) == cartaJogadaRodada1 || c3 == cartaJogadaRodada2 || (c3 * -1) == cartaJogadaRodada2 || c3 == cartaJogadaRodada3 || (c3 * -1) == cartaJogadaRodada3) {
        	c3 = 0;
        } else if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR, c3, cartaOponent1, cartaOponent2) != PosicaoCartaMesaType.CARTA1) {
        	c3 = 0;
		}
		
		// Survivors are positive ids, so the lowest is played rather than hidden.
		return calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR, c1, c2, c3);
	}

	/**
	 * Chooses when the partner has played and an opponent hasn't: picks the opponent card to beat,
	 * leaves a strong partner card alone, else tries to beat or tie with the highest card, else
	 * throws away the lowest.
	 */
	private PosicaoCartaMesaType calcularPosicaoParaPe() {
		int cartaAdversario1; 
		
		if (truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA)) {
		}

		int parceiro = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.PARCEIRO).getId();

		int oponent1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.ESQUERDA).getId();
		int oponent2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.DIREITA).getId();
		
		// oponent1 is the card to beat only if it strictly tops oponent2 and the partner; in every
		// other case, including an unplayed oponent1, oponent2 is taken.
		if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR, oponent1, oponent2, parceiro) == PosicaoCartaMesaType.CARTA1) {
			
			cartaAdversario1 = oponent1;
		} else {
			
			cartaAdversario1 = oponent2;
		}
		
		// Partner strictly ahead: when parceiro / 4 exceeds the weight of JOGOU_DOIS_PAUS, only
		// the lowest card is spent, shown in hand 1 and hidden otherwise.
		if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR, parceiro, oponent1, oponent2) == PosicaoCartaMesaType.CARTA1) {
			int m = parceiro / 4;
			if (m > CartaJogadaTrucoType.JOGOU_DOIS_PAUS.getPeso()) {
				
				
				if (truco.getAndamentoType().getRodada() == 1) {
					return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
				} else {
					return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
				}
			}
		}
		
		// Highest unplayed card strictly beats the card to beat and the partner: play it.
		// minhaCartaId(JOGAR_SOMENTE_MAIOR) is 0 when the top two tie, and 0 in slot 1 can't yield
		// CARTA1, so that case drops to the tie test.
		if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR, minhaCartaId(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR), cartaAdversario1, parceiro) == PosicaoCartaMesaType.CARTA1) {
			
			
			return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR);
		} else if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR, minhaCartaId(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR), cartaAdversario1, parceiro) == PosicaoCartaMesaType.CARTA1) {
			
			
			return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR);
		} else {
			// Nothing wins or ties: outside the first round the lowest card is hidden, in the
			// first it is shown.
			if (truco.getRodadaAtual() != AndamentoRodadaTrucoType.PRIMEIRA) {
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
			} else {
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
			}
		}
	}
	
	/**
	 * Chooses when all three other seats have played this round, so the outcome of the trick can
	 * be judged before acting.
	 */
	private PosicaoCartaMesaType calcularPosicaoPe() {
		int parceiro = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.PARCEIRO).getId();
		int oponent1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.ESQUERDA).getId();
		int oponent2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.DIREITA).getId();
		
		// After winning the first or second round, a sure trick is turned into a call: when the
		// partner's card is strictly highest or this player's highest strictly beats both
		// opponents, with isMaoOnze false and this player not the last caller.
		if (truco.isGanhouRodada(AndamentoRodadaTrucoType.PRIMEIRA) || truco.isGanhouRodada(AndamentoRodadaTrucoType.SEGUNDA)) {
			if (truco.isMaoOnze() == false && calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR, parceiro, oponent1, oponent2) == PosicaoCartaMesaType.CARTA1) {
				if (truco.isChamouUltimaVez(truco.getCadeiraMesaType()) == false) {
					chamadaTruco.chamar();
					return PosicaoCartaMesaType.NENHUM;
				}
			} else if (truco.isMaoOnze() == false && calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR, minhaCartaId(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR), oponent1, oponent2) == PosicaoCartaMesaType.CARTA1) {
				if (truco.isChamouUltimaVez(truco.getCadeiraMesaType()) == false) {
					chamadaTruco.chamar();
					return PosicaoCartaMesaType.NENHUM;
				}
			}
		}

		// Partner already holds the trick: spend the lowest card, shown in the first round and
		// hidden afterward.
		if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_SOMENTE_MAIOR, parceiro, oponent1, oponent2) == PosicaoCartaMesaType.CARTA1) {
			if (truco.getRodadaAtual() == AndamentoRodadaTrucoType.PRIMEIRA) {
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
			} else {
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
			}
		} else if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR, minhaCartaId(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR), oponent1, oponent2) == PosicaoCartaMesaType.CARTA1) {
			
			
			// This player can at least tie, so the cheapest card that still ties or beats is
			// chosen.
			return calcularPosicaoMenorMaior();
		} else {
			if (truco.getRodadaAtual() != AndamentoRodadaTrucoType.PRIMEIRA) {
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
			} else {
				
				return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
			}
		}
	}

	/**
	 * Applies an action to the hand after zeroing cards already played in any of the three rounds;
	 * zeros read as empty slots in calcularId. Returns a position, while minhaCartaId returns the
	 * id used in comparisons.
	 */
	private PosicaoCartaMesaType minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType tipo) {
    	int c1 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1);
    	int c2 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2);
    	int c3 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3);
		int cartaJogadaRodada1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, JogadorMesaType.VOCE).getId();
		int cartaJogadaRodada2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, JogadorMesaType.VOCE).getId();
		int cartaJogadaRodada3 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, JogadorMesaType.VOCE).getId();
		
		if (c1 == cartaJogadaRodada1 || (c1 * -1) == cartaJogadaRodada1 || c1 == cartaJogadaRodada2 || (c1 * -1) == cartaJogadaRodada2 || c1 == cartaJogadaRodada3 || (c1 * -1) == cartaJogadaRodada3) {
        	c1 = 0;
		}
		
		if (c2 == cartaJogadaRodada1 || (c2 * -1) == cartaJogadaRodada1 || c2 == cartaJogadaRodada2 || (c2 * -1) == cartaJogadaRodada2 || c2 == cartaJogadaRodada3 || (c2 * -1) == cartaJogadaRodada3) {
        	c2 = 0;
		}
		
		if (c3 == cartaJogadaRodada1 || (c3 * -1) == cartaJogadaRodada1 || c3 == cartaJogadaRodada2 || (c3 * -1) == cartaJogadaRodada2 || c3 == cartaJogadaRodada3 || (c3 * -1) == cartaJogadaRodada3) {
        	c3 = 0;
		}
		
		return calcularPosicao(tipo, c1, c2, c3);
	}
	
	/**
	 * Same filtering as minhaCartaPosicao but yields the chosen id, which callers put in slot 1 of
	 * calcularPosicao to compare against table cards.
	 */
	private int minhaCartaId(AcaoJogadaTrucoAutomaticoType tipo) {
    	int c1 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1);
    	int c2 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2);
    	int c3 = truco.carregarCarta(JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3);
		int cartaJogadaRodada1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.PRIMEIRA, JogadorMesaType.VOCE).getId();
		int cartaJogadaRodada2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.SEGUNDA, JogadorMesaType.VOCE).getId();
		int cartaJogadaRodada3 = truco.getCartaJogadaRodadaTruco().getCartaRodada(AndamentoRodadaTrucoType.TERCEIRA, JogadorMesaType.VOCE).getId();
		
		if (c1 == cartaJogadaRodada1 || (c1 * -1) == cartaJogadaRodada1 || c1 == cartaJogadaRodada2 || (c1 * -1) == cartaJogadaRodada2 || c1 == cartaJogadaRodada3 || (c1 * -1) == cartaJogadaRodada3) {
        	c1 = 0;
		}
		
		if (c2 == cartaJogadaRodada1 || (c2 * -1) == cartaJogadaRodada1 || c2 == cartaJogadaRodada2 || (c2 * -1) == cartaJogadaRodada2 || c2 == cartaJogadaRodada3 || (c2 * -1) == cartaJogadaRodada3) {
        	c2 = 0;
		}
		
		if (c3 == cartaJogadaRodada1 || (c3 * -1) == cartaJogadaRodada1 || c3 == cartaJogadaRodada2 || (c3 * -1) == cartaJogadaRodada2 || c3 == cartaJogadaRodada3 || (c3 * -1) == cartaJogadaRodada3) {
        	c3 = 0;
		}
		
		return calcularId(tipo, c1, c2, c3);
	}

	/**
	 * Chooses when the partner hasn't played this round, so this player either opens or answers
	 * the opponents' cards.
	 */
	private PosicaoCartaMesaType primeiroSegundoJogar() {
 		int oponent1 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.ESQUERDA).getId();
		int oponent2 = truco.getCartaJogadaRodadaTruco().getCartaRodada(truco.getRodadaAtual(), JogadorMesaType.DIREITA).getId();

		// Hand 1, as reported by getAndamentoType, always opens with the lowest card, whatever the
		// opponents did.
		if (truco.getAndamentoType().getRodada() == 1) {
        	//na primeira rodada joga a menor carta
			
			return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
		} else if (oponent1 == 0 && oponent2 == 0) {
			// No opponent card on the table either: the lowest card opens.
			return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
		} else if (calcularPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_IGUAL_MAIOR, minhaCartaId(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR), oponent1, oponent2) == PosicaoCartaMesaType.CARTA1) {
			//a minha menor carta ja empata ou ganha dos oponentes
			
			return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.JOGAR_MENOR);
		} else {
			
			// The lowest card can't tie the best opponent card, so it is hidden instead of shown.
			return minhaCartaPosicao(AcaoJogadaTrucoAutomaticoType.ESCONDER_MENOR);
		}
	}

}
