/*
 * Tracks the cards each seat still holds during a hand and keeps the original Distribuicao for the
 * vira. Partida calls descartar for every card played. descartar rebuilds the map instead of
 * changing it, so earlier Cartas values stay intact.
 */
package br.com.calrerix.jogos.truco;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * As cartas da mão em jogo: a distribuição original, o que resta na mão de cada cadeira e
 * a cadeira que começou a mão.
 */
public record Cartas(
    Distribuicao distribuicao,
    Map<Cadeira, List<Carta>> restantes,
    Cadeira primeira) {

  public Cartas {
    restantes = Map.copyOf(restantes);
  }

  /** Mão recém-distribuída, com todas as cartas ainda nas mãos. */
  public static Cartas distribuidas(Distribuicao distribuicao, Cadeira primeira) {
    return new Cartas(distribuicao, distribuicao.maos(), primeira);
  }

  /** A vira da distribuição. */
  public Carta vira() {
    return distribuicao.vira();
  }

  /** Tira uma carta da mão da cadeira; recusa carta que não está lá. */
  public Cartas descartar(Cadeira cadeira, Carta carta) {
    List<Carta> mao = new ArrayList<>(restantes.get(cadeira));
    // removeIf drops every card with the same numero, open or hidden. A result of false means the
    // seat does not hold that card, so the play is refused.
    if (Boolean.FALSE.equals(mao.removeIf(carta::isMesmaCarta))) {
      throw new JogadaRecusadaException(Motivo.CARTA_INEXISTENTE);
    }
    Map<Cadeira, List<Carta>> atualizadas = new EnumMap<>(Cadeira.class);
    atualizadas.putAll(restantes);
    atualizadas.put(cadeira, List.copyOf(mao));
    return new Cartas(distribuicao, atualizadas, primeira);
  }
}
