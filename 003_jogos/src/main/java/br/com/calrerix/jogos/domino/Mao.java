/*
 * Immutable state of a single hand, advanced only by Partida. jogar removes a tile and moves the
 * turn, passar moves the turn and counts a pass, comprar takes from the pile without moving the
 * turn, and encerrar attaches the outcome. Each call returns a new Mao through the compact
 * constructor, which copies restantes and monte. The Distribuicao is carried along unchanged, so
 * the opening tile and the modalidade stay reachable.
 */
package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Cadeira;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Uma mão: as peças ainda em cada mão, o tabuleiro, o andamento (quem joga, quantos passes
 * seguidos), o desfecho e o monte de compra. Nada é mutado — qualquer jogada devolve uma nova
 * {@code Mao}. A validação das jogadas é feita na {@link Partida}; aqui as mãos são apenas
 * atualizadas.
 */
public record Mao(Distribuicao distribuicao, Map<Cadeira, List<Peca>> restantes, Tabuleiro tabuleiro,
                  Cadeira vez, int passesSeguidos, Optional<Desfecho> desfecho, List<Peca> monte) {

    public Mao {
        restantes = Map.copyOf(restantes);
        monte = List.copyOf(monte);
    }

    /** Conveniência: a mão começa com o monte inteiro da distribuição. */
    public Mao(Distribuicao distribuicao, Map<Cadeira, List<Peca>> restantes, Tabuleiro tabuleiro,
               Cadeira vez, int passesSeguidos, Optional<Desfecho> desfecho) {
        // Taking distribuicao.monte() assumes nothing has been drawn yet. A hand that has already
        // drawn must use the full constructor with its current pile.
        this(distribuicao, restantes, tabuleiro, vez, passesSeguidos, desfecho, distribuicao.monte());
    }

    /** Mão recém-aberta: mãos da distribuição, tabuleiro vazio, sem passes, sem desfecho e com o monte inteiro. */
    public static Mao nova(Distribuicao distribuicao, Cadeira iniciante) {
        return new Mao(distribuicao, distribuicao.maos(), Tabuleiro.vazio(), iniciante, 0, Optional.empty());
    }

    public Modalidade modalidade() {
        return distribuicao.modalidade();
    }

    public boolean isMonteVazio() {
        return monte.isEmpty();
    }

    /**
     * Retira a peça da mão da cadeira, encaixa no tabuleiro e passa a vez (zerando os passes).
     * Verbo neutro: a verificação de posse e de encaixe fica na {@link Partida}.
     */
    public Mao jogar(Cadeira cadeira, Peca peca, Tabuleiro novo) {
        Map<Cadeira, List<Peca>> proximas = new EnumMap<>(restantes);
        // Removes by isIgual, so the tile leaves the hand whichever orientation was declared. A
        // seat with no entry in restantes, such as TRES in INDIVIDUAL, makes get return null and
        // stream() fail.
        proximas.put(cadeira, restantes.get(cadeira).stream().filter(restante -> !restante.isIgual(peca)).toList());
        // Passou da vez, sem desfecho: a Partida decide se houve batida.
        return new Mao(distribuicao, proximas, novo, modalidade().seguinte(cadeira), 0, Optional.empty(), monte);
    }

    /** Avança a vez sem alterar peças nem tabuleiro e soma um passe seguido. */
    public Mao passar() {
        return new Mao(distribuicao, restantes, tabuleiro, modalidade().seguinte(vez),
                passesSeguidos + 1, Optional.empty(), monte);
    }

    /**
     * Compra a primeira peça do monte para a mão da cadeira, sem mudar a vez nem os passes seguidos.
     * O monte não pode estar vazio.
     */
    public Mao comprar(Cadeira cadeira) {
        Map<Cadeira, List<Peca>> proximas = new EnumMap<>(restantes);
        List<Peca> compradas = new ArrayList<>(restantes.get(cadeira));
        // getFirst throws NoSuchElementException on an empty pile, which is why Partida checks
        // isMonteVazio first. The drawn tile goes to the end of the hand, and subList(1, size)
        // drops it from the pile before the constructor copies that view.
        compradas.add(monte.getFirst());
        proximas.put(cadeira, compradas);
        return new Mao(distribuicao, proximas, tabuleiro, vez, passesSeguidos,
                Optional.empty(), monte.subList(1, monte.size()));
    }

    /** Encerra a mão com o desfecho atribuído (o {@link Partida} decidiu qual). */
    public Mao encerrar(Desfecho resultado) {
        return new Mao(distribuicao, restantes, tabuleiro, vez, passesSeguidos, Optional.of(resultado), monte);
    }

    /** Pontos que restam na mão da cadeira — base da tranca por pontos. */
    public int pontosRestantes(Cadeira cadeira) {
        // Sums both halves of every tile still in hand; for example, [6|4] plus [2|0] gives 12.
        return restantes.get(cadeira).stream().mapToInt(Peca::pontos).sum();
    }
}
