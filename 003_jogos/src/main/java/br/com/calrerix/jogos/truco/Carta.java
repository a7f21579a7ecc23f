/*
 * A card whose number encodes both valor and naipe. The hidden flag is ignored by isMesmaCarta, so
 * a hidden card matches its open copy.
 */
package br.com.calrerix.jogos.truco;

/**
 * Uma carta do baralho de 40. O número (1 a 40) codifica valor e naipe no mesmo inteiro.
 */
public record Carta(int numero, boolean escondida) {

  private static final int NAIPES = 4;

  public static Carta aberta(int numero) {
    return new Carta(numero, false);
  }

  /** Valor da carta, de 0 a 9, sem considerar manilha. */
  public int valor() {
    // Example: numero 6 gives valor 5/4 = 1 and naipe 5%4+1 = 2.
    return (numero - 1) / NAIPES;
  }

  /** Naipe de 1 a 4; desempata as manilhas. */
  public int naipe() {
    return ((numero - 1) % NAIPES) + 1;
  }

  /** Compara a carta, ignorando se está escondida. */
  public boolean isMesmaCarta(Carta outra) {
    return numero == outra.numero;
  }
}
