/*
 * Each constant supplies forcaAberta and may override valorInicial, while forca handles hidden
 * cards once for both. Rodada compares these strengths to pick a round's winner. Partida takes
 * valorInicial when opening each hand.
 */
package br.com.calrerix.jogos.truco;

import java.util.List;

/**
 * Variantes do truco: cada uma define a força das cartas e o valor inicial da mão.
 */
public enum Variante {

  /** A manilha é a carta de valor seguinte ao da vira; entre manilhas, decide o naipe. */
  PAULISTA {
    @Override
    int forcaAberta(Carta carta, Carta vira) {
      // The manilha has the value after the vira's, wrapping from 9 to 0. Example: a vira of valor
      // 9 makes valor-0 cards manilhas, scored 41 to 44 by naipe.
      if (carta.valor() == (vira.valor() + 1) % Variante.VALORES) {
        return Variante.BASE_MANILHA + carta.naipe();
      }
      return carta.valor();
    }
  },

  /** Manilhas fixas, independentes da vira; com o placar zerado, a mão começa valendo dois. */
  MINEIRO {
    @Override
    int forcaAberta(Carta carta, Carta vira) {
      int posicao = Variante.MANILHAS_MINEIRAS.indexOf(carta.numero());
      if (posicao < 0) {
        return carta.valor();
      }
      // Positions 0 to 3 map to 41 to 44, so the list order sets their rank; all other cards keep
      // their valor of 0 to 9.
      return Variante.BASE_MANILHA + posicao + 1;
    }

    @Override
    int valorInicial(Placar placar) {
      return placar.isZerado() ? 2 : 1;
    }
  };

  /** Quantidade de valores de carta. */
  private static final int VALORES = 10;

  /** Força base das manilhas, acima de qualquer carta comum. */
  private static final int BASE_MANILHA = 40;

  /** Números das manilhas mineiras, da mais fraca para a mais forte. */
  private static final List<Integer> MANILHAS_MINEIRAS = List.of(13, 30, 15, 4);

  /** Carta escondida perde para qualquer carta aberta. */
  private static final int FORCA_ESCONDIDA = -1;

  /** Força da carta diante da vira. */
  public int forca(Carta carta, Carta vira) {
    if (carta.escondida()) {
      return FORCA_ESCONDIDA;
    }
    return forcaAberta(carta, vira);
  }

  /** Força de uma carta aberta. */
  abstract int forcaAberta(Carta carta, Carta vira);

  /** Valor da aposta ao abrir a mão. */
  int valorInicial(Placar placar) {
    return 1;
  }
}
