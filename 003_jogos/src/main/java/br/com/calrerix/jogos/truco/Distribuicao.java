/*
 * Deals a hand from a freshly shuffled 40-card deck. The seats take consecutive blocks of three
 * cards, and the vira is the next card. The same seeded Random yields the same deal. The map is
 * copied on construction, so callers cannot change the hands.
 */
package br.com.calrerix.jogos.truco;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.IntStream;

/**
 * Três cartas para cada cadeira e a vira. O embaralhamento usa o {@link Random} recebido,
 * o que permite sorteios reproduzíveis.
 */
public record Distribuicao(Map<Cadeira, List<Carta>> maos, Carta vira) {

  private static final int CARTAS_NO_BARALHO = 40;
  private static final int CARTAS_POR_MAO = 3;

  public Distribuicao {
    maos = Map.copyOf(maos);
  }

  /** Embaralha um baralho completo, reparte as mãos e tira a vira logo depois delas. */
  public static Distribuicao sortear(Random sorteio) {
    List<Carta> baralho = new ArrayList<>(
        IntStream.rangeClosed(1, CARTAS_NO_BARALHO).mapToObj(Carta::aberta).toList());
    Collections.shuffle(baralho, sorteio);
    Map<Cadeira, List<Carta>> maos = new EnumMap<>(Cadeira.class);
    for (Cadeira cadeira : Cadeira.values()) {
      // UM gets indices 0 to 2, DOIS 3 to 5, TRES 6 to 8 and QUATRO 9 to 11; the vira is index 12.
      int inicio = cadeira.ordinal() * CARTAS_POR_MAO;
      maos.put(cadeira, List.copyOf(baralho.subList(inicio, inicio + CARTAS_POR_MAO)));
    }
    return new Distribuicao(maos,
        baralho.get(Cadeira.values().length * CARTAS_POR_MAO));
  }
}
