/*
 * Game engine state in which every method validates first and then returns a new Partida, never
 * changing the current one. iniciar opens the first hand with the owner of the opening tile.
 * aplicar requires phase JOGANDO and the seat on turn. After that, jogar either ends the hand by
 * knocking or hands over to comprarSeNecessario. passar either blocks the hand after a full round
 * of passes or also triggers drawing. Once a hand has a Desfecho, only distribuir moves the game
 * on, until the score makes the phase ENCERRADA.
 */
package br.com.calrerix.jogos.domino;

import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;

import java.util.List;

/**
 * Partida de dominó: placar, a mão em curso e a cadeira que iniciou a mão. A distribuição abre a
 * partida ({@link #iniciar}) e, a cada mão encerrada, uma nova distribuição abre a próxima mão
 * ({@link #distribuir}). Segue a modalidade da distribuição (duplas ou individual). As jogadas
 * entram por {@link #aplicar(Acao)}, que valida a fase e a vez antes de despachar a
 * {@link Acao.Jogar} ou a {@link Acao.Passar}.
 */
public record Partida(Placar placar, Mao mao, boolean primeiraMao, Cadeira iniciante) {

    /** Abre a partida: quem tem a peça de abertura do sorteio joga primeiro. */
    public static Partida iniciar(Distribuicao distribuicao) {
        Cadeira iniciante = distribuicao.dona(distribuicao.pecaDeAbertura());
        return new Partida(Placar.zerado(), Mao.nova(distribuicao, iniciante), true, iniciante);
    }

    /**
     * Abre a próxima mão da partida. Se a anterior foi encerrada por batida, começa quem bateu;
     * senão, a cadeira seguinte à que iniciou a mão anterior.
     */
    public Partida distribuir(Distribuicao distribuicao) {
        exigir(Fase.AGUARDANDO_DISTRIBUICAO);
        // Only a knock carries a batedor. After a block or a tie, the start moves to the seat
        // after the previous starter: if UM started and the hand was blocked, DOIS starts.
        // primeiraMao becomes false, so the forced opening never applies again.
        Cadeira proxima = mao.desfecho()
                .flatMap(Desfecho::batedor)
                .orElse(modalidade().seguinte(iniciante));
        return new Partida(placar, Mao.nova(distribuicao, proxima), false, proxima);
    }

    public Modalidade modalidade() {
        return mao.modalidade();
    }

    public Fase fase() {
        // The score is checked first, so a hand that finishes the match yields ENCERRADA rather
        // than AGUARDANDO_DISTRIBUICAO, and distribuir is refused.
        if (placar.isFinalizado()) return Fase.ENCERRADA;
        if (mao.desfecho().isPresent()) return Fase.AGUARDANDO_DISTRIBUICAO;
        return Fase.JOGANDO;
    }

    public Cadeira vez() {
        return mao.vez();
    }

    /**
     * Entrada única das jogadas: valida a fase, o escopo (a ação tem de ser da cadeira da vez) e
     * despacha a jogada ao verbo correto. Nunca muta — devolve o próximo estado. A validação do que é
     * permitido na jogada (abertura obrigatória, encaixe, posse da peça) vem de
     * {@link #jogar}/{@link #passar}.
     */
    public Partida aplicar(Acao acao) {
        exigir(Fase.JOGANDO);
        // Cadeira keys an EnumMap, so it is an enum, and != compares the constants directly.
        if (acao.cadeira() != mao.vez()) {
            throw new JogadaRecusadaException(Motivo.FORA_DA_VEZ);
        }
        // No default branch is needed because Acao is sealed to Jogar and Passar.
        return switch (acao) {
            case Acao.Jogar jogada -> jogar(jogada);
            case Acao.Passar passe -> passar(passe.cadeira());
        };
    }

    /** Peças da mão da cadeira que encaixam em ponta livre (ou abrem a partida, com mesa limpa). */
    public List<Peca> listarJogaveis(Cadeira cadeira) {
        return mao.restantes().get(cadeira).stream().filter(this::isJogavel).toList();
    }

