/*
 * Runs the cacheta table screen. It shows the round winner's ten cards with a three-second
 * animation, and it marks whose turn it is with a shadow and a visible countdown. Both parts read
 * state from the shared CachetaFachada: the winner, that winner's cards, a shown-once flag, the
 * game progress (AndamentoType) and the local player's seat. The reveal reuses the winner seat's
 * existing card slots by swapping their images before animating them. The turn highlight turns
 * absolute player numbers 1 to 4 into positions relative to the local seat.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.SomFx;
import java.util.List;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

/**
 * Table view for the cacheta game.
 */
public class MesaCachetaView extends BaseFxml {

	/**
	 * Seat image of the front player; destacarJogadorVez puts the turn shadow on it or clears it.
	 */
	@FXML
	private ImageView imgviewOponenteFrente;
	/**
	 * Front seat slots C1 to C9 become the winner's first nine cards when the winner is PARCEIRO.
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
	/**
	 * Tenth winner card slot for the front seat.
	 */
	@FXML
	private ImageView imgviewOponenteFrenteLevantada;
	/**
	 * Seat image of the left player; its C1 to C9 and Levantada slots hold the cards for any
	 * winner not matched as VOCE, DIREITA or PARCEIRO.
	 */
	@FXML
	private ImageView imgviewOponenteEsquerda;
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
	 * Seat image of the right player; its slots show the winner's cards when the winner is
	 * DIREITA.
	 */
	@FXML
	private ImageView imgviewOponenteDireita;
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
	 * Local player's seat image; its C1 to C9 and Levantada slots show the cards when the winner
	 * is VOCE.
	 */
	@FXML
	private ImageView imgviewVoce;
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
	 * Only its visibility is changed here, always together with lblTempoRestante.
	 */
	@FXML
	private ProgressBar prgbarTempoRestante;
	@FXML
	private Label lblTempoRestante;

