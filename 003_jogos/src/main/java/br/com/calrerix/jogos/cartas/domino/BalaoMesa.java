/*
 * Shows a balloon image with wrapped text on top of a table pane and hides it again after five
 * seconds. The constructor sizes and places both nodes from a Moldura, adds them to the pane and
 * starts hidden. Each mostrar call stops and restarts the timer, so the latest message always gets
 * the full five seconds.
 */
package br.com.calrerix.jogos.cartas.domino;

import javafx.animation.PauseTransition;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.util.Duration;

public final class BalaoMesa {

	private static final double MARGEM_HORIZONTAL = 16;
	private static final double MARGEM_SUPERIOR = 10;
	private static final double ALTURA_TEXTO_MINIMA = 56;

	public record Moldura(String imagem, double x, double y, double largura, double altura) {
	}

	private final ImageView fundo;
	private final Label texto = new Label();
	private final PauseTransition espera = new PauseTransition(Duration.seconds(5));

	public BalaoMesa(AnchorPane mesa, Moldura moldura) {
		fundo = new ImageView(new Image(BalaoMesa.class.getResourceAsStream("/recurso/imagem/" + moldura.imagem())));
		fundo.setFitWidth(moldura.largura());
		fundo.setFitHeight(moldura.altura());
		fundo.setLayoutX(moldura.x());
		fundo.setLayoutY(moldura.y());
		fundo.setMouseTransparent(true);

		texto.setLayoutX(moldura.x() + MARGEM_HORIZONTAL);
		texto.setLayoutY(moldura.y() + MARGEM_SUPERIOR);
		texto.setPrefWidth(moldura.largura() - MARGEM_HORIZONTAL * 2);
		// The text box is the frame height minus both top margins and 14 more, but never under 56.
		// For example, a height of 100 gives 100 - 20 - 14 = 66.
		texto.setPrefHeight(Math.max(ALTURA_TEXTO_MINIMA, moldura.altura() - MARGEM_SUPERIOR * 2 - 14));
		texto.setWrapText(true);
		texto.setMouseTransparent(true);
		texto.setTextFill(Color.web("#101830"));

		// When the pause ends it calls ocultar, which also clears the text.
		espera.setOnFinished(evento -> ocultar());

		mesa.getChildren().addAll(fundo, texto);
		ocultar();
	}

	public void mostrar(String mensagem) {
		espera.stop();
		texto.setText(mensagem);
		fundo.setVisible(true);
		texto.setVisible(true);
		// Both nodes are brought to the front so that nodes added to the table later do not cover
		// the balloon.
		fundo.toFront();
		texto.toFront();
		espera.playFromStart();
	}

	public void ocultar() {
		espera.stop();
		fundo.setVisible(false);
		texto.setVisible(false);
		texto.setText("");
	}
}
