/*
 * Builds one-line JSON command strings. Each method starts from an object holding only "tipo",
 * made by iniciar, adds its own fields and serializes with Gson's toString. For example, jogar on
 * 6|3 at ESQUERDA gives {"tipo":"JOGAR","esquerda":6,"direita":3,"lado":"ESQUERDA"}.
 */
package br.com.calrerix.jogos.cartas.domino.servidor;

import br.com.calrerix.jogos.domino.Lado;
import br.com.calrerix.jogos.domino.Peca;

import com.google.gson.JsonObject;

/**
 * Monta as mensagens de comando do dominó enviadas ao servidor, como um JSON de uma linha. Só serializa; o estado que chega do
 * servidor é lido por {@link EstadoDomino}.
 */
public final class ComandoDomino {

  private ComandoDomino() { }

  public static String entrar(final String token) {
    final var comando = iniciar("ENTRAR");
    comando.addProperty("token", token);
    return comando.toString();
  }

  /** Encaixa {@code peca} na ponta {@code lado}. */
  public static String jogar(final Peca peca, final Lado lado) {
    final var comando = iniciar("JOGAR");
    // The tile is sent in its own orientation, not reordered.
    comando.addProperty("esquerda", peca.esquerda());
    comando.addProperty("direita", peca.direita());
    // The end is sent as the enum constant's name.
    comando.addProperty("lado", lado.name());
    return comando.toString();
  }

  public static String passar() {
    return iniciar("PASSAR").toString();
  }

  public static String continuar() {
    return iniciar("CONTINUAR").toString();
  }

  /** Pede a saída do jogo. */
  public static String sair() {
    return iniciar("SAIR").toString();
  }

  public static String falar(final String texto) {
    final var comando = iniciar("FALAR");
    // Gson escapes quotes and line breaks in the text when serializing, so the message stays on
    // one line.
    comando.addProperty("texto", texto);
    return comando.toString();
  }

  private static JsonObject iniciar(final String tipo) {
    final var comando = new JsonObject();
    comando.addProperty("tipo", tipo);
    return comando;
  }
}
