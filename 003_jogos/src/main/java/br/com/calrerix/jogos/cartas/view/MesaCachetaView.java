/*
 * Controller for the cacheta table screen. It holds the injected nodes for four seats: yours and
 * the front, left and right opponents, each with nine hand slots plus a "Levantada" slot. It also
 * holds the deck, the turned card, the discard, chat, the timer and the action buttons. initialize
 * wires the screen once, reports this seat to the REST service, then announces the player.
 * Dragging cards in your hand is mapped to CartaCachetaJogadorType positions in the shared facade
 * and then redrawn. The many getters hand live nodes to other code, which updates the screen
 * through them.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.NovoJogadorMesaCachetaForm;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import javafx.animation.Timeline;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;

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
	 * The cast runs when the field is initialised, so the shared instance must already be a
	 * CachetaFachada by then. Otherwise building the view throws ClassCastException.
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
}