	/**
	 * One effect instance, moved onto whichever seat image has the turn while the other seat
	 * images are set to null.
	 */
	private DropShadow dropshadowVezJogador;
	/**
	 * Runs at construction, so the shared JogoFachada instance must already be a CachetaFachada or
	 * the cast throws ClassCastException.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

	/*
	 * Mostra as cartas do ganhador da rodada com uma animação
	 */
	private void animacaoMostrarCartasGanhadorRodada() {

		// Se já mostrou as cartas do ganhador, não mostra novamente
		if (cacheta.isMostradoCartaGanhador())
			return;

		// Concluir outras animações em andamento (se houver)
		this.concluirAnimacoesPendentes();

		// Marcar que as cartas do ganhador foram mostradas na mesa
		cacheta.setMostradoCartaGanhador(true);

		// As 10 cartas do ganhador
		ImageView imgviewCarta1;
		// The guard and flag above make the reveal happen once until something resets the flag:
		// the flag is set before any slot is touched, so a second call returns at the top even if
		// the first animation has not started yet.
		ImageView imgviewCarta2;
		ImageView imgviewCarta3;
		ImageView imgviewCarta4;
		ImageView imgviewCarta5;
		ImageView imgviewCarta6;
		ImageView imgviewCarta7;
		ImageView imgviewCarta8;
		ImageView imgviewCarta9;
		ImageView imgviewCarta10;

		// Deslocamento das cartas do ganhador na animação
		double posicaoX;
		// Only one of the two axes gets a nonzero value for each seat.
		double posicaoY;

		// Qual das posições dos jogadores da mesa o ganhador corresponde?
		if (cacheta.getGanhador() == JogadorMesaType.VOCE) {
			// The winner's cards go into the hand slots of the winner's own seat, so no new nodes
			// are created.
			imgviewCarta1 = imgviewVoceC1;
			imgviewCarta2 = imgviewVoceC2;
			imgviewCarta3 = imgviewVoceC3;
			imgviewCarta4 = imgviewVoceC4;
			imgviewCarta5 = imgviewVoceC5;
			imgviewCarta6 = imgviewVoceC6;
			imgviewCarta7 = imgviewVoceC7;
			imgviewCarta8 = imgviewVoceC8;
			imgviewCarta9 = imgviewVoceC9;
			// The tenth card uses the Levantada slot, which makes ten ImageViews per seat.
			imgviewCarta10 = imgviewVoceLevantada;

			// Alinha a coordenada Y das cartas 4 a 6 com a da primeira carta
			imgviewCarta4.setLayoutY(imgviewCarta1.getLayoutY());
			// Only your own hand gets this alignment, and the new Y values remain afterwards
			// because nothing here restores them.
			imgviewCarta5.setLayoutY(imgviewCarta1.getLayoutY());
			imgviewCarta6.setLayoutY(imgviewCarta1.getLayoutY());

			// Direção do deslocamento das cartas
			posicaoX = 0;
			// The seats facing each other get opposite signs: VOCE -100 on Y and PARCEIRO +100 on
			// Y. In JavaFX screen coordinates negative Y points up.
			posicaoY = -100;

		} else if (cacheta.getGanhador() == JogadorMesaType.DIREITA) {
			// Right seat slots, used when the winner is DIREITA.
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

			// Direção do deslocamento das cartas
			posicaoX = -100;
			// DIREITA gets -100 on X, the opposite of ESQUERDA's +100.
			posicaoY = 0;

		} else if (cacheta.getGanhador() == JogadorMesaType.PARCEIRO) {
			// PARCEIRO maps to the front seat slots.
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

			// Direção do deslocamento das cartas
			posicaoX = 0;
			// Mirror of VOCE's -100 on Y.
			posicaoY = 100;

		} else {
			// Catch-all branch: ESQUERDA and any other winner value, such as NENHUM, both end up
			// animating the left seat's slots.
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

			// Direção do deslocamento das cartas
			posicaoX = 100;
			// ESQUERDA gets +100 on X, the opposite of DIREITA's -100.
			posicaoY = 0;
		}

		// Informa quais imagens exibir nas cartas do ganhador
		imgviewCarta1.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta1()));
		// All ten images are replaced at once on the calling thread, before the timeline exists.
		// getCartasGanhadorRodada is read again for each card, so it must keep returning the same
		// hand during this call.
		imgviewCarta2.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta2()));
		imgviewCarta3.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta3()));
		imgviewCarta4.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta4()));
		imgviewCarta5.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta5()));
		imgviewCarta6.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta6()));
		imgviewCarta7.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta7()));
		imgviewCarta8.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta8()));
		imgviewCarta9.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta9()));
		imgviewCarta10.setImage(carregarImagemCartaCacheta(cacheta.getCartasGanhadorRodada().getCarta10()));

		// Lista de todas as cartas do ganhador da rodada
		List<ImageView> cartasDoJogo = List.of(imgviewCarta1, imgviewCarta2, imgviewCarta3, imgviewCarta4, imgviewCarta5,
				imgviewCarta6, imgviewCarta7, imgviewCarta8, imgviewCarta9, imgviewCarta10);

		// Criar animação para exibir as cartas do ganhador da rodada
		Timeline timeline = new Timeline();
		// The timeline keeps the default single cycle, so it plays once.
		timeline.getKeyFrames().clear();
		// The one frame at three seconds takes its targets from listarMovimentosDoJogo, which gets
		// the ten slots and the seat's X/Y values.
		timeline.getKeyFrames()
				.add(new KeyFrame(Duration.seconds(3), listarMovimentosDoJogo(cartasDoJogo, posicaoX, posicaoY)));

		// Toca o som de jogar carta quando a animação terminar
		timeline.setOnFinished(new EventHandler<ActionEvent>() {

			// Registered before play is queued, so the handler is in place for the single run.
			@Override
			public void handle(ActionEvent t) {
				// The sound plays once, at the end of the three seconds, not once per card.
				SomFx.getInstancia().tocarJogarCarta();
			}
		});

		// Executar
		Platform.runLater(new Runnable() {

			// play is posted to the JavaFX application thread and runs after this method has
			// returned.
			@Override
			public void run() {
				// By the time this runs the shown-once flag is already true, so repeated calls
				// never queue a second play.
				timeline.play();
			}
		});

	}

	/*
	 * Destaca o jogador da vez e exibe a contagem de tempo
	 */
	private void destacarJogadorVez() {

		// Para descobrir a vez de quem é
		JogadorMesaType posicaoJogador = JogadorMesaType.NENHUM;

		// Só exibe destaque para jogador da vez se estiver em modo de jogar
		if (cacheta.getAndamentoType().isModoJogar()) {

			// Se você está na primeira cadeira ou é visitante
			if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1
					|| cacheta.getCadeiraMesaType() == CadeiraMesaType.VISITANTE) {

				// É você?
				if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
					// Seat rotation: from seat k, player k is VOCE, k+1 is DIREITA, k+2 is
					// PARCEIRO and k+3 is ESQUERDA, counting mod 4. A visitor sees the table from
					// seat 1.
					posicaoJogador = JogadorMesaType.VOCE;

					// É o jogador da direita?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
					// For seat 1 or a visitor, player 2 is 1+1, so DIREITA.
					posicaoJogador = JogadorMesaType.DIREITA;

					// É o seu parceiro?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
					// For seat 1 or a visitor, player 3 is 1+2, so PARCEIRO.
					posicaoJogador = JogadorMesaType.PARCEIRO;

					// É o jogador da esquerda?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
					// Any play-mode state outside these sixteen leaves NENHUM, which falls to the
					// clear-all branch below.
					posicaoJogador = JogadorMesaType.ESQUERDA;
				}

				// Se você está na segunda cadeira
			} else if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {

				// Jogador da esquerda?
				if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
					// From seat 2, player 1 is 2+3=5, which is 1 mod 4, so ESQUERDA.
					posicaoJogador = JogadorMesaType.ESQUERDA;

					// É você?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
					// From seat 2, player 2 is the local player.
					posicaoJogador = JogadorMesaType.VOCE;

					// É o jogador da direita?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
					// From seat 2, player 3 is 2+1, so DIREITA.
					posicaoJogador = JogadorMesaType.DIREITA;

					// É o seu parceiro?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
					// From seat 2, player 4 is 2+2, so PARCEIRO.
					posicaoJogador = JogadorMesaType.PARCEIRO;
				}

				// Se você está na terceira cadeira
			} else if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {

				// Jogador parceiro
				if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
					// From seat 3, player 1 is 3+2=5, which is 1 mod 4, so PARCEIRO.
					posicaoJogador = JogadorMesaType.PARCEIRO;

					// É o jogador da esquerda?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
					// From seat 3, player 2 is 3+3=6, which is 2 mod 4, so ESQUERDA.
					posicaoJogador = JogadorMesaType.ESQUERDA;

					// É você?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
					// From seat 3, player 3 is the local player.
					posicaoJogador = JogadorMesaType.VOCE;

					// É o jogador da direita?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
					// From seat 3, player 4 is 3+1, so DIREITA.
					posicaoJogador = JogadorMesaType.DIREITA;
				}

				// Ou, você está na quarta cadeira
			} else if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {

				// Jogador da direita
				if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
					// From seat 4, player 1 is 4+1=5, which is 1 mod 4, so DIREITA.
					posicaoJogador = JogadorMesaType.DIREITA;

					// É o seu parceiro?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
					// From seat 4, player 2 is 4+2=6, which is 2 mod 4, so PARCEIRO.
					posicaoJogador = JogadorMesaType.PARCEIRO;

					// É o jogador da esquerda?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
					// From seat 4, player 3 is 4+3=7, which is 3 mod 4, so ESQUERDA.
					posicaoJogador = JogadorMesaType.ESQUERDA;

					// E você?
				} else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
						|| cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
					// A seat value not handled above also leaves NENHUM.
					posicaoJogador = JogadorMesaType.VOCE;
				}
			}

			// É você?
			if (posicaoJogador == JogadorMesaType.VOCE) {

				// Remove todos os destaques dos jogadores
				imgviewOponenteDireita.setEffect(null);
				// In this branch all four seats are cleared, your own included, before your own
				// gets the shadow again.
				imgviewOponenteFrente.setEffect(null);
				imgviewOponenteEsquerda.setEffect(null);
				imgviewVoce.setEffect(null);

				// Esconde a contagem de tempo, momentaneamente
				lblTempoRestante.setVisible(false);
				// The timer is hidden and then shown again within the same call, so it ends up
				// visible.
				prgbarTempoRestante.setVisible(false);

				// Exibe a contagem de tempo
				lblTempoRestante.setVisible(true);
				// The local player's turn shows the countdown just as the other players' turns do.
				prgbarTempoRestante.setVisible(true);

				// Destaca você
				imgviewVoce.setEffect(dropshadowVezJogador);

			} else if (posicaoJogador == JogadorMesaType.DIREITA) {

				// Exibe a contagem de tempo
				lblTempoRestante.setVisible(true);
				// In the opponent branches the countdown is always shown, whoever has the turn.
				prgbarTempoRestante.setVisible(true);

				// Remove todos os destaques dos outros jogadores
				imgviewVoce.setEffect(null);
				// The three other seats are cleared; the highlighted seat's effect is replaced by
				// setEffect.
				imgviewOponenteFrente.setEffect(null);
				// Clearing the other three keeps at most one seat shadowed, since a turn can move
				// here from any seat.
				imgviewOponenteEsquerda.setEffect(null);

				// Destaca o oponente da direita
				imgviewOponenteDireita.setEffect(dropshadowVezJogador);

			} else if (posicaoJogador == JogadorMesaType.PARCEIRO) {

				// Exibe a contagem de tempo
				lblTempoRestante.setVisible(true);
				// The countdown is shown for the partner's turn as well.
				prgbarTempoRestante.setVisible(true);

				// Remove todos os destaques dos outros jogadores
				imgviewVoce.setEffect(null);
				// The partner branch clears the local, right and left seats.
				imgviewOponenteDireita.setEffect(null);
				// After this line only the front seat is left to receive the shadow.
				imgviewOponenteEsquerda.setEffect(null);

				// Destaca o jogador da frente
				imgviewOponenteFrente.setEffect(dropshadowVezJogador);

			} else if (posicaoJogador == JogadorMesaType.ESQUERDA) {

				// Exibe a contagem de tempo
				lblTempoRestante.setVisible(true);
				// The countdown is shown for the left player's turn.
				prgbarTempoRestante.setVisible(true);

				// Remove todos os destaques dos outros jogadores
				imgviewVoce.setEffect(null);
				// The left branch clears the local, right and front seats.
				imgviewOponenteDireita.setEffect(null);
				// After this line only the left seat is left to receive the shadow.
				imgviewOponenteFrente.setEffect(null);

				// Destaca o oponente da esquerda
				imgviewOponenteEsquerda.setEffect(dropshadowVezJogador);

				// Nenhum jogador da vez
			} else {

				// Esconde a contagem de tempo
				lblTempoRestante.setVisible(false);
				// NENHUM within play mode: the state or seat matched no rule, so nobody is
				// highlighted and the timer is hidden.
				prgbarTempoRestante.setVisible(false);

				// Remove todos os destaques dos jogadores
				imgviewVoce.setEffect(null);
				// All four seat effects are set to null, so no seat stays shadowed.
				imgviewOponenteDireita.setEffect(null);
				imgviewOponenteFrente.setEffect(null);
				imgviewOponenteEsquerda.setEffect(null);
			}

		} else {

			// Esconde a contagem de tempo
			lblTempoRestante.setVisible(false);
			// Outside play mode the seat is not checked at all; the effect is the same as NENHUM.
			prgbarTempoRestante.setVisible(false);

			// Remove todos os destaques dos jogadores
			imgviewVoce.setEffect(null);
			// Every seat is cleared, as in the NENHUM branch.
			imgviewOponenteDireita.setEffect(null);
			imgviewOponenteFrente.setEffect(null);
			imgviewOponenteEsquerda.setEffect(null);
		}
	}
}
