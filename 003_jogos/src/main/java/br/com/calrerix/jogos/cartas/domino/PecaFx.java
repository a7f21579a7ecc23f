/*
 * Builds JavaFX views of domino tiles. Each face is loaded once from a classpath PNG, its dark
 * pixels are recolored per half by pip count, and the result is cached in a shared map. criar puts
 * the two numbers in order so the larger one picks the file and the left-half color, then turns
 * the view 180 degrees when the tile's left number is smaller and adds any requested angle. verso
 * uses the same cache and sizing but skips recoloring.
 */
package br.com.calrerix.jogos.cartas.domino;

import br.com.calrerix.jogos.domino.Peca;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelReader;
import javafx.scene.image.WritableImage;
import javafx.scene.paint.Color;

/**
 * Transforma uma {@link Peca} do dominó na imagem correspondente ({@code domino_<maior>_<menor>.png}). O arquivo já vem orientado com o
 * {@code maior} na esquerda; se a peça estiver ao contrário, ela roda 180° na tela e continua legível.
 */
public final class PecaFx {

  /**
   * Height-to-width ratio used in montar; a width of 80 gives a height of 40.
   */
  private static final double PROPORCAO = 0.5;
  /**
   * Cache keyed by resource name that holds the recolored image, so each face is read and
   * recolored only once and is shared by callers on any thread.
   */
  private static final Map<String, Image> IMAGENS = new ConcurrentHashMap<>();

  /** Luminosidade abaixo da qual o pixel é parte do contorno/pontos e recebe a cor do número. */
  private static final double LIMITE_PONTO = 0.35;

  /** Cor de cada número (índice = quantidade de pontos). */
  private static final Color[] CORES = {
    Color.BLACK,
    Color.web("#1565c0"),
    Color.web("#c62828"),
    Color.web("#2e7d32"),
    Color.web("#ef6c00"),
    Color.web("#6a1b9a"),
    Color.web("#00838f")
  };

  private PecaFx() { }

  /** ImageView da peça informada, com a largura desejada e altura proporcional. */
  public static ImageView criar(final Peca peca, final double largura) {
    return criar(peca, largura, 0);
  }

  /** Como {@link #criar(Peca, double)}, mas já rotaciona a imagem em {@code graus} (ex.: vertical). */
  public static ImageView criar(final Peca peca, final double largura, final double graus) {
    // Ordering the numbers lets 2|5 and 5|2 share the key "domino_5_2" and a single cached image.
    final var maior = Math.max(peca.esquerda(), peca.direita());
    final var menor = Math.min(peca.esquerda(), peca.direita());
    final var vista = montar(carregar("domino_" + maior + "_" + menor, maior, menor), largura);
    // PNG fixo = maior na esquerda: se a peça veio ao contrário, roda 180° para ficar legível;
    // soma o ângulo pedido.
    final var invertida = peca.esquerda() < peca.direita();
    // Example: tile 3|6 is drawn from domino_6_3 and counts as inverted, so a requested 90 degrees
    // becomes a rotation of 270.
    vista.setRotate(graus + (invertida ? 180 : 0));
    return vista;
  }

  /** Peça virada para baixo. */
  public static ImageView verso(final double largura) {
    // Passing -1 as maior tells colorir to return the back image unchanged.
    return montar(carregar("domino_verso", -1, -1), largura);
  }

  /** Empacota a imagem numa ImageView com o tamanho desejado e altura proporcional. */
  private static ImageView montar(final Image imagem, final double largura) {
    final var vista = new ImageView(imagem);
    // Width and height are set separately and the ratio is not preserved, so the image is
    // stretched to exactly largura by largura times PROPORCAO whatever the PNG's own shape.
    vista.setFitWidth(largura);
    vista.setFitHeight(largura * PROPORCAO);
    vista.setPreserveRatio(false);
    vista.setSmooth(true);
    return vista;
  }

  private static Image carregar(final String nome, final int maior, final int menor) {
    // The loader and recolorer run only for the first request of a name. The maior and menor of
    // that request fix the cached colors, and they always agree with the name because the name is
    // built from them.
    return IMAGENS.computeIfAbsent(nome, chave -> colorir(new Image(
      PecaFx.class.getResourceAsStream("/recurso/imagem/" + chave + ".png")), maior, menor));
  }

  /** Recolore os pontos: na metade esquerda usa a cor de {@code maior}, na metade direita a de {@code menor} (o verso não é recolorido). */
  private static Image colorir(final Image original, final int maior, final int menor) {
    if (maior < 0) return original; // verso: não tem pontos coloridos
    final var largura = (int) original.getWidth();
    final var altura = (int) original.getHeight();
    final var leitor = original.getPixelReader();
    final var saida = new WritableImage(largura, altura);
    for (var y = 0; y < altura; y++) {
      for (var x = 0; x < largura; x++) {
        // Columns before the integer midpoint take maior's color. For a width of 101, columns 0 to
        // 49 use maior and 50 to 100 use menor.
        final var numero = x < largura / 2 ? maior : menor;
        saida.getPixelWriter().setColor(x, y, recolorir(leitor.getColor(x, y), numero));
      }
    }
    return saida;
  }

  /** Pinta com a cor de {@code numero} só a parte escura do pixel (pontos e contorno), preservando a transparência. */
  private static Color recolorir(final Color cor, final int numero) {
    // Pixels at or above 0.35 brightness keep their color; only darker ones are repainted.
    if (cor.getBrightness() >= LIMITE_PONTO) return cor;
    final var tinta = CORES[numero];
    // Takes the source pixel's opacity so transparent areas stay transparent after recoloring.
    return new Color(tinta.getRed(), tinta.getGreen(), tinta.getBlue(), cor.getOpacity());
  }
}
