/*
 * Progress through the up to three rounds of a hand. Partida calls continuar after each card,
 * concluir after a full round and encerrar when the hand is decided. resultados holds one entry
 * per finished round, empty for a tie, and Desfecho reads it.
 */
package br.com.calrerix.jogos.truco;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * As rodadas da mão: a rodada em andamento, os resultados das concluídas e a cadeira que
 * inicia a terceira rodada se a segunda empatar.
 */
public record Rodadas(
    Optional<Rodada> atual, List<Optional<Dupla>> resultados, Cadeira iniciaTerceira) {

  public Rodadas {
    resultados = List.copyOf(resultados);
  }

  public static Rodadas iniciadas(Cadeira primeira, Cadeira iniciaTerceira) {
    return new Rodadas(Optional.of(Rodada.iniciadaPor(primeira)), List.of(), iniciaTerceira);
  }

  /** Nenhuma rodada foi concluída ainda. */
  public boolean isPrimeira() {
    return resultados.isEmpty();
  }

  public Rodadas continuar(Rodada rodada) {
    return new Rodadas(Optional.of(rodada), resultados, iniciaTerceira);
  }

  /** Encerra a mão, sem rodada em andamento. */
  public Rodadas encerrar() {
    return new Rodadas(Optional.empty(), resultados, iniciaTerceira);
  }

  /** Registra o resultado da rodada e abre a seguinte, ou para depois da terceira. */
  public Rodadas concluir(Optional<Cadeira> vencedora) {
    List<Optional<Dupla>> novos =
        Stream.concat(resultados.stream(), Stream.of(vencedora.map(Cadeira::dupla)))
            .toList();
    if (novos.size() == 1) {
      // The winner of the first round starts the second. On a tie, the seat that started the first
      // round starts again.
      return proxima(novos, vencedora.orElse(atual.orElseThrow().inicia()));
    }
    if (novos.size() == 3) {
      // After three results no round is left open, and Desfecho always decides at that size.
      return new Rodadas(Optional.empty(), novos, iniciaTerceira);
    }
    // Example: if the second round ties, the stored iniciaTerceira starts the third; otherwise the
    // winner starts it. Either way, that seat is kept for the next hand.
    Cadeira terceira = vencedora.orElse(iniciaTerceira);
    return new Rodadas(Optional.of(Rodada.iniciadaPor(terceira)), novos, terceira);
  }

  private Rodadas proxima(List<Optional<Dupla>> novos, Cadeira inicia) {
    return new Rodadas(Optional.of(Rodada.iniciadaPor(inicia)), novos, iniciaTerceira);
  }
}
