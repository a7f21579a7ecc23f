/*
 * Sets up and animates the cacheta card table as a JavaFX view: it fills the seat labels and
 * avatars, lays out the draw, stock, face-up and discard piles, and slides every card to one
 * centre point when dealing. The @FXML fields are injected when the layout is loaded, so they are
 * null until then and every method here must run after loading. All game data comes through one
 * facade instance held in the cacheta field, and seat-specific values are read by passing a
 * JogadorMesaType seat. The card views are shared between the layout method, which sets their
 * images and starting positions, and the deal animation, which moves them from wherever they
 * currently are.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.ImagemFx;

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
	 * Injected by the FXML loader by matching this field name to an fx:id, so renaming a field
	 * without changing the layout leaves it null. This and the next three labels show the table's
	 * absolute positions 1 to 4, unlike the lblNome* labels, which follow seats relative to this
	 * player.
	 */
	@FXML
	private Label lblJogador1;

	@FXML
	private Label lblJogador2;

	@FXML
	private Label lblJogador3;

	/**
	 * Last of the four absolute-position labels, filled from position 4 of the table in
	 * preencherDadosIniciais.
	 */
	@FXML
	private Label lblJogador4;

	// --------------------------------------------------------------------------------------------------------------------
	// ZONA DO MONTE DE COMPRA
	// --------------------------------------------------------------------------------------------------------------------

	@FXML
	private ImageView imgviewCartaVira;

	/**
	 * Draw card: shown face down at (400, 350) at round start and moved to the centre point during
	 * the deal animation.
	 */
	@FXML
	private ImageView imgviewCartaCompra;

	/**
	 * Stock card: gets the same face-down image and the same (400, 350) position as the draw card,
	 * so at round start the two sit exactly on top of each other.
	 */
	@FXML
	private ImageView imgviewCartaMonte;

	// --------------------------------------------------------------------------------------------------------------------
	// ZONA DO PARCEIRO DE FRENTE
	// --------------------------------------------------------------------------------------------------------------------

	@FXML
	private ImageView imgviewOponenteFrente;

	/**
	 * Although named as an opponent, this label is filled with the PARCEIRO seat's nickname; an
	 * empty nickname clears the avatar view above it.
	 */
	@FXML
	private Label lblNomeOponenteFrente;

	/**
	 * Nine hand slots per seat, C1 to C9; the deal animation lists each slot separately, so a new
	 * slot only moves if its own three KeyValues are added.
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

	// --------------------------------------------------------------------------------------------------------------------
	// ZONA DO OPONENTE DA ESQUERDA
	// --------------------------------------------------------------------------------------------------------------------

	@FXML
	private ImageView imgviewOponenteEsquerda;

	/**
	 * Holds the nickname of the ESQUERDA seat; empty text means the left avatar is cleared.
	 */
	@FXML
	private Label lblNomeOponenteEsquerda;

	/**
	 * Left seat's hand slots; like every other hand slot they are sent to (482, 344) with rotation
	 * 0 when the cards are dealt.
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

	// --------------------------------------------------------------------------------------------------------------------
	// ZONA DO OPONENTE DA DIREITA
	// --------------------------------------------------------------------------------------------------------------------

	@FXML
	private ImageView imgviewOponenteDireita;

	/**
	 * Holds the nickname of the DIREITA seat; empty text means the right avatar is cleared.
	 */
	@FXML
	private Label lblNomeOponenteDireita;

	/**
	 * Right seat's hand slots, animated the same way as the other seats' slots.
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

	// --------------------------------------------------------------------------------------------------------------------
	// ZONA JOGADOR (eu)
	// --------------------------------------------------------------------------------------------------------------------

	@FXML
	private ImageView imgviewVoce;

	/**
	 * This player's own nickname, read from the facade for the VOCE seat.
	 */
	@FXML
	private Label lblNomeVoce;

	/**
	 * This player's hand slots; they too are gathered at the centre point by the deal animation.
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

	// --------------------------------------------------------------------------------------------------------------------
	// ZONA DA DESCARTADA
	// --------------------------------------------------------------------------------------------------------------------

	@FXML
	private ImageView imgviewCartaDescartada;

	/**
	 * Set when the view object is created, so the game singleton must already be a CachetaFachada
	 * at that moment, or the cast throws ClassCastException and the view cannot be built.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

	/**
	 * Gathers every pile card and all 36 hand slots at (482, 344) with rotation 0 over 100 ms.
	 * KeyValue interpolates linearly from each property's value when play starts: a card at (400,
	 * 350), where atualizarCartasInicio puts the draw pile, is at (441, 347) after 50 ms and at
	 * (482, 344) at the end. Seat avatars and labels are not part of the timeline and stay where
	 * they are.
	 */
	private void animacaoEstadoCartear() {
		// Runs before the timeline is built, so whatever it sets on the card views is already in
		// place when they begin to move.
		gerarImagensCartas();

		// Instanciar um Timeline
		Timeline timeline = new Timeline();
		// Limpar os KeyFrame existentes
		timeline.getKeyFrames().clear();
		// Adicionar uma nova KeyFrame que e disparado depois de 100 milissegundos,
		// levando todas as cartas para o centro da mesa
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.millis(100),
						// Definir as propriedades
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
		// Play is queued on the JavaFX application thread, so this method returns before the
		// animation starts or ends. The timeline local is effectively final, which lets the
		// anonymous Runnable capture it.
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				timeline.play();
			}
		});
	}

	/**
	 * Fills the four absolute-position labels, then handles the four relative seats in the order
	 * VOCE, DIREITA, PARCEIRO, ESQUERDA. For each seat it puts the nickname in the label, then
	 * either clears the avatar or builds one from that nickname and the seat's sex. The nickname
	 * is read from the facade a second time for the avatar rather than taken from the label.
	 */
	private void preencherDadosIniciais() {
		// A new table facade is built on each call from the current table id, so the position
		// names reflect that id at the time of the call.
		final Sala4MesaFachada mesa = new Sala4MesaFachada(cacheta.getMesaId());
		lblJogador1.setText(mesa.getNomeJogadorPosicao1());
		lblJogador2.setText(mesa.getNomeJogadorPosicao2());
		lblJogador3.setText(mesa.getNomeJogadorPosicao3());
		lblJogador4.setText(mesa.getNomeJogadorPosicao4());
		lblNomeVoce.setText(cacheta.carregarApelido(JogadorMesaType.VOCE));
		// The test is on the label's own text, so an empty nickname leaves no avatar image, and a
		// stale image from an earlier call is removed rather than kept.
		if (lblNomeVoce.getText().equals("")) {
			imgviewVoce.setImage(null);
		} else {
			imgviewVoce.setImage(ImagemFx
					.getInstancia()
					.getAvatar(cacheta.carregarApelido(JogadorMesaType.VOCE),
							cacheta.carregarSexo(JogadorMesaType.VOCE)));
		}
		// Same pattern as for this player: set the name, then clear the avatar or build it from
		// nickname and sex.
		lblNomeOponenteDireita.setText(cacheta
				.carregarApelido(JogadorMesaType.DIREITA));
		if (lblNomeOponenteDireita.getText().equals("")) {
			imgviewOponenteDireita.setImage(null);
		} else {
			imgviewOponenteDireita.setImage(ImagemFx
					.getInstancia()
					.getAvatar(
							cacheta.carregarApelido(JogadorMesaType.DIREITA),
							cacheta.carregarSexo(JogadorMesaType.DIREITA)));
		}
		// The front seat is read as PARCEIRO, matching the partner zone the front fields belong
		// to.
		lblNomeOponenteFrente.setText(cacheta
				.carregarApelido(JogadorMesaType.PARCEIRO));
		if (lblNomeOponenteFrente.getText().equals("")) {
			imgviewOponenteFrente.setImage(null);
		} else {
			imgviewOponenteFrente.setImage(ImagemFx
					.getInstancia()
					.getAvatar(
							cacheta.carregarApelido(JogadorMesaType.PARCEIRO),
							cacheta.carregarSexo(JogadorMesaType.PARCEIRO)));
		}
		// Left seat last; once this block ends, all four relative seats have a label and either an
		// avatar or no image.
		lblNomeOponenteEsquerda.setText(cacheta
				.carregarApelido(JogadorMesaType.ESQUERDA));
		if (lblNomeOponenteEsquerda.getText().equals("")) {
			imgviewOponenteEsquerda.setImage(null);
		} else {
			imgviewOponenteEsquerda.setImage(ImagemFx
					.getInstancia()
					.getAvatar(
							cacheta.carregarApelido(JogadorMesaType.ESQUERDA),
							cacheta.carregarSexo(JogadorMesaType.ESQUERDA)));
		}
	}

	/**
	 * Sets the starting images and fixed positions for the draw, stock, face-up and discard cards,
	 * then refreshes this player's hand. These positions differ from the centre point (482, 344)
	 * used by animacaoEstadoCartear, so running this after that animation moves the pile cards
	 * back out of the gathered stack. The order matters: the piles are placed first and the hand
	 * is handled last.
	 */
	private void atualizarCartasInicio() {
		// CARTA DA COMPRA: a carta do baralho para ser comprada
		imgviewCartaCompra.setImage(ImagemFx.getInstancia()
				.imagemCartaFundoCacheta(1));
		// Draw and stock share (400, 350), so only the top one of the two is visible.
		imgviewCartaCompra.setLayoutX(400);
		imgviewCartaCompra.setLayoutY(350);
		// CARTA DO MONTE
		imgviewCartaMonte.setImage(ImagemFx.getInstancia()
				.imagemCartaFundoCacheta(1));
		imgviewCartaMonte.setLayoutX(400);
		imgviewCartaMonte.setLayoutY(350);
		// VIRA: virada para cima
		imgviewCartaVira.setImage(carregarImagemCartaCacheta(cacheta
				.getCartasRodadaCacheta().getVira()));
		// The face-up card sits 50 to the right of and 30 above the stacked pair, at (450, 320),
		// so it does not cover them.
		imgviewCartaVira.setLayoutX(450);
		imgviewCartaVira.setLayoutY(320);
		// DESCARTE
		imgviewCartaDescartada.setImage(null);
		// The discard spot gets a fixed position at (600, 350) even though its image was just
		// cleared, so a card shown there later appears in the right place without being moved.
		imgviewCartaDescartada.setLayoutX(600);
		imgviewCartaDescartada.setLayoutY(350);
		// Hand state is refreshed only after all the shared piles have been laid out.
		resetLevantadas();
		atualizarImagemCartasVoce();
	}

}
