/*
 * Builds the client-to-server protocol messages as JSON text. Every command is an object whose
 * tipo field names it in upper case, plus at most one extra field. Gson serialises each object, so
 * values need no manual escaping, and enums are sent by their constant names.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import br.com.calrerix.jogos.truco.Resposta;
import br.com.calrerix.jogos.truco.Sinal;

import com.google.gson.JsonObject;

/**
 * Monta os comandos do cliente para o servidor, um objeto JSON por comando, com tipo em caixa alta.
 */
public final class ComandoMesa {

    private ComandoMesa() { }

    public static String entrar(String token) {
        JsonObject comando = iniciar("ENTRAR");
        comando.addProperty("token", token);
        return comando.toString();
    }

    /** Joga a carta pela posicao na mao, aberta ou escondida. */
    public static String jogar(int posicao, boolean escondida) {
        JsonObject comando = iniciar("JOGAR");
        // posicao is the card's index in the hand. For example, jogar(2, false) yields
        // {"tipo":"JOGAR","posicao":2,"escondida":false}.
        comando.addProperty("posicao", posicao);
        comando.addProperty("escondida", escondida);
        return comando.toString();
    }

    /**
     * Sinal de vida enviado ao servidor.
     */
    public static String sinalDeVida() {
        // ConexaoPersistente sends this on each timer beat and drops any PONG it receives, so
        // those replies never reach the room.
        return iniciar("PING").toString();
    }

    /** Pede para seguir para a proxima mao. */
    public static String continuar() {
        return iniciar("CONTINUAR").toString();
    }

    /**
     * Abandona a partida.
     */
    public static String sair() {
        return iniciar("SAIR").toString();
    }

    public static String pedirAumento() {
        return iniciar("PEDIR_AUMENTO").toString();
    }

    public static String responder(Resposta resposta) {
        JsonObject comando = iniciar("RESPONDER");
        // The resposta field carries the constant name, such as ACEITAR, AUMENTAR or CORRER, which
        // are the answers BotTruco sends.
        comando.addProperty("resposta", resposta.name());
        return comando.toString();
    }

    /**
     * Envia a fala ao servidor. Serializar o comando escapa o texto inteiro, de modo que aspas no texto nao fecham a string no meio.
     */
    public static String falar(String texto) {
        JsonObject comando = iniciar("FALAR");
        comando.addProperty("texto", texto);
        return comando.toString();
    }

    /** Canta um sinal ao parceiro. */
    public static String sinalizar(Sinal sinal) {
        JsonObject comando = iniciar("SINALIZAR");
        comando.addProperty("sinal", sinal.name());
        return comando.toString();
    }

    private static JsonObject iniciar(String tipo) {
        JsonObject comando = new JsonObject();
        comando.addProperty("tipo", tipo);
        return comando;
    }
}