    /**
     * A cadeira não tem peça jogável: só lhe resta passar.
     */
    public boolean isSemJogada(Cadeira cadeira) {
        return listarJogaveis(cadeira).isEmpty();
    }

    /**
     * Na 1.ª mão da partida, até a primeira peça ser jogada, só a peça de abertura da distribuição
     * pode ser jogada. Como passar é proibido quando há peça jogável, a cadeira dona dela joga
     * obrigatoriamente.
     */
    public boolean isAberturaObrigatoria() {
        return primeiraMao && mao.tabuleiro().isVazio();
    }

    private boolean isJogavel(Peca peca) {
        // While the opening is forced, every other tile counts as unplayable. The owner, who is
        // the one on turn, therefore cannot pass.
        if (isAberturaObrigatoria()) return peca.isIgual(mao.distribuicao().pecaDeAbertura());
        return mao.tabuleiro().isEncaixavelEmAlgumLado(peca);
    }

    private void exigir(Fase esperada) {
        if (fase() != esperada) throw new JogadaRecusadaException(Motivo.FORA_DE_HORA);
    }

    private Partida jogar(Acao.Jogar jogada) {
        Cadeira cadeira = jogada.cadeira();
        // localizar returns the tile as it is stored in the hand. The checks are ordered:
        // ownership first (PECA_INEXISTENTE), then the forced opening, then the fit on the chosen
        // end.
        Peca peca = localizar(cadeira, jogada.peca());
        // 1.ª jogada da partida (mesa limpa): só a peça de abertura pode ser jogada.
        if (isAberturaObrigatoria() && !peca.isIgual(mao.distribuicao().pecaDeAbertura())) {
            throw new JogadaRecusadaException(Motivo.JOGADA_OBRIGATORIA);
        }
        // A peça tem de servir na ponta escolhida (ou abrir a mão, com mesa limpa).
        if (!mao.tabuleiro().isEncaixavel(peca, jogada.lado())) {
            throw new JogadaRecusadaException(Motivo.PECA_NAO_ENCAIXA);
        }
        // colocar turns the tile so it touches the chosen end; the orientation the player declared
        // is not kept.
        Tabuleiro novo = mao.tabuleiro().colocar(peca, jogada.lado());
        Mao aposJogada = mao.jogar(cadeira, peca, novo);
        // Sem peças restantes, a cadeira bateu; senão, a próxima cadeira compra do monte se precisar.
        if (aposJogada.restantes().get(cadeira).isEmpty()) {
            return bater(cadeira, aposJogada, classificarBatida(peca));
        }
        return new Partida(placar, aposJogada, primeiraMao, iniciante).comprarSeNecessario();
    }

    private Peca localizar(Cadeira cadeira, Peca informada) {
        return mao.restantes().get(cadeira).stream()
                .filter(informada::isIgual)
                .findFirst()
                .orElseThrow(() -> new JogadaRecusadaException(Motivo.PECA_INEXISTENTE));
    }

    /**
     * Tipo da batida, decidido pela última peça e pelas pontas do tabuleiro antes dela: La-e-lo se
     * serve nas duas pontas diferentes, cruzada se é carroça servindo nas duas pontas iguais,
     * senão carroça ou batida simples.
     */
    private Desfecho.Tipo classificarBatida(Peca peca) {
        // Examples: with ends 3 and 5, a last tile of [5|3] fits both and gives LA_E_LO (3
        // points). With ends 4 and 4, [4|4] gives CRUZADA (4). With ends 2 and 6, [6|6] gives
        // CARROCA (2). An empty board here means the hand knocked with its only tile.
        Tabuleiro antes = mao.tabuleiro();
        if (antes.isVazio()) {
            return peca.isCarroca() ? Desfecho.Tipo.CARROCA : Desfecho.Tipo.BATIDA;
        }
        // The two checks cannot both hold, since one needs different ends and the other equal
        // ends, so their order does not change the result.
        if (isServindoNasDuasPontasDiferentes(antes, peca)) return Desfecho.Tipo.LA_E_LO;
        if (isCarrocaServindoNasDuasPontas(antes, peca)) return Desfecho.Tipo.CRUZADA;
        return peca.isCarroca() ? Desfecho.Tipo.CARROCA : Desfecho.Tipo.BATIDA;
    }

