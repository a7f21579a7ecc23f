/*
 * Wraps a replaceable Canal so the room session survives network drops. abertura opens each new
 * connection. Every incoming message passes through repassar before it reaches destino, and any
 * drop schedules a new conectar on the espera executor. A timer calls bater: each beat sends a
 * PING, and more than three beats with nothing received abort the connection and reconnect. Each
 * listener carries the attempt number it was opened with, so late drops from older connections are
 * ignored. A refusal such as ACESSO_NEGADO or CADEIRA_OCUPADA, or a call to encerrar, ends the
 * session for good.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * Transporte da sala que sobrevive a queda de rede.
 *
 * Reconecta sozinha quando a conexao cai ou o servidor para de responder.
 */
public final class ConexaoPersistente implements Canal {

    /**
     * Recusas da sala que encerram a sessao de vez, reconectar nao adianta.
     */
    private static final Set<String> RECUSAS_DEFINITIVAS = Set.of("ACESSO_NEGADO", "CADEIRA_OCUPADA");

    /** Batidas seguidas sem nada vindo do servidor ate declarar a conexao caida. */
    private static final int BATIDAS_SEM_RESPOSTA = 3;

    private final Function<OuvinteMesa, Canal> abertura;
    private final OuvinteMesa destino;
    private final Executor espera;

    /* Atual, tentativa e silencios so sao tocados dentro do monitor. */
    private Canal atual;
    private int tentativa;
    private int silencios;

    /* Reconexao em andamento: sem batidas ate a nova conexao ser aberta. */
    private boolean aguardando = true;

    /* Sessao encerrada de vez, sem reconexao. */
    private boolean encerrada;

    public ConexaoPersistente(Function<OuvinteMesa, Canal> abertura, OuvinteMesa destino, Executor espera) {
        this.abertura = abertura;
        this.destino = destino;
        this.espera = espera;
    }

    /** Abre uma nova conexao, salvo se a sessao ja foi encerrada. */
    public synchronized void conectar() {
        if (encerrada) {
            return;
        }
        aguardando = false;
        silencios = 0;
        // The pre-increment gives this connection a fresh number. A drop reported later under an
        // older number no longer matches tentativa and is ignored.
        atual = abertura.apply(escutar(++tentativa));
    }

    /**
     * Uma batida do timer: avisa que o cliente vive e, se faz tempo que nada volta do servidor,
     * aborta a conexao e vai atras de outra.
     */
    public synchronized void bater() {
        if (isSemBatida()) {
            return;
        }
        // Counting starts from zero, so beats 1 to 3 without any message still send a PING, and
        // the fourth beat aborts.
        if (++silencios > BATIDAS_SEM_RESPOSTA) {
            int numero = tentativa;
            atual.abortar();
            // Passing the tentativa taken before the abort makes it count as this connection's own
            // drop. Whichever of this call and the desconectar callback comes first reconnects; the
            // other then carries a stale number and is ignored.
            reconectar(numero);
            return;
        }
        atual.enviar(ComandoMesa.sinalDeVida());
    }

    @Override
    public synchronized void enviar(String mensagem) {
        if (encerrada) {
            return;
        }
        atual.enviar(mensagem);
    }

    @Override
    public synchronized void encerrar() {
        if (encerrada) {
            return;
        }
        encerrada = true;
        atual.encerrar();
    }

    public synchronized boolean isEncerrada() {
        return encerrada;
    }

    private OuvinteMesa escutar(int numero) {
        return new OuvinteMesa() {
            @Override
            public void receber(String mensagem) {
                repassar(mensagem);
            }

            @Override
            public void desconectar() {
                reconectar(numero);
            }
        };
    }

    /**
     * Leitura do servidor: qualquer texto prova vida e zera os silencios. O PONG nao chega a
     * sala, e uma recusa definitiva encerra a sessao antes de ser repassada.
     */
    private synchronized void repassar(String mensagem) {
        silencios = 0;
        JsonObject lida = new JsonParser().parse(mensagem).getAsJsonObject();
        if (isSinalDeVida(lida)) {
            return;
        }
        if (isRecusaDefinitiva(lida)) {
            // The refusal is still forwarded, so the room learns why the session closed.
            encerrada = true;
            atual.encerrar();
        }
        destino.receber(mensagem);
    }

    private synchronized void reconectar(int numero) {
        if (isIgnorarQueda(numero)) {
            return;
        }
        // Bumping tentativa here marks the dropped connection as stale before the new one opens.
        // conectar bumps it again, which is fine because the numbers only need to differ.
        tentativa++;
        aguardando = true;
        destino.desconectar();
        espera.execute(this::conectar);
    }

    /** Queda de uma tentativa ja superada, ou de sessao encerrada. */
    private boolean isIgnorarQueda(int numero) {
        return encerrada || numero != tentativa;
    }

    private boolean isSemBatida() {
        return encerrada || aguardando;
    }

    private static boolean isSinalDeVida(JsonObject lida) {
        return lida.get("tipo").getAsString().equals("PONG");
    }

    private static boolean isRecusaDefinitiva(JsonObject lida) {
        JsonElement motivo = lida.get("motivo");
        if (motivo == null) {
            return false;
        }
        return RECUSAS_DEFINITIVAS.contains(motivo.getAsString());
    }
}
