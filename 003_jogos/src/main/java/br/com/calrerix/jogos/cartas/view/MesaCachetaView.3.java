/*
 * JavaFX controller for a four-seat Cacheta table screen. It writes player names into the seat
 * labels and avatars, shows the table number, puts the stock, pile, "vira" and discard card views
 * at their starting spots, and can animate every card view toward one gathering point. All game
 * data comes from the shared cacheta facade and from a Sala4MesaFachada built on demand from the
 * same table id. The @FXML fields are injected by FXMLLoader, so every method here depends on the
 * FXML having been loaded first. Helpers such as gerarImagensCartas, resetLevantadas,
 * atualizarImagemCartasVoce and carregarImagemCartaCacheta are not defined here and are inherited
 * through BaseFxml.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.Retrato;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {

	/**
	 * Labels for table positions 1 to 4, filled in preencherDadosIniciais from the
	 * Sala4MesaFachada position getters rather than from the seat-relative data used for the
	 * avatars.
	 */
	@FXML
	private Label lblJogador1;

	@FXML
	private Label lblJogador2;

	@FXML
	private Label lblJogador3;

	@FXML
	private Label lblJogador4;

	/**
	 * Table card views. Their images and starting layout are set in atualizarCartasInicio, and
	 * animacaoEstadoCartear moves them to the gathering point.
	 */
	@FXML
	private ImageView imgviewCartaVira;

	@FXML
	private ImageView imgviewCartaCompra;

	@FXML
	private ImageView imgviewCartaMonte;

	/**
	 * Seat across from the viewer: avatar, name label and nine card slots C1 to C9. It is filled
	 * with the JogadorMesaType.PARCEIRO data.
	 */
	@FXML
	private ImageView imgviewOponenteFrente;

	@FXML
	private Label lblNomeOponenteFrente;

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

	/**
	 * Left seat, filled with the JogadorMesaType.ESQUERDA data. It uses the same avatar, name and
	 * nine-slot layout as the other seats.
	 */
	@FXML
	private ImageView imgviewOponenteEsquerda;

	@FXML
	private Label lblNomeOponenteEsquerda;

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

	/**
	 * Right seat, filled with the JogadorMesaType.DIREITA data. It also has nine card slots.
	 */
	@FXML
	private ImageView imgviewOponenteDireita;

	@FXML
	private Label lblNomeOponenteDireita;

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

	/**
	 * The viewer's own seat (JogadorMesaType.VOCE). The card images for its nine slots are
	 * refreshed by the inherited atualizarImagemCartasVoce.
	 */
	@FXML
	private ImageView imgviewVoce;

	@FXML
	private Label lblNomeVoce;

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

	/**
	 * Discard card view. It starts with no image at (600,350) after atualizarCartasInicio.
	 */
	@FXML
	private ImageView imgviewCartaDescartada;

	@FXML
	private Label lblNumeroMesa;

	/**
	 * Set once when the controller is built, by casting the shared JogoFachada instance. If that
	 * instance is not a CachetaFachada, the cast throws ClassCastException and the view cannot be
	 * created.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

	/**
	 * Regenerates the card images first, then builds one timeline that moves all 40 card views (4
	 * table cards plus 9 slots for each of 4 seats) to layout (482,344) with rotation 0. A
	 * KeyValue without an interpolator is linear and starts from each property's current value.
	 * For example, the pile placed at (330,350) by atualizarCartasInicio slides 152 px right and 6
	 * px up over the 100 ms frame.
	 */
	private void animacaoEstadoCartear() {
		gerarImagensCartas();
		final Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		// A single KeyFrame carries all 120 KeyValues, so every card arrives at the same instant.
		// To add or remove a slot, add or remove all three of its layoutX, layoutY and rotate
		// entries together.
		timeline
				.getKeyFrames()
				.add(
						new KeyFrame(
								Duration.millis(100),
								new KeyValue(imgviewCartaVira.layoutXProperty(), 482),
								new KeyValue(imgviewCartaVira.layoutYProperty(), 344),
								new KeyValue(imgviewCartaVira.rotateProperty(), 0),
								new KeyValue(imgviewCartaMonte.layoutXProperty(), 482),
								new KeyValue(imgviewCartaMonte.layoutYProperty(), 344),
								new KeyValue(imgviewCartaMonte.rotateProperty(), 0),
								new KeyValue(imgviewCartaCompra.layoutXProperty(), 482),
								new KeyValue(imgviewCartaCompra.layoutYProperty(), 344),
								new KeyValue(imgviewCartaCompra.rotateProperty(), 0),
								new KeyValue(imgviewCartaDescartada.layoutXProperty(), 482),
								new KeyValue(imgviewCartaDescartada.layoutYProperty(), 344),
								new KeyValue(imgviewCartaDescartada.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC1.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC1.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC1.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC2.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC2.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC2.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC3.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC3.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC3.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC4.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC4.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC4.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC5.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC5.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC5.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC6.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC6.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC6.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC7.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC7.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC7.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC8.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC8.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC8.rotateProperty(), 0),
								new KeyValue(imgviewOponenteFrenteC9.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteFrenteC9.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteFrenteC9.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC1.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC1.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC1.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC2.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC2.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC2.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC3.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC3.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC3.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC4.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC4.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC4.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC5.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC5.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC5.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC6.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC6.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC6.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC7.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC7.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC7.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC8.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC8.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC8.rotateProperty(), 0),
								new KeyValue(imgviewOponenteEsquerdaC9.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteEsquerdaC9.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteEsquerdaC9.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC1.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC1.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC1.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC2.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC2.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC2.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC3.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC3.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC3.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC4.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC4.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC4.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC5.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC5.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC5.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC6.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC6.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC6.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC7.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC7.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC7.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC8.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC8.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC8.rotateProperty(), 0),
								new KeyValue(imgviewOponenteDireitaC9.layoutXProperty(), 482),
								new KeyValue(imgviewOponenteDireitaC9.layoutYProperty(), 344),
								new KeyValue(imgviewOponenteDireitaC9.rotateProperty(), 0),
								new KeyValue(imgviewVoceC1.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC1.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC1.rotateProperty(), 0),
								new KeyValue(imgviewVoceC2.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC2.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC2.rotateProperty(), 0),
								new KeyValue(imgviewVoceC3.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC3.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC3.rotateProperty(), 0),
								new KeyValue(imgviewVoceC4.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC4.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC4.rotateProperty(), 0),
								new KeyValue(imgviewVoceC5.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC5.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC5.rotateProperty(), 0),
								new KeyValue(imgviewVoceC6.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC6.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC6.rotateProperty(), 0),
								new KeyValue(imgviewVoceC7.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC7.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC7.rotateProperty(), 0),
								new KeyValue(imgviewVoceC8.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC8.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC8.rotateProperty(), 0),
								new KeyValue(imgviewVoceC9.layoutXProperty(), 482),
								new KeyValue(imgviewVoceC9.layoutYProperty(), 344),
								new KeyValue(imgviewVoceC9.rotateProperty(), 0)));
		// Playback is posted to the FX Application Thread, so the method can be called from
		// another thread. It returns before the animation starts, so callers must not expect the
		// cards to have moved when it returns.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				timeline.play();
			}
		});
	}
	
	/**
	 * Zero-pads the table id to at least three digits: id 7 becomes "007", while 1234 stays "1234"
	 * and is not cut. The padded String, not the number, is passed to MessageFormat, so the
	 * pattern's placeholder does not apply locale grouping such as "1,234". The bundle lookup
	 * throws MissingResourceException if bundle.jogo or the label.cacheta.mesa key is absent.
	 */
	private void mostrarNumeroDaMesa() {
		String numero = new DecimalFormat("000").format(cacheta.getMesaId());
		lblNumeroMesa.setText(MessageFormat.format(ResourceBundle.getBundle("bundle.jogo").getString("label.cacheta.mesa"), numero));
	}
	
	/**
	 * Fills the four position labels from a fresh Sala4MesaFachada for the current table id. It
	 * then fills each seat relative to the viewer in the order VOCE, DIREITA, PARCEIRO, ESQUERDA.
	 * For each seat the nickname goes into the name label, and an empty nickname means the seat is
	 * treated as vacant and its avatar is cleared.
	 */
	private void preencherDadosIniciais() {
		Sala4MesaFachada mesa = new Sala4MesaFachada(cacheta.getMesaId());
		lblJogador1.setText(mesa.getNomeJogadorPosicao1());
		lblJogador2.setText(mesa.getNomeJogadorPosicao2());
		lblJogador3.setText(mesa.getNomeJogadorPosicao3());
		lblJogador4.setText(mesa.getNomeJogadorPosicao4());
		lblNomeVoce.setText(cacheta.carregarApelido(JogadorMesaType.VOCE));
		
		// imagem do jogador "voce".
		if(lblNomeVoce.getText().equals("")) {
			imgviewVoce.setImage(null);
		} else {
			imgviewVoce.setImage(Retrato.arredondar(ImagemFx.getInstancia().getAvatar(cacheta.carregarApelido(JogadorMesaType.VOCE), 
									cacheta.carregarSexo(JogadorMesaType.VOCE))));
		}
		// Same empty-name rule as the viewer's seat: no nickname clears the avatar, and a nickname
		// loads a rounded avatar from nickname and sex.
		lblNomeOponenteDireita.setText(cacheta.carregarApelido(JogadorMesaType.DIREITA));
		if(lblNomeOponenteDireita.getText().equals("")) {
			imgviewOponenteDireita.setImage(null);
		} else {
			imgviewOponenteDireita.setImage(Retrato.arredondar(ImagemFx.getInstancia().getAvatar(cacheta.carregarApelido(JogadorMesaType.DIREITA), 
												cacheta.carregarSexo(JogadorMesaType.DIREITA))));
		}
		// The front seat shows the PARCEIRO player's name and avatar.
		lblNomeOponenteFrente.setText(cacheta.carregarApelido(JogadorMesaType.PARCEIRO));
		if(lblNomeOponenteFrente.getText().equals("")) {
			imgviewOponenteFrente.setImage(null);
		} else {
			imgviewOponenteFrente.setImage(Retrato.arredondar(ImagemFx.getInstancia().getAvatar(cacheta.carregarApelido(JogadorMesaType.PARCEIRO), 
												cacheta.carregarSexo(JogadorMesaType.PARCEIRO))));
		}
		// Left seat, with the same empty-name rule.
		lblNomeOponenteEsquerda.setText(cacheta.carregarApelido(JogadorMesaType.ESQUERDA));
		if(lblNomeOponenteEsquerda.getText().equals("")) {
			imgviewOponenteEsquerda.setImage(null);
		} else {
			imgviewOponenteEsquerda.setImage(Retrato.arredondar(ImagemFx.getInstancia().getAvatar(cacheta.carregarApelido(JogadorMesaType.ESQUERDA), 
												cacheta.carregarSexo(JogadorMesaType.ESQUERDA))));
		}
	}
	
	/**
	 * Resets the table for a new round. Stock and pile get the same back image (argument 1) and
	 * are stacked at (330,350). The vira shows the current round's vira card face at (380,320).
	 * The discard view is emptied at (600,350).
	 */
	private void atualizarCartasInicio() {
		imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaCompra.setLayoutX(330);
		imgviewCartaCompra.setLayoutY(350);
		imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaMonte.setLayoutX(330);
		imgviewCartaMonte.setLayoutY(350);
		imgviewCartaVira.setImage(carregarImagemCartaCacheta(cacheta.getCartasRodadaCacheta().getVira()));
		imgviewCartaVira.setLayoutX(380);
		imgviewCartaVira.setLayoutY(320);
		imgviewCartaDescartada.setImage(null);
		imgviewCartaDescartada.setLayoutX(600);
		imgviewCartaDescartada.setLayoutY(350);
		// After the table cards are placed, the inherited helpers clear the raised-card state and
		// redraw the viewer's hand. They run last, so the round's vira is already shown when the
		// hand is refreshed.
		resetLevantadas();
		atualizarImagemCartasVoce();
	}
}
