/*
 * JavaFX controller for the truco table seen from the local seat. Card plays arrive from a click
 * on the table background, from jogarCartaManual or from jogarCartaAutomatico, and all of them go
 * through jogar. jogar vets the move with JogarCartaTruco.permitirJogarCarta and criticar, then
 * animates the card and hands the move to JogarCartaTruco. Game state comes from getTruco(), and
 * the selected hand card is found by comparing each card view's effect with
 * innershadowCartaSelecionada by reference. Other handlers minimise or show the exit dialog, send
 * chat text through Dialogo, and send signals through ProcessamentoEnvio, chosen by the click's x
 * position.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.form.SinalForm;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.truco.Dialogo;
import br.com.calrerix.jogos.truco.JogarCartaTruco;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.type.SinalTrucoType;
import br.com.calrerix.jogos.util.Censura;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.SomFx;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

public class MesaTrucoView extends BaseFxml {

	/**
	 * Moves every card view to a fixed layout position and rotation in a single 100 ms keyframe.
	 * Partner cards sit along the top at y=100, rotated near 180. Left opponent cards sit at x=200
	 * rotated 80 to 100, and right opponent cards at x=744 rotated -80 to -100. The local hand is
	 * fanned at y=568 with rotations of -10, 0 and 10. Each "rodada" view is a played-card slot
	 * near the centre. The local one gets no rotation value, so it keeps its current angle.
	 */
	public void animacaoEstadoCarteado() {
		Timeline timeline = new Timeline();
		KeyFrame kf = new KeyFrame(
				Duration.millis(100),
				// carta vira
				new KeyValue(imgviewCartaVira.layoutXProperty(), 315.0),
				new KeyValue(imgviewCartaVira.layoutYProperty(), 480.0),
				// carta monte
				new KeyValue(imgviewCartaMonte.layoutXProperty(), 265.0),
				new KeyValue(imgviewCartaMonte.layoutYProperty(), 520.0),
				// parceiro carta 1
				new KeyValue(imgviewParceiroCarta1.layoutXProperty(), 542.0),
				new KeyValue(imgviewParceiroCarta1.layoutYProperty(), 100.0),
				new KeyValue(imgviewParceiroCarta1.rotateProperty(), 170.0),
				// parceiro carta 2
				new KeyValue(imgviewParceiroCarta2.layoutXProperty(), 472.0),
				new KeyValue(imgviewParceiroCarta2.layoutYProperty(), 100.0),
				new KeyValue(imgviewParceiroCarta2.rotateProperty(), 180.0),
				// parceiro carta 3
				new KeyValue(imgviewParceiroCarta3.layoutXProperty(), 402.0),
				new KeyValue(imgviewParceiroCarta3.layoutYProperty(), 100.0),
				new KeyValue(imgviewParceiroCarta3.rotateProperty(), 190.0),
				// parceiro carta rodada
				new KeyValue(imgviewParceiroCartaRodada.layoutXProperty(), 472.0),
				new KeyValue(imgviewParceiroCartaRodada.layoutYProperty(), 250.0),
				new KeyValue(imgviewParceiroCartaRodada.rotateProperty(), 0.0),
				// oponente esquerda carta 1
				new KeyValue(imgviewOponenteEsquerdaCarta1.layoutXProperty(),
						200.0),
				new KeyValue(imgviewOponenteEsquerdaCarta1.layoutYProperty(),
						274.0), new KeyValue(imgviewOponenteEsquerdaCarta1
						.rotateProperty(), 80.0),
				// oponente esquerda carta 2
				new KeyValue(imgviewOponenteEsquerdaCarta2.layoutXProperty(),
						200.0),
				new KeyValue(imgviewOponenteEsquerdaCarta2.layoutYProperty(),
						344.0), new KeyValue(imgviewOponenteEsquerdaCarta2
						.rotateProperty(), 90.0),
				// oponente esquerda carta 3
				new KeyValue(imgviewOponenteEsquerdaCarta3.layoutXProperty(),
						200.0),
				new KeyValue(imgviewOponenteEsquerdaCarta3.layoutYProperty(),
						414.0), new KeyValue(imgviewOponenteEsquerdaCarta3
						.rotateProperty(), 100.0),
				// oponente esquerda carta rodada
				new KeyValue(imgviewOponenteEsquerdaCartaRodada.layoutXProperty(),
						350.0), new KeyValue(imgviewOponenteEsquerdaCartaRodada.layoutYProperty(),
						344.0), new KeyValue(imgviewOponenteEsquerdaCartaRodada
						.rotateProperty(), 0.0),
				// oponente direita carta 1
				new KeyValue(imgviewOponenteDireitaCarta1.layoutXProperty(),
						744.0),
				new KeyValue(imgviewOponenteDireitaCarta1.layoutYProperty(),
						414.0), new KeyValue(imgviewOponenteDireitaCarta1
						.rotateProperty(), -100.0),
				// oponente direita carta 2
				new KeyValue(imgviewOponenteDireitaCarta2.layoutXProperty(),
						744.0),
				new KeyValue(imgviewOponenteDireitaCarta2.layoutYProperty(),
						344.0), new KeyValue(imgviewOponenteDireitaCarta2
						.rotateProperty(), -90),
				// oponente direita carta 3
				new KeyValue(imgviewOponenteDireitaCarta3.layoutXProperty(),
						744.0),
				new KeyValue(imgviewOponenteDireitaCarta3.layoutYProperty(),
						274.0), new KeyValue(imgviewOponenteDireitaCarta3
						.rotateProperty(), -80),
				// oponente direita carta rodada
				new KeyValue(imgviewOponenteDireitaCartaRodada.layoutXProperty(),
						594.0), new KeyValue(imgviewOponenteDireitaCartaRodada.layoutYProperty(),
						344.0), new KeyValue(imgviewOponenteDireitaCartaRodada
						.rotateProperty(), 0.0),
				// voce carta 1
				new KeyValue(imgviewVoceCarta1.layoutXProperty(), 402.0),
				new KeyValue(imgviewVoceCarta1.layoutYProperty(), 568.0),
				new KeyValue(imgviewVoceCarta1.rotateProperty(), -10.0),
				// voce carta 2
				new KeyValue(imgviewVoceCarta2.layoutXProperty(), 472.0),
				new KeyValue(imgviewVoceCarta2.layoutYProperty(), 568.0),
				new KeyValue(imgviewVoceCarta2.rotateProperty(), 0.0),
				// voce carta 3
				new KeyValue(imgviewVoceCarta3.layoutXProperty(), 542.0),
				new KeyValue(imgviewVoceCarta3.layoutYProperty(), 568.0),
				new KeyValue(imgviewVoceCarta3.rotateProperty(), 10.0),
				// voce carta rodada
				new KeyValue(imgviewVoceCartaRodada.layoutXProperty(), 472.0),
				new KeyValue(imgviewVoceCartaRodada.layoutYProperty(), 428.0));
		timeline.getKeyFrames().add(kf);
		// The card sound is tied to onFinished, so it plays only once the views have reached their
		// positions.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			public void handle(ActionEvent arg0) {
				SomFx.getInstancia().tocarJogarCarta();
			}
		});
		timeline.play();
	}

	/**
	 * Single entry point for playing a card; every play path ends here. A refusal from
	 * permitirJogarCarta or from criticar ends the call with no state or UI change. For example,
	 * at 11 to 11 a click on a face-down second card (ESCONDER2) becomes CARTA2, so criticar and
	 * the play both see an open card.
	 */
	public void jogar(PosicaoCartaMesaType posicaoCarta) {
		JogarCartaTruco jogarCarta = new JogarCartaTruco(getTruco());
		if (!jogarCarta.permitirJogarCarta()) {
			return;
		}
		PosicaoCartaMesaType posicaoCartaOficial = posicaoCarta;
		// com placar 11 a 11 a carta escondida é jogada aberta
		if (getTruco().getPontuacao().getPlacarDuplaImpar() == 11
				&& getTruco().getPontuacao().getPlacarDuplaPar() == 11) {
			if (posicaoCarta == PosicaoCartaMesaType.ESCONDER1) {
				posicaoCartaOficial = PosicaoCartaMesaType.CARTA1;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER2) {
				posicaoCartaOficial = PosicaoCartaMesaType.CARTA2;
			} else if (posicaoCarta == PosicaoCartaMesaType.ESCONDER3) {
				posicaoCartaOficial = PosicaoCartaMesaType.CARTA3;
			}
		}
		// criticar receives the remapped position, so at 11 to 11 no hidden position reaches it
		// from here.
		if (criticar(posicaoCartaOficial)) {
			return;
		}
		// These steps run only after both checks pass. The action button, the avatar highlight and
		// the timer are hidden before the move is sent, and the animation is started before
		// JogarCartaTruco.jogar.
		jogarCarta.atualizarDataUltimaCartaJogada();
		btnAcao.setVisible(false);
		imgviewVoce.setEffect(null);
		lblTempoRestante.setVisible(false);
		prgbarTempoRestante.setVisible(false);
		animacaoJogandoCarta(getTruco().getCadeiraMesaType(),
				posicaoCartaOficial);
		jogarCarta.jogar(posicaoCartaOficial);
	}

	/**
	 * Returns true to reject the play, after putting a message on the truco object. First it
	 * checks the turn: the game stage must be one of the three JOGAR_RODADAn_JOGADORk values whose
	 * k matches this seat's chair number. It then checks hiding in round 1. With the operator
	 * grouping used, ESCONDER1 is rejected unless the score is 11 to 11, and ESCONDER2 or
	 * ESCONDER3 are always rejected in round 1. Since jogar remaps hidden plays at 11 to 11, every
	 * hidden position that arrives from jogar is rejected in round 1.
	 */
	public boolean criticar(PosicaoCartaMesaType posicaoCarta) {
		if ((getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA1
				&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA1_JOGADOR1
				&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA2_JOGADOR1
				&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA3_JOGADOR1)
				|| (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA2
						&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA1_JOGADOR2
						&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA2_JOGADOR2 && getTruco()
						.getAndamentoType() != AndamentoType.JOGAR_RODADA3_JOGADOR2)
				|| (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA3
						&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA1_JOGADOR3
						&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA2_JOGADOR3 && getTruco()
						.getAndamentoType() != AndamentoType.JOGAR_RODADA3_JOGADOR3)
				|| (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA4
						&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA1_JOGADOR4
						&& getTruco().getAndamentoType() != AndamentoType.JOGAR_RODADA2_JOGADOR4 && getTruco()
						.getAndamentoType() != AndamentoType.JOGAR_RODADA3_JOGADOR4)) {
			// Example: seat CADEIRA2 while the stage is JOGAR_RODADA2_JOGADOR3 matches this branch
			// and rejects the play.
			getTruco().setMensagem("Não é sua vez, aguarde...");
			return true;
		} else if (getTruco().getAndamentoType().getRodada() == 1
				&& (((getTruco().getPontuacao().getPlacarDuplaImpar() != 11 || getTruco().getPontuacao()
						.getPlacarDuplaPar() != 11) && posicaoCarta == PosicaoCartaMesaType.ESCONDER1)
						|| posicaoCarta == PosicaoCartaMesaType.ESCONDER2 || posicaoCarta == PosicaoCartaMesaType.ESCONDER3)) {
			getTruco().setMensagem("Não pode esconder a carta na primeira rodada...");
			return true;
		}
		return false;
	}

	/**
	 * The automatic choice goes through the same gate in jogar, so a choice rejected there plays
	 * nothing.
	 */
	public void jogarCartaAutomatico() {
		PosicaoCartaMesaType posicaoCarta = getTruco()
				.getJogarCartaAutomaticoTruco().escolher();
		jogar(posicaoCarta);
	}

	/**
	 * Picks the card to play in order of priority. The first selected card (1, then 2, then 3)
	 * that has an image wins. Failing that, the first slot in order 1, 2, 3 that still holds an
	 * image is used. Example: nothing selected and slot 1 empty, so card 2 is played. With all
	 * three slots empty, nothing happens.
	 */
	public void jogarCartaManual() {
		if (imgviewVoceCarta1.getImage() != null
				&& imgviewVoceCarta1.getEffect() == innershadowCartaSelecionada) {
			// In round 1 the slot's image is replaced by the one carregarImagemCarta returns for
			// that card before playing. The play is always the open CARTAn position, since
			// criticar rejects hiding in round 1.
			if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
				imgviewVoceCarta1.setImage(carregarImagemCarta(
						JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1));
			}
			jogar(PosicaoCartaMesaType.CARTA1);
		} else if (imgviewVoceCarta2.getImage() != null
				&& imgviewVoceCarta2.getEffect() == innershadowCartaSelecionada) {
			if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
				imgviewVoceCarta2.setImage(carregarImagemCarta(
						JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2));
			}
			jogar(PosicaoCartaMesaType.CARTA2);
		} else if (imgviewVoceCarta3.getImage() != null
				&& imgviewVoceCarta3.getEffect() == innershadowCartaSelecionada) {
			if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
				imgviewVoceCarta3.setImage(carregarImagemCarta(
						JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3));
			}
			jogar(PosicaoCartaMesaType.CARTA3);
		} else if (imgviewVoceCarta1.getImage() != null) {
			if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
				imgviewVoceCarta1.setImage(carregarImagemCarta(
						JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA1));
			}
			jogar(PosicaoCartaMesaType.CARTA1);
		} else if (imgviewVoceCarta2.getImage() != null) {
			if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
				imgviewVoceCarta2.setImage(carregarImagemCarta(
						JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA2));
			}
			jogar(PosicaoCartaMesaType.CARTA2);
		} else if (imgviewVoceCarta3.getImage() != null) {
			if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
					|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
				imgviewVoceCarta3.setImage(carregarImagemCarta(
						JogadorMesaType.VOCE, PosicaoCartaMesaType.CARTA3));
			}
			jogar(PosicaoCartaMesaType.CARTA3);
		}
	}

	/**
	 * Hidden by jogar once a play is accepted; a click on it goes to onMouseClickedAcao.
	 */
	@FXML
	private Button btnAcao;

	@FXML
	private ImageView imgviewCartaVira;

	@FXML
	private ImageView imgviewCartaMonte;

	@FXML
	private ImageView imgviewParceiroCarta1;

	@FXML
	private ImageView imgviewParceiroCarta2;

	@FXML
	private ImageView imgviewParceiroCarta3;
	
	@FXML
	private ImageView imgviewParceiroCartaRodada;

	@FXML
	private ImageView imgviewOponenteEsquerdaCarta1;

	@FXML
	private ImageView imgviewOponenteEsquerdaCarta2;

	@FXML
	private ImageView imgviewOponenteEsquerdaCarta3;
	
	@FXML
	private ImageView imgviewOponenteEsquerdaCartaRodada;

	@FXML
	private ImageView imgviewOponenteDireitaCarta1;

	@FXML
	private ImageView imgviewOponenteDireitaCarta2;

	@FXML
	private ImageView imgviewOponenteDireitaCarta3;
	
	@FXML
	private ImageView imgviewOponenteDireitaCartaRodada;

	/**
	 * Local player's avatar; jogar clears its effect when a card is played.
	 */
	@FXML
	private ImageView imgviewVoce;

	@FXML
	private ImageView imgviewVoceCarta1;

	@FXML
	private ImageView imgviewVoceCarta2;

	@FXML
	private ImageView imgviewVoceCarta3;
	
	@FXML
	private ImageView imgviewVoceCartaRodada;

	/**
	 * The label and the progress bar below are both hidden by jogar when a card is played.
	 */
	@FXML
	private Label lblTempoRestante;

	/**
	 * Chat input read and cleared by onKeyPressedMensagem.
	 */
	@FXML
	private TextField txtBoxMensagem;

	@FXML
	private ProgressBar prgbarTempoRestante;

	/**
	 * Marker for the selected hand card. Selection is detected by identity (==) between a card
	 * view's effect and this instance, not by effect type.
	 */
	private InnerShadow innershadowCartaSelecionada;

	/**
	 * Shown by onMouseClickedSairMinimizar for clicks outside the minimise area.
	 */
	private MensagemSairView mensagemSairView;
	@FXML
	public void onMouseClickedAcao(MouseEvent mouseEvent) {
		// Delegates the action button to the truco object's call handler; this view does no turn
		// check before the call.
		getTruco().getChamadaTruco().chamar();
	}
	/**
	 * Only a primary-button click plays, and only a card that carries the selection effect. An
	 * empty selected slot ends the handler. A slot showing the same image instance as ImagemFx's
	 * card back is played hidden (ESCONDERn), and any other image is played open (CARTAn). The
	 * image check is by reference, not by content.
	 */
	@FXML
	public void onMouseClickedFundo(MouseEvent mouseEvent) {
		if (mouseEvent.getButton() != MouseButton.PRIMARY) {
			return;
		}
		if (imgviewVoceCarta1.getEffect() == innershadowCartaSelecionada) {
			if (imgviewVoceCarta1.getImage() == null) {
				return;
			}
			if (imgviewVoceCarta1.getImage() == ImagemFx.getInstancia()
					.getCartaFundoTruco()) {
				jogar(PosicaoCartaMesaType.ESCONDER1);
			} else {
				jogar(PosicaoCartaMesaType.CARTA1);
			}
		} else if (imgviewVoceCarta2.getEffect() == innershadowCartaSelecionada) {
			if (imgviewVoceCarta2.getImage() == null) {
				return;
			}
			if (imgviewVoceCarta2.getImage() == ImagemFx.getInstancia()
					.getCartaFundoTruco()) {
				jogar(PosicaoCartaMesaType.ESCONDER2);
			} else {
				jogar(PosicaoCartaMesaType.CARTA2);
			}
		} else if (imgviewVoceCarta3.getEffect() == innershadowCartaSelecionada) {
			if (imgviewVoceCarta3.getImage() == null) {
				return;
			}
			if (imgviewVoceCarta3.getImage() == ImagemFx.getInstancia()
					.getCartaFundoTruco()) {
				jogar(PosicaoCartaMesaType.ESCONDER3);
			} else {
				jogar(PosicaoCartaMesaType.CARTA3);
			}
		}
	}

	public void onMouseClickedSairMinimizar(MouseEvent mouseEvent) {
		// Splits the control by the click's x position: x=20 minimises the stage, and x=40 opens
		// the exit dialog for the current game.
		if (mouseEvent.getX() < 35) {
			Aplicacao.getInstancia().getStage().setIconified(true);
		} else {
			mensagemSairView.mostrar(getTruco());
		}
	}

	public void onKeyPressedMensagem(KeyEvent keyEvent) {
		// Acts only on Enter with text that is not blank after trimming. The local speech balloon
		// gets the text after Censura.censurar, and enviar is given the field text as typed. The
		// field is cleared afterwards so the same text is not sent again.
		if (keyEvent.getCode() == KeyCode.ENTER
				&& !txtBoxMensagem.getText().trim().equals("")) {
			Dialogo.balaoVoce = Censura.censurar(txtBoxMensagem.getText());
			new Dialogo().enviar(txtBoxMensagem.getText());
			txtBoxMensagem.setText("");
		}
	}

	/**
	 * Maps the click's x to a signal through ascending upper bounds, where the first bound at or
	 * above x wins. Example: x=120 is above 105 and at most 140, so OURINHO is sent. Any x above
	 * 200 sends TRES.
	 */
	public void onMouseClickedSinalLegenda(MouseEvent mouseEvent) {
		if (mouseEvent.getX() <= 45) {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.ZAP));
		} else if (mouseEvent.getX() <= 75) {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.ESCORPETA));
		} else if (mouseEvent.getX() <= 105) {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.ESPADA));
		} else if (mouseEvent.getX() <= 140) {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.OURINHO));
		} else if (mouseEvent.getX() <= 170) {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.AZ));
		} else if (mouseEvent.getX() <= 200) {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.DOIS));
		} else {
			ProcessamentoEnvio.getInstancia().enviar(
					new SinalForm(SinalTrucoType.TRES));
		}
	}

}
