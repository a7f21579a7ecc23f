/*
 * Animates the revealing of a round winner's hand on a four-seat card table in a JavaFX view whose
 * card image views are injected from FXML. Each seat has nine card views plus one "Levantada"
 * view. The shared game facade supplies the winner's seat, the winner's ten cards and a flag
 * recording whether they were already shown. The animation method reads and sets that flag,
 * chooses the winner's ten views, loads the card images into them, and then slides them 100 layout
 * units over three seconds. A sound plays when the slide ends.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.SomFx;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {

	/**
	 * Seat opposite the player, chosen when the winner is PARCEIRO; the nine card views and the
	 * extra view receive cards one to ten in that order.
	 */
	@FXML
	private ImageView imgviewOponenteFrenteC1;
	@FXML
	private ImageView imgviewOponenteFrenteC2;
	@FXML
	private ImageView imgviewOponenteFrenteC3;
	@FXML
	private ImageView imgviewOponenteFrenteC4;
	@FXML
	private ImageView imgviewOponenteFrenteC5;
	@FXML
	private ImageView imgviewOponenteFrenteC6;
	@FXML
	private ImageView imgviewOponenteFrenteC7;
	@FXML
	private ImageView imgviewOponenteFrenteC8;
	@FXML
	private ImageView imgviewOponenteFrenteC9;
	@FXML
	private ImageView imgviewOponenteFrenteLevantada;

	/**
	 * Left seat; its views are also used for any winner value other than VOCE, DIREITA or
	 * PARCEIRO, null included.
	 */
	@FXML
	private ImageView imgviewOponenteEsquerdaC1;
	@FXML
	private ImageView imgviewOponenteEsquerdaC2;
	@FXML
	private ImageView imgviewOponenteEsquerdaC3;
	@FXML
	private ImageView imgviewOponenteEsquerdaC4;
	@FXML
	private ImageView imgviewOponenteEsquerdaC5;
	@FXML
	private ImageView imgviewOponenteEsquerdaC6;
	@FXML
	private ImageView imgviewOponenteEsquerdaC7;
	@FXML
	private ImageView imgviewOponenteEsquerdaC8;
	@FXML
	private ImageView imgviewOponenteEsquerdaC9;
	@FXML
	private ImageView imgviewOponenteEsquerdaLevantada;

	/**
	 * Right seat, chosen when the winner is DIREITA.
	 */
	@FXML
	private ImageView imgviewOponenteDireitaC1;
	@FXML
	private ImageView imgviewOponenteDireitaC2;
	@FXML
	private ImageView imgviewOponenteDireitaC3;
	@FXML
	private ImageView imgviewOponenteDireitaC4;
	@FXML
	private ImageView imgviewOponenteDireitaC5;
	@FXML
	private ImageView imgviewOponenteDireitaC6;
	@FXML
	private ImageView imgviewOponenteDireitaC7;
	@FXML
	private ImageView imgviewOponenteDireitaC8;
	@FXML
	private ImageView imgviewOponenteDireitaC9;
	@FXML
	private ImageView imgviewOponenteDireitaLevantada;

	/**
	 * The player's own seat, chosen when the winner is VOCE; cards four to six are realigned
	 * before these views move.
	 */
	@FXML
	private ImageView imgviewVoceC1;
	@FXML
	private ImageView imgviewVoceC2;
	@FXML
	private ImageView imgviewVoceC3;
	@FXML
	private ImageView imgviewVoceC4;
	@FXML
	private ImageView imgviewVoceC5;
	@FXML
	private ImageView imgviewVoceC6;
	@FXML
	private ImageView imgviewVoceC7;
	@FXML
	private ImageView imgviewVoceC8;
	@FXML
	private ImageView imgviewVoceC9;
	@FXML
	private ImageView imgviewVoceLevantada;

	/**
	 * Facade instance cast to the Cacheta subtype; the winner, the winner's cards and the shown
	 * flag all come from this shared object.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada
			.getInstancia();

	/**
	 * Selects the winner's views, fills them with the winner's cards and moves them by a per-seat
	 * offset, at most once while the facade flag stays set.
	 */
	private void animacaoMostrarCartasGanhadorRodada() {
		// The flag is read and written on the shared facade, so a repeated call in the same round
		// returns here without reloading images or adding a second shift.
		if (cacheta.isMostradoCartaGanhador()) {
			return;
		}

		// Set before any work, so a call that fails further down still counts the cards as shown.
		cacheta.setMostradoCartaGanhador(true);

		ImageView imgviewCarta1;
		ImageView imgviewCarta2;
		ImageView imgviewCarta3;
		ImageView imgviewCarta4;
		ImageView imgviewCarta5;
		ImageView imgviewCarta6;
		ImageView imgviewCarta7;
		ImageView imgviewCarta8;
		ImageView imgviewCarta9;
		ImageView imgviewCarta10;

		double posicaoX;
		double posicaoY;

		// Each branch fixes the ten views and the offset. VOCE moves up (Y -100), DIREITA moves
		// left (X -100), PARCEIRO moves down (Y +100) and every other value moves right (X +100).
		// The checks use ==, so a null winner takes the final branch.
		if (cacheta.getGanhador() == JogadorMesaType.VOCE) {
			imgviewCarta1 = imgviewVoceC1;
			imgviewCarta2 = imgviewVoceC2;
			imgviewCarta3 = imgviewVoceC3;
			imgviewCarta4 = imgviewVoceC4;
			imgviewCarta5 = imgviewVoceC5;
			imgviewCarta6 = imgviewVoceC6;
			imgviewCarta7 = imgviewVoceC7;
			imgviewCarta8 = imgviewVoceC8;
			imgviewCarta9 = imgviewVoceC9;
			imgviewCarta10 = imgviewVoceLevantada;
			
			// Cards four to six take card one's layoutY, so the whole row starts at one height.
			// This must come before the key values are built, because their targets read the
			// current layoutY.
			imgviewCarta4.setLayoutY(imgviewCarta1.getLayoutY());
			imgviewCarta5.setLayoutY(imgviewCarta1.getLayoutY());
			imgviewCarta6.setLayoutY(imgviewCarta1.getLayoutY());
			
			
			// Only Y changes for this seat. For example, a card at layoutY 500 ends at 400.
			posicaoX = 0;
			posicaoY = -100;
		} else if (cacheta.getGanhador() == JogadorMesaType.DIREITA) {
			imgviewCarta1 = imgviewOponenteDireitaC1;
			imgviewCarta2 = imgviewOponenteDireitaC2;
			imgviewCarta3 = imgviewOponenteDireitaC3;
			imgviewCarta4 = imgviewOponenteDireitaC4;
			imgviewCarta5 = imgviewOponenteDireitaC5;
			imgviewCarta6 = imgviewOponenteDireitaC6;
			imgviewCarta7 = imgviewOponenteDireitaC7;
			imgviewCarta8 = imgviewOponenteDireitaC8;
			imgviewCarta9 = imgviewOponenteDireitaC9;
			imgviewCarta10 = imgviewOponenteDireitaLevantada;

			// Only X changes. For example, a card at layoutX 300 ends at 200.
			posicaoX = -100;
			posicaoY = 0;
		} else if (cacheta.getGanhador() == JogadorMesaType.PARCEIRO) {
			imgviewCarta1 = imgviewOponenteFrenteC1;
			imgviewCarta2 = imgviewOponenteFrenteC2;
			imgviewCarta3 = imgviewOponenteFrenteC3;
			imgviewCarta4 = imgviewOponenteFrenteC4;
			imgviewCarta5 = imgviewOponenteFrenteC5;
			imgviewCarta6 = imgviewOponenteFrenteC6;
			imgviewCarta7 = imgviewOponenteFrenteC7;
			imgviewCarta8 = imgviewOponenteFrenteC8;
			imgviewCarta9 = imgviewOponenteFrenteC9;
			imgviewCarta10 = imgviewOponenteFrenteLevantada;

			posicaoX = 0;
			posicaoY = 100;
		} else {
			imgviewCarta1 = imgviewOponenteEsquerdaC1;
			imgviewCarta2 = imgviewOponenteEsquerdaC2;
			imgviewCarta3 = imgviewOponenteEsquerdaC3;
			imgviewCarta4 = imgviewOponenteEsquerdaC4;
			imgviewCarta5 = imgviewOponenteEsquerdaC5;
			imgviewCarta6 = imgviewOponenteEsquerdaC6;
			imgviewCarta7 = imgviewOponenteEsquerdaC7;
			imgviewCarta8 = imgviewOponenteEsquerdaC8;
			imgviewCarta9 = imgviewOponenteEsquerdaC9;
			imgviewCarta10 = imgviewOponenteEsquerdaLevantada;

			posicaoX = 100;
			posicaoY = 0;

		}

		// Cards one to nine go to views C1 to C9, and card ten goes to the Levantada view. Each
		// card is turned into an image by the inherited carregarImagemCartaCacheta.
		imgviewCarta1.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta1()));
		imgviewCarta2.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta2()));
		imgviewCarta3.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta3()));
		imgviewCarta4.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta4()));
		imgviewCarta5.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta5()));
		imgviewCarta6.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta6()));
		imgviewCarta7.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta7()));
		imgviewCarta8.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta8()));
		imgviewCarta9.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta9()));
		imgviewCarta10.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasGanhadorRodada().getCarta10()));

		// These are plain references to the same view objects, not copies, so the animation moves
		// the views that were just given images.
		ImageView imgviewCartaDestino1 = imgviewCarta1;
		ImageView imgviewCartaDestino2 = imgviewCarta2;
		ImageView imgviewCartaDestino3 = imgviewCarta3;
		ImageView imgviewCartaDestino4 = imgviewCarta4;
		ImageView imgviewCartaDestino5 = imgviewCarta5;
		ImageView imgviewCartaDestino6 = imgviewCarta6;
		ImageView imgviewCartaDestino7 = imgviewCarta7;
		ImageView imgviewCartaDestino8 = imgviewCarta8;
		ImageView imgviewCartaDestino9 = imgviewCarta9;
		ImageView imgviewCartaDestino10 = imgviewCarta10;

		// A single key frame at three seconds sets every target. The timeline interpolates each
		// layout property from its value at play time to the target. Each target is the layout
		// value read here plus the offset, so the end point depends on the layout as it is at this
		// moment.
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		// Twenty key values are built, an X and a Y pair for each of the ten views. The unchanged
		// axis has an offset of 0, so it stays where it is.
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(3.0), new KeyValue[] {

						new KeyValue(imgviewCartaDestino1.layoutXProperty(),
								imgviewCartaDestino1.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino1.layoutYProperty(),
								imgviewCartaDestino1.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino2.layoutXProperty(),
								imgviewCartaDestino2.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino2.layoutYProperty(),
								imgviewCartaDestino2.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino3.layoutXProperty(),
								imgviewCartaDestino3.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino3.layoutYProperty(),
								imgviewCartaDestino3.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino4.layoutXProperty(),
								imgviewCartaDestino4.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino4.layoutYProperty(),
								imgviewCartaDestino4.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino5.layoutXProperty(),
								imgviewCartaDestino5.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino5.layoutYProperty(),
								imgviewCartaDestino5.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino6.layoutXProperty(),
								imgviewCartaDestino6.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino6.layoutYProperty(),
								imgviewCartaDestino6.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino7.layoutXProperty(),
								imgviewCartaDestino7.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino7.layoutYProperty(),
								imgviewCartaDestino7.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino8.layoutXProperty(),
								imgviewCartaDestino8.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino8.layoutYProperty(),
								imgviewCartaDestino8.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino9.layoutXProperty(),
								imgviewCartaDestino9.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino9.layoutYProperty(),
								imgviewCartaDestino9.layoutYProperty().get()
										+ posicaoY),
						new KeyValue(imgviewCartaDestino10.layoutXProperty(),
								imgviewCartaDestino10.layoutXProperty().get()
										+ posicaoX),
						new KeyValue(imgviewCartaDestino10.layoutYProperty(),
								imgviewCartaDestino10.layoutYProperty().get()
										+ posicaoY)}));
		// Runs once when the three-second frame completes and plays the card-play sound through
		// the shared sound singleton.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				SomFx.getInstancia().tocarJogarCarta();				
			}
		});

		// The call to play is posted to the JavaFX application thread, so the animation starts
		// there rather than on the thread that called this method.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				timeline.play();
			}
		});

	}

}
