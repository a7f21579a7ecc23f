/*
 * Builds and describes the deal at the start of a hand. sortear shuffles the full 28-tile set from
 * todasAsPecas and hands each seat of the modalidade a consecutive block of seven. The rest
 * becomes the draw pile. Partida then calls pecaDeAbertura and dona to find who opens the first
 * hand. The compact constructor copies both collections, so later changes to the caller's map or
 * lists do not reach the deal.
 */
package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Cadeira;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Mãos distribuídas no início da mão. A distribuição define a abertura (a maior carroça, senão a
 * maior peça) e seu dono. As peças que não foram para nenhuma mão formam o {@link #monte},
 * comprável durante o jogo. Cada cadeira recebe {@link #PECAS_POR_MAO} peças no sorteio.
 */
public record Distribuicao(Modalidade modalidade, Map<Cadeira, List<Peca>> maos, List<Peca> monte) {

    private static final int PECAS_POR_MAO = 7;

    public Distribuicao {
        maos = Map.copyOf(maos);
        monte = List.copyOf(monte);
    }

    /**
     * Distribuição sem monte (todas as peças distribuídas): equivale a {@code new Distribuicao(Modalidade.DUPLAS,
     * maos, List.of())}; para modalidades menores ou monte explícito, use o construtor completo ou {@link #sortear}.
     */
    public Distribuicao(Map<Cadeira, List<Peca>> maos) {
        this(Modalidade.DUPLAS, maos, List.of());
    }

    /** Embaralha o conjunto completo numa única vez e entrega 7 peças para cada cadeira das duplas, em ordem. */
    public static Distribuicao sortear(Random sorteio) {
        return sortear(sorteio, Modalidade.DUPLAS);
    }

    /**
     * Embaralha um único conjunto completo de 28 peças e entrega a cada cadeira da modalidade as
     * suas 7. Nas duplas, a distribuição cobre o jogo inteiro (28 = 4 × 7), sem monte de compra; na
     * individual, distribui 14 peças e o restante (14) vira o monte comprável durante o jogo.
     */
    public static Distribuicao sortear(Random sorteio, Modalidade modalidade) {
        List<Peca> pecas = new ArrayList<>(todasAsPecas());
        Collections.shuffle(pecas, sorteio);
        Map<Cadeira, List<Peca>> maos = new EnumMap<>(Cadeira.class);
        int inicio = 0;
        for (Cadeira cadeira : modalidade.cadeiras()) {
            // List.copyOf detaches each hand from the shuffled working list. In DUPLAS, seat UM
            // gets indices 0–6 and seat QUATRO gets 21–27, so inicio ends at 28 and the pile is
            // empty. In INDIVIDUAL, inicio ends at 14 and the pile holds indices 14–27.
            maos.put(cadeira, List.copyOf(pecas.subList(inicio, inicio + PECAS_POR_MAO)));
            inicio += PECAS_POR_MAO;
        }
        // The subList here is only a view of the shuffled list, but the compact constructor copies
        // it into an independent list.
        return new Distribuicao(modalidade, maos, pecas.subList(inicio, pecas.size()));
    }

    public static List<Peca> todasAsPecas() {
        List<Peca> pecas = new ArrayList<>();
        // The inner bound menor <= maior produces each tile once, with the larger half on the
        // left. That gives 7+6+5+4+3+2+1 = 28 tiles and no tile in both orientations.
        for (int maior = 0; maior <= Peca.MAIOR_NUMERO; maior++) {
            for (int menor = 0; menor <= maior; menor++) {
                pecas.add(new Peca(maior, menor));
            }
        }
        return List.copyOf(pecas);
    }

    /**
     * Peça que abre o jogo: a maior carroça distribuída, senão a peça distribuída de mais pontos.
     * Quem a tiver joga primeiro.
     */
    public Peca pecaDeAbertura() {
        List<Peca> distribuidas = maos.values().stream().flatMap(Collection::stream).toList();
        // A double has equal halves, so comparing by esquerda alone ranks doubles: [6|6] beats
        // [5|5] whenever both are dealt. In DUPLAS all 28 tiles are dealt, so [6|6] always opens.
        // The fallback runs only when no double was dealt.
        return distribuidas.stream()
                .filter(Peca::isCarroca)
                .max(Comparator.comparingInt(Peca::esquerda))
                .orElseGet(() -> escolherMaiorPeca(distribuidas));
    }

    /**
     * Cadeira que recebeu a peça informada. Lança se nenhuma mão tiver a peça.
     */
    public Cadeira dona(Peca peca) {
        // Matches with isIgual, so asking for [3|6] finds a hand holding [6|3]. A tile that sits
        // in the pile or in no hand makes orElseThrow throw NoSuchElementException.
        return maos.entrySet().stream()
                .filter(mao -> mao.getValue().stream().anyMatch(peca::isIgual))
                .map(Map.Entry::getKey)
                .findFirst()
                .orElseThrow();
    }

    private static Peca escolherMaiorPeca(List<Peca> distribuidas) {
        // Ranks by total points, then by the left half. For example, [5|1] and [4|2] both total 6,
        // and [5|1] wins on 5 over 4. The tie-break relies on tiles being stored larger-first, as
        // todasAsPecas builds them. With no hands at all, orElseThrow throws.
        return distribuidas.stream()
                .max(Comparator.comparingInt(Peca::pontos).thenComparingInt(Peca::esquerda))
                .orElseThrow();
    }
}
