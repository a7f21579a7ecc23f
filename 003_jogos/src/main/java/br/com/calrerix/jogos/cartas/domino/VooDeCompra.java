/*
 * Animates a face-down tile flying across a caller-supplied overlay pane. voar builds the back
 * view, centers it on the origin and adds it hidden. A Timeline then waits the delay, shows the
 * tile and eases it to the destination over one second. When the animation finishes, the view is
 * removed and the callback runs. Each call makes its own view and timeline, so flights can overlap
 * on the same layer.
 */
package br.com.calrerix.jogos.cartas.domino;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.geometry.Point2D;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.util.Duration;

/**
 * Animação de uma peça de verso voando de uma origem até um destino, numa camada própria. Ao chegar, a peça é removida da camada.
 */
public final class VooDeCompra {

  /** Tempo do voo, em milissegundos. */
  private static final double DURACAO = 1000d;

  /**
   * Overlay that receives each flying view and loses it again when the flight ends.
   */
  private final Pane camada;

  /** Pontos de partida e chegada (centro da peça) e a largura da peça. */
  public record Trajeto(Point2D origem, Point2D destino, double largura) { }

  public VooDeCompra(final Pane camada) {
    this.camada = camada;
  }

  /** Inicia o voo após {@code atrasoMillis} e chama {@code aoChegar} quando ele termina. */
  public void voar(final Trajeto trajeto, final double atrasoMillis, final Runnable aoChegar) {
    final var peca = PecaFx.verso(trajeto.largura());
    peca.setEffect(new DropShadow(8, Color.web("#000000a0")));
    // Makes the flying tile ignore the mouse, so it does not catch clicks meant for nodes under
    // the layer.
    peca.setMouseTransparent(true);
    // Stays hidden until the first key frame fires, so it does not sit visible at the origin
    // during the delay.
    peca.setVisible(false);
    // Layout is the top-left corner, so the code subtracts half the width and a quarter of the
    // width (half the height PecaFx gives). With width 80 and origin (200,100), the view goes to
    // (160,80).
    peca.setLayoutX(trajeto.origem().getX() - trajeto.largura() / 2);
    peca.setLayoutY(trajeto.origem().getY() - trajeto.largura() / 4);
    camada.getChildren().add(peca);

    // No instante da partida a peça só se torna visível; o movimento dura DURACAO a partir dali.
    final var voo = new Timeline(
      new KeyFrame(Duration.millis(atrasoMillis), evento -> peca.setVisible(true),
        new KeyValue(peca.layoutXProperty(), peca.getLayoutX()),
        new KeyValue(peca.layoutYProperty(), peca.getLayoutY())),
      new KeyFrame(Duration.millis(atrasoMillis + DURACAO),
        new KeyValue(peca.layoutXProperty(), trajeto.destino().getX() - trajeto.largura() / 2, Interpolator.EASE_BOTH),
        new KeyValue(peca.layoutYProperty(), trajeto.destino().getY() - trajeto.largura() / 4, Interpolator.EASE_BOTH)));
    // The view is removed before the callback runs, so aoChegar sees the layer without it.
    voo.setOnFinished(evento -> {
      camada.getChildren().remove(peca);
      aoChegar.run();
    });
    // play starts the animation and returns right away; voar does not wait for the flight.
    voo.play();
  }
}
