/*
 * Answers a bot's questions about the current hand by reading the table snapshot on every call. It
 * covers the round number and earlier round results, and the hand's cards with their strength
 * under the variant and the turned card. It also says which signals the pair holds and what the
 * other seats have played this round. Seats are found by stepping through the Cadeira order from
 * the bot's own seat: the partner is two ahead, the opponents one and three ahead.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Carta;
import br.com.calrerix.jogos.truco.Dupla;
import br.com.calrerix.jogos.truco.Sinal;
import br.com.calrerix.jogos.truco.Variante;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Consulta de alto nível sobre o estado da mesa — traduz o DTO {@link EstadoMesa} em perguntas
 * jogáveis ("eu tenho/o parceiro tem este sinal", "qual a rodada", "quem ganhou a rodada 2").
 */
record VisaoBot(EstadoMesa estado, Variante variante, Set<Sinal> sinaisParceiro) {

    /** Força sentinela: carta jogada virada na mesa, número desconhecido. */
    static final int FORCA_ESCONDIDA = -1;
    /** Força sentinela: assento daquela carta ainda não jogou nesta rodada. */
    private static final int FORCA_AUSENTE = -2;

    /**
     * The signals counted by contarManilhas; their order does not affect the count.
     */
    private static final List<Sinal> MANILHAS =
            List.of(Sinal.ZAP, Sinal.ESCORPETA, Sinal.ESPADA, Sinal.OURINHO);

    /** Número da rodada em curso (1-based). */
    int rodada() {
        // Rounds holds one entry per finished round, so an empty list means round 1.
        return estado.rodadas().size() + 1;
    }

    /** Se a dupla da cadeira deste bot ganhou a rodada informada (1-based). */
    boolean isGanhou(int numero) {
        // Compares the stored result text with the enum name of the bot's pair. For example, a bot
        // in Dupla.PAR won round 2 when rodadas.get(1) equals "PAR".
        return isResultado(numero, estado.cadeira().dupla().name());
    }

    boolean isEmpatou(int numero) {
        // Tied rounds are stored as the literal "EMPATE" instead of a pair name.
        return isResultado(numero, "EMPATE");
    }

    /** Se alguma dupla já tem 11 pontos ou mais. */
    boolean isMaoDeOnze() {
        return Math.max(estado.pontos(Dupla.IMPAR), estado.pontos(Dupla.PAR)) >= 11;
    }

    /** Se alguma carta da mão está oculta (jogo no escuro). */
    boolean isEscuro() {
        return estado.cartas().stream().anyMatch(carta -> carta.numero().isEmpty());
    }

    /** Se o bot tem nas mãos a carta que forma o sinal informado. */
    boolean isMinha(Sinal sinal) {
        return estado.cartas().stream().anyMatch(carta -> isDoSinal(carta, sinal));
    }

    /** Se o parceiro sinalizou o sinal informado. */
    boolean isDoParceiro(Sinal sinal) {
        return sinaisParceiro.contains(sinal);
    }

    /** Se o sinal está na mão do bot ou foi sinalizado pelo parceiro. */
    boolean isDaDupla(Sinal sinal) {
        return isMinha(sinal) || isDoParceiro(sinal);
    }

    /** Se a dupla tem os dois sinais informados. */
    boolean isCasalDaDupla(Sinal primeiro, Sinal segundo) {
        return isDaDupla(primeiro) && isDaDupla(segundo);
    }

    /**
     * Counts distinct manilha signals in the hand, from 0 to 4; hidden cards never count because
     * isDoSinal needs a number.
     */
    long contarManilhas() {
        return MANILHAS.stream().filter(this::isMinha).count();
    }

    /** A mão por força crescente — fraco primeiro, trunfo no fim. */
    List<EstadoMesa.CartaMao> ordenarMao() {
        // Calls forca on every card, so it throws if any card in the hand is hidden; isEscuro
        // tells when that can happen.
        return estado.cartas().stream().sorted(Comparator.comparingInt(this::forca)).toList();
    }

    int forca(EstadoMesa.CartaMao carta) {
        // orElseThrow makes a hidden card fail with NoSuchElementException instead of getting a
        // strength.
        return variante.forca(Carta.aberta(carta.numero().orElseThrow()), vira());
    }

    Optional<Sinal> sinalDe(int numero) {
        // Builds a new SinalCarta per call; the result is empty when the card forms no signal.
        return new SinalCarta(variante, vira()).identificar(Carta.aberta(numero));
    }

    /**
     * Força da carta que o parceiro já jogou na rodada; {@link #FORCA_ESCONDIDA} se virada,
     * {@link #FORCA_AUSENTE} se ainda não jogou.
     */
    int forcaParceiro() {
        return forcaNaMesa(deslocar(2));
    }

    /** Força da carta mais alta dos adversários; {@link #FORCA_AUSENTE} se nenhum jogou ainda. */
    int forcaMaiorOponente() {
        // FORCA_AUSENTE is the smaller sentinel, so max returns it only when neither opponent has
        // played, provided variant strengths stay above -2. One hidden card against an absent seat
        // gives FORCA_ESCONDIDA.
        return Math.max(forcaNaMesa(deslocar(1)), forcaNaMesa(deslocar(3)));
    }

    /** Se o parceiro ainda vai jogar nesta rodada. */
    boolean isParceiroPorJogar() {
        return forcaParceiro() == FORCA_AUSENTE;
    }

    /** Se algum oponente ainda vai jogar nesta rodada. */
    boolean isOponentePorJogar() {
        // min reaches FORCA_AUSENTE as soon as one opponent seat has no card on the table.
        return Math.min(forcaNaMesa(deslocar(1)), forcaNaMesa(deslocar(3))) == FORCA_AUSENTE;
    }

    /** Se nenhum oponente jogou ainda nesta rodada. */
    boolean isSemOponenteNaMesa() {
        return forcaMaiorOponente() == FORCA_AUSENTE;
    }

    private int forcaNaMesa(Cadeira jogador) {
        // Uses the first card on the table from that seat. An open card gives its strength, a
        // face-down card gives -1 and no card gives -2.
        return estado.mesa().stream()
                .filter(carta -> carta.cadeira() == jogador)
                .findFirst()
                .map(carta -> carta.numero().isPresent()
                        ? variante.forca(Carta.aberta(carta.numero().getAsInt()), vira())
                        : FORCA_ESCONDIDA)
                .orElse(FORCA_AUSENTE);
    }

    private Cadeira deslocar(int posicoes) {
        Cadeira[] cadeiras = Cadeira.values();
        // Wraps around the seat order; with four seats, ordinal 3 plus 2 gives 5 % 4 = 1.
        return cadeiras[(estado.cadeira().ordinal() + posicoes) % cadeiras.length];
    }

    private Carta vira() {
        return Carta.aberta(estado.vira());
    }

    private boolean isDoSinal(EstadoMesa.CartaMao carta, Sinal sinal) {
        // The hidden case is checked first so getAsInt is never called on an empty number.
        return carta.numero().isPresent()
                && sinalDe(carta.numero().getAsInt()).filter(sinal::equals).isPresent();
    }

    private boolean isResultado(int numero, String esperado) {
        List<String> rodadas = estado.rodadas();
        // The size check makes rounds not yet played return false instead of throwing; numero must
        // be at least 1.
        return rodadas.size() >= numero && rodadas.get(numero - 1).equals(esperado);
    }

}
