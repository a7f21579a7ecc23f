/*
 * Drives the four-seat card table screen: each preencherEstado method handles one AndamentoType
 * stage by updating the screen and calling the shared CachetaFachada instance, and only the
 * command client (isComando) sends the AndamentoForm that moves every client to the next stage.
 * Several stages follow one pattern: advance the match once isTodosProcessaramAndamento holds,
 * return early if isVoceProcessouAndamento, otherwise do this client's one-time work and then call
 * gravarProcessamento. The player rearranges cards with a two-click protocol whose state is the
 * origin/destination fields plus the InnerShadow effect on the clicked ImageView. Discards and
 * returns of the drawn card are shown with one-second Timeline animations that move an ImageView
 * onto the discard pile, then put it back and redraw the hand.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.util.Censura;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.lib.util.Log;
import java.util.Date;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {

	@FXML
	private AnchorPane anchorpane;

	@FXML
	private ImageView imgviewOponenteFrente;
	@FXML
	private Label lblNomeOponenteFrente;
	@FXML
	private ImageView imgviewBalaoOponenteFrente;
	@FXML
	private Label lblBalaoOponenteFrente;

	@FXML
	private ImageView imgviewOponenteEsquerda;
	@FXML
	private Label lblNomeOponenteEsquerda;
	@FXML
	private ImageView imgviewBalaoOponenteEsquerda;
	@FXML
	private Label lblBalaoOponenteEsquerda;

	@FXML
	private ImageView imgviewOponenteDireita;
	@FXML
	private Label lblNomeOponenteDireita;
	@FXML
	private ImageView imgviewBalaoOponenteDireita;
	@FXML
	private Label lblBalaoOponenteDireita;

	
	@FXML
	private ImageView imgviewVoce;
	@FXML
	private Label lblNomeVoce;
	@FXML
	private ImageView imgviewBalaoVoce;
	@FXML
	private Label lblBalaoVoce;
	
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
	@FXML
	private ImageView imgviewCartaDescartada;
	@FXML
	private TextField txtboxMensagem;
	@FXML
	private ProgressBar prgbarTempoRestante;

	/**
	 * Both effects are compared by reference, not by value: a player's turn is detected by
	 * getEffect() == dropshadowVezJogador, and a selected card is any hand view whose effect is
	 * not null.
	 */
	private DropShadow dropshadowVezJogador;
	private InnerShadow innershadowSelecionar;

	/**
	 * Set on the first click of a move and read on the second click; it is not cleared after the
	 * move, but it is overwritten before it is next read.
	 */
	private CartaCachetaJogadorType origemCartaCachetaJogadorType;
	private CartaCachetaJogadorType destinoCartaCachetaJogadorType;

	/**
	 * The shared game instance is cast when the view is built, so this view can only be created
	 * while JogoFachada holds a CachetaFachada; any other type throws ClassCastException here.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	private MensagemFimPartidaView mensagemFimPartidaView = new MensagemFimPartidaView();
	private MensagemSairView mensagemSairView;


	/**
	 * A balloon is hidden only when it is visible and the facade agrees; because &&
	 * short-circuits, the facade's limpar method is called only for balloons that are showing.
	 */
	private void limparBaloes() {
		if (imgviewBalaoVoce.isVisible() && cacheta.limparBalaoVoce()) {
			imgviewBalaoVoce.setVisible(false);
			lblBalaoVoce.setVisible(false);
		}

		if (imgviewBalaoOponenteDireita.isVisible() && cacheta.limparBalaoOponenteDireita()) {
			imgviewBalaoOponenteDireita.setVisible(false);
			lblBalaoOponenteDireita.setVisible(false);
		}

		if (imgviewBalaoOponenteFrente.isVisible() && cacheta.limparBalaoParceiro()) {
			imgviewBalaoOponenteFrente.setVisible(false);
			lblBalaoOponenteFrente.setVisible(false);
		}

		if (imgviewBalaoOponenteEsquerda.isVisible() && cacheta.limparBalaoOponenteEsquerda()) {
			imgviewBalaoOponenteEsquerda.setVisible(false);
			lblBalaoOponenteEsquerda.setVisible(false);
		}
	}

	/**
	 * Nothing is drawn unless some player's portrait carries the turn shadow. After someone has
	 * said bateu, the bar drains over 60 seconds of elapsed time: 15 s elapsed gives 1 - 15/60 =
	 * 0.75. Otherwise it shows remaining time out of 30: 15 s left gives 0.5. Past 60 s elapsed
	 * the value turns negative, which a JavaFX ProgressBar shows as indeterminate.
	 */
	private void tempoRestante() {

		boolean mostrar = imgviewVoce.getEffect() == dropshadowVezJogador || imgviewOponenteDireita.getEffect() == dropshadowVezJogador
				|| imgviewOponenteFrente.getEffect() == dropshadowVezJogador || imgviewOponenteEsquerda.getEffect() == dropshadowVezJogador;

		if (!mostrar) {
			return;
		}

		if (cacheta.isAlguemDisseBateu()) {
			double tempoRestante = cacheta.tempoPassadoSegundos();
			prgbarTempoRestante.setProgress(1d - tempoRestante / 60d);
		} else {
			double tempoRestante = cacheta.tempoRestanteSegundosEsperarJogar();
			prgbarTempoRestante.setProgress(tempoRestante / 30d);
		}

	}

	
	/**
	 * finalizarRodada runs on every call. The winner-cards animation runs only while this client
	 * has not processed the stage, and it starts before gravarProcessamento is called.
	 */
	private void preencherEstadoFinalizadoRodada() {
		cacheta.finalizarRodada();

		if (cacheta.isVoceProcessouAndamento()) {
			return;
		}

		animacaoMostrarCartasGanhadorRodada();
		cacheta.gravarProcessamento();
	}

	/**
	 * The Sala4MesaFachada is built and then discarded. The command client resends
	 * FINALIZAR_PARTIDA at most once per 30,000 ms: with 31,000 ms since the last inclusion it
	 * sends and resets the timestamp first, so the next call waits again.
	 */
	private void preencherEstadoGravadoPartida() {
		new Sala4MesaFachada(cacheta.getMesaId());

		if (cacheta.isComando() && cacheta.tempoPassadoUltimaInclusao() >= 30 * 1000) {
			cacheta.setDataUltimaInclusao(new Date());
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.FINALIZAR_PARTIDA));
		}
	}

	/**
	 * Only the player who said bateu lowers cards 4 to 6 to layoutY 530 and sees the ordering
	 * message; processarGanhei runs at once unless the facade says to wait for the hand to be
	 * arranged.
	 */
	private void preencherEstadoBateuJogador() {
		if (cacheta.isVoceQueDisseBateu()) {
			imgviewVoceC4.setLayoutY(530);
			imgviewVoceC5.setLayoutY(530);
			imgviewVoceC6.setLayoutY(530);
			cacheta.setMensagem("Deixe as cartas na ordem por jogo para analise");
			if (!cacheta.isEsperarArrumarJogo()) {
				processarGanhei();
			}
		}
	}

	private void preencherEstadoAguardarDescartar() {
	}

	private void preencherEstadoAguardarAlguemBater() {
		cacheta.proximoJogador();
	}

	/**
	 * The end-of-match dialog opens only before this client has processed the stage. Once everyone
	 * has, the command client starts a new match on a full table, clearing the start-of-match
	 * variables before sending, or else goes back to waiting for players.
	 */
	private void preencherEstadoFinalizadoPartida() {
		if (!cacheta.isVoceProcessouAndamento()) {
			mensagemFimPartidaView.mostrar(anchorpane, cacheta);
		}

		if (cacheta.isComando() && cacheta.isTodosProcessaramAndamento()) {
			if (cacheta.isMesaCompleta()) {
				cacheta.limparVariaveisInicioPartida();
				ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_PARTIDA));
			} else {
				ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_JOGADORES));
			}
		}
	}

	
	/**
	 * The command check comes before the early return, so the command client still advances to
	 * DEFINIR_JOGADOR_INICIA on later calls after its own cards were shown and recorded.
	 */
	private void preencherEstadoVerificarCartas() {

		if (cacheta.isComando() && cacheta.isTodosProcessaramAndamento()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
		}

		if (cacheta.isVoceProcessouAndamento()) {
			return;
		}

		atualizarCartasInicio();
		cacheta.gravarProcessamento();
	}

	/**
	 * Refreshes seat data, and the command client restarts player loading once the table is full
	 * again; this branch matches preencherEstadoAguardandoJogadores.
	 */
	private void preencherEstadoJogadorSaiuMesa() {
		preencherDadosIniciais();

		if (cacheta.isComando() && cacheta.isMesaCompleta()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.CARREGAR_DADOS_JOGADORES));
			cacheta.limparVariaveisInicioPartida();
		}
	}

	private void preencherEstadoSortearCartas() {

		cacheta.processarEstadoSortearCartas();
		cacheta.setMostradoCartaGanhador(false);
	}

	/**
	 * Each call advances one step of a counter held in the facade, so this stage must be called
	 * repeatedly. At 0 it plays the shuffle sound, sets 1 and starts the deal animation. At 1 to
	 * 36 it animates that step and increments, so 5 animates step 5 and stores 6. At 37 or more it
	 * shows the dealt hand, records processing and calls distribuicaoCartas.
	 */
	private void preencherEstadoDistribuirCartas() {
		cacheta.setMensagem("");

		if (cacheta.getCartaDistribuindo() == 0) {
			SomFx.getInstancia().tocarEmbaralhar();
			cacheta.setCartaDistribuindo(1);
			animacaoEstadoCartear();
		} else if (cacheta.getCartaDistribuindo() < 37) {
			animacaoDistribuirCartas(cacheta.getCartaDistribuindo());
			cacheta.setCartaDistribuindo(cacheta.getCartaDistribuindo() + 1);
		} else {
			atualizarCartasInicio();
			cacheta.gravarProcessamento();
			cacheta.distribuicaoCartas();
		}
	}

	private void preencherEstadoDefinirJogadorInicia() {
		cacheta.definirJogadorInicia();
	}

	private void preencherEstadoIniciarPartida() {
		preencherDadosIniciais();
		cacheta.iniciarPartida();
	}

	/**
	 * The score is processed before iniciarRodada is called on the facade.
	 */
	private void preencherEstadoIniciarRodada() {
		processarPontuacaoCacheta();
		cacheta.iniciarRodada();
	}

	/**
	 * Until this client has processed the stage, every call sends SentouCadeiraForm again. It
	 * records processing only once all four name labels are non-empty; otherwise it refills the
	 * seat data and tries again on the next call.
	 */
	private void preencherEstadoCarregarJogadores() {
		if (cacheta.isComando() && cacheta.isTodosProcessaramAndamento()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_PARTIDA));
		}

		if (cacheta.isVoceProcessouAndamento()) {
			return;
		}

		ProcessamentoEnvio.getInstancia().enviar(new SentouCadeiraForm());
		if (!lblNomeVoce.getText().equals("") && !lblNomeOponenteDireita.getText().equals("")
				&& !lblNomeOponenteFrente.getText().equals("") && !lblNomeOponenteEsquerda.getText().equals("")) {
			cacheta.gravarProcessamento();
		} else {
			preencherDadosIniciais();
		}
	}

	/**
	 * Waiting for players ends only through the command client: when the table is full it sends
	 * CARREGAR_DADOS_JOGADORES, then clears the start-of-match variables.
	 */
	private void preencherEstadoAguardandoJogadores() {

		preencherDadosIniciais();

		if (cacheta.isComando() && cacheta.isMesaCompleta()) {
			ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.CARREGAR_DADOS_JOGADORES));
			cacheta.limparVariaveisInicioPartida();
		}
	}

	private void comprarCartaAgora() {
		cacheta.comprarCarta();
	}

	/**
	 * Discards whatever card is in the LEVANTADA slot.
	 */
	private void descartarCartaAgora() {
		cacheta.descartouCartaIndice(CartaCachetaJogadorType.LEVANTADA);
	}

	/**
	 * Visitors skip the leaving logic. A seated player with more than 0 points tells the table
	 * either to wait for players, if the match stage is FINALIZAR_PARTIDA, or that a player left.
	 * Failures of levantarCadeira are logged and swallowed, and the finally block always switches
	 * to the Sala4Mesa screen, even when an earlier step throws.
	 */
	private void fecharTela() {

		try {

			if (cacheta.getCadeiraMesaType() != CadeiraMesaType.VISITANTE) {
				if (cacheta.pontos() > 0) {
					if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
						ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_JOGADORES));
					} else {
						ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.JOGADOR_SAIU_MESA));
					}
				}

				try {
					cacheta.levantarCadeira();
				} catch (Exception ex) {
					Log.gerar(ex);
				}

			}

		} finally {
			Aplicacao.getInstancia().gotoSala4Mesa();
		}
	}

	/**
	 * The exit dialog action is passed as a lambda to tratarControlesJanela together with the
	 * mouse event.
	 */
	public void onMouseClickedSairMinimizar(MouseEvent mouseEvent) {
		tratarControlesJanela(mouseEvent, () -> {
			mensagemSairView.mostrar(cacheta);
		});
	}

	/**
	 * Only Enter with non-blank text acts. The balloon text is stored first, then the text is
	 * sent, and the field is cleared last because both earlier steps read it.
	 */
	public void onKeyPressedMensagem(KeyEvent keyEvent) {
		if (keyEvent.getCode() == KeyCode.ENTER && !txtboxMensagem.getText().trim().equals("")) {
			Dialogo.balaoVoce = Censura.censurar(txtboxMensagem.getText());
			new Dialogo().enviar(txtboxMensagem.getText());
			txtboxMensagem.setText("");
		}
	}

	/**
	 * Works as a three-state selection. Clicks on an empty card image are ignored. With nothing
	 * selected, the click picks the origin and marks it. With another card selected, the clicked
	 * card becomes the destination, the move runs and all marks are cleared. Clicking the marked
	 * card again unmarks it. For example, clicking C2 and then C7 calls moverCartaPosicao(CARTA2,
	 * CARTA7).
	 */
	private void cliqueCarta(MouseEvent event) throws Exception {
		if (((ImageView)event.getSource()).getImage() == null) {
			return;
		}
		
		if (((ImageView)event.getSource()).getEffect() == null && imgviewVoceC1.getEffect() == null && imgviewVoceC2.getEffect() == null
				&& imgviewVoceC3.getEffect() == null && imgviewVoceC4.getEffect() == null && imgviewVoceC5.getEffect() == null
				&& imgviewVoceC6.getEffect() == null && imgviewVoceC7.getEffect() == null && imgviewVoceC8.getEffect() == null
				&& imgviewVoceC9.getEffect() == null && imgviewVoceLevantada.getEffect() == null) {
			// Se nenhuma carta estiver selecionada entao selecionar origem
			if (event.getSource() == imgviewVoceC1) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA1;
			} else if (event.getSource() == imgviewVoceC2) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA2;
			} else if (event.getSource() == imgviewVoceC3) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA3;
			} else if (event.getSource() == imgviewVoceC4) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA4;
			} else if (event.getSource() == imgviewVoceC5) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA5;
			} else if (event.getSource() == imgviewVoceC6) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA6;
			} else if (event.getSource() == imgviewVoceC7) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA7;
			} else if (event.getSource() == imgviewVoceC8) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA8;
			} else if (event.getSource() == imgviewVoceC9) {
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA9;
			} else {
				// Any source that is not C1 to C9 maps to LEVANTADA, including
				// imgviewVoceLevantada itself.
				origemCartaCachetaJogadorType = CartaCachetaJogadorType.LEVANTADA;
			}
			((ImageView)event.getSource()).setEffect(innershadowSelecionar);
		} else if (((ImageView)event.getSource()).getEffect() == null && (imgviewVoceC1.getEffect() != null || imgviewVoceC2.getEffect() != null
				|| imgviewVoceC3.getEffect() != null || imgviewVoceC4.getEffect() != null || imgviewVoceC5.getEffect() != null
				|| imgviewVoceC6.getEffect() != null || imgviewVoceC7.getEffect() != null || imgviewVoceC8.getEffect() != null
				|| imgviewVoceC9.getEffect() != null || imgviewVoceLevantada.getEffect() != null)) {
			// Se outra carta ja estiver selecionada entao mover a carta de
			// origem para o destino e remover seleçao das cartas
			if (event.getSource() == imgviewVoceC1) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA1;
			} else if (event.getSource() == imgviewVoceC2) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA2;
			} else if (event.getSource() == imgviewVoceC3) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA3;
			} else if (event.getSource() == imgviewVoceC4) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA4;
			} else if (event.getSource() == imgviewVoceC5) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA5;
			} else if (event.getSource() == imgviewVoceC6) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA6;
			} else if (event.getSource() == imgviewVoceC7) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA7;
			} else if (event.getSource() == imgviewVoceC8) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA8;
			} else if (event.getSource() == imgviewVoceC9) {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.CARTA9;
			} else {
				destinoCartaCachetaJogadorType = CartaCachetaJogadorType.LEVANTADA;
			}
			
			// The move goes to the facade before the marks are cleared and the images are redrawn,
			// so atualizarImagemCartasVoce draws the new order.
			cacheta.moverCartaPosicao(origemCartaCachetaJogadorType, destinoCartaCachetaJogadorType);

			imgviewVoceC1.setEffect(null);
			imgviewVoceC2.setEffect(null);
			imgviewVoceC3.setEffect(null);
			imgviewVoceC4.setEffect(null);
			imgviewVoceC5.setEffect(null);
			imgviewVoceC6.setEffect(null);
			imgviewVoceC7.setEffect(null);
			imgviewVoceC8.setEffect(null);
			imgviewVoceC9.setEffect(null);
			imgviewVoceLevantada.setEffect(null);
			
			atualizarImagemCartasVoce();
		} else {
			// Se a carta clicada ja estiver selecionada entao remover a
			// seleçao dela
			((ImageView)event.getSource()).setEffect(null);
		}
		
	}

	/**
	 * The facade discard happens at once, before the one-second animation; only the picture lags
	 * behind. The home position is 225 + 50 × ordinal at y 568, so an ordinal of 2 gives x 325.
	 */
	private void animacaoVoceDescartandoBate() {
		cacheta.descartouCartaIndice(CartaCachetaJogadorType.LEVANTADA);

		final double layoutX = 225 + 50 * CartaCachetaJogadorType.LEVANTADA.ordinal();
		final double layoutY = 568d;
		ImageView imgviewOrigem = imgviewVoceLevantada;
		final ImageView imgviewDestino = imgviewCartaDescartada;

		//Fixar o elemento em uma variavel final para ser usada na timeline
		final ImageView fimgviewOrigem = imgviewOrigem;
		// The timeline slides the card onto the discard pile and resets its rotation. On finish,
		// the discard pile takes the moving view's image, the view returns to its home position
		// and the hand is redrawn, so the slot shows the facade's current card. play() goes
		// through Platform.runLater so it starts on the JavaFX thread.
		final Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		timeline.getKeyFrames()
				.add(new KeyFrame(Duration.seconds(1d),
						new KeyValue(fimgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(fimgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(fimgviewOrigem.rotateProperty(), 0)));
		
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				imgviewDestino.setImage(imgviewOrigem.getImage());

				imgviewOrigem.setLayoutX(layoutX);
				imgviewOrigem.setLayoutY(layoutY);
				atualizarImagemCartasVoce();
				SomFx.getInstancia().tocarJogarCarta();
			}
		});

		Platform.runLater(new Runnable() {
			public void run() {
				timeline.play();
			}

		});

	}

	/**
	 * The index from getIndiceCartaLevantada selects a CartaCachetaJogadorType by ordinal, so a
	 * value outside values() throws ArrayIndexOutOfBoundsException. That type is then discarded,
	 * and the matching hand ImageView is animated, with LEVANTADA as the fallback.
	 */
	private void animacaoVoceDevolvendoCartaLevantada() {
		CartaCachetaJogadorType devolucaoCartaCachetaJogadorType = CartaCachetaJogadorType.values()[cacheta.getIndiceCartaLevantada()];
		cacheta.descartouCartaIndice(devolucaoCartaCachetaJogadorType);

		final double layoutX = 225 + 50 * devolucaoCartaCachetaJogadorType.ordinal();
		final double layoutY = 568d;
		ImageView imgviewOrigem;
		if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
			imgviewOrigem = imgviewVoceC1;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
			imgviewOrigem = imgviewVoceC2;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
			imgviewOrigem = imgviewVoceC3;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
			imgviewOrigem = imgviewVoceC4;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
			imgviewOrigem = imgviewVoceC5;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
			imgviewOrigem = imgviewVoceC6;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
			imgviewOrigem = imgviewVoceC7;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
			imgviewOrigem = imgviewVoceC8;
		} else if (devolucaoCartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
			imgviewOrigem = imgviewVoceC9;
		} else {
			imgviewOrigem = imgviewVoceLevantada;
		}

		final ImageView fimgviewOrigem = imgviewOrigem;
		final ImageView imgviewDestino = imgviewCartaDescartada;

		final Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		timeline.getKeyFrames()
				.add(new KeyFrame(Duration.seconds(1d),
						new KeyValue(fimgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(fimgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(fimgviewOrigem.rotateProperty(), 0)));
		// Same finish steps as the bate discard: copy the image to the discard pile, put the view
		// back at 225 + 50 × ordinal, redraw the hand and play the card sound.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				imgviewDestino.setImage(imgviewOrigem.getImage());

				imgviewOrigem.setLayoutX(layoutX);
				imgviewOrigem.setLayoutY(layoutY);
				atualizarImagemCartasVoce();
				SomFx.getInstancia().tocarJogarCarta();
			}
		});

		Platform.runLater(new Runnable() {
			public void run() {
				timeline.play();
			}

		});

	}

}
