/*
 * Implements Canal over a JDK WebSocket. abrir starts the handshake asynchronously and returns at
 * once. Sends are chained onto the opening future, so they wait for the handshake and go out one
 * at a time in call order. Leitor reassembles incoming frames and hands each whole message to the
 * OuvinteMesa. A close, an error or a failed handshake are all reported as desconectar. encerrar
 * queues a normal close behind pending sends, while abortar drops the connection at once.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.lib.util.Log;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

/** Conexao WebSocket a mesa remota. Cada mensagem enviada vai inteira em um unico frame. */
public final class ConexaoMesa implements Canal {

    private static final int SEGUNDOS_PARA_ENCERRAR = 2;

    /**
     * One HttpClient is shared by every connection.
     */
    private static final HttpClient CLIENTE = HttpClient.newHttpClient();

    private final CompletableFuture<WebSocket> abertura;
    /** Envios encadeados, uma mensagem por vez. */
    private CompletableFuture<WebSocket> fila;

    private ConexaoMesa(CompletableFuture<WebSocket> abertura) {
        this.abertura = abertura;
        this.fila = abertura;
    }

    public static ConexaoMesa abrir(URI endereco, OuvinteMesa ouvinte) {
        CompletableFuture<WebSocket> abertura = CLIENTE.newWebSocketBuilder()
                .buildAsync(endereco, new Leitor(ouvinte));
        /* Falha de handshake chega ao ouvinte como desconexao. */
        abertura.whenComplete((socket, falha) -> {
            if (falha != null) {
                ouvinte.desconectar();
            }
        });
        return new ConexaoMesa(abertura);
    }

    @Override
    public synchronized void enviar(String mensagem) {
        // Chaining is needed because a JDK WebSocket accepts a new sendText only after the
        // previous one completes. If one send fails, every later send in the chain fails too.
        fila = fila.thenCompose(socket -> socket.sendText(mensagem, true));
    }

    /** Fecha e espera o fechamento, por ate dois segundos. */
    @Override
    public synchronized void encerrar() {
        fila.thenCompose(socket -> socket.sendClose(WebSocket.NORMAL_CLOSURE, ""))
                .orTimeout(SEGUNDOS_PARA_ENCERRAR, TimeUnit.SECONDS)
                .exceptionally(falha -> {
                    Log.gerar(falha.getMessage());
                    return null;
                })
                .join();
    }

    /** Corta a conexao sem fechamento por acordo. */
    @Override
    public void abortar() {
        abertura.thenAccept(WebSocket::abort);
        // Cancelling also covers a handshake still in progress, where there is no socket yet to
        // abort.
        abertura.cancel(true);
    }

    private static final class Leitor implements WebSocket.Listener {

        private final OuvinteMesa ouvinte;
        private final StringBuilder texto = new StringBuilder();

        private Leitor(OuvinteMesa ouvinte) {
            this.ouvinte = ouvinte;
        }

        @Override
        public CompletionStage<?> onText(WebSocket socket, CharSequence parte, boolean ultima) {
            /* Junta as partes ate a ultima e pede o proximo frame. */
            texto.append(parte);
            if (ultima) {
                ouvinte.receber(texto.toString());
                texto.setLength(0);
            }
            // Asking for one more frame after each part keeps the reads flowing; without this
            // request the listener gets nothing further.
            socket.request(1);
            return null;
        }

        @Override
        public CompletionStage<?> onClose(WebSocket socket, int codigo, String motivo) {
            ouvinte.desconectar();
            return null;
        }

        @Override
        public void onError(WebSocket socket, Throwable falha) {
            Log.gerar(falha.getMessage());
            ouvinte.desconectar();
        }
    }
}
