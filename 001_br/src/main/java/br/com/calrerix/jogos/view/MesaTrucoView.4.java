/*
 * Renders a four-seat truco table in JavaFX from game state read through getTruco(). It animates
 * dealt cards from the table centre to each seat, moves the turn highlight and timer to the player
 * whose turn it is, hides speech balloons the game allows to clear, resets signal and action
 * icons, and marks each of the three round points for the odd and even pairs. The view keeps only
 * JavaFX node state. Each decision reads the current AndamentoType and the local CadeiraMesaType,
 * so these methods should run after the game state has changed, to mirror it on screen.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.type.AndamentoRodadaTrucoType;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.DuplaVencedorTrucoType;
import br.com.calrerix.jogos.type.JogadorMesaType;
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
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

public class MesaTrucoView extends BaseFxml {

	/**
	 * Effect put on the avatar of the player whose turn it is. destacarJogadorVez sets it on at
	 * most one avatar and clears it from the others.
	 */
	private DropShadow dropshadowVezJogador;

	/*
	 * -------------------------------------
	 * Mesa Truco
	 * ------------------------------------- 
	 */

	@FXML
	private ImageView imgviewDuplaImparPonto1;
	@FXML
	private ImageView imgviewDuplaImparPonto2;
	@FXML
	private ImageView imgviewDuplaImparPonto3;
	@FXML
	private ImageView imgviewDuplaParPonto1;
	@FXML
	private ImageView imgviewDuplaParPonto2;
	@FXML
	private ImageView imgviewDuplaParPonto3;
	/**
	 * Hidden by destacarJogadorVez only when the turn falls to the local player; no other branch
	 * there changes its visibility.
	 */
	@FXML
	private Button btnAcao;
	/**
	 * Reset to the card-back image on every dealing step.
	 */
	@FXML
	private ImageView imgviewCartaVira;
	@FXML
	private ImageView imgviewParceiro;
	@FXML
	private ImageView imgviewSinalParceiro;
	@FXML
	private ImageView imgviewParceiroBalao;
	@FXML
	private ImageView imgviewParceiroAcao;
	@FXML
	private ImageView imgviewParceiroCarta1;
	@FXML
	private ImageView imgviewParceiroCarta2;
	@FXML
	private ImageView imgviewParceiroCarta3;
	@FXML
	private ImageView imgviewOponenteEsquerda;
	@FXML
	private ImageView imgviewSinalOponenteEsquerda;
	@FXML
	private ImageView imgviewOponenteEsquerdaBalao;
	@FXML
	private ImageView imgviewOponenteEsquerdaAcao;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta1;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta2;
	@FXML
	private ImageView imgviewOponenteEsquerdaCarta3;
	@FXML
	private ImageView imgviewOponenteDireita;
	@FXML
	private ImageView imgviewSinalOponenteDireita;
	@FXML
	private ImageView imgviewOponenteDireitaBalao;
	@FXML
	private ImageView imgviewOponenteDireitaAcao;
	@FXML
	private ImageView imgviewOponenteDireitaCarta1;
	@FXML
	private ImageView imgviewOponenteDireitaCarta2;
	@FXML
	private ImageView imgviewOponenteDireitaCarta3;
	@FXML
	private ImageView imgviewVoce;
	@FXML
	private ImageView imgviewSinalVoce;
	@FXML
	private ImageView imgviewVoceBalao;
	@FXML
	private ImageView imgviewVoceAcao;
	@FXML
	private ImageView imgviewVoceCarta1;
	@FXML
	private ImageView imgviewVoceCarta2;
	@FXML
	private ImageView imgviewVoceCarta3;
	/**
	 * An empty image here is read as "the local player has not yet played a card this round",
	 * which decides whether the timer and highlight appear.
	 */
	@FXML
	private ImageView imgviewVoceCartaRodada;
	/**
	 * Shown and hidden together with prgbarTempoRestante, following the turn highlight.
	 */
	@FXML
	private Label lblTempoRestante;
	@FXML
	private Label lblParceiroBalao;
	@FXML
	private Label lblOponenteEsquerdaBalao;
	@FXML
	private Label lblOponenteDireitaBalao;
	@FXML
	private Label lblVoceBalao;
	@FXML
	private ProgressBar prgbarTempoRestante;

	/**
	 * Deals one card per call. posicaoCarta cycles seats in the order you, right, partner, left,
	 * and moves to the next hand slot every four steps, so 1 to 12 fill slot 1, then 2, then 3 of
	 * each seat. Any value outside 1 to 11, including 0 or 13, falls to the last branch: the left
	 * opponent's third card. Example: 6 gives the right opponent's card 2 at (744, 344) turned -90
	 * degrees.
	 */
	public void animacaoDistribuirCartas(int posicaoCarta) {
		// The shuffle sound plays on each call, not once per deal.
		SomFx.getInstancia().tocarEmbaralhar();

		ImageView imgviewCarta;
		double posicaoX;
		double posicaoY;
		// Rotation per seat is 0 for you, -90 for right, 180 for partner and 90 for left, so each
		// card lies toward its owner.
		double rotacao;

		if (posicaoCarta == 1) {
			imgviewCarta = imgviewVoceCarta1;
			posicaoX = 402;
			posicaoY = 568;
			rotacao = 0;

		} else if (posicaoCarta == 2) {
			imgviewCarta = imgviewOponenteDireitaCarta1;
			posicaoX = 744;
			posicaoY = 414;
			rotacao = -90;

		} else if (posicaoCarta == 3) {
			imgviewCarta = imgviewParceiroCarta1;
			posicaoX = 542;
			posicaoY = 100;
			rotacao = 180;

		} else if (posicaoCarta == 4) {
			imgviewCarta = imgviewOponenteEsquerdaCarta1;
			posicaoX = 200;
			posicaoY = 274;
			rotacao = 90;

		} else if (posicaoCarta == 5) {
			imgviewCarta = imgviewVoceCarta2;
			posicaoX = 472;
			posicaoY = 568;
			rotacao = 0;

		} else if (posicaoCarta == 6) {
			imgviewCarta = imgviewOponenteDireitaCarta2;
			posicaoX = 744;
			posicaoY = 344;
			rotacao = -90;

		} else if (posicaoCarta == 7) {
			imgviewCarta = imgviewParceiroCarta2;
			posicaoX = 472;
			posicaoY = 100;
			rotacao = 180;

		} else if (posicaoCarta == 8) {
			imgviewCarta = imgviewOponenteEsquerdaCarta2;
			posicaoX = 200;
			posicaoY = 344;
			rotacao = 90;

		} else if (posicaoCarta == 9) {
			imgviewCarta = imgviewVoceCarta3;
			posicaoX = 542;
			posicaoY = 568;
			rotacao = 0;

		} else if (posicaoCarta == 10) {
			imgviewCarta = imgviewOponenteDireitaCarta3;
			posicaoX = 744;
			posicaoY = 274;
			rotacao = -90;

		} else if (posicaoCarta == 11) {
			imgviewCarta = imgviewParceiroCarta3;
			posicaoX = 402;
			posicaoY = 100;
			rotacao = 180;

		} else {
			imgviewCarta = imgviewOponenteEsquerdaCarta3;
			posicaoX = 200;
			posicaoY = 414;
			rotacao = 90;
		}

		// The card first jumps to the table centre (482, 344) and loses any earlier rotation, so
		// each deal starts from the same point whatever was shown before.
		imgviewCarta.setLayoutX(482);
		imgviewCarta.setLayoutY(344);
		imgviewCarta.setRotate(0);
		imgviewCarta.setVisible(true);
		imgviewCartaVira.setImage(ImagemFx.getInstancia().getCartaFundoTruco());

		// A new Timeline is built on each call and not kept, so calls made in quick succession
		// animate side by side.
		final Timeline timeline = new Timeline();

		KeyValue kvLayoutX = new KeyValue(imgviewCarta.layoutXProperty(), posicaoX);
		KeyValue kvLayoutY = new KeyValue(imgviewCarta.layoutYProperty(), posicaoY);
		KeyValue kvRotacao = new KeyValue(imgviewCarta.rotateProperty(), rotacao);
		// Position and rotation move together in one 100 ms key frame. JavaFX interpolates from
		// the values set just above.
		KeyFrame kf = new KeyFrame(Duration.millis(100), kvLayoutX, kvLayoutY, kvRotacao);

		timeline.getKeyFrames().add(kf);

		// The card-play sound starts only when the move ends, after the shuffle sound that began
		// the call.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent actionEvent) {
				SomFx.getInstancia().tocarJogarCarta();
			}
		});

		timeline.play();
	}

	/**
	 * Turns the absolute player number in the current stage (JOGADOR1 to JOGADOR4, any of the
	 * three rounds) into a screen position relative to the local seat. Seat n is VOCE, n+1 is
	 * DIREITA, n+2 is PARCEIRO and n+3 is ESQUERDA, wrapping after 4. Example: at CADEIRA3,
	 * JOGAR_RODADA2_JOGADOR1 maps to PARCEIRO, and JOGADOR4 maps to DIREITA. VISITANTE is handled
	 * like CADEIRA1.
	 */
	public void destacarJogadorVez() {
		JogadorMesaType posicaoJogador = JogadorMesaType.NENHUM;

		// Outside play mode every highlight and the timer are cleared (last else branch).
		if (getTruco().getAndamentoType().isModoJogar()) {
			if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA1
					|| getTruco().getCadeiraMesaType() == CadeiraMesaType.VISITANTE) {
				if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR1) {
					posicaoJogador = JogadorMesaType.VOCE;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR2) {
					posicaoJogador = JogadorMesaType.DIREITA;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR3) {
					posicaoJogador = JogadorMesaType.PARCEIRO;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR4) {
					posicaoJogador = JogadorMesaType.ESQUERDA;
				}

			} else if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
				if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR1) {
					posicaoJogador = JogadorMesaType.ESQUERDA;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR2) {
					posicaoJogador = JogadorMesaType.VOCE;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR3) {
					posicaoJogador = JogadorMesaType.DIREITA;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR4) {
					posicaoJogador = JogadorMesaType.PARCEIRO;
				}

			} else if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
				if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR1) {
					posicaoJogador = JogadorMesaType.PARCEIRO;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR2) {
					posicaoJogador = JogadorMesaType.ESQUERDA;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR3) {
					posicaoJogador = JogadorMesaType.VOCE;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR4) {
					posicaoJogador = JogadorMesaType.DIREITA;
				}

			} else if (getTruco().getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {
				if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR1
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR1) {
					posicaoJogador = JogadorMesaType.DIREITA;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR2
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR2) {
					posicaoJogador = JogadorMesaType.PARCEIRO;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR3
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR3) {
					posicaoJogador = JogadorMesaType.ESQUERDA;

				} else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR4
						|| getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR4) {
					posicaoJogador = JogadorMesaType.VOCE;
				}
			}

			// A stage or seat that matches no branch above leaves NENHUM, which reaches the final
			// else and clears everything.
			if (posicaoJogador == JogadorMesaType.VOCE) {
				imgviewOponenteDireita.setEffect(null);
				imgviewParceiro.setEffect(null);
				imgviewOponenteEsquerda.setEffect(null);
				// Every effect, the timer and the action button are cleared first. The timer and
				// glow then come back only if the local player still has to play, so once your
				// card is on the table your own turn shows no countdown.
				imgviewVoce.setEffect(null);

				lblTempoRestante.setVisible(false);
				prgbarTempoRestante.setVisible(false);

				btnAcao.setVisible(false);

				if (imgviewVoceCartaRodada.getImage() == null) {
					lblTempoRestante.setVisible(true);
					prgbarTempoRestante.setVisible(true);
					imgviewVoce.setEffect(dropshadowVezJogador);
				}
				
			} else if (posicaoJogador == JogadorMesaType.DIREITA) {
				lblTempoRestante.setVisible(true);
				prgbarTempoRestante.setVisible(true);
				imgviewVoce.setEffect(null);
				imgviewParceiro.setEffect(null);
				imgviewOponenteEsquerda.setEffect(null);
				imgviewOponenteDireita.setEffect(dropshadowVezJogador);

			} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
				lblTempoRestante.setVisible(true);
				prgbarTempoRestante.setVisible(true);
				imgviewVoce.setEffect(null);
				imgviewOponenteDireita.setEffect(null);
				imgviewOponenteEsquerda.setEffect(null);
				imgviewParceiro.setEffect(dropshadowVezJogador);

			} else if (posicaoJogador == JogadorMesaType.ESQUERDA) {
				lblTempoRestante.setVisible(true);
				prgbarTempoRestante.setVisible(true);
				imgviewVoce.setEffect(null);
				imgviewOponenteDireita.setEffect(null);
				imgviewParceiro.setEffect(null);
				imgviewOponenteEsquerda.setEffect(dropshadowVezJogador);

			} else { //nenhum jogador
				lblTempoRestante.setVisible(false);
				prgbarTempoRestante.setVisible(false);
				imgviewVoce.setEffect(null);
				imgviewOponenteDireita.setEffect(null);
				imgviewParceiro.setEffect(null);
				imgviewOponenteEsquerda.setEffect(null);
			}

		} else {
			lblTempoRestante.setVisible(false);
			prgbarTempoRestante.setVisible(false);
			imgviewVoce.setEffect(null);
			imgviewOponenteDireita.setEffect(null);
			imgviewParceiro.setEffect(null);
			imgviewOponenteEsquerda.setEffect(null);
		}
	}

	/**
	 * Each balloon is handled on its own. The game object is asked only for balloons that are
	 * visible, and the balloon and its label are hidden and emptied only if that call returns
	 * true. A hidden balloon therefore never triggers its limparBalao call.
	 */
	public void limparBaloes() {
		if (imgviewVoceBalao.isVisible()) {
			if (getTruco().limparBalaoVoce()) {
				imgviewVoceBalao.setVisible(false);
				lblVoceBalao.setText("");
				lblVoceBalao.setVisible(false);
			}
		}

		if (imgviewOponenteDireitaBalao.isVisible()) {
			if (getTruco().limparBalaoOponenteDireita()) {
				imgviewOponenteDireitaBalao.setVisible(false);
				lblOponenteDireitaBalao.setText("");
				lblOponenteDireitaBalao.setVisible(false);
			}
		}

		if (imgviewParceiroBalao.isVisible()) {
			if (getTruco().limparBalaoParceiro()) {
				imgviewParceiroBalao.setVisible(false);
				lblParceiroBalao.setText("");
				lblParceiroBalao.setVisible(false);
			}
		}

		if (imgviewOponenteEsquerdaBalao.isVisible()) {
			if (getTruco().limparBalaoOponenteEsquerda()) {
				imgviewOponenteEsquerdaBalao.setVisible(false);
				lblOponenteEsquerdaBalao.setText("");
				lblOponenteEsquerdaBalao.setVisible(false);
			}
		}
	}

	/**
	 * Puts the normal signal image back on all four seats, whatever signal was shown before.
	 */
	private void limparSinais() {
		imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalNormal());
		imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalNormal());
	}

	/**
	 * While the stage is RESPONDER_CHAMADA_ACAO the four action images are left as they are. In
	 * any other stage all four are emptied together.
	 */
	private void limparAcoes() {
		if (getTruco().getAndamentoType() != AndamentoType.RESPONDER_CHAMADA_ACAO) {
			imgviewVoceAcao.setImage(null);
			imgviewOponenteDireitaAcao.setImage(null);
			imgviewParceiroAcao.setImage(null);
			imgviewOponenteEsquerdaAcao.setImage(null);
		}
	}

	/**
	 * Marks round one. EMPATE puts a point image on both pairs. IMPAR or PAR marks only that pair
	 * and empties the other pair's slot. Any other result empties both slots. Example: PAR shows
	 * the mark in imgviewDuplaParPonto1 and clears imgviewDuplaImparPonto1. maiorCartaRodada runs
	 * before the result is read.
	 */
	private void mostrarGanhadorRodada1() {
		maiorCartaRodada();

		DuplaVencedorTrucoType vencedor = getTruco().vencedor(AndamentoRodadaTrucoType.PRIMEIRA);

		if (vencedor == DuplaVencedorTrucoType.IMPAR || vencedor == DuplaVencedorTrucoType.EMPATE) {
			imgviewDuplaImparPonto1.setImage(ImagemFx.getInstancia().getImgPonto());

		} else {
			imgviewDuplaImparPonto1.setImage(null);
		}

		if (vencedor == DuplaVencedorTrucoType.PAR || vencedor == DuplaVencedorTrucoType.EMPATE) {
			imgviewDuplaParPonto1.setImage(ImagemFx.getInstancia().getImgPonto());

		} else {
			imgviewDuplaParPonto1.setImage(null);
		}
	}

	/**
	 * Same rule as mostrarGanhadorRodada1, applied to the SEGUNDA result and the second point slot
	 * of each pair.
	 */
	private void mostrarGanhadorRodada2() {
		maiorCartaRodada();

		DuplaVencedorTrucoType vencedor = getTruco().vencedor(AndamentoRodadaTrucoType.SEGUNDA);

		if (vencedor == DuplaVencedorTrucoType.IMPAR || vencedor == DuplaVencedorTrucoType.EMPATE) {
			imgviewDuplaImparPonto2.setImage(ImagemFx.getInstancia().getImgPonto());

		} else {
			imgviewDuplaImparPonto2.setImage(null);
		}

		if (vencedor == DuplaVencedorTrucoType.PAR || vencedor == DuplaVencedorTrucoType.EMPATE) {
			imgviewDuplaParPonto2.setImage(ImagemFx.getInstancia().getImgPonto());

		} else {
			imgviewDuplaParPonto2.setImage(null);
		}
	}

	/**
	 * Same rule again for the TERCEIRA result and the third slot. Because each slot is set or
	 * cleared on every call, calling it twice with the same result gives the same marks.
	 */
	private void mostrarGanhadorRodada3() {
		maiorCartaRodada();

		DuplaVencedorTrucoType vencedor = getTruco().vencedor(AndamentoRodadaTrucoType.TERCEIRA);

		if (vencedor == DuplaVencedorTrucoType.IMPAR || vencedor == DuplaVencedorTrucoType.EMPATE) {
			imgviewDuplaImparPonto3.setImage(ImagemFx.getInstancia().getImgPonto());

		} else {
			imgviewDuplaImparPonto3.setImage(null);
		}

		if (vencedor == DuplaVencedorTrucoType.PAR || vencedor == DuplaVencedorTrucoType.EMPATE) {
			imgviewDuplaParPonto3.setImage(ImagemFx.getInstancia().getImgPonto());

		} else {
			imgviewDuplaParPonto3.setImage(null);
		}
	}

}
