/*
 * Chooses the bot's move from an EstadoDomino. escolher turns every playable tile into one move
 * per end it fits, or a single right-side move on an empty board, scores each move with valorizar
 * and keeps the highest. decidir turns the result into a command string. The class holds no state;
 * all input comes from the snapshot passed in.
 */
package br.com.calrerix.jogos.cartas.domino.servidor;

import br.com.calrerix.jogos.domino.Lado;
import br.com.calrerix.jogos.domino.Peca;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

/**
 * Cérebro do bot do dominó: devolve o comando `JOGAR` no estado atual, ou `PASSAR` quando não há peça encaixável.
 * Cada jogada vale os pontos da peça, mais um bônus se for carroça, mais um peso por peça da mão que ainda encaixa
 * na ponta deixada pela jogada. Com uma só peça na mão, qualquer jogada bate e vale o máximo.
 */
public final class BotDomino {

  /** Peso de cada peça da mão que ainda encaixa na ponta deixada pela jogada. */
  private static final int PESO_PONTA_FAMILIAR = 3;

  /** Escolhe a jogada de maior valor; vazio quando a mão do bot não tem peça encaixável. */
  public Optional<JogadaDomino> escolher(final EstadoDomino estado) {
    return estado.jogaveis().stream()
      .flatMap(peca -> listarJogadas(estado, peca).stream())
      .max(Comparator.comparingInt(jogada -> valorizar(estado, jogada)));
  }

  /** Monta a string do comando do bot: `JOGAR` na jogada escolhida, `PASSAR` quando não há encaixe. */
  public String decidir(final EstadoDomino estado) {
    return escolher(estado).map(JogadaDomino::comando).orElseGet(ComandoDomino::passar);
  }

  private static List<JogadaDomino> listarJogadas(final EstadoDomino estado, final Peca peca) {
    // On an empty board every tile can open, and offering only the right side gives one move per
    // tile.
    if (estado.isTabuleiroVazio()) {
      return List.of(new JogadaDomino(peca, Lado.DIREITA));
    }
    // A tile that fits both ends yields two moves, scored separately because each leaves a
    // different new end.
    return List.of(Lado.ESQUERDA, Lado.DIREITA).stream()
      .filter(lado -> encaixa(estado, peca, lado))
      .map(lado -> new JogadaDomino(peca, lado))
      .toList();
  }

  private static boolean encaixa(final EstadoDomino estado, final Peca peca, final Lado lado) {
    // The ends are read only on a non-empty board, which listarJogadas ensures before calling.
    return peca.contem(lado == Lado.ESQUERDA ? estado.pontaEsquerda() : estado.pontaDireita());
  }

  private static int valorizar(final EstadoDomino estado, final JogadaDomino jogada) {
    final var peca = jogada.peca();
    // Bater com a última peça é a meta: vale mais que qualquer pontuação.
    if (estado.pecas().size() == 1) return Integer.MAX_VALUE;
    // On an empty board the new end is taken as the tile's left number.
    final var novaPonta = estado.isTabuleiroVazio() ? peca.esquerda() : novaPonta(estado, jogada);
    // Example: a non-double whose pontos is 10, leaving an end that two other hand tiles contain,
    // scores 10 + 0 + 3 × 2 = 16.
    return peca.pontos() + (peca.isCarroca() ? 2 : 0) + PESO_PONTA_FAMILIAR * contarNaMao(estado, peca, novaPonta);
  }

  /** O novo número de ponta após encaixar a peça no lado informado. */
  private static int novaPonta(final EstadoDomino estado, final JogadaDomino jogada) {
    final var encaixe = jogada.lado() == Lado.ESQUERDA ? estado.pontaEsquerda() : estado.pontaDireita();
    final var peca = jogada.peca();
    // For a double both sides equal the matched end, so that same number is returned.
    return peca.esquerda() == encaixe ? peca.direita() : peca.esquerda();
  }

  /** Quantas outras peças da mão ainda tocam o número informado (potencial de jogada futura). */
  private static int contarNaMao(final EstadoDomino estado, final Peca movida, final int numero) {
    return (int) estado.pecas().stream()
      .filter(peca -> !peca.isIgual(movida))
      .filter(peca -> peca.contem(numero))
      .count();
  }
}
