/*
 * One round of four cards. receber adds one seat's card, and vez picks the next seat in play order
 * that has not played. Once the round isCompleta, Partida asks vencedora, which compares the
 * strengths given by Variante against the vira. Each receber returns a new Rodada over a copied
 * map.
 */
package br.com.calrerix.jogos.truco;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * Uma rodada: quem a inicia e as cartas já jogadas por cadeira. A vez é a primeira cadeira,
 * na ordem do jogo, que ainda não jogou.
 */
public record Rodada(Cadeira inicia, Map<Cadeira, Carta> mesa) {

  public Rodada {
    mesa = Map.copyOf(mesa);
  }

  public static Rodada iniciadaPor(Cadeira cadeira) {
    return new Rodada(cadeira, Map.of());
  }

  /** Rodada completa não tem vez para dar. */
  public Cadeira vez() {
    // Throws NoSuchElementException once all four seats have played; Partida concludes the round
    // before that point.
    return ordemDeJogo()
        .filter(cadeira -> mesa.containsKey(cadeira) == Boolean.FALSE)
        .findFirst()
        .orElseThrow();
  }

  public Rodada receber(Cadeira cadeira, Carta carta) {
    Map<Cadeira, Carta> cartas = new EnumMap<>(Cadeira.class);
    cartas.putAll(mesa);
    cartas.put(cadeira, carta);
    return new Rodada(inicia, cartas);
  }

  public boolean isCompleta() {
    return mesa.size() == Cadeira.values().length;
  }

  /**
   * Vence a cadeira da carta mais forte; se as mais fortes são de duplas diferentes, a rodada
   * empata. A força das cartas vem da variante.
   */
  public Optional<Cadeira> vencedora(Variante variante, Carta vira) {
    List<Cadeira> melhores = maiores(variante, vira);
    long duplas = melhores.stream().map(Cadeira::dupla).distinct().count();
    // Example: TRES and UM share the top strength and both belong to IMPAR, so the first of them
    // in play order wins. Top cards from UM and DOIS make a tie.
    return duplas == 1 ? Optional.of(melhores.getFirst()) : Optional.empty();
  }

  /** Cadeiras com a carta de maior força, na ordem do jogo. */
  public List<Cadeira> maiores(Variante variante, Carta vira) {
    // Hidden cards score -1, so they lose to any open card.
    int maior = mesa.values().stream()
        .mapToInt(carta -> variante.forca(carta, vira))
        .max()
        .orElseThrow();
    return ordemDeJogo()
        .filter(cadeira -> variante.forca(mesa.get(cadeira), vira) == maior)
        .toList();
  }

  /** As quatro cadeiras a partir de quem inicia, na ordem do jogo. */
  private Stream<Cadeira> ordemDeJogo() {
    return Stream.iterate(inicia, Cadeira::seguinte).limit(Cadeira.values().length);
  }
}
