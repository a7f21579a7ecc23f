/*
 * Chooses a bot's play or answer in truco from its own hand and the signals its partner has sung,
 * tuned by a NivelBot. The caller clears the memory with iniciarMao at each hand and records
 * partner signals and played cards as they happen. It then calls decidir, which routes by phase:
 * the hand-of-eleven choice, the answer to a raise, or a card pick handed to EscolhaCarta. Each
 * call builds a fresh VisaoBot from the table state, the variant and the current signal set.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.cartas.configuracao.Mensagem;
import br.com.calrerix.jogos.truco.Fase;
import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Sinal;
import br.com.calrerix.jogos.truco.Variante;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * Bot de truco que decide jogadas e respostas por heuristica, considerando as proprias cartas e os sinais do parceiro.
 */
public final class BotTruco {

    /**
     * Signal order from strongest to weakest, used by escolherSinal. The first signal the bot
     * holds is the one chosen, so a hand holding both ZAP and TRES signals ZAP.
     */
    private static final java.util.List<Sinal> PRIORIDADE =
            java.util.List.of(Sinal.ZAP, Sinal.ESCORPETA, Sinal.ESPADA, Sinal.OURINHO, Sinal.AZ, Sinal.DOIS, Sinal.TRES);

    private final Variante variante;
    private final NivelBot nivel;
    /**
     * Signals the partner has sung and not yet shown as a played card. EnumSet keeps at most one
     * entry per signal.
     */
    private final Set<Sinal> sinaisParceiro = EnumSet.noneOf(Sinal.class);

    /** Bot de nivel medio. */
    public BotTruco(Variante variante) {
        this(variante, NivelBot.MEDIO);
    }

    public BotTruco(Variante variante, NivelBot nivel) {
        this.variante = variante;
        this.nivel = nivel;
    }

    /** Inicia em toda mao: deixa para tras a memoria da anterior. */
    public void iniciarMao() {
        sinaisParceiro.clear();
    }

    /** Anota o sinal que o parceiro canta. */
    public void anotarSinalDoParceiro(Sinal sinal) {
        sinaisParceiro.add(sinal);
    }

    /**
     * Esquece o sinal correspondente a carta que o parceiro jogou.
     */
    public void anotarCartaDoParceiro(int numero, EstadoMesa estado) {
        // A played card removes something only when it maps to a signal; any other card leaves the
        // set unchanged.
        visualizar(estado).sinalDe(numero).ifPresent(sinaisParceiro::remove);
    }

    /** Sinal da carta de maior prioridade que o bot tem na mao. */
    public Optional<Sinal> escolherSinal(EstadoMesa estado) {
        VisaoBot visao = visualizar(estado);
        return PRIORIDADE.stream().filter(visao::isMinha).findFirst();
    }

    /** Decide a jogada ou a resposta conforme a fase em que a vez do lugar caiu. */
    public Decisao decidir(EstadoMesa estado) {
        VisaoBot visao = visualizar(estado);
        if (estado.fase() == Fase.DECIDINDO_MAO_DE_ONZE) {
            return decidirMaoDeOnze(visao);
        }
        if (estado.fase() == Fase.RESPONDENDO_AUMENTO) {
            return responderPedido(visao);
        }
        return new EscolhaCarta(visao, nivel).escolher();
    }

    private Decisao decidirMaoDeOnze(VisaoBot visao) {
        if (isMaoDeOnzeBoa(visao)) {
            return Decisao.de(ComandoMesa.responder(Resposta.ACEITAR));
        }
        return correr();
    }

    private Decisao responderPedido(VisaoBot visao) {
        // Raising is checked before accepting, so a strong hand answers with a raise and a call
        // phrase rather than a plain accept. A hand that passes neither check runs.
        if (isPodeAumentar(visao)) {
            return Decisao.comFala(ComandoMesa.responder(Resposta.AUMENTAR), Mensagem.LISTA_CHAMADA);
        }
        if (isParaAumentar(visao) || isParaAceitar(visao)) {
            return Decisao.comFala(ComandoMesa.responder(Resposta.ACEITAR), Mensagem.LISTA_ACEITAR);
        }
        return correr();
    }

    private boolean isPodeAumentar(VisaoBot visao) {
        // The value cap stops re-raising once the hand is worth 9 or more. At 6 a strong hand may
        // raise again; at 9 the same hand only accepts.
        return nivel.isAceitaAumentar() && isParaAumentar(visao) && visao.estado().valor() < 9;
    }

    private static Decisao correr() {
        return Decisao.comFala(ComandoMesa.responder(Resposta.CORRER), Mensagem.LISTA_CORRIDA);
    }

    private boolean isMaoDeOnzeBoa(VisaoBot visao) {
        // Levels that accept with one manilha take any hand that holds a manilha. Other levels
        // need a weak pair, a ZAP pair, or two or more manilhas.
        if (nivel.isAceitaOnzeComUmaManilha() && visao.contarManilhas() > 0) {
            return true;
        }
        return isCasalFraco(visao)
                || visao.isCasalDaDupla(Sinal.ZAP, Sinal.ESCORPETA)
                || visao.isCasalDaDupla(Sinal.ZAP, Sinal.ESPADA)
                || visao.contarManilhas() > 1;
    }

    private static boolean isCasalFraco(VisaoBot visao) {
        return visao.isCasalDaDupla(Sinal.ESPADA, Sinal.OURINHO)
                || visao.isCasalDaDupla(Sinal.ESCORPETA, Sinal.OURINHO);
    }

    private boolean isParaAumentar(VisaoBot visao) {
        if (visao.isCasalDaDupla(Sinal.ZAP, Sinal.ESCORPETA)
                || visao.isCasalDaDupla(Sinal.ZAP, Sinal.ESPADA)) {
            return true;
        }
        if (nivel.isAumentaComDuasManilhas() && visao.contarManilhas() > 1 && isRodadaFavoravel(visao)) {
            return true;
        }
        return visao.isMinha(Sinal.ZAP) && isRodadaFavoravel(visao);
    }

    private boolean isParaAceitar(VisaoBot visao) {
        // Without a pair or a second manilha, a hand with no manilha refuses. A single manilha
        // accepts only if the level allows it or the rounds so far favour the bot.
        if (isCasalFraco(visao) || visao.contarManilhas() > 1) {
            return true;
        }
        if (visao.contarManilhas() == 0) {
            return false;
        }
        return nivel.isAceitaPedidoSemRodadaFavoravel() || isRodadaFavoravel(visao);
    }

    private static boolean isRodadaFavoravel(VisaoBot visao) {
        // The round counts as favourable if the bot won the first or second round, or tied the
        // first.
        return visao.isGanhou(1) || visao.isGanhou(2) || visao.isEmpatou(1);
    }

    private VisaoBot visualizar(EstadoMesa estado) {
        return new VisaoBot(estado, variante, sinaisParceiro);
    }
}
