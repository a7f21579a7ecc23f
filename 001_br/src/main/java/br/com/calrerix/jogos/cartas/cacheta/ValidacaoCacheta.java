/*
 * Checks that a hand of card ids splits into three valid melds. Ids above 51 are reduced by 52, so
 * a second deck maps onto 0..51; id/4 gives the card's number and id%4 its suit. The constructor
 * derives the wild card from the vira and splits the hand by position into sorted groups of 3, 3
 * and 3 or 4 cards. validar loads each group in turn into the shared carta, resultado and resto
 * fields through ajustarIds, and both meld checks read only those fields. A group passes as equal
 * numbers or as a same-suit run, with wild cards filling in, and the first failing group raises
 * ValidacaoCachetaException.
 */
package br.com.calrerix.jogos.cartas.cacheta;

import br.com.calrerix.jogos.cartas.cacheta.ValidacaoCachetaException;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ValidacaoCacheta {

	/**
	 * NOVE selects a nine-card hand whose last group has three cards; any other value gives the
	 * last group a fourth card, read from index 3.
	 */
	private final BatiCachetaType		batiCachetaType;
	private final boolean				suaVez;
	/**
	 * Stored already reduced into 0..51, so it can be matched directly against the reduced cards
	 * in the three groups.
	 */
	private final int					cartaLevantada;
	/**
	 * Every card equal to this value counts as a wild card in both meld checks.
	 */
	private int							coringa;
	private int							vira;
	/**
	 * Cards of the group under test, filled by ajustarIds; carta4 is -1 when the group has only
	 * three cards.
	 */
	private int							carta1;
	private int							carta2;
	private int							carta3;
	private int							carta4;
	/**
	 * Card number of each carta field (id / 4), or -1 for an absent fourth card.
	 */
	private int							resultadoDivisao1;
	private int							resultadoDivisao2;
	private int							resultadoDivisao3;
	private int							resultadoDivisao4;
	/**
	 * Suit of each carta field (id % 4), or -1 for an absent fourth card.
	 */
	private int							restoDivisao1;
	private int							restoDivisao2;
	private int							restoDivisao3;
	private int							restoDivisao4;

	/**
	 * Hand positions 0-2, 3-5 and 6 onward, each kept in ascending order so that carta1 <= carta2
	 * <= carta3.
	 */
	List<Integer>						cartasJogo1		= new ArrayList<Integer>();
	List<Integer>						cartasJogo2		= new ArrayList<Integer>();
	List<Integer>						cartasJogo3		= new ArrayList<Integer>();

	public ValidacaoCacheta(boolean suaVez, int cartaLevantada, List<Integer> cartas, int vira, BatiCachetaType batiCachetaType) {
		this.suaVez = suaVez;

		// For example, a raised card of 60 becomes 8, the same card from the first deck.
		this.cartaLevantada = cartaLevantada > 51 ? cartaLevantada - 52 : cartaLevantada;

		this.vira = vira;
		coringa = vira;
		this.batiCachetaType = batiCachetaType;

		// Only values strictly above 52 are reduced here, unlike the cards, which are reduced from
		// 52 upward.
		if (coringa > 52) {
			coringa = coringa - 52;
		}
		// The wild card is the id four places after the vira, which is the next number in the same
		// suit, wrapping at 52; for example, vira 50 gives 54 and then 2.
		coringa = coringa + 4;
		if (coringa >= 52) {
			coringa = coringa - 52;
		}

		// Cards past the ninth (NOVE) or tenth position are ignored; a hand shorter than that
		// leaves a group short, and ajustarIds then fails with IndexOutOfBoundsException.
		for (int i = 0; i < cartas.size(); i++) {
			if (i < 3) {
				if (cartas.get(i) > 51) {
					cartasJogo1.add(cartas.get(i) - 52);
				} else {
					cartasJogo1.add(cartas.get(i));
				}
			} else if (i < 6) {
				if (cartas.get(i) > 51) {
					cartasJogo2.add(cartas.get(i) - 52);
				} else {
					cartasJogo2.add(cartas.get(i));
				}
			} else if (i < (batiCachetaType == BatiCachetaType.NOVE ? 9 : 10)) {
				if (cartas.get(i) > 51) {
					cartasJogo3.add(cartas.get(i) - 52);
				} else {
					cartasJogo3.add(cartas.get(i));
				}
			}
		}

		// The checks rely on this order: the three-card run tests assume card numbers that never
		// decrease from carta1 to carta3.
		Collections.sort(cartasJogo1);
		Collections.sort(cartasJogo2);
		Collections.sort(cartasJogo3);
	}

	public int getCoringa() {
		return coringa;
	}

	/**
	 * Changes which id counts as wild for any later validar call; the groups themselves are left
	 * as they are.
	 */
	public void setCoringa(int coringa) {
		this.coringa = coringa;
	}

	public int getVira() {
		return vira;
	}

	public void setVira(int vira) {
		this.vira = vira;
	}

	public BatiCachetaType getBatiCachetaType() {
		return batiCachetaType;
	}

	/**
	 * Needs each group to hold at least three cards, or four in the last group for DEZ. All three
	 * groups are evaluated before any exception is thrown, and the messages are raised in the
	 * order group 1, 2, 3.
	 */
	public void validar() throws ValidacaoCachetaException {
		if (batiCachetaType == BatiCachetaType.NOVE) {
			// In a nine-card hand when it is not the player's turn, the raised card must appear in
			// one of the groups.
			if (!suaVez) {
				if (!cartasJogo1.contains(cartaLevantada) && !cartasJogo2.contains(cartaLevantada) && !cartasJogo3.contains(cartaLevantada)) {
					throw new ValidacaoCachetaException("Utilizar Carta Levantada em Algum Jogo");
				}
			}
		}

		// Each ajustarIds call overwrites the shared fields, so the two checks that follow see
		// only this group.
		ajustarIds(1);
		boolean jogo1 = jogoCartasIguais();
		if (!jogo1) {
			jogo1 = jogoCartasSequencia();
		}

		ajustarIds(2);
		boolean jogo2 = jogoCartasIguais();
		if (!jogo2) {
			jogo2 = jogoCartasSequencia();
		}

		ajustarIds(3);
		boolean jogo3 = jogoCartasIguais();
		if (!jogo3) {
			jogo3 = jogoCartasSequencia();
		}

		if (!jogo1) {
			throw new ValidacaoCachetaException("Jogo 1 Não é Válido (3 cartas da esquerda)");
		}

		if (!jogo2) {
			throw new ValidacaoCachetaException("Jogo 2 Não é Válido (3 cartas do meio)");
		}

		if (!jogo3) {
			throw new ValidacaoCachetaException("Jogo 3 Não é Válido (3 ou 4 cartas da direita)");
		}
	}

	/**
	 * Copies the chosen group into carta1..carta4 and splits each card into number and suit; any
	 * jogo other than 1 or 2 selects the third group.
	 */
	private void ajustarIds(int jogo) {
		if (jogo == 1) {
			carta1 = cartasJogo1.get(0);
			carta2 = cartasJogo1.get(1);
			carta3 = cartasJogo1.get(2);
			carta4 = -1;
		} else if (jogo == 2) {
			carta1 = cartasJogo2.get(0);
			carta2 = cartasJogo2.get(1);
			carta3 = cartasJogo2.get(2);
			carta4 = -1;
		} else {
			carta1 = cartasJogo3.get(0);
			carta2 = cartasJogo3.get(1);
			carta3 = cartasJogo3.get(2);
			if (batiCachetaType == BatiCachetaType.DEZ) {
				carta4 = cartasJogo3.get(3);
			} else {
				carta4 = -1;
			}
		}

		resultadoDivisao1 = carta1 / 4;
		resultadoDivisao2 = carta2 / 4;
		resultadoDivisao3 = carta3 / 4;

		if (carta4 == -1) {
			resultadoDivisao4 = -1;
		} else {
			resultadoDivisao4 = carta4 / 4;
		}

		restoDivisao1 = carta1 % 4;
		restoDivisao2 = carta2 % 4;
		restoDivisao3 = carta3 % 4;
		if (carta4 == -1) {
			restoDivisao4 = -1;
		} else {
			restoDivisao4 = carta4 % 4;
		}
	}

	/**
	 * Counts the carta fields equal to the wild card; an absent fourth card holds -1 and therefore
	 * matches only if the wild card has been set to -1.
	 */
	private int quantidadeCuringas() {
		int retorno = 0;
		if (carta1 == coringa) {
			retorno++;
		}
		if (carta2 == coringa) {
			retorno++;
		}
		if (carta3 == coringa) {
			retorno++;
		}
		if (carta4 == coringa) {
			retorno++;
		}
		return retorno;
	}

	/**
	 * Checks for cards of one number in different suits. With a single wild card among three, for
	 * example 2 9 10 where 2 is wild, numbers 9/4 = 2 and 10/4 = 2 match and suits 1 and 2 differ,
	 * so it returns true.
	 */
	private boolean jogoCartasIguais() {
		// In a three-card group, two wild cards match anything the third card is.
		if (quantidadeCuringas() == 2) {
			if (carta4 == -1) {
				return true;
			}
		}

		if (carta4 == -1) {
			// SEM CARTA4
			if (carta1 == coringa) {
				return resultadoDivisao2 == resultadoDivisao3 && restoDivisao2 != restoDivisao3;
			} else if (carta2 == coringa) {
				return resultadoDivisao1 == resultadoDivisao3 && restoDivisao1 != restoDivisao3;
			} else if (carta3 == coringa) {
				return resultadoDivisao1 == resultadoDivisao2 && restoDivisao1 != restoDivisao2;
			} else {
				// With no wild card, all three numbers must match and the three suits must all
				// differ.
				return resultadoDivisao1 == resultadoDivisao2 && resultadoDivisao2 == resultadoDivisao3 && restoDivisao1 != restoDivisao2 && restoDivisao1 != restoDivisao3 && restoDivisao2 != restoDivisao3;
			}
		} else {
			// COM CARTA4
			Set<Integer> cartas = new LinkedHashSet<Integer>();

			// Verificar se as cartas são do mesmo número
			if (carta1 != coringa) {
				cartas.add(resultadoDivisao1);
			}
			if (carta2 != coringa) {
				cartas.add(resultadoDivisao2);
			}
			if (carta3 != coringa) {
				cartas.add(resultadoDivisao3);
			}
			if (carta4 != coringa) {
				cartas.add(resultadoDivisao4);
			}
			// Every non-wild card must share one number; an all-wild group leaves the set empty
			// and returns false here.
			if (cartas.size() != 1) {
				return false;
			}

			// Verificar se as cartas são de naipes diferentes
			cartas.clear();
			if (carta1 != coringa) {
				cartas.add(restoDivisao1);
			}
			if (carta2 != coringa) {
				cartas.add(restoDivisao2);
			}
			if (carta3 != coringa) {
				cartas.add(restoDivisao3);
			}
			if (carta4 != coringa) {
				cartas.add(restoDivisao4);
			}
			// The accepted cases pair the count of distinct suits with the count of wild cards;
			// for example, three distinct suits plus one wild card returns true. Four distinct
			// suits returns false.
			if (cartas.size() == 4) {
				return false;
			} else if (cartas.size() == 3) {
				if (quantidadeCuringas() == 1) {
					return true;
				}
			} else if (cartas.size() == 2) {
				if (quantidadeCuringas() == 2) {
					return true;
				}
			} else if (cartas.size() == 1) {
				if (quantidadeCuringas() == 3) {
					return true;
				}
			} else if (cartas.size() == 0) {
				if (quantidadeCuringas() == 4) {
					return true;
				}
			}
			// When the size checks do not decide, this returns true if any two non-wild cards
			// share a suit.
			if (carta1 != coringa && carta2 != coringa) {
				if (restoDivisao1 == restoDivisao2) {
					return true;
				}
			}
			if (carta1 != coringa && carta3 != coringa) {
				if (restoDivisao1 == restoDivisao3) {
					return true;
				}
			}
			if (carta1 != coringa && carta4 != coringa) {
				if (restoDivisao1 == restoDivisao4) {
					return true;
				}
			}
			if (carta2 != coringa && carta3 != coringa) {
				if (restoDivisao2 == restoDivisao3) {
					return true;
				}
			}
			if (carta2 != coringa && carta4 != coringa) {
				if (restoDivisao2 == restoDivisao4) {
					return true;
				}
			}
			if (carta3 != coringa && carta4 != coringa) {
				if (restoDivisao3 == restoDivisao4) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Checks for a run of consecutive numbers in one suit, where number 0 may also follow number
	 * 12.
	 */
	private boolean jogoCartasSequencia() {
		// Two wild cards in a three-card group always form a run.
		if (quantidadeCuringas() == 2) {
			if (carta4 == -1) {
				return true;
			}
		}

		if (carta4 == -1) {
			// SEM CARTA4
			if (!((carta1 == coringa && restoDivisao2 == restoDivisao3) || (carta2 == coringa && restoDivisao1 == restoDivisao3) || (carta3 == coringa && restoDivisao1 == restoDivisao2) || ((restoDivisao1 == restoDivisao2) && (restoDivisao2 == restoDivisao3)))) {
				return false;
			}

			// With one wild card, the other two numbers must differ by 1 or 2, or be 0 with 11 or
			// 12. Without a wild card, the numbers must be consecutive or exactly 0, 11 and 12;
			// for example, ids 20 24 28 give numbers 5 6 7.
			return carta1 == coringa && (resultadoDivisao2 + 1 == resultadoDivisao3 || resultadoDivisao2 + 2 == resultadoDivisao3) || (carta1 == coringa && resultadoDivisao2 == 0 && (resultadoDivisao3 == 11 || resultadoDivisao3 == 12)) || (carta2 == coringa && resultadoDivisao1 == 0 && (resultadoDivisao3 == 11 || resultadoDivisao3 == 12)) || (carta2 == coringa && (resultadoDivisao1 + 1 == resultadoDivisao3 || resultadoDivisao1 + 2 == resultadoDivisao3)) || (carta3 == coringa && resultadoDivisao1 == 0 && (resultadoDivisao2 == 11 || resultadoDivisao2 == 12)) || (carta3 == coringa && (resultadoDivisao1 + 1 == resultadoDivisao2 || resultadoDivisao1 + 2 == resultadoDivisao2)) || (resultadoDivisao1 == 0 && resultadoDivisao2 == 11 && resultadoDivisao3 == 12) || (resultadoDivisao1 + 1 == resultadoDivisao2 && (resultadoDivisao2 + 1 == resultadoDivisao3));
		} else {
			// COM CARTA4
			Set<Integer> cartas = new LinkedHashSet<Integer>();

			// Verificar se as cartas são de números diferentes
			if (carta1 != coringa) {
				cartas.add(resultadoDivisao1);
			}
			if (carta2 != coringa) {
				cartas.add(resultadoDivisao2);
			}
			if (carta3 != coringa) {
				cartas.add(resultadoDivisao3);
			}
			if (carta4 != coringa) {
				cartas.add(resultadoDivisao4);
			}
			// Non-wild numbers must all differ; for example, with one wild card exactly three
			// distinct numbers are required.
			if (cartas.size() != 4 - quantidadeCuringas()) {
				return false;
			}

			// Verificar se as cartas são do mesmo naipe
			cartas.clear();
			if (carta1 != coringa) {
				cartas.add(restoDivisao1);
			}
			if (carta2 != coringa) {
				cartas.add(restoDivisao2);
			}
			if (carta3 != coringa) {
				cartas.add(restoDivisao3);
			}
			if (carta4 != coringa) {
				cartas.add(restoDivisao4);
			}
			if (cartas.size() != 1) {
				return false;
			}

			// Verificar se as cartas são coerentes
			List<Integer> sequencia = new ArrayList<Integer>();
			if (carta1 != coringa) {
				sequencia.add(resultadoDivisao1);
			}
			if (carta2 != coringa) {
				sequencia.add(resultadoDivisao2);
			}
			if (carta3 != coringa) {
				sequencia.add(resultadoDivisao3);
			}
			if (carta4 != coringa) {
				sequencia.add(resultadoDivisao4);
			}
			// Sorted so that the first and last entries give the lowest and highest numbers.
			Collections.sort(sequencia);
			
			// Number 0 together with a second-lowest number of 10 or more is accepted as a run
			// wrapping past 12, as in 0 10 11 12.
			if ((sequencia.get(0) == 0) && (sequencia.get(1) > 9)) {
				return true;
			}

			// A span of at most 3 fits in four slots, with wild cards filling any gaps; for
			// example, 3 4 6 plus one wild card spans 3 and passes.
			int diferenca = sequencia.get(sequencia.size() - 1) - sequencia.get(0);
			return diferenca < 4;
		}
	}

}
