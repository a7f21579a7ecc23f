/*
 * Controller for the Cacheta table screen, filled by JavaFX FXML injection. It holds the nodes for
 * four seats: the local player ("Voce") and opponents in front, left and right. Each seat has an
 * avatar, a name label, a speech balloon, nine card slots and a "Levantada" slot, and the table
 * adds the shared card piles, chat, timer, scoreboard and action buttons. On initialize it
 * registers the player's access with the REST service, sets up the components, resets the facade's
 * processed-progress state and announces the player to the table. Nearly everything else is a
 * getter, so other code can update the screen.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.form.NovoJogadorMesaCachetaForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.net.URL;
import java.util.ResourceBundle;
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

public class MesaCachetaView extends BaseFxml {

    /**
     * Root pane of the screen. initialize passes it to MensagemSairView, so that dialog is
     * attached to this screen.
     */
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
    /**
     * The four player-name labels and, below them, the four score labels. Numbering is by player,
     * not by seat position.
     */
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
    /**
     * Clickable icon for the chat area, paired with txtboxMensagem for typing and txtboxHistorico
     * for past messages.
     */
    @FXML
    private ImageView imgviewChat;
    /**
     * The three shared card views in the centre of the table, next to the discard view
     * imgviewCartaDescartada further down.
     */
    @FXML
    private ImageView imgviewCartaVira;
    @FXML
    private ImageView imgviewCartaCompra;
    @FXML
    private ImageView imgviewCartaMonte;
    /**
     * The front opponent's seat group. The left, right and local-player groups follow the same
     * order: avatar, name, balloon image and text, nine card slots, then the Levantada slot.
     */
    @FXML
    private ImageView imgviewOponenteFrente;
    @FXML
    private Label lblNomeOponenteFrente;
    @FXML
    private ImageView imgviewBalaoOponenteFrente;
    @FXML
    private Label lblBalaoOponenteFrente;
    /**
     * Slots C1 to C9 give nine card positions per seat. Code that draws a hand must pick the view
     * for each index through these getters, because there is no array.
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
     * Extra card view per seat, kept apart from the nine hand slots.
     */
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
    /**
     * The local player's seat. Its getters use "Voce", except the eighth slot, whose getter is
     * getImgviewC8.
     */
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
    /**
     * View showing the last discarded card.
     */
    @FXML
    private ImageView imgviewCartaDescartada;
    @FXML
    private TextField txtboxMensagem;
    @FXML
    private TextArea txtboxHistorico;
    /**
     * Turn timer: the bar shows remaining time graphically and lblTempoRestante shows it as text.
     */
    @FXML
    private ProgressBar prgbarTempoRestante;
    @FXML
    private Label lblTempoRestante;
    /**
     * Label for messages aimed at the local player, separate from the speech balloon lblBalaoVoce.
     */
    @FXML
    private Label lblMensagemVoce;
    /**
     * The two win-claim buttons (9 and 10) and the two action buttons. Their labels suggest each
     * one serves two actions depending on the turn stage.
     */
    @FXML
    private Button btnGanhei9;
    @FXML
    private Button btnGanhei10;
    @FXML
    private Button btnComprarDescartar;

    @FXML
    private Button btnLevantarConfirmar;

    /**
     * Effects used to mark whose turn it is and which card is selected. This class only reads them
     * through getters and never assigns them.
     */
    private DropShadow dropshadowVezJogador;
    private InnerShadow innershadowSelecionar;
    /**
     * Flag exposed through isMostradoMensagem. No code here sets it, so it keeps its default of
     * false unless other code changes it.
     */
    private boolean mostradoMensagem;
    /**
     * Card-position types for the source and target of a card move. They are only returned by
     * getters here and start as null.
     */
    private CartaCachetaJogadorType origemCartaCachetaJogadorType;
    private CartaCachetaJogadorType destinoCartaCachetaJogadorType;

    /**
     * Runs at construction, so the shared facade must already be a CachetaFachada by then.
     * Otherwise the cast throws ClassCastException before the FXML loads.
     */
    private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();
    /**
     * Built eagerly because it needs no node from this screen, unlike mensagemSairView.
     */
    private MensagemFimPartidaView mensagemFimPartidaView = new MensagemFimPartidaView();
    /**
     * Set in initialize, not at construction, because anchorpane is still null until FXML
     * injection has run.
     */
    private MensagemSairView mensagemSairView;

    public void initialize(URL url, ResourceBundle rb) {
        // Creates the exit dialog on this screen's root pane before anything else needs it.
        this.mensagemSairView = new MensagemSairView(this.anchorpane);
        // Sends the player id, the game-type ordinal, the table id and the chair ordinal.
        // Reordering the enums would change the numbers sent.
        ConsumoRestSingleton.getInstancia().atualizaAcesso(JogadorSingleton.getInstancia().getId(), JogoFachada.getJogoType().ordinal(), this.cacheta.getMesaId(), this.cacheta.getCadeiraMesaType().ordinal());
        // Sets up the components before the join is sent, so the screen is ready before the table
        // learns a player has arrived.
        configuracaoInicialComponentesTela();
        // Resets the facade's processed-progress state, so progress left from an earlier screen or
        // match is not carried into this table.
        this.cacheta.reiniciarProcessadoAndamento();
        // Announces the player to the table as the last step. Sending it earlier would let
        // responses arrive before the screen and the facade state are prepared.
        ProcessamentoEnvio.getInstancia().enviar(new NovoJogadorMesaCachetaForm(true));
    }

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
     * Returns lblPlacarJogador1 under the name "Voce", so player 1's score label is the local
     * player's.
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
     * Returns the local player's eighth card slot, imgviewVoceC8, even though its name lacks
     * "Voce" unlike the other eight slot getters.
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

    public Button getBtnComprarDescartar() {
        return btnComprarDescartar;
    }

    public Button getBtnLevantarConfirmar() {
        return btnLevantarConfirmar;
    }

    /**
     * Whatever is assigned to this field is returned as is. Nothing in this class creates the
     * effect.
     */
    public DropShadow getDropshadowVezJogador() {
        return dropshadowVezJogador;
    }

    public InnerShadow getInnershadowSelecionar() {
        return innershadowSelecionar;
    }

    /**
     * Reports the mostradoMensagem flag. There is no setter here.
     */
    public boolean isMostradoMensagem() {
        return mostradoMensagem;
    }

    /**
     * Source and target card positions for a move. Both stay null unless other code assigns them.
     */
    public CartaCachetaJogadorType getOrigemCartaCachetaJogadorType() {
        return origemCartaCachetaJogadorType;
    }

    public CartaCachetaJogadorType getDestinoCartaCachetaJogadorType() {
        return destinoCartaCachetaJogadorType;
    }
}