    private static boolean isServindoNasDuasPontasDiferentes(Tabuleiro antes, Peca peca) {
        if (antes.pontaEsquerda() == antes.pontaDireita()) return false;
        return peca.contem(antes.pontaEsquerda()) && peca.contem(antes.pontaDireita());
    }

    private static boolean isCarrocaServindoNasDuasPontas(Tabuleiro antes, Peca peca) {
        if (antes.pontaEsquerda() != antes.pontaDireita()) return false;
        return peca.isCarroca() && peca.contem(antes.pontaEsquerda());
    }

    private Partida bater(Cadeira batedor, Mao jogada, Desfecho.Tipo tipo) {
        // Points are added before the hand closes. If they take the pair to 6, the next fase()
        // returns ENCERRADA.
        Placar novo = placar.somar(batedor.dupla(), tipo.pontos());
        return new Partida(novo, jogada.encerrar(Desfecho.batida(batedor, tipo)), primeiraMao, iniciante);
    }

    private Partida passar(Cadeira cadeira) {
        // A pass is accepted only when listarJogaveis is empty for the seat.
        if (!isSemJogada(cadeira)) throw new JogadaRecusadaException(Motivo.PASSE_PROIBIDO);
        Mao passada = mao.passar();
        // Todo mundo passou direto: tranca e a dupla com menos pontos na mão vence
        // (empate não pontua).
        if (passada.passesSeguidos() == modalidade().quantidadeDeCadeiras()) {
            return trancar(passada);
        }
        // A próxima cadeira compra do monte enquanto não puder jogar; sem monte, ela terá de passar.
        return new Partida(placar, passada, primeiraMao, iniciante).comprarSeNecessario();
    }

    /**
     * Compra peças para a cadeira da vez enquanto ela não tiver jogada e houver monte.
     */
    private Partida comprarSeNecessario() {
        Partida atual = this;
        // Each draw shrinks the pile by one, so the loop ends at the first playable draw or at an
        // empty pile. With a pile of 3 where only the third draw fits, comprar runs three times.
        // placar, primeiraMao and iniciante come unchanged from this.
        while (atual.isCompraNecessaria()) {
            atual = new Partida(placar, atual.mao.comprar(atual.mao.vez()), primeiraMao, iniciante);
        }
        return atual;
    }

    private boolean isCompraNecessaria() {
        if (mao.isMonteVazio()) return false;
        return isSemJogada(mao.vez());
    }

    private Partida trancar(Mao passada) {
        // Adds the remaining points of the seats in the modalidade, grouped by pair. For example,
        // IMPAR 12 against PAR 9 gives PAR the win and 1 point. Equal totals close the hand as a
        // tie and leave the score as it is.
        int impar = pontosDaDupla(passada, Dupla.IMPAR);
        int par = pontosDaDupla(passada, Dupla.PAR);
        if (impar == par) {
            return new Partida(placar, passada.encerrar(Desfecho.empatado()), primeiraMao, iniciante);
        }
        Dupla vencedora = impar < par ? Dupla.IMPAR : Dupla.PAR;
        Desfecho desfecho = Desfecho.trancado(vencedora);
        return new Partida(placar.somar(vencedora, desfecho.pontos()), passada.encerrar(desfecho), primeiraMao, iniciante);
    }

    private static int pontosDaDupla(Mao passada, Dupla dupla) {
        return passada.modalidade().cadeiras().stream()
                .filter(cadeira -> cadeira.dupla() == dupla)
                .mapToInt(passada::pontosRestantes)
                .sum();
    }
}
