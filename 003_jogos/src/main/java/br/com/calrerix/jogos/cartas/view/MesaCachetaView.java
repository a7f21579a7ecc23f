/*
 * Controller for the cacheta table screen. It holds the injected nodes for four seats: yours and
 * the front, left and right opponents, each with nine hand slots plus a "Levantada" slot. It also
 * holds the deck, the turned card, the discard, chat, the timer and the action buttons. initialize
 * runs on each entry to the table (a reused view runs it again): it takes that entry's facade,
 * reports this seat to the REST service, then announces the player.
 * Dragging cards in your hand is mapped to CartaCachetaJogadorType positions in the shared facade
 * and then redrawn. The many getters hand live nodes to other code, which updates the screen
 * through them.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.cacheta.ValidacaoCachetaException;
import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.CartaDescartadaForm;
import br.com.calrerix.jogos.cartas.form.CartaViraForm;
import br.com.calrerix.jogos.cartas.form.NovoJogadorMesaCachetaForm;
import br.com.calrerix.jogos.cartas.form.SentouCadeiraForm;
import br.com.calrerix.jogos.cartas.transmissao.ExtracaoDados;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.truco.Dialogo;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.jogos.cartas.util.Retrato;
import br.com.calrerix.jogos.cartas.util.SomFx;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.lib.util.Censura;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Numero;

import java.net.URL;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {
	private static final double POSICAO_X_MONTE = 330;
	private static final double POSICAO_X_VIRA = 380;
	private static final double ESPACO_ENTRE_JOGOS = 60;
	private static final double DESTAQUE_JOGO_DO_MEIO = 50;
	private static final double ANGULO_ENTRE_CARTAS = 8;
	/**
	 * LinkedHashMap keeps its timelines in the order they were put in, so iterating over it visits
	 * them oldest first.
	 */
	private final Map<Timeline, Runnable> animacoesPendentes = new LinkedHashMap<>();
	@FXML
	private AnchorPane anchorpane;
	@FXML
	private ImageView imgviewMesa;
	@FXML
	private ImageView imgviewSom;
	@FXML
	private ImageView imgviewSairMinimizar;
	@FXML
	private ImageView imgviewQuadroPontos;
	@FXML
	private Label lblJogador1;
	@FXML
	private Label lblJogador2;
	@FXML
	private Label lblJogador3;
	@FXML
	private Label lblJogador4;
	@FXML
	private Label lblPlacarJogador1;
	@FXML
	private Label lblPlacarJogador2;
	@FXML
	private Label lblPlacarJogador3;
	@FXML
	private Label lblPlacarJogador4;
	@FXML
	private ImageView imgviewChat;
	@FXML
	private ImageView imgviewCartaVira;
	@FXML
	private ImageView imgviewCartaCompra;
	@FXML
	private ImageView imgviewCartaMonte;
	@FXML
	private ImageView imgviewOponenteFrente;
	@FXML
	private Label lblNomeOponenteFrente;
	@FXML
	private ImageView imgviewBalaoOponenteFrente;
	@FXML
	private Label lblBalaoOponenteFrente;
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
	@FXML
	private ImageView imgviewOponenteEsquerda;
	@FXML
	private Label lblNomeOponenteEsquerda;
	@FXML
	private ImageView imgviewBalaoOponenteEsquerda;
	@FXML
	private Label lblBalaoOponenteEsquerda;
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
	@FXML
	private ImageView imgviewOponenteDireita;
	@FXML
	private Label lblNomeOponenteDireita;
	@FXML
	private ImageView imgviewBalaoOponenteDireita;
	@FXML
	private Label lblBalaoOponenteDireita;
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
	/**
	 * Built here instead of injected, so the node is not in the scene until
	 * instalarDescarteAnterior adds it. That must happen exactly once, or the same node would be
	 * added to the scene graph twice.
	 */
	private final ImageView imgviewCartaDescarteAnterior = new ImageView();
	@FXML
	private TextField txtboxMensagem;
	@FXML
	private TextArea txtboxHistorico;
	@FXML
	private ProgressBar prgbarTempoRestante;
	@FXML
	private Label lblTempoRestante;
	@FXML
	private Label lblNumeroMesa;
	@FXML
	private Label lblMensagemVoce;
	@FXML
	private Button btnGanhei9;
	@FXML
	private Button btnGanhei10;
	@FXML
	private Button btnComprarDescartar;
	@FXML
	private Button btnLevantarConfirmar;
	private DropShadow dropshadowVezJogador;
	private InnerShadow innershadowSelecionar;
	private boolean mostradoMensagem;
	private CartaCachetaJogadorType origemCartaCachetaJogadorType;
	private CartaCachetaJogadorType destinoCartaCachetaJogadorType;
	/**
	 * Read from the shared instance, which must be a CachetaFachada (otherwise ClassCastException),
	 * when the view is built and again in initialize, since a reused view outlives the facade of its
	 * first entry.
	 */
	private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
	private MensagemFimPartidaView mensagemFimPartidaView = new MensagemFimPartidaView();
	/**
	 * Created in initialize rather than here, because anchorpane is still null until FXML
	 * injection has finished.
	 */
	private MensagemSairView mensagemSairView;
	
	/**
	 * Order matters: every step below reads injected fields, and the new-player form is sent last,
	 * once the nodes and the drag handler are in place.
	 */
	@Override
	public void initialize(URL url, ResourceBundle rb) {
		// A tela é reaproveitada; a fachada é nova a cada entrada na sala
		cacheta = (CachetaFachada) JogoFachada.getInstancia();
		mensagemSairView = new MensagemSairView(anchorpane);
		// Enum ordinals are sent rather than names, so reordering the game-type or chair constants
		// changes the values the service receives.
		ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), cacheta.getMesaId(), cacheta.getCadeiraMesaType().ordinal());
		configuracaoInicialComponentesTela();
		// Must run after injection, because it reads the discard view's size and parent.
		instalarDescarteAnterior();
		mostrarNumeroDaMesa();
		instalarArrasteDasCartas();
		cacheta.reiniciarProcessadoAndamento();
		ProcessamentoEnvio.getInstancia().enviar(new NovoJogadorMesaCachetaForm(true));
	}
	
	// Adds the previous-discard image to the table, right beneath the current discard.
	private void instalarDescarteAnterior() {
		// Copies the fit size once, so both discard images match. A later resize of the current
		// discard is not mirrored here.
		imgviewCartaDescarteAnterior.setFitWidth(imgviewCartaDescartada.getFitWidth());
		imgviewCartaDescarteAnterior.setFitHeight(imgviewCartaDescartada.getFitHeight());
		imgviewCartaDescarteAnterior.setPreserveRatio(true);
		// Clicks over the previous discard fall through to whatever lies beneath it instead of
		// being caught by this image.
		imgviewCartaDescarteAnterior.setMouseTransparent(true);
		// Assumes the discard's parent is a Pane; any other parent type would throw
		// ClassCastException here.
		Pane mesa = (Pane) imgviewCartaDescartada.getParent();
		if (mesa.getChildren().contains(imgviewCartaDescarteAnterior)) {
			return; //==> Mesa aberta de novo: a imagem já está instalada
		}
		// Inserting at the discard's own index pushes the discard up one place, so the previous
		// card is drawn directly under it. For example, a discard at child index 5 moves to 6 and
		// the new image takes 5.
		mesa.getChildren().add(mesa.getChildren().indexOf(imgviewCartaDescartada), imgviewCartaDescarteAnterior);
	}
	
	/**
	 * Shows the previously discarded card at a fixed spot on the table.
	 */
	private void mostrarDescarteAnterior() {
		imgviewCartaDescarteAnterior.setLayoutX(600.0);
		imgviewCartaDescarteAnterior.setLayoutY(350.0);
		imgviewCartaDescarteAnterior.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaAnteriorId()));
		// toFront moves the discard to the end of its parent's children, so it is drawn above the
		// previous card and every sibling.
		imgviewCartaDescartada.toFront();
	}
	
	private void ocultarDescarteAnterior() {
		// Clearing only the image keeps the node in the scene, so mostrarDescarteAnterior can show
		// it again without reinstalling.
		imgviewCartaDescarteAnterior.setImage(null);
	}
	
	private void instalarArrasteDasCartas() {
		// List order defines the indices: slots C1 to C9 are 0 to 8 and the raised slot is 9.
		new ArrasteCartasMao(List.of(imgviewVoceC1, imgviewVoceC2, imgviewVoceC3, imgviewVoceC4, imgviewVoceC5, imgviewVoceC6, imgviewVoceC7, imgviewVoceC8, imgviewVoceC9, imgviewVoceLevantada), this::reposicionarCartaDaMao);
	}
	
	/**
	 * de and para are used directly as CartaCachetaJogadorType ordinals, so the enum's first ten
	 * constants must follow the list order in instalarArrasteDasCartas. An index past the enum's
	 * length throws ArrayIndexOutOfBoundsException. For example, dragging C3 onto C7 gives de=2
	 * and para=6, which moves values()[2] to values()[6].
	 */
	private void reposicionarCartaDaMao(int de, int para) {
		cacheta.moverCartaPosicao(CartaCachetaJogadorType.values()[de], CartaCachetaJogadorType.values()[para]);
		// Redrawn after the facade changes, so each slot's image matches the card now held at that
		// position.
		atualizarImagemCartasVoce();
	}
	
	/**
	 * Getters return the live nodes themselves, so callers change the scene directly; per JavaFX
	 * rules this must happen on the JavaFX Application Thread.
	 */
	public AnchorPane getAnchorpane() {
		return anchorpane;
	}
	
	public ImageView getImgviewMesa() {
		return imgviewMesa;
	}
	
	public ImageView getImgviewSom() {
		return imgviewSom;
	}
	
	public ImageView getImgviewSairMinimizar() {
		return imgviewSairMinimizar;
	}
	
	public ImageView getImgviewQuadroPontos() {
		return imgviewQuadroPontos;
	}
	
	public Label getLblJogador1() {
		return lblJogador1;
	}
	
	public Label getLblJogador2() {
		return lblJogador2;
	}
	
	public Label getLblJogador3() {
		return lblJogador3;
	}
	
	public Label getLblJogador4() {
		return lblJogador4;
	}
	
	/**
	 * Named for your own score but backed by lblPlacarJogador1; there is no getter called
	 * getLblPlacarJogador1.
	 */
	public Label getLblPlacarVoce() {
		return lblPlacarJogador1;
	}
	
	public Label getLblPlacarJogador2() {
		return lblPlacarJogador2;
	}
	
	public Label getLblPlacarJogador3() {
		return lblPlacarJogador3;
	}
	
	public Label getLblPlacarJogador4() {
		return lblPlacarJogador4;
	}
	
	public ImageView getImgviewChat() {
		return imgviewChat;
	}
	
	public ImageView getImgviewCartaVira() {
		return imgviewCartaVira;
	}
	
	public ImageView getImgviewCartaCompra() {
		return imgviewCartaCompra;
	}
	
	public ImageView getImgviewCartaMonte() {
		return imgviewCartaMonte;
	}
	
	/**
	 * Opponent getters below come in the same set for each seat: avatar, name, speech balloon and
	 * its label, slots C1 to C9, then the raised slot.
	 */
	public ImageView getImgviewOponenteFrente() {
		return imgviewOponenteFrente;
	}
	
	public Label getLblNomeOponenteFrente() {
		return lblNomeOponenteFrente;
	}
	
	public ImageView getImgviewBalaoOponenteFrente() {
		return imgviewBalaoOponenteFrente;
	}
	
	public Label getLblBalaoOponenteFrente() {
		return lblBalaoOponenteFrente;
	}
	
	public ImageView getImgviewOponenteFrenteC1() {
		return imgviewOponenteFrenteC1;
	}
	
	public ImageView getImgviewOponenteFrenteC2() {
		return imgviewOponenteFrenteC2;
	}
	
	public ImageView getImgviewOponenteFrenteC3() {
		return imgviewOponenteFrenteC3;
	}
	
	public ImageView getImgviewOponenteFrenteC4() {
		return imgviewOponenteFrenteC4;
	}
	
	public ImageView getImgviewOponenteFrenteC5() {
		return imgviewOponenteFrenteC5;
	}
	
	public ImageView getImgviewOponenteFrenteC6() {
		return imgviewOponenteFrenteC6;
	}
	
	public ImageView getImgviewOponenteFrenteC7() {
		return imgviewOponenteFrenteC7;
	}
	
	public ImageView getImgviewOponenteFrenteC8() {
		return imgviewOponenteFrenteC8;
	}
	
	public ImageView getImgviewOponenteFrenteC9() {
		return imgviewOponenteFrenteC9;
	}
	
	public ImageView getImgviewOponenteFrenteLevantada() {
		return imgviewOponenteFrenteLevantada;
	}
	
	public ImageView getImgviewOponenteEsquerda() {
		return imgviewOponenteEsquerda;
	}
	
	public Label getLblNomeOponenteEsquerda() {
		return lblNomeOponenteEsquerda;
	}
	
	public ImageView getImgviewBalaoOponenteEsquerda() {
		return imgviewBalaoOponenteEsquerda;
	}
	
	public Label getLblBalaoOponenteEsquerda() {
		return lblBalaoOponenteEsquerda;
	}
	
	public ImageView getImgviewOponenteEsquerdaC1() {
		return imgviewOponenteEsquerdaC1;
	}
	
	public ImageView getImgviewOponenteEsquerdaC2() {
		return imgviewOponenteEsquerdaC2;
	}
	
	public ImageView getImgviewOponenteEsquerdaC3() {
		return imgviewOponenteEsquerdaC3;
	}
	
	public ImageView getImgviewOponenteEsquerdaC4() {
		return imgviewOponenteEsquerdaC4;
	}
	
	public ImageView getImgviewOponenteEsquerdaC5() {
		return imgviewOponenteEsquerdaC5;
	}
	
	public ImageView getImgviewOponenteEsquerdaC6() {
		return imgviewOponenteEsquerdaC6;
	}
	
	public ImageView getImgviewOponenteEsquerdaC7() {
		return imgviewOponenteEsquerdaC7;
	}
	
	public ImageView getImgviewOponenteEsquerdaC8() {
		return imgviewOponenteEsquerdaC8;
	}
	
	public ImageView getImgviewOponenteEsquerdaC9() {
		return imgviewOponenteEsquerdaC9;
	}
	
	public ImageView getImgviewOponenteEsquerdaLevantada() {
		return imgviewOponenteEsquerdaLevantada;
	}
	
	public ImageView getImgviewOponenteDireita() {
		return imgviewOponenteDireita;
	}
	
	public Label getLblNomeOponenteDireita() {
		return lblNomeOponenteDireita;
	}
	
	public ImageView getImgviewBalaoOponenteDireita() {
		return imgviewBalaoOponenteDireita;
	}
	
	public Label getLblBalaoOponenteDireita() {
		return lblBalaoOponenteDireita;
	}
	
	public ImageView getImgviewOponenteDireitaC1() {
		return imgviewOponenteDireitaC1;
	}
	
	public ImageView getImgviewOponenteDireitaC2() {
		return imgviewOponenteDireitaC2;
	}
	
	public ImageView getImgviewOponenteDireitaC3() {
		return imgviewOponenteDireitaC3;
	}
	
	public ImageView getImgviewOponenteDireitaC4() {
		return imgviewOponenteDireitaC4;
	}
	
	public ImageView getImgviewOponenteDireitaC5() {
		return imgviewOponenteDireitaC5;
	}
	
	public ImageView getImgviewOponenteDireitaC6() {
		return imgviewOponenteDireitaC6;
	}
	
	public ImageView getImgviewOponenteDireitaC7() {
		return imgviewOponenteDireitaC7;
	}
	
	public ImageView getImgviewOponenteDireitaC8() {
		return imgviewOponenteDireitaC8;
	}
	
	public ImageView getImgviewOponenteDireitaC9() {
		return imgviewOponenteDireitaC9;
	}
	
	public ImageView getImgviewOponenteDireitaLevantada() {
		return imgviewOponenteDireitaLevantada;
	}
	
	/**
	 * Your own seat uses the same layout as the opponents, and its C1 to C9 and raised slots are
	 * the ten nodes given to the drag handler.
	 */
	public ImageView getImgviewVoce() {
		return imgviewVoce;
	}
	
	public Label getLblNomeVoce() {
		return lblNomeVoce;
	}
	
	public ImageView getImgviewBalaoVoce() {
		return imgviewBalaoVoce;
	}
	
	public Label getLblBalaoVoce() {
		return lblBalaoVoce;
	}
	
	public ImageView getImgviewVoceC1() {
		return imgviewVoceC1;
	}
	
	public ImageView getImgviewVoceC2() {
		return imgviewVoceC2;
	}
	
	public ImageView getImgviewVoceC3() {
		return imgviewVoceC3;
	}
	
	public ImageView getImgviewVoceC4() {
		return imgviewVoceC4;
	}
	
	public ImageView getImgviewVoceC5() {
		return imgviewVoceC5;
	}
	
	public ImageView getImgviewVoceC6() {
		return imgviewVoceC6;
	}
	
	public ImageView getImgviewVoceC7() {
		return imgviewVoceC7;
	}
	
	/**
	 * Returns your eighth hand slot; callers reach it under this name, not getImgviewVoceC8.
	 */
	public ImageView getImgviewC8() {
		return imgviewVoceC8;
	}
	
	public ImageView getImgviewVoceC9() {
		return imgviewVoceC9;
	}
	
	public ImageView getImgviewVoceLevantada() {
		return imgviewVoceLevantada;
	}
	
	/**
	 * Current discard only; the previous-discard image has no getter and is managed inside this
	 * class.
	 */
	public ImageView getImgviewCartaDescartada() {
		return imgviewCartaDescartada;
	}
	
	public TextField getTxtboxMensagem() {
		return txtboxMensagem;
	}
	
	public TextArea getTxtboxHistorico() {
		return txtboxHistorico;
	}
	
	public ProgressBar getPrgbarTempoRestante() {
		return prgbarTempoRestante;
	}
	
	public Label getLblTempoRestante() {
		return lblTempoRestante;
	}
	
	public Label getLblMensagemVoce() {
		return lblMensagemVoce;
	}
	
	public Button getBtnGanhei9() {
		return btnGanhei9;
	}
	
	public Button getBtnGanhei10() {
		return btnGanhei10;
	}
	
	/**
	 * The comprar/descartar and levantar/confirmar buttons are exposed so other code can relabel
	 * or enable them as the turn changes.
	 */
	public Button getBtnComprarDescartar() {
		return btnComprarDescartar;
	}
	
	public Button getBtnLevantarConfirmar() {
		return btnLevantarConfirmar;
	}
	
	public DropShadow getDropshadowVezJogador() {
		return dropshadowVezJogador;
	}
	
	public InnerShadow getInnershadowSelecionar() {
		return innershadowSelecionar;
	}
	
	public boolean isMostradoMensagem() {
		return mostradoMensagem;
	}
	
	/**
	 * Origin and destination hand positions are held as CartaCachetaJogadorType values, the same
	 * enum the drag callback resolves indices into.
	 */
	public CartaCachetaJogadorType getOrigemCartaCachetaJogadorType() {
		return origemCartaCachetaJogadorType;
	}
	
	public CartaCachetaJogadorType getDestinoCartaCachetaJogadorType() {
		return destinoCartaCachetaJogadorType;
	}

    /*
     * Drives the screen for a four-seat cacheta table. FXML-injected labels and image views show
     * names, scores, chat balloons, each seat's nine card slots plus a lifted card, and the shared
     * piles. Button, mouse and key handlers turn the local player's actions into calls on the cacheta
     * object. The shared InnerShadow instance also holds the selection state, because the discard
     * button finds the chosen card by checking which slot carries that exact effect.
     * configuracaoInicialComponentesTela resets everything to a blank layout with all cards stacked,
     * then hands off to preencherDadosIniciais.
     */
    /*
     * The local player's slots C1 to C9 and the Levantada view map one-to-one to the
     * CartaCachetaJogadorType constants CARTA1 to CARTA9 and LEVANTADA in both discard paths, the
     * button and the drag.
     */
    private void configuracaoInicialComponentesTela() {

        //==> Efeitos visuais dos componentes
        innershadowSelecionar = new InnerShadow();
        // Width and height set the blur kernel size (InnerShadow allows 0 to 255), so 100 spreads
        // the yellow well into the image instead of a thin rim.
        innershadowSelecionar.setWidth(100.0);
        innershadowSelecionar.setHeight(100.0);
        innershadowSelecionar.setColor(Color.YELLOW);
        dropshadowVezJogador = new DropShadow();
        // Spread runs from 0 to 1; at 0.9 the shadow stays nearly solid before it fades, which
        // gives a hard yellow outline.
        dropshadowVezJogador.setSpread(0.9);
        dropshadowVezJogador.setHeight(21.0);
        dropshadowVezJogador.setWidth(21.0);
        dropshadowVezJogador.setColor(Color.YELLOW);

        //==> Limpando os labels
        lblJogador1.setText("");
        lblJogador2.setText("");
        lblJogador3.setText("");
        lblJogador4.setText("");
        lblPlacarJogador1.setText("");
        lblPlacarJogador2.setText("");
        lblPlacarJogador3.setText("");
        lblPlacarJogador4.setText("");
        lblNomeVoce.setText("");
        lblNomeOponenteDireita.setText("");
        lblNomeOponenteFrente.setText("");
        lblNomeOponenteEsquerda.setText("");

        //==> Balao de texto da conversa
        lblBalaoVoce.setText("");
        lblBalaoOponenteDireita.setText("");
        lblBalaoOponenteEsquerda.setText("");
        lblBalaoOponenteFrente.setText("");
        lblMensagemVoce.setText("");
        imgviewBalaoVoce.setVisible(false);
        // Each balloon image is assigned while the balloon is hidden, so later code only has to
        // toggle visibility and set the label text.
        imgviewBalaoVoce.setImage(ImagemFx.getInstancia().getImgBalaoVoce());
        imgviewBalaoOponenteDireita.setVisible(false);
        imgviewBalaoOponenteDireita.setImage(ImagemFx.getInstancia().getImgBalaoOponenteDireita());
        imgviewBalaoOponenteFrente.setVisible(false);
        imgviewBalaoOponenteFrente.setImage(ImagemFx.getInstancia().getImgBalaoParceiro());
        imgviewBalaoOponenteEsquerda.setVisible(false);
        imgviewBalaoOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgBalaoOponenteEsquerda());

        //==> Limpando cartas baralho
        imgviewCartaVira.setImage(null);
        // The piles and every card slot below are moved to the same coordinates, so all cards
        // start stacked in one place.
        imgviewCartaVira.setLayoutX(482);
        imgviewCartaVira.setLayoutY(344);
        imgviewCartaCompra.setImage(null);
        imgviewCartaCompra.setLayoutX(482);
        imgviewCartaCompra.setLayoutY(344);
        imgviewCartaMonte.setImage(null);
        imgviewCartaMonte.setLayoutX(482);
        imgviewCartaMonte.setLayoutY(344);
        imgviewCartaDescartada.setImage(null);
        imgviewCartaDescartada.setLayoutX(482);
        imgviewCartaDescartada.setLayoutY(344);

        //==> Fecha cartas da sua mão
        imgviewVoce.setImage(null);
        imgviewVoceC1.setLayoutX(482);
        imgviewVoceC1.setLayoutY(344);
        imgviewVoceC2.setLayoutX(482);
        imgviewVoceC2.setLayoutY(344);
        imgviewVoceC3.setLayoutX(482);
        imgviewVoceC3.setLayoutY(344);
        imgviewVoceC4.setLayoutX(482);
        imgviewVoceC4.setLayoutY(344);
        imgviewVoceC5.setLayoutX(482);
        imgviewVoceC5.setLayoutY(344);
        imgviewVoceC6.setLayoutX(482);
        imgviewVoceC6.setLayoutY(344);
        imgviewVoceC7.setLayoutX(482);
        imgviewVoceC7.setLayoutY(344);
        imgviewVoceC8.setLayoutX(482);
        imgviewVoceC8.setLayoutY(344);
        imgviewVoceC9.setLayoutX(482);
        imgviewVoceC9.setLayoutY(344);

        //==> Fecha cartas da mão do oponente à direita
        imgviewOponenteDireita.setImage(null);
        imgviewOponenteDireitaC1.setLayoutX(482);
        imgviewOponenteDireitaC1.setLayoutY(344);
        imgviewOponenteDireitaC2.setLayoutX(482);
        imgviewOponenteDireitaC2.setLayoutY(344);
        imgviewOponenteDireitaC3.setLayoutX(482);
        imgviewOponenteDireitaC3.setLayoutY(344);
        imgviewOponenteDireitaC4.setLayoutX(482);
        imgviewOponenteDireitaC4.setLayoutY(344);
        imgviewOponenteDireitaC5.setLayoutX(482);
        imgviewOponenteDireitaC5.setLayoutY(344);
        imgviewOponenteDireitaC6.setLayoutX(482);
        imgviewOponenteDireitaC6.setLayoutY(344);
        imgviewOponenteDireitaC7.setLayoutX(482);
        imgviewOponenteDireitaC7.setLayoutY(344);
        imgviewOponenteDireitaC8.setLayoutX(482);
        imgviewOponenteDireitaC8.setLayoutY(344);
        imgviewOponenteDireitaC9.setLayoutX(482);
        imgviewOponenteDireitaC9.setLayoutY(344);

        //==> Fecha cartas da mão do oponente da frente
        imgviewOponenteFrente.setImage(null);
        imgviewOponenteFrenteC1.setLayoutX(482);
        imgviewOponenteFrenteC1.setLayoutY(344);
        imgviewOponenteFrenteC2.setLayoutX(482);
        imgviewOponenteFrenteC2.setLayoutY(344);
        imgviewOponenteFrenteC3.setLayoutX(482);
        imgviewOponenteFrenteC3.setLayoutY(344);
        imgviewOponenteFrenteC4.setLayoutX(482);
        imgviewOponenteFrenteC4.setLayoutY(344);
        imgviewOponenteFrenteC5.setLayoutX(482);
        imgviewOponenteFrenteC5.setLayoutY(344);
        imgviewOponenteFrenteC6.setLayoutX(482);
        imgviewOponenteFrenteC6.setLayoutY(344);
        imgviewOponenteFrenteC7.setLayoutX(482);
        imgviewOponenteFrenteC7.setLayoutY(344);
        imgviewOponenteFrenteC8.setLayoutX(482);
        imgviewOponenteFrenteC8.setLayoutY(344);
        imgviewOponenteFrenteC9.setLayoutX(482);
        imgviewOponenteFrenteC9.setLayoutY(344);

        //==> Fecha cartas da mão do oponente à esquerda
        imgviewOponenteEsquerda.setImage(null);
        imgviewOponenteEsquerdaC1.setLayoutX(482);
        imgviewOponenteEsquerdaC1.setLayoutY(344);
        imgviewOponenteEsquerdaC2.setLayoutX(482);
        imgviewOponenteEsquerdaC2.setLayoutY(344);
        imgviewOponenteEsquerdaC3.setLayoutX(482);
        imgviewOponenteEsquerdaC3.setLayoutY(344);
        imgviewOponenteEsquerdaC4.setLayoutX(482);
        imgviewOponenteEsquerdaC4.setLayoutY(344);
        imgviewOponenteEsquerdaC5.setLayoutX(482);
        imgviewOponenteEsquerdaC5.setLayoutY(344);
        imgviewOponenteEsquerdaC6.setLayoutX(482);
        imgviewOponenteEsquerdaC6.setLayoutY(344);
        imgviewOponenteEsquerdaC7.setLayoutX(482);
        imgviewOponenteEsquerdaC7.setLayoutY(344);
        imgviewOponenteEsquerdaC8.setLayoutX(482);
        imgviewOponenteEsquerdaC8.setLayoutY(344);
        imgviewOponenteEsquerdaC9.setLayoutX(482);
        imgviewOponenteEsquerdaC9.setLayoutY(344);

        //==> Componentes ocultos inicialmente
        lblTempoRestante.setVisible(false);
        prgbarTempoRestante.setVisible(false);
        btnGanhei9.setVisible(false);
        btnGanhei10.setVisible(false);
        btnComprarDescartar.setVisible(false);
        btnLevantarConfirmar.setVisible(false);
        imgviewVoceLevantada.setImage(null);
        imgviewOponenteDireitaLevantada.setImage(null);
        imgviewOponenteFrenteLevantada.setImage(null);
        imgviewOponenteEsquerdaLevantada.setImage(null);
        txtboxMensagem.requestFocus();

        // Runs last so the initial data is applied after the resets above and is not overwritten
        // by them.
        preencherDadosIniciais();
    }

    /**
     * cacheta decides whether a nine- or ten-card win claim is valid. When the claim is accepted
     * and no card is lifted yet (id -1), this starts the lift animation with true, unlike the
     * false used by the buy and drag paths. For example, an accepted NOVE claim while
     * getCartaLevantadaId() returns 5 does nothing more here.
     */
    private void verificarSeGanhei(BatiCachetaType batiCachetaType) {

        if (!cacheta.verificarSeGanhei(batiCachetaType)) {
            return;
        }
        if (cacheta.getCartaLevantadaId() == -1) {
            animacaoVoceLevantandoCarta(true);
        }
    }

    public void btnGanhei10Action(ActionEvent actionEvent) {
        verificarSeGanhei(BatiCachetaType.DEZ);
    }

    /**
     * One button with two meanings. During the buying step it lifts a card with the flag false; at
     * any other time it calls processarGanhei.
     */
    public void btnLevantarConfirmarAction(ActionEvent actionEvent) {

        if (cacheta.isSuaVezComprar()) {
            animacaoVoceLevantandoCarta(false);
        } else {
            processarGanhei();
        }
    }

    /**
     * During the buying step it buys, and during the discarding step it discards the highlighted
     * card. When both turn checks are false, the button does nothing.
     */
    public void btnComprarDescartarAction(ActionEvent actionEvent) {

        if (cacheta.isSuaVezComprar()) {
            cacheta.comprarCarta();
        } else if (cacheta.isSuaVezDescartar()) {
            // Slots are tested in order C1 to C9, then LEVANTADA, and the first match wins. If two
            // views carried the selection effect, the lower-numbered one would be discarded.
            CartaCachetaJogadorType cartaCachetaJogadorType;
            if (imgviewVoceC1.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA1;
            } else if (imgviewVoceC2.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA2;
            } else if (imgviewVoceC3.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA3;
            } else if (imgviewVoceC4.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA4;
            } else if (imgviewVoceC5.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA5;
            } else if (imgviewVoceC6.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA6;
            } else if (imgviewVoceC7.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA7;
            } else if (imgviewVoceC8.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA8;
            } else if (imgviewVoceC9.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA9;
            } else if (imgviewVoceLevantada.getEffect() == innershadowSelecionar) {
                cartaCachetaJogadorType = CartaCachetaJogadorType.LEVANTADA;
            } else {
                // No slot is highlighted, so the player gets a prompt and no discard is sent.
                cacheta.setMensagem("Selecione uma carta para descarte");
                return;
            }

            //==> Vai enviar a mensagem de descarte
            cacheta.descartouCartaIndice(cartaCachetaJogadorType);
        }

    }

    public void btnGanhei9Action(ActionEvent actionEvent) {
        verificarSeGanhei(BatiCachetaType.NOVE);
    }

    /**
     * Makes the same lift call as the lift button in the buying step, but no isSuaVezComprar check
     * is made here.
     */
    public void imgviewCartaDescartadaOnMouseDragged(MouseEvent event) {
        if (cacheta.getCartaDescartadaId() < 0) {
            return; //==> Sem carta descartada não há o que levantar
        }
        animacaoVoceLevantandoCarta(false);
    }

    /**
     * One drag handler serves all of the local player's card views. event.getY() is in the dragged
     * view's own coordinates, so a card must be pulled more than 20 pixels above its top edge to
     * count. For example, getY() of -5 returns silently, while -25 goes on to the turn check.
     */
    public void imgviewVoceCartasOnMouseDragged(MouseEvent event) {
        Log.gerar("#### descartando carta - inicio #####");
        if (event != null && event.getY() > -20.0) {
            return; //==> Só descarta quando a carta é arrastada o bastante para cima
        }
        // The turn check comes after the distance check, so small movements of a card never
        // trigger the waiting message.
        if (!cacheta.isSuaVezDescartar()) {
            cacheta.setMensagem("Aguade sua vez para poder descartar");
            return;
        }
        CartaCachetaJogadorType cartaCachetaJogadorType;
        if (event.getSource() == imgviewVoceC1) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA1;
        } else if (event.getSource() == imgviewVoceC2) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA2;
        } else if (event.getSource() == imgviewVoceC3) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA3;
        } else if (event.getSource() == imgviewVoceC4) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA4;
        } else if (event.getSource() == imgviewVoceC5) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA5;
        } else if (event.getSource() == imgviewVoceC6) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA6;
        } else if (event.getSource() == imgviewVoceC7) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA7;
        } else if (event.getSource() == imgviewVoceC8) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA8;
        } else if (event.getSource() == imgviewVoceC9) {
            cartaCachetaJogadorType = CartaCachetaJogadorType.CARTA9;
        } else { //==> imgviewVoceLevantada
            cartaCachetaJogadorType = CartaCachetaJogadorType.LEVANTADA;
        }

        //==> Vai enviar a mensagem de descarte
        cacheta.descartouCartaIndice(cartaCachetaJogadorType);
        Log.gerar("#### descartando carta - fim #####");
    }

    /**
     * Dragging the buy pile buys at once. Unlike the discard drag, it has no distance threshold
     * and no turn check here.
     */
    public void imgviewCartaCompraOnMouseDragged(MouseEvent event) {
        cacheta.comprarCarta();
    }

    /**
     * Behaves exactly like dragging the buy pile, so either pile can be used to buy.
     */
    public void imgviewCartaMonteOnMouseDragged(MouseEvent event) {
        cacheta.comprarCarta();
    }

    public void imgviewVoceCartasOnMouseClicked(MouseEvent event) {

        // isStillSincePress is false when the mouse moved past the drag threshold between press
        // and release, so a drag that ends on a card is not also handled as a click.
        if (!event.isStillSincePress()) {
            return;
        }

        // Exceptions from cliqueCarta are logged at SEVERE and swallowed, so a failed click does
        // not propagate back into JavaFX event dispatch.
        try {
            cliqueCarta(event);
        } catch (Exception ex) {
            Logger.getLogger(MesaCachetaView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void imgviewSomOnMouseClicked(MouseEvent event) {
        // Flips the global sound flag first, so the icon is fetched after the setting has changed.
        Parametro.SOM_ATIVO = !Parametro.SOM_ATIVO;
        imgviewSom.setImage(ImagemFx.getInstancia().imagemSom());
    }

    public void imgviewSomOnMouseExited(MouseEvent event) {
        ((ImageView) event.getSource()).setEffect(null);
    }

    /**
     * The hover highlight reuses the selection effect, and leaving the icon clears any effect on
     * it.
     */
    public void imgviewSomOnMouseEntered(MouseEvent event) {
        ((ImageView) event.getSource()).setEffect(innershadowSelecionar);
    }

    @Override
    public void processarTeclasAtalho(AnchorPane anchorPane, KeyEvent event) {
        // Base shortcuts are processed first. After that, F1 opens the help view on anchorpane and
        // Escape opens the exit dialog for the current cacheta object.
        super.processarTeclasAtalho(anchorpane, event);
        if ((event.isAltDown() && event.getCode() == KeyCode.DIGIT1 && imgviewVoceC1.getImage() != null)
                || (event.isAltDown() && event.getCode() == KeyCode.DIGIT2 && imgviewVoceC2.getImage() != null)
                || (event.isAltDown() && event.getCode() == KeyCode.DIGIT3 && imgviewVoceC3.getImage() != null)) {

        } else if (event.getCode() == KeyCode.F1) {
            AjudaCachetaView.getInstancia().mostrar(anchorpane);

        } else if (event.getCode() == KeyCode.ESCAPE) {
            mensagemSairView.mostrar(cacheta);
        }
    }

    /*
     * JavaFX controller for a four-seat Cacheta table screen. It writes player names into the seat
     * labels and avatars, shows the table number, puts the stock, pile, "vira" and discard card views
     * at their starting spots, and can animate every card view toward one gathering point. All game
     * data comes from the shared cacheta facade and from a Sala4MesaFachada built on demand from the
     * same table id. The @FXML fields are injected by FXMLLoader, so every method here depends on the
     * FXML having been loaded first.
     */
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

    /*
     * Drives a four-seat card table: it repaints the local player's hand from the game facade,
     * animates each dealt card from the deck to its seat, and builds the key values that spread a hand
     * of cards into three fanned groups. The cacheta facade, read from the JogoFachada singleton on
     * each entry, is the shared source for which seats take part and which deal animations are flagged.
     * Completion work for a Timeline goes through animacoesPendentes: animarComFim registers it, and
     * concluirAnimacao runs it at most once, whether the timeline ends on its own or
     * concluirAnimacoesPendentes cuts it short.
     */
	
	
	/**
	 * Repaints the nine hand slots and the LEVANTADA slot. If the local player is not in the game,
	 * all ten images are cleared instead of loaded, so no stale cards stay on screen.
	 */
	private void atualizarImagemCartasVoce() {
		if (cacheta.isVoceEstaParticipandoJogo()) {
			imgviewVoceC1.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA1));
			imgviewVoceC2.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA2));
			imgviewVoceC3.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA3));
			imgviewVoceC4.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA4));
			imgviewVoceC5.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA5));
			imgviewVoceC6.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA6));
			imgviewVoceC7.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA7));
			imgviewVoceC8.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA8));
			imgviewVoceC9.setImage(carregarImagemCarta(CartaCachetaJogadorType.CARTA9));
			imgviewVoceLevantada.setImage(carregarImagemCarta(CartaCachetaJogadorType.LEVANTADA));
		} else {
			imgviewVoceC1.setImage(null);
			imgviewVoceC2.setImage(null);
			imgviewVoceC3.setImage(null);
			imgviewVoceC4.setImage(null);
			imgviewVoceC5.setImage(null);
			imgviewVoceC6.setImage(null);
			imgviewVoceC7.setImage(null);
			imgviewVoceC8.setImage(null);
			imgviewVoceC9.setImage(null);
			imgviewVoceLevantada.setImage(null);
		}

		// Effects are cleared in both branches, so any effect left on a slot does not carry over
		// to the next repaint.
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
		// Each toFront call puts that node above the previous one, so after this sequence C9 lies
		// over C8 and so on, with the LEVANTADA slot on top of the whole hand.
		imgviewVoceC1.toFront();
		imgviewVoceC2.toFront();
		imgviewVoceC3.toFront();
		imgviewVoceC4.toFront();
		imgviewVoceC5.toFront();
		imgviewVoceC6.toFront();
		imgviewVoceC7.toFront();
		imgviewVoceC8.toFront();
		imgviewVoceC9.toFront();
		imgviewVoceLevantada.toFront();

		acertarPosicaoCartas();
	}
	
	/**
     * Anima a carta distribuída do baralho até a posição dela na mesa.
     */
    private void animacaoDistribuirCartas(int posicaoCarta) {
    	
    	// se animacao não estiver marcada, sai do método
    	if (!cacheta.isAnimacaoDistribuicaoCarta(posicaoCarta)) {
    		// An unflagged position leaves its ImageView untouched, with no image, layout or
    		// timeline change.
    		return;
    	}
    	
        // Deal order cycles through the seats: positions with remainder 1, 2, 3 and 0 modulo 4 go
        // to you, right, front and left, and the slot is (posicaoCarta + 3) / 4. For example, 10
        // gives (10 + 3) / 4 = 3, so the right seat's C3. Any value not matched below, including
        // 36, falls to the left seat's C9.
        ImageView imgviewCarta;
        
    	// Each branch sets the card's final resting place. Your cards step 50 px right from X 275
    	// at Y 568. The right seat steps 40 px up from Y 464 at X 829, the front seat steps 40 px
    	// left from X 640 at Y 100, and the left seat steps 40 px down from Y 144 at X 120.
    	// Rotations of 0, 270, 180 and 90 make each seat face the table's centre.
    	if (posicaoCarta == 1) {
    		imgviewCarta = imgviewVoceC1;
    		imgviewCarta.setLayoutX(275d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 2 ) {
    		imgviewCarta = imgviewOponenteDireitaC1;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(464d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 3 ) {
    		imgviewCarta = imgviewOponenteFrenteC1;
    		imgviewCarta.setLayoutX(640d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 4 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC1;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(144d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 5 ) {
    		imgviewCarta = imgviewVoceC2;
    		imgviewCarta.setLayoutX(325d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 6 ) {
    		imgviewCarta = imgviewOponenteDireitaC2;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(424d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 7 ) {
    		imgviewCarta = imgviewOponenteFrenteC2;
    		imgviewCarta.setLayoutX(600d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 8 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC2;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(184d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 9 ) {
    		imgviewCarta = imgviewVoceC3;
    		imgviewCarta.setLayoutX(375d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 10 ) {
    		imgviewCarta = imgviewOponenteDireitaC3;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(384d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 11 ) {
    		imgviewCarta = imgviewOponenteFrenteC3;
    		imgviewCarta.setLayoutX(560d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 12 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC3;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(224d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 13 ) {
    		imgviewCarta = imgviewVoceC4;
    		imgviewCarta.setLayoutX(425d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 14 ) {
    		imgviewCarta = imgviewOponenteDireitaC4;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(344d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 15 ) {
    		imgviewCarta = imgviewOponenteFrenteC4;
    		imgviewCarta.setLayoutX(520d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 16 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC4;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(264d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 17 ) {
    		imgviewCarta = imgviewVoceC5;
    		imgviewCarta.setLayoutX(475d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 18 ) {
    		imgviewCarta = imgviewOponenteDireitaC5;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(304d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 19 ) {
    		imgviewCarta = imgviewOponenteFrenteC5;
    		imgviewCarta.setLayoutX(480d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 20 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC5;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(304d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 21 ) {
    		imgviewCarta = imgviewVoceC6;
    		imgviewCarta.setLayoutX(525d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 22 ) {
    		imgviewCarta = imgviewOponenteDireitaC6;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(264d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 23 ) {
    		imgviewCarta = imgviewOponenteFrenteC6;
    		imgviewCarta.setLayoutX(440d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 24 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC6;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(344d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 25 ) {
    		imgviewCarta = imgviewVoceC7;
    		imgviewCarta.setLayoutX(575d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 26 ) {
    		imgviewCarta = imgviewOponenteDireitaC7;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(224d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 27 ) {
    		imgviewCarta = imgviewOponenteFrenteC7;
    		imgviewCarta.setLayoutX(400d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 28 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC7;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(384d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 29 ) {
    		imgviewCarta = imgviewVoceC8;
    		imgviewCarta.setLayoutX(625d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 30 ) {
    		imgviewCarta = imgviewOponenteDireitaC8;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(184d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 31 ) {
    		imgviewCarta = imgviewOponenteFrenteC8;
    		imgviewCarta.setLayoutX(360d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else if (posicaoCarta == 32 ) {
    		imgviewCarta = imgviewOponenteEsquerdaC8;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(424d);
			imgviewCarta.setRotate(90d);
    	} else if (posicaoCarta == 33 ) {
    		imgviewCarta = imgviewVoceC9;
    		imgviewCarta.setLayoutX(675d);
			imgviewCarta.setLayoutY(568d);
			imgviewCarta.setRotate(0);
    	} else if (posicaoCarta == 34 ) {
    		imgviewCarta = imgviewOponenteDireitaC9;
    		imgviewCarta.setLayoutX(829d);
			imgviewCarta.setLayoutY(144d);
			imgviewCarta.setRotate(270d);
    	} else if (posicaoCarta == 35 ) {
    		imgviewCarta = imgviewOponenteFrenteC9;
    		imgviewCarta.setLayoutX(320d);
			imgviewCarta.setLayoutY(100d);
			imgviewCarta.setRotate(180d);
    	} else {
    		imgviewCarta = imgviewOponenteEsquerdaC9;
    		imgviewCarta.setLayoutX(120d);
			imgviewCarta.setLayoutY(464d);
			imgviewCarta.setRotate(90d);
    	}
    	
        // The target captured here is what the timeline animates back to, so this snapshot must
        // come before the card is moved onto the deck below.
        double rotacao = imgviewCarta.getRotate();
        double posicaoX = imgviewCarta.getLayoutX();
        double posicaoY = imgviewCarta.getLayoutY();
        
        // imagem do baralho
        if (posicaoCarta % 2 == 0){
        	
            // Even positions show back type 1 and odd positions back type 2 while the card is in
            // flight.
            imgviewCarta.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            
        } else {
        	
        	imgviewCarta.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
        	
        }
        
        // não exibe as imagens das cartas se o jogador não estiver participante
    	if (posicaoCarta % 4 == 1 && !cacheta.isVoceEstaParticipandoJogo()) {
    		
    		// The remainders here match the seat mapping above. The card is still made visible and
    		// animated, but with a null image nothing is drawn while it travels.
    		imgviewCarta.setImage(null);
    		
    	} else if ((posicaoCarta % 4 == 2) && !cacheta.isOponenteDireitaEstaParticipandoJogo()) {
    			
    		imgviewCarta.setImage(null);
    		
    	} else if ((posicaoCarta % 4 == 3) && !cacheta.isOponenteFrenteEstaParticipandoJogo()) {
    			
    		imgviewCarta.setImage(null);
    		
    	} else if ((posicaoCarta % 4 == 0) && !cacheta.isOponenteEsquerdaEstaParticipandoJogo()) {
    		
    		imgviewCarta.setImage(null);
    		
    	}
        
        // posiciona a carta sobre o baralho
        imgviewCarta.setLayoutX(482d);
        // With layout 482, 344 and rotation 0 as the start, the timeline's single key frame moves
        // the card from here to the snapshot taken earlier.
        imgviewCarta.setLayoutY(344d);
        imgviewCarta.setRotate(0);
        // setVisible(true) is needed because the card may have been hidden before this deal.
        imgviewCarta.setVisible(true);
        
        // imagem do vira
        imgviewCartaVira.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));

        // animação
        final ImageView imgviewCarta2 = imgviewCarta;
        // A fresh Timeline per dealt card, so several deal animations can run at the same time
        // without sharing key frames.
        final Timeline timeline = new Timeline();
        timeline.getKeyFrames().clear();
        timeline.getKeyFrames().add(
                new KeyFrame(
                        Duration.millis(100),
                        new KeyValue(imgviewCarta2.layoutXProperty(), posicaoX)
                        , new KeyValue(imgviewCarta2.layoutYProperty(), posicaoY)
                        , new KeyValue(imgviewCarta2.rotateProperty(), rotacao)
                )
        );

        // On arrival the back image is replaced with a type picked by Numero.aleatorio(1, 2), and
        // the play-card sound is triggered once for each dealt card.
        timeline.setOnFinished(new EventHandler<ActionEvent>() {
				
			@Override
			public void handle(ActionEvent t) {
				
				int tipoFundoCarta = Numero.aleatorio(1, 2);
				
				imgviewCarta.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundoCarta));

				SomFx.getInstancia().tocarJogarCarta();
				
			}
                
		});
        
        // play is posted through Platform.runLater, so the animation starts on the JavaFX
        // application thread even when this method runs on another thread.
        Platform.runLater(new Runnable() {
					
			@Override
			public void run() {
				
				timeline.play();
				
			}
			
		});
        
    }
    
    /**
     * This replaces any onFinished handler already set on the timeline. Use it in place of
     * setOnFinished, or the timeline would never be removed from animacoesPendentes.
     */
    private void animarComFim(Timeline timeline, Runnable fim) {
    	animacoesPendentes.put(timeline, fim);
    	timeline.setOnFinished(evento -> concluirAnimacao(timeline));
    }
    
    /**
     * Also returns true for a timeline that was never registered, since only membership in the map
     * is checked.
     */
    private boolean isAnimacaoConcluida(Timeline timeline) {
    	return !animacoesPendentes.containsKey(timeline);
    }
    
    private void concluirAnimacao(Timeline timeline) {
    	// Removing before running makes the callback run at most once. A second call, whether from
    	// onFinished after a forced finish or from inside fim itself, finds null and returns.
    	Runnable fim = animacoesPendentes.remove(timeline);
    	if (fim == null) {
    		return;
    	}
    	// Stopping matters when the completion is forced before the timeline ends. The animated
    	// properties stay where the timeline left them, so fim must set any final state it needs.
    	timeline.stop();
    	fim.run();
    }
    
    private void concluirAnimacoesPendentes() {
    	// The keys are copied first because concluirAnimacao removes entries, and iterating the
    	// live key set while removing would throw ConcurrentModificationException.
    	new ArrayList<>(animacoesPendentes.keySet()).forEach(this::concluirAnimacao);
    }
    
    /**
     * Needs at least two cards, since the step between the first two decides the axis. Every card
     * is moved by the offset (posicaoX, posicaoY) plus a group spread, and its rotation gains a
     * fan angle. Cards 0 to 2, 3 to 5 and 6 onward form groups 0, 1 and 2.
     */
    private KeyValue[] listarMovimentosDoJogo(List<ImageView> cartas, double posicaoX, double posicaoY) {
    	double passoX = cartas.get(1).getLayoutX() - cartas.get(0).getLayoutX();
    	double passoY = cartas.get(1).getLayoutY() - cartas.get(0).getLayoutY();
    	// A row whose neighbours differ mostly in X is treated as horizontal. For example, steps
    	// of 50 and 0 give a horizontal axis with sentido 1.
    	boolean isEixoHorizontal = Math.abs(passoX) > Math.abs(passoY);
    	double sentido = Math.signum(isEixoHorizontal ? passoX : passoY);
    	List<KeyValue> movimentos = new ArrayList<>();
    	for (int posicao = 0; posicao < cartas.size(); posicao++) {
    		ImageView carta = cartas.get(posicao);
    		// Groups 0, 1 and 2 get -60, 0 and +60 px along the row's own direction, so the middle
    		// group stays put and the outer groups move away from it.
    		double afastamento = sentido * 60d * (numeroDoJogo(posicao) - 1);
    		// Only the middle group is pushed a further 50 px, along the sign of each offset
    		// component. A zero component gives signum 0, so there is no push on that axis.
    		double destaque = numeroDoJogo(posicao) == 1 ? 50d : 0d;
    		double extraX = (isEixoHorizontal ? afastamento : 0d) + destaque * Math.signum(posicaoX);
    		double extraY = (isEixoHorizontal ? 0d : afastamento) + destaque * Math.signum(posicaoY);
    		// Targets are absolute values: current position plus offset plus extras. If the cards
    		// are already mid-move, the new motion starts from wherever they are at the time of
    		// this call.
    		movimentos.add(new KeyValue(carta.layoutXProperty(), carta.getLayoutX() + posicaoX + extraX));
    		movimentos.add(new KeyValue(carta.layoutYProperty(), carta.getLayoutY() + posicaoY + extraY));
    		movimentos.add(new KeyValue(carta.rotateProperty(), carta.getRotate() + calcularAnguloNoJogo(posicao)));
    	}
    	return movimentos.toArray(new KeyValue[0]);
    }
    
    /**
     * Centres each group's fan around zero in 8-degree steps. Group 0 (positions 0 to 2) gives -8,
     * 0 and 8. Group 2 is counted as four cards, so positions 6 to 9 give -12, -4, 4 and 12.
     * Positions past 9 keep adding 8 degrees each.
     */
    private double calcularAnguloNoJogo(int posicao) {
    	// Looks up the index of the group's first card. numeroDoJogo never returns more than 2, so
    	// the three-entry array is always in range.
    	int primeira = new int[] { 0, 3, 6 }[numeroDoJogo(posicao)];
    	int quantidade = numeroDoJogo(posicao) == 2 ? 4 : 3;
    	// The cast to double keeps the centre at 1.5 for a four-card group. Integer division would
    	// give 1, and the fan would shift to -8, 0, 8, 16.
    	return (posicao - primeira - (quantidade - 1) / (double) 2) * 8d;
    }
    
    /**
     * Maps a card index to its group. Any index of 6 or more, including ones beyond the hand's
     * size, belongs to group 2.
     */
    private int numeroDoJogo(int posicao) {
    	if (posicao < 3) {
    		return 0;
    	}
    	if (posicao < 6) {
    		return 1;
    	}
    	return 2;
    }

    /*
     * Runs the cacheta table screen. It shows the round winner's ten cards with a three-second
     * animation, and it marks whose turn it is with a shadow and a visible countdown. Both parts read
     * state from the shared CachetaFachada: the winner, that winner's cards, a shown-once flag, the
     * game progress (AndamentoType) and the local player's seat. The reveal reuses the winner seat's
     * existing card slots by swapping their images before animating them. The turn highlight turns
     * absolute player numbers 1 to 4 into positions relative to the local seat.
     */
    /*
     * Table view for the cacheta game.
     */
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

    /*
     * Animates cards on a Cacheta table screen, moving ImageView nodes between the draw pile, the
     * discard pile and four seats, and refreshes the action buttons. Game state lives in the shared
     * CachetaFachada singleton. Each animation reads card ids from it, builds a one-second Timeline
     * toward a destination view's layout and rotation, and ends by restoring the moved node and
     * repainting images. Timelines start inside Platform.runLater, so playback begins on the JavaFX
     * application thread. Seat views are picked by JogadorMesaType and CartaCachetaJogadorType in
     * if-chains, so a new seat or slot needs a branch in each chain.
     */
	
	/**
	 * Animates a card flying from a seat to the discard pile. Any slot other than CARTA1 to CARTA9
	 * selects the seat's Levantada view; for example, VOCE with such a slot resolves to
	 * imgviewVoceLevantada.
	 */
	private void animacaoDescartaramCarta(JogadorMesaType jogadorType, CartaCachetaJogadorType cartaCachetaJogadorType) {
		ImageView imgviewInformada;
		
		if (jogadorType == JogadorMesaType.VOCE) {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewVoceC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewVoceC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewVoceC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewVoceC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewVoceC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewVoceC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewVoceC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewVoceC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewVoceC9;
			} else {
				imgviewInformada = imgviewVoceLevantada;
			}
		} else if (jogadorType == JogadorMesaType.DIREITA) {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewOponenteDireitaC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewOponenteDireitaC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewOponenteDireitaC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewOponenteDireitaC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewOponenteDireitaC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewOponenteDireitaC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewOponenteDireitaC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewOponenteDireitaC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewOponenteDireitaC9;
			} else {
				imgviewInformada = imgviewOponenteDireitaLevantada;
			}
		} else if (jogadorType == JogadorMesaType.PARCEIRO) {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewOponenteFrenteC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewOponenteFrenteC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewOponenteFrenteC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewOponenteFrenteC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewOponenteFrenteC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewOponenteFrenteC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewOponenteFrenteC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewOponenteFrenteC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewOponenteFrenteC9;
			} else {
				imgviewInformada = imgviewOponenteFrenteLevantada;
			}
		} else {
			if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
				imgviewInformada = imgviewOponenteEsquerdaC1;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
				imgviewInformada = imgviewOponenteEsquerdaC2;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
				imgviewInformada = imgviewOponenteEsquerdaC3;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
				imgviewInformada = imgviewOponenteEsquerdaC4;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
				imgviewInformada = imgviewOponenteEsquerdaC5;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
				imgviewInformada = imgviewOponenteEsquerdaC6;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
				imgviewInformada = imgviewOponenteEsquerdaC7;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
				imgviewInformada = imgviewOponenteEsquerdaC8;
			} else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
				imgviewInformada = imgviewOponenteEsquerdaC9;
			} else {
				imgviewInformada = imgviewOponenteEsquerdaLevantada;
			}
		}
		
		// The helper may return a view other than the mapped one, so its layout and rotation are
		// captured now for the end callback to put back.
		final ImageView imgviewOrigem = sortearOrigemDoDescarte(jogadorType, cartaCachetaJogadorType, imgviewInformada);
		final double origemX = imgviewOrigem.getLayoutX();
		final double origemY = imgviewOrigem.getLayoutY();
		final double origemRotacao = imgviewOrigem.getRotate();
		final ImageView imgviewDestino = this.imgviewCartaDescartada;
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		// Targets are read from the discard view when the frame is built, so moving that view
		// afterwards does not change where this card lands.
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), this.imgviewCartaDescartada.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), this.imgviewCartaDescartada.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(),  this.imgviewCartaDescartada.getRotate())));
		
		this.animarComFim(timeline, new Runnable() {
			@Override
			public void run() {
				// The pile shows the discarded card at fixed layout (600, 350), no matter where
				// the animation stopped.
				imgviewDestino.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaId()));
				imgviewDestino.setLayoutX(600);
				imgviewDestino.setLayoutY(350);
				
				// Only an opponent's origin is restored and turned face down. The back is 1 for a
				// pile id below 52 and 2 otherwise; for example, id 30 gives back 1.
				if (jogadorType != JogadorMesaType.VOCE) {
					imgviewOrigem.setLayoutX(origemX);
					imgviewOrigem.setLayoutY(origemY);
					imgviewOrigem.setRotate(origemRotacao);
					imgviewOrigem.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(cacheta.getCartaMonteId() < 52 ? 1 : 2));
				}
				
				// Levantada slots are cleared and opponents' hands reordered after every discard,
				// but only VOCE's hand is repainted from game state.
				resetLevantadas();
				ordenarCartasOponentes();
				
				if (jogadorType == JogadorMesaType.VOCE) {
					atualizarImagemCartasVoce();
				}
				
				SomFx.getInstancia().tocarJogarCarta();
			}
		});
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				// When isAnimacaoConcluida already reports this timeline as done, the face-up swap
				// and playback are both skipped.
				if (isAnimacaoConcluida(timeline)) {
					return;
				}
				
				// Raised above the other nodes and shown face up with the discarded card during
				// the flight.
				imgviewOrigem.toFront();
				imgviewOrigem.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaId()));
				
				timeline.play();
			}
		});
	}
	
	/**
	 * Animates the draw-pile node flying to the drawing player's Levantada slot. The node itself
	 * always returns to the pile, and only its image is handed over.
	 */
	private void animacaoCompraramCarta(JogadorMesaType jogadorType) {
		final ImageView imgviewOrigem = this.imgviewCartaCompra;
		final ImageView imgviewDestino;
		
		if (jogadorType == JogadorMesaType.VOCE) {
			imgviewDestino = this.imgviewVoceLevantada;
		} else if (jogadorType == JogadorMesaType.DIREITA) {
			imgviewDestino = this.imgviewOponenteDireitaLevantada;
		} else if (jogadorType == JogadorMesaType.PARCEIRO) {
			imgviewDestino = this.imgviewOponenteFrenteLevantada;
		} else {
			imgviewDestino = this.imgviewOponenteEsquerdaLevantada;
		}
		
		// Captured before the flight so that both the start handler and the end handler can snap
		// the pile node back here.
		final double posicaoX = imgviewOrigem.getLayoutX();
		final double posicaoY = imgviewOrigem.getLayoutY();
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(),  imgviewDestino.getRotate())));
		
		this.animarComFim(timeline, new Runnable() {
			@Override
			public void run() {
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				
				// On the local player's turn to discard, the hand is repainted from game state;
				// otherwise the destination slot copies whatever image the flown node carried.
				if (cacheta.isSuaVezDescartar()) {
					atualizarImagemCartasVoce();
				} else {
					imgviewDestino.setImage(imgviewOrigem.getImage());
				}
				
				// Both pile views get the same back: 1 for a pile id below 52, 2 otherwise.
				final int tipoFundo = cacheta.getCartaMonteId() < 52 ? 1 : 2;
				
				imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
				imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
			}
		});
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				if (isAnimacaoConcluida(timeline)) {
					return;
				}
				
				// The position is reset before playing so every run starts from the pile's resting
				// place, unrotated, even if the node was left elsewhere.
				final int tipoFundo = cacheta.getCartaMonteId() < 52 ? 1 : 2;
				imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(tipoFundo));
				
				imgviewOrigem.toFront();
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				
				timeline.play();
			}
		});
	}
	
	/**
	 * Animates an opponent taking the top discard into its Levantada slot. The local player's lift
	 * goes through animacaoVoceLevantandoCarta, so VOCE returns at once.
	 */
	private void animacaoLevantaramCarta(JogadorMesaType jogadorType) {
		final ImageView imgviewOrigem = this.imgviewCartaDescartada;
		
		if (jogadorType == JogadorMesaType.VOCE) {
			return;
		}
		
		final ImageView imgviewDestino;
		final double rotaciona;
		
		// Rotation applied to the destination after arrival: right seat 270, front 180, left 90
		// degrees.
		if (jogadorType == JogadorMesaType.DIREITA) {
			imgviewDestino = this.imgviewOponenteDireitaLevantada;
			rotaciona = 270;
		} else if (jogadorType == JogadorMesaType.PARCEIRO) {
			imgviewDestino = this.imgviewOponenteFrenteLevantada;
			rotaciona = 180;
		} else {
			imgviewDestino = this.imgviewOponenteEsquerdaLevantada;
			rotaciona = 90;
		}
		
		// Called before the flight and paired with ocultarDescarteAnterior in the end handler, so
		// it stays in effect for the whole animation.
		this.mostrarDescarteAnterior();
		
		final double posicaoX = imgviewOrigem.getLayoutX();
		final double posicaoY = imgviewOrigem.getLayoutY();
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(),  imgviewDestino.getRotate())));
		
		// Uses setOnFinished directly, and the start below has no isAnimacaoConcluida check,
		// unlike the draw and discard animations.
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				imgviewOrigem.setRotate(0);
				imgviewOrigem.setLayoutX(posicaoX);
				imgviewOrigem.setLayoutY(posicaoY);
				
				// The opponent's slot shows a face-down back chosen from the discarded id: below
				// 52 gives back 1, otherwise back 2.
				if (cacheta.getCartaDescartadaId() < 52) {
					imgviewDestino.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
				} else {
					imgviewDestino.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
				}
				
				imgviewDestino.setRotate(rotaciona);
				
				ocultarDescarteAnterior();
				// After the lift, the pile shows the card that was under it, read from
				// getCartaDescartadaAnteriorId.
				imgviewCartaDescartada.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaAnteriorId()));
				
				SomFx.getInstancia().tocarJogarCarta();
			}
		});
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				timeline.play();
			}
		});
	}
	
	/**
	 * Lifts the top discard into the local hand. A bluff state blocks it entirely. Without bateu
	 * it also needs the player's buying turn, while bateu true skips that check; for example,
	 * bateu true with isSuaVezComprar false still proceeds.
	 */
	private void animacaoVoceLevantandoCarta(boolean bateu) {
		if (this.cacheta.isBlefou()) {
			return;
		}
		
		if (bateu == false && this.cacheta.isSuaVezComprar() == false) {
			return;
		}
		
		// Game state changes before any animation, so the end handler reads the updated
		// previous-discard id and hand.
		this.cacheta.levantarCarta(bateu);
		
		this.mostrarDescarteAnterior();
		
		final ImageView imgviewOrigem = this.imgviewCartaDescartada;
		final ImageView imgviewDestino = this.imgviewVoceLevantada;
		
		Timeline timeline = new Timeline();
		timeline.getKeyFrames().clear();
		
		// The flight ends at rotation 0 instead of copying the destination's rotation, unlike the
		// opponent animations.
		timeline.getKeyFrames().add(
				new KeyFrame(Duration.seconds(1), 
						new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
						new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
						new KeyValue(imgviewOrigem.rotateProperty(), 0)));
		
		timeline.setOnFinished(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent t) {
				ocultarDescarteAnterior();
				
				imgviewOrigem.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaAnteriorId()));
				// The pile node returns to fixed layout (600, 350) rather than to a captured
				// position.
				imgviewOrigem.setLayoutX(600);
				imgviewOrigem.setLayoutY(350);
				
				atualizarImagemCartasVoce();
				
				SomFx.getInstancia().tocarJogarCarta();
			}
		});
		
		Platform.runLater(new Runnable() {
			@Override
			public void run() {
				timeline.play();
			}
		});
	}

	/**
	 * Rebuilds the four action buttons purely from facade queries. Hidden buttons also stop taking
	 * clicks, since JavaFX sends no mouse events to invisible nodes.
	 */
	private void atualizarBotoesAcoes() {
		this.btnComprarDescartar.setText(this.cacheta.descricaoBotaoComprarDescartar());
		this.btnComprarDescartar.setVisible(this.cacheta.habilitarBotaoComprarDescartar());
		this.btnLevantarConfirmar.setText(this.cacheta.descricaoBotaoLevantarConfirmar());
		this.btnLevantarConfirmar.setVisible(this.cacheta.habilitarBotaoLevantarConfirmar());
		// The two win buttons differ only by BatiCachetaType, NOVE or DEZ, passed to the same
		// facade queries.
		this.btnGanhei9.setText(this.cacheta.descricaoBotaoGanhei(BatiCachetaType.NOVE));
		this.btnGanhei9.setVisible(this.cacheta.habilitarBotaoGanhei(BatiCachetaType.NOVE));
		this.btnGanhei10.setText(this.cacheta.descricaoBotaoGanhei(BatiCachetaType.DEZ));
		this.btnGanhei10.setVisible(this.cacheta.habilitarBotaoGanhei(BatiCachetaType.DEZ));
	}

    /*
     * Keeps the JavaFX table screen of the cacheta card game in step with the game state held in a
     * shared CachetaFachada instance. processarTarefaMesa is the update that callers repeat. It
     * refreshes the common widgets and shows one-shot messages. A pending buy or discard action takes
     * precedence; otherwise it hands off to a filler chosen by the current AndamentoType. The other
     * public methods react to received payload strings: they set the turned-up card, build the card
     * images when the local player joins, write the four score labels, and recolour the card backs of
     * the pile and of one opponent. Seats taken from payloads are mapped to screen positions (right,
     * front, left) through the facade, so one seat draws on different views for different local
     * players.
     */
    /**
     * One update pass. The common refresh runs first, then the waiting check, then one-shot
     * messages, then a pending action, then the state filler. At most one state filler runs per
     * call.
     */
    public void processarTarefaMesa() {
        try {
            // These five steps run on every call, including calls that return early below.
            tempoRestante();

            // The default text is the description of the current state. It is replaced further
            // down when a message is shown, or cleared when a message was shown last time.
            lblMensagemVoce.setText(cacheta.getAndamentoType().getDescricao());

            atualizarBotoesAcoes();

            limparBaloes();

            // Deixa o scrollbar do histórico no final.
            txtboxHistorico.end();

            // Enquanto ainda não há a imagem do jogador, permanece aguardando os jogadores.
            if (imgviewVoce.getImage() == null) {
                // Without the local player's image, the waiting filler runs whatever AndamentoType
                // says. The return keeps messages and actions from being handled until the image
                // exists.
                preencherEstadoAguardandoJogadores();
                return;
            }

            // A message lives for exactly one call. On the call after it was shown, the label is
            // emptied, overwriting the description set above, unless a new message arrives in the
            // same call.
            if (mostradoMensagem) {
                mostradoMensagem = false;
                lblMensagemVoce.setText("");
            }
            // The message is consumed by resetting it to an empty string in the facade, so each
            // message is displayed once. Example: message "X" is shown on call N, the label is
            // blank on call N+1, and the description returns on call N+2.
            if (!cacheta.getMensagem().equals("")) {
                lblMensagemVoce.setText(cacheta.getMensagem());
                cacheta.setMensagem("");
                mostradoMensagem = true;
            }

            // A pending buy or discard action pre-empts the state dispatch for this call. Buying
            // is checked first, so if both flags are set only the buy runs.
            if (cacheta.isComprarAgora()) {
                comprarCartaAgora();
                return;
            } else if (cacheta.isDescartarCartaAgora()) {
                descartarCartaAgora();
                return;
            }

            // Dispatch on the current state. The four-seat variants of BATEU_9, BATEU_10,
            // DESCARTAR and AGUARDAR_ALGUEM_BATER share one filler each. States not listed leave
            // the table as the common refresh left it.
            if (cacheta.getAndamentoType() == AndamentoType.AGUARDAR_JOGADORES) {
                // Aguardar jogadores.
                preencherEstadoAguardandoJogadores();
            } else if (cacheta.getAndamentoType() == AndamentoType.CARREGAR_DADOS_JOGADORES) {
                // Carregar os dados dos jogadores.
                preencherEstadoCarregarJogadores();
            } else if (cacheta.getAndamentoType() == AndamentoType.INICIAR_PARTIDA) {
                // Iniciar partida.
                preencherEstadoIniciarPartida();
            } else if (cacheta.getAndamentoType() == AndamentoType.INICIAR_RODADA) {
                // Iniciar rodada.
                preencherEstadoIniciarRodada();
            } else if (cacheta.getAndamentoType() == AndamentoType.SORTEAR_CARTAS) {
                // SORTEAR_CARTAS, DISTRIBUIR_CARTA and VERIFICAR_CARTAS each have their own
                // filler.
                preencherEstadoSortearCartas();
            } else if (cacheta.getAndamentoType() == AndamentoType.DISTRIBUIR_CARTA) {
                preencherEstadoDistribuirCartas();
            } else if (cacheta.getAndamentoType() == AndamentoType.VERIFICAR_CARTAS) {
                preencherEstadoVerificarCartas();
            } else if (cacheta.getAndamentoType() == AndamentoType.DEFINIR_JOGADOR_INICIA) {
                // Definir o jogador que inicia.
                preencherEstadoDefinirJogadorInicia();
            } else if (cacheta.getAndamentoType() == AndamentoType.JOGADOR_SAIU_MESA) {
                // Um jogador saiu da mesa.
                preencherEstadoJogadorSaiuMesa();
            } else if (cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3
                    || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
                // Algum jogador bateu.
                preencherEstadoBateuJogador();
            } else if (cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1
                    || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2
                    || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3
                    || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4) {
                // Algum jogador tem que descartar.
                preencherEstadoAguardarDescartar();
            } else if (cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER1
                    || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER2
                    || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER3
                    || cacheta.getAndamentoType() == AndamentoType.AGUARDAR_ALGUEM_BATER4) {
                // Aguardar alguém bater.
                preencherEstadoAguardarAlguemBater();
            } else if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_RODADA) {
                // Finalizar a rodada.
                preencherEstadoFinalizadoRodada();
            } else if (cacheta.getAndamentoType() == AndamentoType.GRAVAR_PARTIDA) {
                // Gravar a partida.
                preencherEstadoGravadoPartida();
            } else if (cacheta.getAndamentoType() == AndamentoType.FINALIZAR_PARTIDA) {
                // Finalizar a partida.
                preencherEstadoFinalizadoPartida();
            }
        } catch (Exception ex) {
            // Any exception is printed and logged, not rethrown. A failing pass therefore leaves
            // the screen partly updated, and the caller can still run the next pass.
            ex.printStackTrace();
            Log.gerar(ex);
        }
    } // processarTarefaMesa

    /**
     * The payload is parsed by CartaViraForm.setDados. The card it yields goes through
     * carregarImagemCartaCacheta and is shown in the turned-up card view.
     */
    public void processarCartaVira(String dadosRecebido) {
        CartaViraForm envioCartaVira = new CartaViraForm();

        envioCartaVira.setDados(dadosRecebido);

        imgviewCartaVira.setImage(carregarImagemCartaCacheta(envioCartaVira.getCartaVira()));
    } // processarCartaVira

    /**
     * Reacts only when the seat in the payload is the local player's own seat; another player
     * joining changes nothing here.
     */
    public void processarNovoJogadorMesaCacheta(String dadosRecebido) {
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == cacheta.getCadeiraMesaType()) {
            // Quem entrou na mesa foi o próprio jogador: gera e posiciona as imagens das cartas.
            gerarImagensCartas();
            // Positioning runs after the images are generated, in this fixed order.
            acertarPosicaoCartas();
        }
    } // processarNovoJogadorMesaCacheta

    /**
     * Copies the four facade scores into the seat-indexed labels. A score of exactly 0 shows as an
     * empty label, so 0 gives "" and 7 gives "7". Only zero is blanked, so a negative score would
     * show as a number.
     */
    public void processarPontuacaoCacheta() {
        if (cacheta.getPontuacaoCacheta().getJogador1() == 0) {
            lblPlacarJogador1.setText("");
        } else {
            lblPlacarJogador1.setText("" + cacheta.getPontuacaoCacheta().getJogador1());
        }

        if (cacheta.getPontuacaoCacheta().getJogador2() == 0) {
            lblPlacarJogador2.setText("");
        } else {
            lblPlacarJogador2.setText("" + cacheta.getPontuacaoCacheta().getJogador2());
        }

        if (cacheta.getPontuacaoCacheta().getJogador3() == 0) {
            lblPlacarJogador3.setText("");
        } else {
            lblPlacarJogador3.setText("" + cacheta.getPontuacaoCacheta().getJogador3());
        }

        if (cacheta.getPontuacaoCacheta().getJogador4() == 0) {
            lblPlacarJogador4.setText("");
        } else {
            lblPlacarJogador4.setText("" + cacheta.getPontuacaoCacheta().getJogador4());
        }
    } // processarPontuacaoCacheta

    /**
     * Recolours the pile and buying card backs, then, for another player's seat, that player's
     * hand backs from a per-seat string of colour flags.
     */
    public void processarAjustarFundoCartas(String dadosRecebido) {
        // For a seat whose ordinal is 1 to 4, nothing changes while that player's score is below
        // 1. Example: ordinal 2 with jogador2 score 0 returns before the pile is touched. A seat
        // with any other ordinal skips this check.
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 1) {
            if (cacheta.getPontuacaoCacheta().getJogador1() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 2) {
            if (cacheta.getPontuacaoCacheta().getJogador2() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 3) {
            if (cacheta.getPontuacaoCacheta().getJogador3() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido).ordinal() == 4) {
            if (cacheta.getPontuacaoCacheta().getJogador4() < 1) {
                // Jogador sem pontuação: nada a ajustar.
                return;
            }
        }

        // Primeiro ajusto a imagem do monte, depois as imagens dos oponentes.
        int cor;

        // The pile colour comes only from the pile card id: 51 gives colour 1 and 52 or more gives
        // colour 2.
        if (cacheta.getCartaMonteId() < 52) {
            cor = 1;
        } else {
            cor = 2;
        }

        // Trocando para a cor certa.
        imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(cor));
        imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(cor));

        // For the local seat the pile has already been recoloured above. Only the opponent hand
        // update is skipped.
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == cacheta.getCadeiraMesaType()) {
            // As cartas do próprio jogador não são ajustadas aqui.
            return;
        }

        String cartasFundo;

        // Chooses the back string for the payload seat. The final else covers CADEIRA4 and any
        // other seat value.
        if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == CadeiraMesaType.CADEIRA1) {
            cartasFundo = cacheta.getFundoCartasJogador1();
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == CadeiraMesaType.CADEIRA2) {
            cartasFundo = cacheta.getFundoCartasJogador2();
        } else if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == CadeiraMesaType.CADEIRA3) {
            cartasFundo = cacheta.getFundoCartasJogador3();
        } else {
            cartasFundo = cacheta.getFundoCartasJogador4();
        }

        // The seat is mapped to a screen position by the facade. The same seat can be DIREITA for
        // one local player and ESQUERDA for another.
        CadeiraMesaType cadeiraMesaType = ExtracaoDados.getCadeiraMesaType(dadosRecebido);

        // Character i of the string (0 to 8) selects the back of card i+1. "1" gives colour 1 and
        // any other character gives colour 2. Example: "110000000" paints C1 and C2 in colour 1
        // and C3 to C9 in colour 2. A string shorter than nine characters makes substring throw
        // StringIndexOutOfBoundsException. A position other than DIREITA, PARCEIRO or ESQUERDA
        // matches no branch, so only the pile changes.
        if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.DIREITA) {
            // Algumas cartas viradas.
            if (cartasFundo.substring(0, 1).equals("1")) {
                imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(1, 2).equals("1")) {
                imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(2, 3).equals("1")) {
                imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(3, 4).equals("1")) {
                imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(4, 5).equals("1")) {
                imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(5, 6).equals("1")) {
                imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(6, 7).equals("1")) {
                imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(7, 8).equals("1")) {
                imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(8, 9).equals("1")) {
                imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // A tenth character is optional. With a nine-character string the extra card keeps its
            // current image, while "1100000001" would also paint it in colour 1.
            if (cartasFundo.length() > 9) {
                // Algumas cartas viradas.
                if (cartasFundo.substring(9, 10).equals("1")) {
                    imgviewOponenteDireitaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
                } else {
                    imgviewOponenteDireitaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
                }
            }

        } else if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.PARCEIRO) {
            // Algumas cartas viradas.
            if (cartasFundo.substring(0, 1).equals("1")) {
                // Front views use the same character-to-card mapping as the right side.
                imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(1, 2).equals("1")) {
                imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(2, 3).equals("1")) {
                imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(3, 4).equals("1")) {
                imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(4, 5).equals("1")) {
                imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(5, 6).equals("1")) {
                imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(6, 7).equals("1")) {
                imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(7, 8).equals("1")) {
                imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(8, 9).equals("1")) {
                imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // As on the right, the extra front card changes only when a tenth character exists.
            if (cartasFundo.length() > 9) {
                // Algumas cartas viradas.
                if (cartasFundo.substring(9, 10).equals("1")) {
                    imgviewOponenteFrenteLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
                } else {
                    imgviewOponenteFrenteLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
                }
            }

        } else if (cacheta.getPosicaoJogador(cadeiraMesaType) == JogadorMesaType.ESQUERDA) {
            // Algumas cartas viradas.
            if (cartasFundo.substring(0, 1).equals("1")) {
                // Left views use the same character-to-card mapping as the right side.
                imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(1, 2).equals("1")) {
                imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(2, 3).equals("1")) {
                imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(3, 4).equals("1")) {
                imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(4, 5).equals("1")) {
                imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(5, 6).equals("1")) {
                imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(6, 7).equals("1")) {
                imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(7, 8).equals("1")) {
                imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // Algumas cartas viradas.
            if (cartasFundo.substring(8, 9).equals("1")) {
                imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
            } else {
                imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
            }

            // As on the other sides, the extra left card changes only when a tenth character
            // exists.
            if (cartasFundo.length() > 9) {
                // Algumas cartas viradas.
                if (cartasFundo.substring(9, 10).equals("1")) {
                    imgviewOponenteEsquerdaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
                } else {
                    imgviewOponenteEsquerdaLevantada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
                }
            }
        }
    } // processarAjustarFundoCartas

    /*
     * JavaFX screen controller for a four-seat cacheta table, holding FXML-injected image views for
     * each seat's nine hand cards, its picked-up card and its speech balloon, plus the deck, vira,
     * purchase card, discard pile and chat history. Game events arrive as raw strings in the processar
     * methods. Each one turns the sender's absolute seat into a position relative to the local player
     * through the shared game facade, runs the matching animation and then highlights whose turn it
     * is. Chat text is read from static fields on Dialogo, shown, logged and then cleared.
     * gerarImagensCartas resets every card image for a new round, and ordenarCartasOponentes restores
     * the stacking order of the opponents' hands.
     */
    /*
     * Controller whose state lives in the injected nodes and the shared facade. The processar methods
     * only read event payloads and drive the views; they keep no game rules of their own.
     */
	/**
	 * Drains the pending messages in Dialogo, one seat at a time. For each non-empty field it
	 * shows that seat's balloon, appends a formatted line to the history box and records the
	 * message time on the facade. It then resets the field to "" so the same message is not shown
	 * or logged again on the next call.
	 */
	public void processarBaloes() {
		// Only the local player's balloon and label are raised with toFront; the other seats'
		// balloons keep their place in the z-order.
		if (!"".equals(Dialogo.balaoVoce)) {
			imgviewBalaoVoce.toFront();
			imgviewBalaoVoce.setVisible(true);
			lblBalaoVoce.toFront();
			lblBalaoVoce.setVisible(true);
			lblBalaoVoce.setText(Dialogo.balaoVoce);
			// The history box is rebuilt as its old text plus the new line, so entries stay in
			// arrival order: local player, right, partner, left, visitor.
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.VOCE), Dialogo.balaoVoce));
			// The message timestamp is stored on the facade per seat, and each seat has its own
			// setter.
			this.cacheta.setDataHoraUltimaMensagemVoce(Horario.agora());
			// Clearing happens after the text and timestamp are used; moving it earlier would show
			// and log an empty string.
			Dialogo.balaoVoce = "";
		}
		if (!"".equals(Dialogo.balaoOponenteDireita)) {
			imgviewBalaoOponenteDireita.setVisible(true);
			lblBalaoOponenteDireita.setVisible(true);
			lblBalaoOponenteDireita.setText(Dialogo.balaoOponenteDireita);
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.DIREITA), Dialogo.balaoOponenteDireita));
			this.cacheta.setDataHoraUltimaMensagemOponenteDireita(Horario.agora());
			Dialogo.balaoOponenteDireita = "";
		}
		// The partner's message (balloonParceiro) goes into the balloon of the player across the
		// table (Frente).
		if (!"".equals(Dialogo.balaoParceiro)) {
			imgviewBalaoOponenteFrente.setVisible(true);
			lblBalaoOponenteFrente.setVisible(true);
			lblBalaoOponenteFrente.setText(Dialogo.balaoParceiro);
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.PARCEIRO), Dialogo.balaoParceiro));
			this.cacheta.setDataHoraUltimaMensagemParceiro(Horario.agora());
			Dialogo.balaoParceiro = "";
		}
		if (!"".equals(Dialogo.balaoOponenteEsquerda)) {
			imgviewBalaoOponenteEsquerda.setVisible(true);
			lblBalaoOponenteEsquerda.setVisible(true);
			lblBalaoOponenteEsquerda.setText(Dialogo.balaoOponenteEsquerda);
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(cacheta.carregarApelido(JogadorMesaType.ESQUERDA), Dialogo.balaoOponenteEsquerda));
			this.cacheta.setDataHoraUltimaMensagemOponenteEsquerda(Horario.agora());
			Dialogo.balaoOponenteEsquerda = "";
		}
		// A visitor has no seat on the table, so the message goes only to the history, under the
		// visitor seat's name, and no timestamp is recorded.
		if (!"".equals(Dialogo.balaoVisitante)) {
			this.txtboxHistorico.setText(this.txtboxHistorico.getText() + Dialogo.formatarMensagemChat(CadeiraMesaType.VISITANTE.toString(), Dialogo.balaoVisitante));
			Dialogo.balaoVisitante = "";
		}
	}

	/**
	 * Called when the game phase changes. It refreshes the action buttons first, then the turn
	 * highlight.
	 */
	public void processarMudancaAndamento() {
		atualizarBotoesAcoes();
		destacarJogadorVez();
	}

	/**
	 * The payload is parsed by CartaDescartadaForm, which supplies both the discarding seat and
	 * which card was discarded, for example a hand card or the picked-up one.
	 */
	public void processarCartaDescartada(String dadosRecebido) {
		CartaDescartadaForm envioCartaDescartada = new CartaDescartadaForm();
		envioCartaDescartada.setDados(dadosRecebido);
		// The form gives an absolute seat. getJogadorMesa, called on the local player's own seat,
		// turns it into a position on screen (VOCE, DIREITA, PARCEIRO, ESQUERDA), so each client
		// shows the same discard from its own point of view.
		JogadorMesaType jogador = this.cacheta.getJogadorMesaType(envioCartaDescartada.getCadeiraMesaType());
		animacaoDescartaramCarta(jogador, envioCartaDescartada.getCartaCachetaJogadorType());
		destacarJogadorVez();
	}

	/**
	 * Handles a player drawing a card. Only the seat is needed, and ExtracaoDados reads it
	 * straight from the payload.
	 */
	public void processarComprouCarta(String dadosRecebido) {
		CadeiraMesaType cadeira = ExtracaoDados.getCadeiraMesaType(dadosRecebido);
		JogadorMesaType jogador = this.cacheta.getJogadorMesaType(cadeira);
		animacaoCompraramCarta(jogador);
		destacarJogadorVez();
	}

	/**
	 * Handles a player picking up a card for display.
	 */
	public void processarLevantouCarta(String dadosRecebido) {
		// If the event comes from the local player's own seat it is ignored, so this client draws
		// only other players' pick-ups. The local player's own move is not animated a second time
		// from the echoed event.
		if (ExtracaoDados.getCadeiraMesaType(dadosRecebido) == this.cacheta.getCadeiraMesaType()) return;
		CadeiraMesaType cadeira = ExtracaoDados.getCadeiraMesaType(dadosRecebido);
		JogadorMesaType jogador = this.cacheta.getJogadorMesaType(cadeira);
		animacaoLevantaramCarta(jogador);
		destacarJogadorVez();
	}

	/**
	 * Resets the table for a round: it places the deck, purchase card, vira and discard pile, and
	 * fills each seat's nine hand slots with card backs. Seats not in the game get their slots set
	 * to null, which leaves them empty.
	 */
	private void gerarImagensCartas() {
		imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		// The purchase card and the deck share the position 330,350, so they sit stacked on the
		// same spot; the vira sits at 380,320, next to them and offset upward.
		imgviewCartaCompra.setLayoutX(330);
		imgviewCartaCompra.setLayoutY(350);

		imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaMonte.setLayoutX(330);
		imgviewCartaMonte.setLayoutY(350);

		imgviewCartaVira.setImage(carregarImagemCartaCacheta(this.cacheta.getCartasRodadaCacheta().getVira()));
		imgviewCartaVira.setLayoutX(380);
		imgviewCartaVira.setLayoutY(320);

		imgviewCartaDescartada.setImage(null);
		// The discard pile sits at 600,350, on the same row as the deck.
		imgviewCartaDescartada.setLayoutX(600);
		imgviewCartaDescartada.setLayoutY(350);

		imgviewCartaVira.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaMonte.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaCompra.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		imgviewCartaDescartada.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));

		// Cartas do jogador
		if (this.cacheta.isVoceEstaParticipandoJogo()) {
			// Hand backs alternate between variants 1 and 2 by slot, so neighbouring cards differ.
			// The local player and the partner start with 1, while the right and left seats start
			// with 2.
			imgviewVoceC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewVoceC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewVoceC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		} else {
			// An absent seat keeps no leftover images from an earlier round, because all nine
			// slots are cleared.
			imgviewVoceC1.setImage(null);
			imgviewVoceC2.setImage(null);
			imgviewVoceC3.setImage(null);
			imgviewVoceC4.setImage(null);
			imgviewVoceC5.setImage(null);
			imgviewVoceC6.setImage(null);
			imgviewVoceC7.setImage(null);
			imgviewVoceC8.setImage(null);
			imgviewVoceC9.setImage(null);
		}
		// The picked-up slot is always cleared, whether or not the seat is playing.
		imgviewVoceLevantada.setImage(null);

		// Carta do jogador da direita
		if (this.cacheta.isOponenteDireitaEstaParticipandoJogo()) {
			imgviewOponenteDireitaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteDireitaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteDireitaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
		} else {
			imgviewOponenteDireitaC1.setImage(null);
			imgviewOponenteDireitaC2.setImage(null);
			imgviewOponenteDireitaC3.setImage(null);
			imgviewOponenteDireitaC4.setImage(null);
			imgviewOponenteDireitaC5.setImage(null);
			imgviewOponenteDireitaC6.setImage(null);
			imgviewOponenteDireitaC7.setImage(null);
			imgviewOponenteDireitaC8.setImage(null);
			imgviewOponenteDireitaC9.setImage(null);
		}
		imgviewOponenteDireitaLevantada.setImage(null);

		// Carta do parceiro jogador da frente
		if (this.cacheta.isOponenteFrenteEstaParticipandoJogo()) {
			imgviewOponenteFrenteC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteFrenteC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteFrenteC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
		} else {
			imgviewOponenteFrenteC1.setImage(null);
			imgviewOponenteFrenteC2.setImage(null);
			imgviewOponenteFrenteC3.setImage(null);
			imgviewOponenteFrenteC4.setImage(null);
			imgviewOponenteFrenteC5.setImage(null);
			imgviewOponenteFrenteC6.setImage(null);
			imgviewOponenteFrenteC7.setImage(null);
			imgviewOponenteFrenteC8.setImage(null);
			imgviewOponenteFrenteC9.setImage(null);
		}
		imgviewOponenteFrenteLevantada.setImage(null);

		// Carta do jogador da esquerda
		if (this.cacheta.isOponenteEsquerdaEstaParticipandoJogo()) {
			imgviewOponenteEsquerdaC1.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC2.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC3.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC4.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC5.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC6.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC7.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
			imgviewOponenteEsquerdaC8.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(1));
			imgviewOponenteEsquerdaC9.setImage(ImagemFx.getInstancia().imagemCartaFundoCacheta(2));
		} else {
			imgviewOponenteEsquerdaC1.setImage(null);
			imgviewOponenteEsquerdaC2.setImage(null);
			imgviewOponenteEsquerdaC3.setImage(null);
			imgviewOponenteEsquerdaC4.setImage(null);
			imgviewOponenteEsquerdaC5.setImage(null);
			imgviewOponenteEsquerdaC6.setImage(null);
			imgviewOponenteEsquerdaC7.setImage(null);
			imgviewOponenteEsquerdaC8.setImage(null);
			imgviewOponenteEsquerdaC9.setImage(null);
		}
		imgviewOponenteEsquerdaLevantada.setImage(null);
	}

	/** Para oponentes que descartam a carta levantada, a origem do descarte e sorteada entre as cartas da mao */
	private ImageView sortearOrigemDoDescarte(JogadorMesaType jogadorMesaType,
			CartaCachetaJogadorType cartaCachetaJogadorType, ImageView informada) {
		// The local player's discard and any discard of a hand card keep the view passed in by the
		// caller. The random origin is used only when an opponent discards the picked-up card.
		if (jogadorMesaType == JogadorMesaType.VOCE || cartaCachetaJogadorType != CartaCachetaJogadorType.LEVANTADA) {
			return informada;
		}
		List<ImageView> cartas = listarCartasDoOponente(jogadorMesaType);
		// nextInt(9) returns 0 to 8, so each of C1 to C9 is equally likely to be the animation's
		// starting point.
		return cartas.get(ThreadLocalRandom.current().nextInt(cartas.size()));
	}

	/**
	 * Returns the nine hand views of one opponent in slot order C1 to C9. List.of builds an
	 * immutable list and throws NullPointerException on a null element, so every listed field must
	 * have been injected by FXML.
	 */
	private List<ImageView> listarCartasDoOponente(JogadorMesaType jogadorMesaType) {
		if (jogadorMesaType == JogadorMesaType.DIREITA) {
			return List.of(imgviewOponenteDireitaC1, imgviewOponenteDireitaC2, imgviewOponenteDireitaC3, imgviewOponenteDireitaC4, imgviewOponenteDireitaC5,
					imgviewOponenteDireitaC6, imgviewOponenteDireitaC7, imgviewOponenteDireitaC8, imgviewOponenteDireitaC9);
		}
		// PARCEIRO maps to the views of the seat across the table (Frente).
		if (jogadorMesaType == JogadorMesaType.PARCEIRO) {
			return List.of(imgviewOponenteFrenteC1, imgviewOponenteFrenteC2, imgviewOponenteFrenteC3, imgviewOponenteFrenteC4, imgviewOponenteFrenteC5,
					imgviewOponenteFrenteC6, imgviewOponenteFrenteC7, imgviewOponenteFrenteC8, imgviewOponenteFrenteC9);
		}
		// Any value other than DIREITA or PARCEIRO falls through to the left seat. Callers must
		// therefore filter out VOCE first, as sortearOrigemDoDescarte does.
		return List.of(imgviewOponenteEsquerdaC1, imgviewOponenteEsquerdaC2, imgviewOponenteEsquerdaC3, imgviewOponenteEsquerdaC4,
				imgviewOponenteEsquerdaC5, imgviewOponenteEsquerdaC6, imgviewOponenteEsquerdaC7, imgviewOponenteEsquerdaC8,
				imgviewOponenteEsquerdaC9);
	}

	/**
	 * Restores the z-order of each opponent's hand so C1 is at the bottom, C9 above it, and the
	 * picked-up card on top. The hands are processed in the order right, front, left, so where
	 * they overlap the left hand ends on top.
	 */
	private void ordenarCartasOponentes() {
		trazerParaFrente(imgviewOponenteDireitaC1, imgviewOponenteDireitaC2, imgviewOponenteDireitaC3,
				imgviewOponenteDireitaC4, imgviewOponenteDireitaC5, imgviewOponenteDireitaC6,
				imgviewOponenteDireitaC7, imgviewOponenteDireitaC8, imgviewOponenteDireitaC9,
				imgviewOponenteDireitaLevantada);
		trazerParaFrente(imgviewOponenteFrenteC1, imgviewOponenteFrenteC2, imgviewOponenteFrenteC3,
				imgviewOponenteFrenteC4, imgviewOponenteFrenteC5, imgviewOponenteFrenteC6,
				imgviewOponenteFrenteC7, imgviewOponenteFrenteC8, imgviewOponenteFrenteC9,
				imgviewOponenteFrenteLevantada);
		trazerParaFrente(imgviewOponenteEsquerdaC1, imgviewOponenteEsquerdaC2, imgviewOponenteEsquerdaC3,
				imgviewOponenteEsquerdaC4, imgviewOponenteEsquerdaC5, imgviewOponenteEsquerdaC6,
				imgviewOponenteEsquerdaC7, imgviewOponenteEsquerdaC8, imgviewOponenteEsquerdaC9,
				imgviewOponenteEsquerdaLevantada);
	}

	/**
	 * toFront moves a node to the end of its parent's child list, so raising the views one after
	 * another leaves the last argument topmost. Callers must pass them from bottom to top.
	 */
	private void trazerParaFrente(ImageView... cartas) {
		for (ImageView carta : cartas) {
			carta.toFront();
		}
	}

    /*
     * Lays out and refreshes a JavaFX card table for cacheta: the local player's hand along the
     * bottom, three opponents on the right, front and left, plus a draw card and a pile card in the
     * middle. Each seat has nine hand slots and one extra "Levantada" slot, all injected from FXML and
     * placed with fixed coordinates, rotations and 40 or 50 pixel steps. Game state and rules come
     * from the shared CachetaFachada held in the cacheta field. acertarPosicaoCartas and
     * resetLevantadas both write the same slot positions, so coordinates changed in one must also be
     * changed in the other.
     */
    /**
     * Ajusta o posicionamento das cartas do jogador e dos oponentes na tela
     */
    private void acertarPosicaoCartas() {

	// Runs before any slot is placed below.
	ordenarCartasOponentes();

	// Posição das nossas cartas
	imgviewVoceC1.setLayoutX(275D);
	imgviewVoceC1.setLayoutY(568D);
	imgviewVoceC1.setRotate(0D);
	imgviewVoceC2.setLayoutX(325D);
	imgviewVoceC2.setLayoutY(568D);
	imgviewVoceC2.setRotate(0D);
	imgviewVoceC3.setLayoutX(375D);
	imgviewVoceC3.setLayoutY(568D);
	imgviewVoceC3.setRotate(0D);

	// When isVoceQueDisseBateu is true, C4 to C6 are not repositioned, so they keep whatever
	// layout and rotation they already have; every other slot is always put back in the row.
	if (!cacheta.isVoceQueDisseBateu()) {
	    imgviewVoceC4.setLayoutX(425D);
	    imgviewVoceC4.setLayoutY(568D);
	    imgviewVoceC4.setRotate(0D);
	    imgviewVoceC5.setLayoutX(475D);
	    imgviewVoceC5.setLayoutY(568D);
	    imgviewVoceC5.setRotate(0D);
	    imgviewVoceC6.setLayoutX(525D);
	    imgviewVoceC6.setLayoutY(568D);
	    imgviewVoceC6.setRotate(0D);
	}

	imgviewVoceC7.setLayoutX(575D);
	imgviewVoceC7.setLayoutY(568D);
	imgviewVoceC7.setRotate(0D);
	imgviewVoceC8.setLayoutX(625D);
	imgviewVoceC8.setLayoutY(568D);
	imgviewVoceC8.setRotate(0D);
	imgviewVoceC9.setLayoutX(675D);
	imgviewVoceC9.setLayoutY(568D);
	imgviewVoceC9.setRotate(0D);

	// Uses the same x the C-slot step would give a tenth card: 675 + 50 = 725.
	imgviewVoceLevantada.setLayoutX(725D);
	imgviewVoceLevantada.setLayoutY(568D);
	imgviewVoceLevantada.setRotate(0D);

	// Oponente na direita
	imgviewOponenteDireitaC1.setLayoutX(829D);
	// The right column is mirrored from the left one: here y falls by 40 per card, there it rises
	// by 40.
	imgviewOponenteDireitaC1.setLayoutY(464D);
	imgviewOponenteDireitaC1.setRotate(270D);
	imgviewOponenteDireitaC2.setLayoutX(829D);
	imgviewOponenteDireitaC2.setLayoutY(424D);
	imgviewOponenteDireitaC2.setRotate(270D);
	imgviewOponenteDireitaC3.setLayoutX(829D);
	imgviewOponenteDireitaC3.setLayoutY(384D);
	imgviewOponenteDireitaC3.setRotate(270D);
	imgviewOponenteDireitaC4.setLayoutX(829D);
	imgviewOponenteDireitaC4.setLayoutY(344D);
	imgviewOponenteDireitaC4.setRotate(270D);
	imgviewOponenteDireitaC5.setLayoutX(829D);
	imgviewOponenteDireitaC5.setLayoutY(304D);
	imgviewOponenteDireitaC5.setRotate(270D);
	imgviewOponenteDireitaC6.setLayoutX(829D);
	imgviewOponenteDireitaC6.setLayoutY(264D);
	imgviewOponenteDireitaC6.setRotate(270D);
	imgviewOponenteDireitaC7.setLayoutX(829D);
	imgviewOponenteDireitaC7.setLayoutY(224D);
	imgviewOponenteDireitaC7.setRotate(270D);
	imgviewOponenteDireitaC8.setLayoutX(829D);
	imgviewOponenteDireitaC8.setLayoutY(184D);
	imgviewOponenteDireitaC8.setRotate(270D);
	imgviewOponenteDireitaC9.setLayoutX(829D);
	imgviewOponenteDireitaC9.setLayoutY(144D);
	imgviewOponenteDireitaC9.setRotate(270D);

	imgviewOponenteDireitaLevantada.setLayoutX(829D);
	imgviewOponenteDireitaLevantada.setLayoutY(104D);
	imgviewOponenteDireitaLevantada.setRotate(270D);

	// Um oponente na frente
	imgviewOponenteFrenteC1.setLayoutX(640D);
	// Front cards are turned upside down (180 degrees) to face across the table.
	imgviewOponenteFrenteC1.setLayoutY(100D);
	imgviewOponenteFrenteC1.setRotate(180D);

	imgviewOponenteFrenteC2.setLayoutX(600D);
	imgviewOponenteFrenteC2.setLayoutY(100D);
	imgviewOponenteFrenteC2.setRotate(180D);

	imgviewOponenteFrenteC3.setLayoutX(560D);
	imgviewOponenteFrenteC3.setLayoutY(100D);
	imgviewOponenteFrenteC3.setRotate(180D);

	imgviewOponenteFrenteC4.setLayoutX(520D);
	imgviewOponenteFrenteC4.setLayoutY(100D);
	imgviewOponenteFrenteC4.setRotate(180D);

	imgviewOponenteFrenteC5.setLayoutX(480D);
	imgviewOponenteFrenteC5.setLayoutY(100D);
	imgviewOponenteFrenteC5.setRotate(180D);

	imgviewOponenteFrenteC6.setLayoutX(440D);
	imgviewOponenteFrenteC6.setLayoutY(100D);
	imgviewOponenteFrenteC6.setRotate(180D);

	imgviewOponenteFrenteC7.setLayoutX(400D);
	imgviewOponenteFrenteC7.setLayoutY(100D);
	imgviewOponenteFrenteC7.setRotate(180D);

	imgviewOponenteFrenteC8.setLayoutX(360D);
	imgviewOponenteFrenteC8.setLayoutY(100D);
	imgviewOponenteFrenteC8.setRotate(180D);

	imgviewOponenteFrenteC9.setLayoutX(320D);
	imgviewOponenteFrenteC9.setLayoutY(100D);
	imgviewOponenteFrenteC9.setRotate(180D);

	imgviewOponenteFrenteLevantada.setLayoutX(280D);
	imgviewOponenteFrenteLevantada.setLayoutY(100D);
	imgviewOponenteFrenteLevantada.setRotate(180D);

	// Um oponente na esquerda
	imgviewOponenteEsquerdaC1.setLayoutX(120D);
	// The left column reuses the right column's y values in reverse order, ending with Levantada
	// at 504 instead of 104.
	imgviewOponenteEsquerdaC1.setLayoutY(144D);
	imgviewOponenteEsquerdaC1.setRotate(90D);
	imgviewOponenteEsquerdaC2.setLayoutX(120D);
	imgviewOponenteEsquerdaC2.setLayoutY(184D);
	imgviewOponenteEsquerdaC2.setRotate(90D);
	imgviewOponenteEsquerdaC3.setLayoutX(120D);
	imgviewOponenteEsquerdaC3.setLayoutY(224D);
	imgviewOponenteEsquerdaC3.setRotate(90D);
	imgviewOponenteEsquerdaC4.setLayoutX(120D);
	imgviewOponenteEsquerdaC4.setLayoutY(264D);
	imgviewOponenteEsquerdaC4.setRotate(90D);
	imgviewOponenteEsquerdaC5.setLayoutX(120D);
	imgviewOponenteEsquerdaC5.setLayoutY(304D);
	imgviewOponenteEsquerdaC5.setRotate(90D);
	imgviewOponenteEsquerdaC6.setLayoutX(120D);
	imgviewOponenteEsquerdaC6.setLayoutY(344D);
	imgviewOponenteEsquerdaC6.setRotate(90D);
	imgviewOponenteEsquerdaC7.setLayoutX(120D);
	imgviewOponenteEsquerdaC7.setLayoutY(384D);
	imgviewOponenteEsquerdaC7.setRotate(90D);
	imgviewOponenteEsquerdaC8.setLayoutX(120D);
	imgviewOponenteEsquerdaC8.setLayoutY(424D);
	imgviewOponenteEsquerdaC8.setRotate(90D);
	imgviewOponenteEsquerdaC9.setLayoutX(120D);
	imgviewOponenteEsquerdaC9.setLayoutY(464D);
	imgviewOponenteEsquerdaC9.setRotate(90D);

	imgviewOponenteEsquerdaLevantada.setLayoutX(120D);
	imgviewOponenteEsquerdaLevantada.setLayoutY(504D);
	imgviewOponenteEsquerdaLevantada.setRotate(90D);
    }

    /**
     * On success, only a NOVE result starts the discard-and-knock animation; other BatiCachetaType
     * values, and a claim that turned out a bluff, animate nothing here. On a ValidacaoCachetaException the branch depends on the phase.
     * While arranging, buying or discarding, the message is shown over anchorpane and the cards
     * stay as they are. In any other phase, no message is shown and the raised card is animated
     * back instead.
     */
    private void processarGanhei() {
	try {

	    if (cacheta.ganhei() && cacheta.getBatiCachetaType() == BatiCachetaType.NOVE)
		animacaoVoceDescartandoBate();
	} catch (ValidacaoCachetaException vce) {
	    if (cacheta.isEsperarArrumarJogo() || cacheta.isSuaVezComprar()
		    || cacheta.isSuaVezDescartar()) {
		MensagemView.getInstancia().mostrar(anchorpane, vce.getMessage());
	    } else {
		animacaoVoceDevolvendoCartaLevantada();
	    }
	}
    }

    /**
     * Clears all four Levantada images and puts each slot back at the exact coordinates and
     * rotation set in acertarPosicaoCartas. It also resets the draw card so it matches the pile.
     */
    private void resetLevantadas() {

	ocultarDescarteAnterior();

	imgviewVoceLevantada.setImage(null);
	imgviewVoceLevantada.setLayoutX(725D);
	imgviewVoceLevantada.setLayoutY(568D);
	imgviewVoceLevantada.setRotate(0D);

	imgviewOponenteDireitaLevantada.setImage(null);
	imgviewOponenteDireitaLevantada.setLayoutX(829);
	imgviewOponenteDireitaLevantada.setLayoutY(104D);
	imgviewOponenteDireitaLevantada.setRotate(270D);

	imgviewOponenteEsquerdaLevantada.setImage(null);
	imgviewOponenteEsquerdaLevantada.setLayoutX(120D);
	imgviewOponenteEsquerdaLevantada.setLayoutY(504D);
	imgviewOponenteEsquerdaLevantada.setRotate(90D);

	imgviewOponenteFrenteLevantada.setImage(null);
	imgviewOponenteFrenteLevantada.setLayoutX(280D);
	imgviewOponenteFrenteLevantada.setLayoutY(100D);
	imgviewOponenteFrenteLevantada.setRotate(180D);

	// The back image depends on the pile's card id. For example, id 51 gives back variant 1, and
	// id 52 or any higher id gives variant 2.
	if (cacheta.getCartaMonteId() < 52)
	    imgviewCartaMonte.setImage(ImagemFx.getInstancia()
		    .imagemCartaFundoCacheta(1));
	else {
	    imgviewCartaMonte.setImage(ImagemFx.getInstancia()
		    .imagemCartaFundoCacheta(2));
	}
	// The pile image is read back after the branch above, so the draw card always shows the same
	// back. Position and rotation are restored in case an earlier move changed them.
	imgviewCartaCompra.setImage(imgviewCartaMonte.getImage());
	imgviewCartaCompra.setRotate(0D);
	imgviewCartaCompra.setLayoutX(330D);
	imgviewCartaCompra.setLayoutY(350D);
    }

    /**
     * The hard-coded positions fit inside this width; the right column sits at x=829.
     */
    @Override
    public int largura() {
	return 1024;
    }

    /**
     * The bottom player row at y=568 fits inside this height.
     */
    @Override
    public int altura() {
	return 768;
    }

    /**
     * Asks the facade for the card number at the given seat position, then turns that number into
     * an image with carregarImagemCartaCacheta; it loads the image but does not assign it to any
     * slot.
     */
    public Image carregarImagemCarta(CartaCachetaJogadorType posicaoCarta) {
	int carta = cacheta.getCarta(posicaoCarta);

	return carregarImagemCartaCacheta(carta);
    }

    /*
     * Turns a numeric card ID from a two-deck set into the JavaFX Image to draw for it on the Cacheta
     * table, reading no field of the view. Every image comes from a getter on ImagemFx.getInstancia(),
     * called anew on each lookup. The ID carries
     * both value and suit arithmetically, and the switch spells that layout out case by case instead
     * of computing it.
     */
	/**
	 * Mapeia o ID da carta (0 a 103, dois baralhos: o ID e o ID + 52 dao a mesma
	 * carta) para a sua imagem. Para cada valor [A,2,3,4,5,6,7,8,9,10,J,Q,K] os
	 * naipes seguem a ordem Ouros, Espada, Copas e Paus. IDs fora dessa faixa
	 * retornam null.
	 *
	 * @param cartaId
	 * @return Image
	 */
	public Image carregarImagemCartaCacheta(final int cartaId) {
		// Left without an initializer because every branch, default included, assigns it before
		// the return, which satisfies Java's definite-assignment check.
		Image imagem;
		// Within 0..51 the ID is 4 * valueIndex + suit, with suit 0 Ouros, 1 Espada, 2 Copas, 3
		// Paus; the second deck adds 52. Example: 37 / 4 = 9 gives value index 9, the "10", and 37
		// % 4 = 1 gives Espada, so getImgCartaEspada10; 89 - 52 = 37 lands on the same getter.
		switch (cartaId) {
		// Each case pair lists a first-deck ID and its +52 twin; when changing a card, both labels
		// must move together, or the second-deck copy falls through to default and yields null.
		case 0:
		case 52:
			imagem = ImagemFx.getInstancia().getImgCartaOurosAZ();
			break;
		case 1:
		case 53:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaAZ();
			break;
		case 2:
		case 54:
			imagem = ImagemFx.getInstancia().getImgCartaCopasAZ();
			break;
		case 3:
		case 55:
			imagem = ImagemFx.getInstancia().getImgCartaPausAZ();
			break;
		// 36 / 4 = 9, but here 4..7 give value index 1, the "2", so the numeric cards run 02
		// through 10 over IDs 4..39.
		case 4:
		case 56:
			imagem = ImagemFx.getInstancia().getImgCartaOuros02();
			break;
		case 5:
		case 57:
			imagem = ImagemFx.getInstancia().getImgCartaEspada02();
			break;
		case 6:
		case 58:
			imagem = ImagemFx.getInstancia().getImgCartaCopas02();
			break;
		case 7:
		case 59:
			imagem = ImagemFx.getInstancia().getImgCartaPaus02();
			break;
		case 8:
		case 60:
			imagem = ImagemFx.getInstancia().getImgCartaOuros03();
			break;
		case 9:
		case 61:
			imagem = ImagemFx.getInstancia().getImgCartaEspada03();
			break;
		case 10:
		case 62:
			imagem = ImagemFx.getInstancia().getImgCartaCopas03();
			break;
		case 11:
		case 63:
			imagem = ImagemFx.getInstancia().getImgCartaPaus03();
			break;
		case 12:
		case 64:
			imagem = ImagemFx.getInstancia().getImgCartaOuros04();
			break;
		case 13:
		case 65:
			imagem = ImagemFx.getInstancia().getImgCartaEspada04();
			break;
		case 14:
		case 66:
			imagem = ImagemFx.getInstancia().getImgCartaCopas04();
			break;
		case 15:
		case 67:
			imagem = ImagemFx.getInstancia().getImgCartaPaus04();
			break;
		case 16:
		case 68:
			imagem = ImagemFx.getInstancia().getImgCartaOuros05();
			break;
		case 17:
		case 69:
			imagem = ImagemFx.getInstancia().getImgCartaEspada05();
			break;
		case 18:
		case 70:
			imagem = ImagemFx.getInstancia().getImgCartaCopas05();
			break;
		case 19:
		case 71:
			imagem = ImagemFx.getInstancia().getImgCartaPaus05();
			break;
		case 20:
		case 72:
			imagem = ImagemFx.getInstancia().getImgCartaOuros06();
			break;
		case 21:
		case 73:
			imagem = ImagemFx.getInstancia().getImgCartaEspada06();
			break;
		case 22:
		case 74:
			imagem = ImagemFx.getInstancia().getImgCartaCopas06();
			break;
		case 23:
		case 75:
			imagem = ImagemFx.getInstancia().getImgCartaPaus06();
			break;
		case 24:
		case 76:
			imagem = ImagemFx.getInstancia().getImgCartaOuros07();
			break;
		case 25:
		case 77:
			imagem = ImagemFx.getInstancia().getImgCartaEspada07();
			break;
		case 26:
		case 78:
			imagem = ImagemFx.getInstancia().getImgCartaCopas07();
			break;
		case 27:
		case 79:
			imagem = ImagemFx.getInstancia().getImgCartaPaus07();
			break;
		case 28:
		case 80:
			imagem = ImagemFx.getInstancia().getImgCartaOuros08();
			break;
		case 29:
		case 81:
			imagem = ImagemFx.getInstancia().getImgCartaEspada08();
			break;
		case 30:
		case 82:
			imagem = ImagemFx.getInstancia().getImgCartaCopas08();
			break;
		case 31:
		case 83:
			imagem = ImagemFx.getInstancia().getImgCartaPaus08();
			break;
		case 32:
		case 84:
			imagem = ImagemFx.getInstancia().getImgCartaOuros09();
			break;
		case 33:
		case 85:
			imagem = ImagemFx.getInstancia().getImgCartaEspada09();
			break;
		case 34:
		case 86:
			imagem = ImagemFx.getInstancia().getImgCartaCopas09();
			break;
		case 35:
		case 87:
			imagem = ImagemFx.getInstancia().getImgCartaPaus09();
			break;
		case 36:
		case 88:
			imagem = ImagemFx.getInstancia().getImgCartaOuros10();
			break;
		case 37:
		case 89:
			imagem = ImagemFx.getInstancia().getImgCartaEspada10();
			break;
		case 38:
		case 90:
			imagem = ImagemFx.getInstancia().getImgCartaCopas10();
			break;
		case 39:
		case 91:
			imagem = ImagemFx.getInstancia().getImgCartaPaus10();
			break;
		// IDs 40..51 are the face cards, value indices 10, 11 and 12, read as J, Q and K; they use
		// the Fg02J, Fg01Q and Fg03K getters in that order, so the digits inside those names do
		// not follow the ID order.
		case 40:
		case 92:
			imagem = ImagemFx.getInstancia().getImgCartaOurosFg02J();
			break;
		case 41:
		case 93:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaFg02J();
			break;
		case 42:
		case 94:
			imagem = ImagemFx.getInstancia().getImgCartaCopasFg02J();
			break;
		case 43:
		case 95:
			imagem = ImagemFx.getInstancia().getImgCartaPausFg02J();
			break;
		case 44:
		case 96:
			imagem = ImagemFx.getInstancia().getImgCartaOurosFg01Q();
			break;
		case 45:
		case 97:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaFg01Q();
			break;
		case 46:
		case 98:
			imagem = ImagemFx.getInstancia().getImgCartaCopasFg01Q();
			break;
		case 47:
		case 99:
			imagem = ImagemFx.getInstancia().getImgCartaPausFg01Q();
			break;
		case 48:
		case 100:
			imagem = ImagemFx.getInstancia().getImgCartaOurosFg03K();
			break;
		case 49:
		case 101:
			imagem = ImagemFx.getInstancia().getImgCartaEspadaFg03K();
			break;
		case 50:
		case 102:
			imagem = ImagemFx.getInstancia().getImgCartaCopasFg03K();
			break;
		case 51:
		case 103:
			imagem = ImagemFx.getInstancia().getImgCartaPausFg03K();
			break;
		// Negative IDs and anything from 104 up land here and return null instead of throwing, so
		// a caller passing an unchecked ID gets no image and must handle that null itself.
		default:
			imagem = null;
			break;
		}
		// Single exit point; the result is whatever the matched getter returned, or null from
		// default.
		return imagem;
	}
}
