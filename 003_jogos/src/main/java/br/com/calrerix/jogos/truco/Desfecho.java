/*
 * Decides a hand's winner from the results of its rounds, where an empty Optional marks a tied
 * round. Partida calls avaliar after every completed round and ends the hand as soon as avaliar
 * returns a value.
 */
package br.com.calrerix.jogos.truco;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Quem levou a mão, ou nenhuma dupla se ela terminou sem vencedora.
 */
public record Desfecho(Optional<Dupla> vencedora) {

  private static final int RODADAS = 3;

  /**
   * A partir da segunda rodada, vence a dupla com mais rodadas ganhas. Empatadas depois da
   * terceira, vale quem ganhou a terceira; se ela empatou, vale o resultado da primeira.
   * Sem decisão ainda, devolve vazio.
   */
  public static Optional<Desfecho> avaliar(List<Optional<Dupla>> rodadas) {
    if (rodadas.size() < 2) {
      return Optional.empty();
    }
    long impar = contar(rodadas, Dupla.IMPAR);
    long par = contar(rodadas, Dupla.PAR);
    // A pair ahead on won rounds wins at once. Example: [IMPAR, IMPAR] ends the hand after two
    // rounds, and so does [tie, PAR].
    if (impar != par) {
      return Optional.of(new Desfecho(Optional.of(impar > par ? Dupla.IMPAR : Dupla.PAR)));
    }
    if (rodadas.size() < RODADAS) {
      return Optional.empty();
    }
    Optional<Dupla> terceira = rodadas.get(RODADAS - 1);
    // Example: [IMPAR, PAR, tie] counts 1 to 1 with an empty third round, so IMPAR wins on the
    // first round; [tie, tie, tie] gives no winner.
    return Optional.of(new Desfecho(terceira.isPresent() ? terceira : rodadas.getFirst()));
  }

  private static long contar(List<Optional<Dupla>> rodadas, Dupla dupla) {
    return rodadas.stream().map(rodada -> rodada.orElse(null))
        .filter(vencedora -> Objects.equals(vencedora, dupla)).count();
  }
}
