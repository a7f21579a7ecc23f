/*
 * Pane holding five stacked card images, each with its own Rotate; abrir animates those rotations
 * into a fan. The constructor builds the views and keeps their Rotate objects in giros, which
 * abrir reads. A second call to abrir animates toward the same angles, so nothing moves.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.util.ImagemFx;

import java.util.List;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.transform.Rotate;
import javafx.util.Duration;

/**
 * Leque de cartas da abertura e do login: as cartas saem fechadas, uma sobre a outra, e abrem em
 * leque quando se chama abrir().
 */
public class LequeCartas extends Pane {

    private static final double LARGURA_CARTA = 72.0;
    private static final double ALTURA_CARTA = 104.0;
    /**
     * Used both as the angle step between cards, in degrees, and as the top offset, in pixels.
     */
    private static final double ABERTURA = 16.0;

    private final List<Rotate> giros;

    public LequeCartas() {
        ImagemFx imagens = ImagemFx.getInstancia();
        // List order is the drawing order: each card is added after the one before it and is drawn
        // on top of it.
        List<Image> cartas = List.of(imagens.getImgCartaEspadaAZ(), imagens.getImgCartaCopasFg03K(),
                imagens.getImgCartaOurosFg01Q(), imagens.getImgCartaPausFg02J(), imagens.getImgCartaCopasAZ());
        giros = cartas.stream().map(carta -> {
            ImageView figura = new ImageView(carta);
            figura.setFitWidth(LARGURA_CARTA);
            figura.setFitHeight(ALTURA_CARTA);
            // gira em torno do pé da carta
            Rotate giro = new Rotate(0, LARGURA_CARTA / 2, ALTURA_CARTA);
            figura.getTransforms().add(giro);
            // Layout x of 104 - 36 = 68 puts each card's pivot at x 104, the middle of the
            // 208-wide pane, so the fan opens symmetrically.
            figura.setLayoutX(ALTURA_CARTA - LARGURA_CARTA / 2);
            figura.setLayoutY(ABERTURA);
            getChildren().add(figura);
            return giro;
        }).toList();
        // Height 120 is the card's 104 plus the 16-pixel top offset.
        setPrefSize(2 * ALTURA_CARTA, ALTURA_CARTA + ABERTURA);
    }

    public void abrir() {
        Timeline abertura = new Timeline();
        // With five cards, -16 * 4 / 2 = -32, so the targets are -32, -16, 0, 16 and 32 degrees,
        // centred on upright.
        double primeiro = -ABERTURA * (giros.size() - 1) / 2;
        for (int i = 0; i < giros.size(); i++) {
            // Every key frame sits at the same 700 ms, so all cards turn together rather than one
            // after another.
            abertura.getKeyFrames().add(new KeyFrame(Duration.millis(700),
                    new KeyValue(giros.get(i).angleProperty(), primeiro + i * ABERTURA, Interpolator.EASE_OUT)));
        }
        abertura.play();
    }
}
