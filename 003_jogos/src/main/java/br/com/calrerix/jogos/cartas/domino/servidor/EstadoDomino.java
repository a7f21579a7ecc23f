/*
 * Parses one server JSON message into an immutable snapshot of a domino game, all inside the
 * constructor. Phase, seats, score, board, tile lists and per-seat counts must be present. centro,
 * monte, maos and desfecho are optional and fall back to 0, empty maps or an empty Optional.
 * Accessors then answer turn, score, board-end and per-seat questions, which BotDomino relies on.
 */
package br.com.calrerix.jogos.cartas.domino.servidor;

import br.com.calrerix.jogos.domino.Desfecho;
import br.com.calrerix.jogos.domino.Fase;
import br.com.calrerix.jogos.domino.Peca;
import br.com.calrerix.jogos.truco.Cadeira;
import br.com.calrerix.jogos.truco.Dupla;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.StreamSupport;

/**
 * Instantâneo do jogo de dominó recebido do servidor, lido de uma mensagem JSON.
 * As mãos de cada cadeira só existem quando a mensagem traz {@code maos}.
 */
public final class EstadoDomino {

  /** Resultado de uma mão encerrada: o tipo, os pontos ganhos e quem bateu ou venceu. */
  public record Resultado(Desfecho.Tipo tipo, int pontos, Optional<Cadeira> batedor, Optional<Dupla> vencedora) { }

  private final Fase fase;
  private final Cadeira cadeira;
  private final Cadeira vez;
  /**
   * Score of the IMPAR team; par below holds the other team's score, and pontos chooses between
   * them.
   */
  private final int impar;
  private final int par;
  /**
   * Kept in board order: the first tile gives the left end and the last gives the right end.
   */
  private final List<Peca> tabuleiro;
  private final int centro;
  /**
   * Tiles read from "pecas"; BotDomino treats this list as the bot's hand.
   */
  private final List<Peca> pecas;
  private final List<Peca> jogaveis;
  /**
   * Tile count per seat; a seat missing from the message reports 0.
   */
  private final Map<Cadeira, Integer> restantes = new EnumMap<>(Cadeira.class);
  /**
   * Stays empty unless the message carries "maos".
   */
  private final Map<Cadeira, List<Peca>> maos = new EnumMap<>(Cadeira.class);
  private final Optional<Resultado> resultado;
  private final int monte;

  public EstadoDomino(final JsonObject mensagem) {
    // Enum valueOf throws IllegalArgumentException on an unknown name, so an unrecognized phase or
    // seat makes construction fail.
    fase = Fase.valueOf(mensagem.get("fase").getAsString());
    cadeira = Cadeira.valueOf(mensagem.get("cadeira").getAsString());
    vez = Cadeira.valueOf(mensagem.get("vez").getAsString());
    impar = mensagem.getAsJsonObject("placar").get("impar").getAsInt();
    par = mensagem.getAsJsonObject("placar").get("par").getAsInt();
    // tabuleiro, pecas and jogaveis must be present as arrays for ler to succeed.
    tabuleiro = ler(mensagem.get("tabuleiro"));
    centro = mensagem.has("centro") ? mensagem.get("centro").getAsInt() : 0;
    pecas = ler(mensagem.get("pecas"));
    jogaveis = ler(mensagem.get("jogaveis"));
    // EnumMap mantém as cadeiras na ordem do enum, seja qual for a ordem das chaves no JSON.
    mensagem.getAsJsonObject("restantes").entrySet()
      .forEach(item -> restantes.put(Cadeira.valueOf(item.getKey()), item.getValue().getAsInt()));
    if (mensagem.has("maos")) {
      mensagem.getAsJsonObject("maos").entrySet()
        .forEach(item -> maos.put(Cadeira.valueOf(item.getKey()), ler(item.getValue())));
    }
    monte = mensagem.has("monte") ? mensagem.get("monte").getAsInt() : 0;
    // getAsJsonObject yields null when "desfecho" is missing, which becomes an empty Optional.
    resultado = Optional.ofNullable(mensagem.getAsJsonObject("desfecho")).map(EstadoDomino::lerResultado);
  }

  /** Peças ainda compráveis no monte; 0 quando ausente. */
  public int monte() {
    return monte;
  }

  public Fase fase() {
    return fase;
  }

  public Cadeira cadeira() {
    return cadeira;
  }

  public Cadeira vez() {
    return vez;
  }

  public int pontos(final Dupla dupla) {
    // Any team other than IMPAR gets the par score.
    return dupla == Dupla.IMPAR ? impar : par;
  }

  public List<Peca> tabuleiro() {
    return tabuleiro;
  }

  /** Valor de centro enviado pelo servidor; 0 quando ausente. */
  public int centro() {
    return centro;
  }

  public List<Peca> pecas() {
    return pecas;
  }

  public List<Peca> jogaveis() {
    return jogaveis;
  }

  public int restantes(final Cadeira dona) {
    return restantes.getOrDefault(dona, 0);
  }

  public List<Peca> mao(final Cadeira dona) {
    // Returns an empty list instead of null for seats without hand data.
    return maos.getOrDefault(dona, List.of());
  }

  public Optional<Resultado> resultado() {
    return resultado;
  }

  public boolean isMinhaVez() {
    // True only while playing and only when the turn seat is this snapshot's own seat.
    return fase == Fase.JOGANDO && vez == cadeira;
  }

  public boolean isSemJogada() {
    return jogaveis.isEmpty();
  }

  public boolean isTabuleiroVazio() {
    return tabuleiro.isEmpty();
  }

  public int pontaEsquerda() {
    // getFirst throws NoSuchElementException on an empty board, so callers check isTabuleiroVazio
    // first.
    return tabuleiro.getFirst().esquerda();
  }

  public int pontaDireita() {
    // Example: board [6|3, 3|1] gives a left end of 6 and a right end of 1.
    return tabuleiro.getLast().direita();
  }

  private static List<Peca> ler(final JsonElement lista) {
    // Stream.toList returns an unmodifiable list, so the snapshot's lists cannot be changed by
    // callers.
    return StreamSupport.stream(lista.getAsJsonArray().spliterator(), false)
      .map(EstadoDomino::lerPeca)
      .toList();
  }

  private static Peca lerPeca(final JsonElement elemento) {
    final var peca = elemento.getAsJsonObject();
    return new Peca(peca.get("esquerda").getAsInt(), peca.get("direita").getAsInt());
  }

  private static Resultado lerResultado(final JsonObject desfecho) {
    // A missing batedor or vencedora becomes an empty Optional instead of failing.
    return new Resultado(Desfecho.Tipo.valueOf(desfecho.get("tipo").getAsString()),
      desfecho.get("pontos").getAsInt(),
      Optional.ofNullable(desfecho.get("batedor")).map(item -> Cadeira.valueOf(item.getAsString())),
      Optional.ofNullable(desfecho.get("vencedora")).map(item -> Dupla.valueOf(item.getAsString())));
  }
}
