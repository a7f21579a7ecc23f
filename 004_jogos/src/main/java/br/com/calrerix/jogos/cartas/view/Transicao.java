/*
 * Swaps the stage's scene and fades the new root in from transparent over 320 ms against a fixed
 * dark fill.
 */
package br.com.calrerix.jogos.cartas.view;

import javafx.animation.FadeTransition;
import javafx.scene.Scene;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.util.Duration;

/** Exibe a nova cena com uma transição curta de surgimento. */
public final class Transicao {

    private static final Duration DURACAO = Duration.millis(320);

    private static final Color FUNDO = Color.web("#0b1220");

    private Transicao() {
    }

    public static void exibir(Stage janela, Scene cena) {
        FadeTransition surgir = new FadeTransition(DURACAO, cena.getRoot());
        surgir.setFromValue(0);
        surgir.setToValue(1);
        cena.setFill(FUNDO);
        // Opacity is zeroed before setScene, so the new root is never drawn fully opaque before
        // the fade starts.
        cena.getRoot().setOpacity(0);
        janela.setScene(cena);
        surgir.play();
    }
}
