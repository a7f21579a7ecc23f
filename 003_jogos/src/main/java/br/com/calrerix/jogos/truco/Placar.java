/*
 * Score of both pairs; somar returns a new Placar. Partida reads the score to detect the end of
 * the game and to apply the eleven-point rules.
 */
package br.com.calrerix.jogos.truco;

/** Os pontos de cada dupla; a partida acaba quando uma delas chega a doze. */
public record Placar(int impar, int par) {

  private static final int PONTOS_VITORIA = 12;
  private static final int PONTOS_MAO_DE_ONZE = 11;

  public static Placar zerado() {
    return new Placar(0, 0);
  }

  public Placar somar(Dupla dupla, int pontos) {
    return dupla == Dupla.IMPAR ? new Placar(impar + pontos, par) : new Placar(impar, par + pontos);
  }

  public int pontos(Dupla dupla) {
    return dupla == Dupla.IMPAR ? impar : par;
  }

  public boolean isZerado() {
    return impar + par == 0;
  }

  public boolean isFinalizado() {
    return Math.max(impar, par) >= PONTOS_VITORIA;
  }

  /** Alguma dupla está com onze pontos. */
  public boolean isAlguemEmOnze() {
    // The test is equality, not >=; a pair past eleven is already handled by isFinalizado.
    return Math.max(impar, par) == PONTOS_MAO_DE_ONZE;
  }

  public boolean isAmbasEmOnze() {
    return impar == PONTOS_MAO_DE_ONZE && par == PONTOS_MAO_DE_ONZE;
  }

  /** Só uma dupla em onze decide se joga a mão; com as duas em onze, não há decisão. */
  public boolean isDecisaoDeOnzeNecessaria() {
    // Example: 11 to 5 gives true ^ false = true; 11 to 11 gives true ^ true = false; 5 to 3 gives
    // false.
    return isAlguemEmOnze() ^ isAmbasEmOnze();
  }

  public Dupla duplaNaFrente() {
    // On a tie it returns PAR. Partida calls it only when exactly one pair is at eleven.
    return impar > par ? Dupla.IMPAR : Dupla.PAR;
  }
}
