/*
 * Drives a JavaFX lobby screen that shows ten four-seat tables for the current salão, a salão
 * list, the online player list and a chat input. JogoFachada holds the current salão s, and local
 * table n is shown as global table (s - 1) * 10 + n. initialize paints the static images, fills
 * both lists and calls atualizarMesas. atualizarMesas renumbers the tables and runs preencherMesa
 * on each one to show names and avatars from Sala4MesaFachada. Seat handlers parse the node id
 * into a table and a CadeiraMesaType, highlight free seats and request seating. adicionarJogador
 * and removerJogador update the online list and redraw.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.form.DialogoSalaForm;
import br.com.calrerix.jogos.form.JogadorListaForm;
import br.com.calrerix.jogos.form.SaiuSalaForm;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.truco.Dialogo;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogoType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.lib.util.Colecao;
import br.com.calrerix.lib.util.Log;
import br.com.calrerix.lib.util.Numero;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Every component is injected by field name, and FXMLLoader also gives each node its fx:id as its
 * id. The seat handlers read that id back with getId, so a seat field and its fx:id must keep the
 * same "Mesa" plus two digits and "Cadeira" plus one digit shape. Otherwise both injection and
 * seat parsing stop working.
 */
public class Sala4MesaView extends BaseFxml {

    /**
     * Root pane. The finally step of initialize sets mouseTransparent to false, so the screen
     * takes clicks again even when the setup before it threw.
     */
    @FXML
    private AnchorPane anchorpane;

    @FXML
    private ImageView imgviewFundo;

    @FXML
    private ImageView imgviewJogo;

    @FXML
    private Label lblNomeJogador;

    @FXML
    private ImageView imgviewJogador;

    /**
     * Single image with two click zones, split at local x 35 by onMouseClickedSairMinimizar. The
     * left part minimizes the stage and the rest leaves this screen.
     */
    @FXML
    private ImageView imgviewSairMinimizar;

    @FXML
    private ImageView imgviewChat;

    @FXML
    private ImageView imgviewListaJogadores;

    /**
     * Hover highlight shared by all forty seat images. The initializer supplies an instance, and
     * FXML injection replaces it only if the markup declares a DropShadow with this fx:id. It is
     * set on a free seat on enter, and removed on exit or when preencherMesa finds the seat
     * occupied.
     */
    @FXML
    private DropShadow dropShadow = new DropShadow();

    /**
     * Online players as sorted "NNN - nickname" strings, replaced as a whole each time
     * atualizarListaJogadores runs.
     */
    @FXML
    private ListView<String> lstviewListaJogadores;

    /**
     * One entry per block of ten tables, built by listagemSalas. An entry's index plus one is the
     * salão number stored when it is clicked.
     */
    @FXML
    private ListView<String> lstviewSalao;

    /**
     * No method in this class writes to this area; it is only reachable through its getter and
     * setter.
     */
    @FXML
    private TextArea txtareaHistorico;

    /**
     * Chat input. Enter with non-blank text sends the line and clears the field (see
     * onKeyPressedMensagem).
     */
    @FXML
    private TextField txtboxMensagem;

    /**
     * Shows the global number of local table 1, which changes with the salão. atualizarMesas sets
     * it through gerarNumeroMesa, as it does the other nine number labels.
     */
    @FXML
    private Label lblNumeroMesa1;

    /**
     * Table image. initialize gives all ten tables the same getImgSalaMesa image, and nothing in
     * this class changes it afterwards.
     */
    @FXML
    private ImageView imgviewMesa01;

    /**
     * Seat 1 of local table 1. Its id must contain "Mesa" followed by exactly two digits and
     * "Cadeira" followed by one digit, because the seat handlers cut those fixed-width pieces out
     * of getId. Writing "01" rather than "1" keeps the two-digit read valid. preencherMesa
     * switches this image between the plain seat image and a player's avatar.
     */
    @FXML
    private ImageView imgviewMesa01Cadeira1;

    @FXML
    private ImageView imgviewMesa01Cadeira2;

    @FXML
    private ImageView imgviewMesa01Cadeira3;

    @FXML
    private ImageView imgviewMesa01Cadeira4;

    /**
     * Name of the player on seat 1 of local table 1, written by preencherMesa from
     * Sala4MesaFachada. An empty text is what marks the seat as free.
     */
    @FXML
    private Label lblMesa1Jogador1;

    @FXML
    private Label lblMesa1Jogador2;

    @FXML
    private Label lblMesa1Jogador3;

    @FXML
    private Label lblMesa1Jogador4;

    @FXML
    private Label lblNumeroMesa2;

    @FXML
    private ImageView imgviewMesa02;

    @FXML
    private ImageView imgviewMesa02Cadeira1;

    @FXML
    private ImageView imgviewMesa02Cadeira2;

    @FXML
    private ImageView imgviewMesa02Cadeira3;

    @FXML
    private ImageView imgviewMesa02Cadeira4;

    @FXML
    private Label lblMesa2Jogador1;

    @FXML
    private Label lblMesa2Jogador2;

    @FXML
    private Label lblMesa2Jogador3;

    @FXML
    private Label lblMesa2Jogador4;

    @FXML
    private Label lblNumeroMesa3;

    @FXML
    private ImageView imgviewMesa03;

    @FXML
    private ImageView imgviewMesa03Cadeira1;

    @FXML
    private ImageView imgviewMesa03Cadeira2;

    @FXML
    private ImageView imgviewMesa03Cadeira3;

    @FXML
    private ImageView imgviewMesa03Cadeira4;

    @FXML
    private Label lblMesa3Jogador1;

    @FXML
    private Label lblMesa3Jogador2;

    @FXML
    private Label lblMesa3Jogador3;

    @FXML
    private Label lblMesa3Jogador4;

    @FXML
    private Label lblNumeroMesa4;

    @FXML
    private ImageView imgviewMesa04;

    @FXML
    private ImageView imgviewMesa04Cadeira1;

    @FXML
    private ImageView imgviewMesa04Cadeira2;

    @FXML
    private ImageView imgviewMesa04Cadeira3;

    @FXML
    private ImageView imgviewMesa04Cadeira4;

    @FXML
    private Label lblMesa4Jogador1;

    @FXML
    private Label lblMesa4Jogador2;

    @FXML
    private Label lblMesa4Jogador3;

    @FXML
    private Label lblMesa4Jogador4;

    @FXML
    private Label lblNumeroMesa5;

    @FXML
    private ImageView imgviewMesa05;

    @FXML
    private ImageView imgviewMesa05Cadeira1;

    @FXML
    private ImageView imgviewMesa05Cadeira2;

    @FXML
    private ImageView imgviewMesa05Cadeira3;

    @FXML
    private ImageView imgviewMesa05Cadeira4;

    @FXML
    private Label lblMesa5Jogador1;

    @FXML
    private Label lblMesa5Jogador2;

    @FXML
    private Label lblMesa5Jogador3;

    @FXML
    private Label lblMesa5Jogador4;

    @FXML
    private Label lblNumeroMesa6;

    @FXML
    private ImageView imgviewMesa06;

    @FXML
    private ImageView imgviewMesa06Cadeira1;

    @FXML
    private ImageView imgviewMesa06Cadeira2;

    @FXML
    private ImageView imgviewMesa06Cadeira3;

    @FXML
    private ImageView imgviewMesa06Cadeira4;

    @FXML
    private Label lblMesa6Jogador1;

    @FXML
    private Label lblMesa6Jogador2;

    @FXML
    private Label lblMesa6Jogador3;

    @FXML
    private Label lblMesa6Jogador4;

    @FXML
    private Label lblNumeroMesa7;

    @FXML
    private ImageView imgviewMesa07;

    @FXML
    private ImageView imgviewMesa07Cadeira1;

    @FXML
    private ImageView imgviewMesa07Cadeira2;

    @FXML
    private ImageView imgviewMesa07Cadeira3;

    @FXML
    private ImageView imgviewMesa07Cadeira4;

    @FXML
    private Label lblMesa7Jogador1;

    @FXML
    private Label lblMesa7Jogador2;

    @FXML
    private Label lblMesa7Jogador3;

    @FXML
    private Label lblMesa7Jogador4;

    @FXML
    private Label lblNumeroMesa8;

    @FXML
    private ImageView imgviewMesa08;

    @FXML
    private ImageView imgviewMesa08Cadeira1;

    @FXML
    private ImageView imgviewMesa08Cadeira2;

    @FXML
    private ImageView imgviewMesa08Cadeira3;

    @FXML
    private ImageView imgviewMesa08Cadeira4;

    @FXML
    private Label lblMesa8Jogador1;

    @FXML
    private Label lblMesa8Jogador2;

    @FXML
    private Label lblMesa8Jogador3;

    @FXML
    private Label lblMesa8Jogador4;

    @FXML
    private Label lblNumeroMesa9;

    @FXML
    private ImageView imgviewMesa09;

    @FXML
    private ImageView imgviewMesa09Cadeira1;

    @FXML
    private ImageView imgviewMesa09Cadeira2;

    @FXML
    private ImageView imgviewMesa09Cadeira3;

    @FXML
    private ImageView imgviewMesa09Cadeira4;

    @FXML
    private Label lblMesa9Jogador1;

    @FXML
    private Label lblMesa9Jogador2;

    @FXML
    private Label lblMesa9Jogador3;

    @FXML
    private Label lblMesa9Jogador4;

    @FXML
    private Label lblNumeroMesa10;

    /**
     * Tenth table's block. "10" already fills both digits that the seat handlers read.
     * preencherMesa selects these components in its final else branch whenever mesaId is a
     * multiple of ten.
     */
    @FXML
    private ImageView imgviewMesa10;

    @FXML
    private ImageView imgviewMesa10Cadeira1;

    @FXML
    private ImageView imgviewMesa10Cadeira2;

    @FXML
    private ImageView imgviewMesa10Cadeira3;

    @FXML
    private ImageView imgviewMesa10Cadeira4;

    @FXML
    private Label lblMesa10Jogador1;

    @FXML
    private Label lblMesa10Jogador2;

    @FXML
    private Label lblMesa10Jogador3;

    @FXML
    private Label lblMesa10Jogador4;

    /**
     * Fixed width value for this screen, overriding the BaseFxml hook; paired with altura below.
     */
    @Override
    public int largura() {
        return 1024;
    }

    /**
     * Fixed height value for this screen, overriding the BaseFxml hook.
     */
    @Override
    public int altura() {
        return 768;
    }

    /**
     * Sets up the whole screen in one pass: player header, game logo, static table and seat
     * images, player list, salão list, then the current salão's tables. All steps share one try,
     * so the first failure is logged and everything after it is skipped. The finally step always
     * restores mouse input and the normal cursor.
     */
    public void initialize(URL url, ResourceBundle rb) {

        try {
            this.imgviewFundo.setImage(ImagemFx.getInstancia().getImgSalaPiso());
            // The avatar comes from the nickname and sex held in JogadorSingleton. preencherMesa
            // uses the same call for seated players.
            imgviewJogador.setImage(ImagemFx.getInstancia().getAvatar(JogadorSingleton.getInstancia().getApelido(), JogadorSingleton.getInstancia().getSexo()));
            lblNomeJogador.setText(JogadorSingleton.getInstancia().getApelido());
            // Picks the game logo from JogoFachada's game type (see atualizarImagemJogo).
            atualizarImagemJogo();
            imgviewChat.setImage(ImagemFx.getInstancia().getImgSalaChat());
            imgviewListaJogadores.setImage(ImagemFx.getInstancia().getImgSalaMesaJogador());
            imgviewSairMinimizar.setImage(ImagemFx.getInstancia().getImgSairMinimizar());

            // All ten tables share one image; their numbers are set later by atualizarMesas.
            imgviewMesa01.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa02.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa03.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa04.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa05.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa06.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa07.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa08.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa09.setImage(ImagemFx.getInstancia().getImgSalaMesa());
            imgviewMesa10.setImage(ImagemFx.getInstancia().getImgSalaMesa());

            // Each seat position gets its own image across all tables: every Cadeira1 view gets
            // getImgSalaCadeira1, and the same holds for positions 2 to 4. preencherMesa puts
            // these same images back when a seat is free, so both places must agree on which image
            // goes with which position.
            imgviewMesa01Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa02Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa03Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa04Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa05Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa06Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa07Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa08Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa09Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());
            imgviewMesa10Cadeira1.setImage(ImagemFx.getInstancia().getImgSalaCadeira1());

            imgviewMesa01Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa02Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa03Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa04Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa05Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa06Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa07Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa08Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa09Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());
            imgviewMesa10Cadeira2.setImage(ImagemFx.getInstancia().getImgSalaCadeira2());

            imgviewMesa01Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa02Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa03Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa04Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa05Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa06Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa07Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa08Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa09Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());
            imgviewMesa10Cadeira3.setImage(ImagemFx.getInstancia().getImgSalaCadeira3());

            imgviewMesa01Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa02Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa03Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa04Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa05Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa06Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa07Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa08Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa09Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());
            imgviewMesa10Cadeira4.setImage(ImagemFx.getInstancia().getImgSalaCadeira4());

            // Fills the player list now. atualizarMesas below calls atualizarListaJogadores again,
            // so the list is built twice during initialize.
            atualizarListaJogadores();

            // The salão list comes from the table count of the game type. Its order matches block
            // order, which onMouseClickedListaSalas depends on to turn an index into a salão
            // number.
            ObservableList<String> observableList = FXCollections.observableArrayList(this.listagemSalas());
            lstviewSalao.setItems(observableList);

            // Draws the tables of whatever salão JogoFachada already holds; nothing here resets
            // it.
            atualizarMesas();

        } catch (Exception ex) {
            // Errors are logged and swallowed. The rest of this pass is skipped and the exception
            // does not reach the caller.
            Log.gerar(ex);
        } finally {
            // Runs whether setup succeeded or not. runLater queues the work on the FX application
            // thread, where the pane takes mouse events again and the cursor returns to normal.
            // This way an error above does not leave the pane ignoring the mouse.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    anchorpane.setMouseTransparent(false);
                    Aplicacao.getInstancia().cursorNormal();
                }
            });
        }
    }

    /**
     * Accessors for the injected components follow. Each setter only swaps this controller's field
     * reference and does not add, remove or replace anything in the scene graph. Methods below,
     * such as preencherMesa, then work on whatever object the field holds.
     */
    public ImageView getImgviewFundo() {
        return imgviewFundo;
    }

    public void setImgviewFundo(ImageView imgviewFundo) {
        this.imgviewFundo = imgviewFundo;
    }

    public ImageView getImgviewSairMinimizar() {
        return imgviewSairMinimizar;
    }

    public void setImgviewSairMinimizar(ImageView imgviewSairMinimizar) {
        this.imgviewSairMinimizar = imgviewSairMinimizar;
    }

    public ImageView getImgviewChat() {
        return imgviewChat;
    }

    public void setImgviewChat(ImageView imgviewChat) {
        this.imgviewChat = imgviewChat;
    }

    public ImageView getImgviewListaJogadores() {
        return imgviewListaJogadores;
    }

    public void setImgviewListaJogadores(ImageView imgviewListaJogadores) {
        this.imgviewListaJogadores = imgviewListaJogadores;
    }

    public DropShadow getDropShadow() {
        return dropShadow;
    }

    public void setDropShadow(DropShadow dropShadow) {
        this.dropShadow = dropShadow;
    }

    public ListView<String> getLstviewListaJogadores() {
        return lstviewListaJogadores;
    }

    public void setLstviewJogadores(ListView<String> lstviewListaJogadores) {
        this.lstviewListaJogadores = lstviewListaJogadores;
    }

    public TextArea getTxtareaHistorico() {
        return txtareaHistorico;
    }

    public void setTxtareaHistorico(TextArea txtareaHistorico) {
        this.txtareaHistorico = txtareaHistorico;
    }

    public TextField getTxtboxMensagem() {
        return txtboxMensagem;
    }

    public void setTxtboxMensagem(TextField txtboxMensagem) {
        this.txtboxMensagem = txtboxMensagem;
    }

    public Label getLblNumeroMesa1() {
        return lblNumeroMesa1;
    }

    public void setLblNumeroMesa1(Label lblNumeroMesa1) {
        this.lblNumeroMesa1 = lblNumeroMesa1;
    }

    public ImageView getimgviewMesa01() {
        return imgviewMesa01;
    }

    public void setimgviewMesa01(ImageView imgviewMesa01) {
        this.imgviewMesa01 = imgviewMesa01;
    }

    public ImageView getimgviewMesa01Cadeira1() {
        return imgviewMesa01Cadeira1;
    }

    public void setimgviewMesa01Cadeira1(ImageView imgviewMesa01Cadeira1) {
        this.imgviewMesa01Cadeira1 = imgviewMesa01Cadeira1;
    }

    public ImageView getimgviewMesa01Cadeira2() {
        return imgviewMesa01Cadeira2;
    }

    public void setimgviewMesa01Cadeira2(ImageView imgviewMesa01Cadeira2) {
        this.imgviewMesa01Cadeira2 = imgviewMesa01Cadeira2;
    }

    public ImageView getimgviewMesa01Cadeira3() {
        return imgviewMesa01Cadeira3;
    }

    public void setimgviewMesa01Cadeira3(ImageView imgviewMesa01Cadeira3) {
        this.imgviewMesa01Cadeira3 = imgviewMesa01Cadeira3;
    }

    public ImageView getimgviewMesa01Cadeira4() {
        return imgviewMesa01Cadeira4;
    }

    public void setimgviewMesa01Cadeira4(ImageView imgviewMesa01Cadeira4) {
        this.imgviewMesa01Cadeira4 = imgviewMesa01Cadeira4;
    }

    public Label getLblMesa1Jogador1() {
        return lblMesa1Jogador1;
    }

    public void setLblMesa1Jogador1(Label lblMesa1Jogador1) {
        this.lblMesa1Jogador1 = lblMesa1Jogador1;
    }

    public Label getLblMesa1Jogador2() {
        return lblMesa1Jogador2;
    }

    public void setLblMesa1Jogador2(Label lblMesa1Jogador2) {
        this.lblMesa1Jogador2 = lblMesa1Jogador2;
    }

    public Label getLblMesa1Jogador3() {
        return lblMesa1Jogador3;
    }

    public void setLblMesa1Jogador3(Label lblMesa1Jogador3) {
        this.lblMesa1Jogador3 = lblMesa1Jogador3;
    }

    public Label getLblMesa1Jogador4() {
        return lblMesa1Jogador4;
    }

    public void setLblMesa1Jogador4(Label lblMesa1Jogador4) {
        this.lblMesa1Jogador4 = lblMesa1Jogador4;
    }

    public Label getLblNumeroMesa2() {
        return lblNumeroMesa2;
    }

    public void setLblNumeroMesa2(Label lblNumeroMesa2) {
        this.lblNumeroMesa2 = lblNumeroMesa2;
    }

    public ImageView getimgviewMesa02() {
        return imgviewMesa02;
    }

    public void setimgviewMesa02(ImageView imgviewMesa02) {
        this.imgviewMesa02 = imgviewMesa02;
    }

    public ImageView getimgviewMesa02Cadeira1() {
        return imgviewMesa02Cadeira1;
    }

    public void setimgviewMesa02Cadeira1(ImageView imgviewMesa02Cadeira1) {
        this.imgviewMesa02Cadeira1 = imgviewMesa02Cadeira1;
    }

    public ImageView getimgviewMesa02Cadeira2() {
        return imgviewMesa02Cadeira2;
    }

    public void setimgviewMesa02Cadeira2(ImageView imgviewMesa02Cadeira2) {
        this.imgviewMesa02Cadeira2 = imgviewMesa02Cadeira2;
    }

    public ImageView getimgviewMesa02Cadeira3() {
        return imgviewMesa02Cadeira3;
    }

    public void setimgviewMesa02Cadeira3(ImageView imgviewMesa02Cadeira3) {
        this.imgviewMesa02Cadeira3 = imgviewMesa02Cadeira3;
    }

    public ImageView getimgviewMesa02Cadeira4() {
        return imgviewMesa02Cadeira4;
    }

    public void setimgviewMesa02Cadeira4(ImageView imgviewMesa02Cadeira4) {
        this.imgviewMesa02Cadeira4 = imgviewMesa02Cadeira4;
    }

    public Label getLblMesa2Jogador1() {
        return lblMesa2Jogador1;
    }

    public void setLblMesa2Jogador1(Label lblMesa2Jogador1) {
        this.lblMesa2Jogador1 = lblMesa2Jogador1;
    }

    public Label getLblMesa2Jogador2() {
        return lblMesa2Jogador2;
    }

    public void setLblMesa2Jogador2(Label lblMesa2Jogador2) {
        this.lblMesa2Jogador2 = lblMesa2Jogador2;
    }

    public Label getLblMesa2Jogador3() {
        return lblMesa2Jogador3;
    }

    public void setLblMesa2Jogador3(Label lblMesa2Jogador3) {
        this.lblMesa2Jogador3 = lblMesa2Jogador3;
    }

    public Label getLblMesa2Jogador4() {
        return lblMesa2Jogador4;
    }

    public void setLblMesa2Jogador4(Label lblMesa2Jogador4) {
        this.lblMesa2Jogador4 = lblMesa2Jogador4;
    }

    public Label getLblNumeroMesa3() {
        return lblNumeroMesa3;
    }

    public void setLblNumeroMesa3(Label lblNumeroMesa3) {
        this.lblNumeroMesa3 = lblNumeroMesa3;
    }

    public ImageView getimgviewMesa03() {
        return imgviewMesa03;
    }

    public void setimgviewMesa03(ImageView imgviewMesa03) {
        this.imgviewMesa03 = imgviewMesa03;
    }

    public ImageView getimgviewMesa03Cadeira1() {
        return imgviewMesa03Cadeira1;
    }

    public void setimgviewMesa03Cadeira1(ImageView imgviewMesa03Cadeira1) {
        this.imgviewMesa03Cadeira1 = imgviewMesa03Cadeira1;
    }

    public ImageView getimgviewMesa03Cadeira2() {
        return imgviewMesa03Cadeira2;
    }

    public void setimgviewMesa03Cadeira2(ImageView imgviewMesa03Cadeira2) {
        this.imgviewMesa03Cadeira2 = imgviewMesa03Cadeira2;
    }

    public ImageView getimgviewMesa03Cadeira3() {
        return imgviewMesa03Cadeira3;
    }

    public void setimgviewMesa03Cadeira3(ImageView imgviewMesa03Cadeira3) {
        this.imgviewMesa03Cadeira3 = imgviewMesa03Cadeira3;
    }

    public ImageView getimgviewMesa03Cadeira4() {
        return imgviewMesa03Cadeira4;
    }

    public void setimgviewMesa03Cadeira4(ImageView imgviewMesa03Cadeira4) {
        this.imgviewMesa03Cadeira4 = imgviewMesa03Cadeira4;
    }

    public Label getLblMesa3Jogador1() {
        return lblMesa3Jogador1;
    }

    public void setLblMesa3Jogador1(Label lblMesa3Jogador1) {
        this.lblMesa3Jogador1 = lblMesa3Jogador1;
    }

    public Label getLblMesa3Jogador2() {
        return lblMesa3Jogador2;
    }

    public void setLblMesa3Jogador2(Label lblMesa3Jogador2) {
        this.lblMesa3Jogador2 = lblMesa3Jogador2;
    }

    public Label getLblMesa3Jogador3() {
        return lblMesa3Jogador3;
    }

    public void setLblMesa3Jogador3(Label lblMesa3Jogador3) {
        this.lblMesa3Jogador3 = lblMesa3Jogador3;
    }

    public Label getLblMesa3Jogador4() {
        return lblMesa3Jogador4;
    }

    public void setLblMesa3Jogador4(Label lblMesa3Jogador4) {
        this.lblMesa3Jogador4 = lblMesa3Jogador4;
    }

    public Label getLblNumeroMesa4() {
        return lblNumeroMesa4;
    }

    public void setLblNumeroMesa4(Label lblNumeroMesa4) {
        this.lblNumeroMesa4 = lblNumeroMesa4;
    }

    public ImageView getimgviewMesa04() {
        return imgviewMesa04;
    }

    public void setimgviewMesa04(ImageView imgviewMesa04) {
        this.imgviewMesa04 = imgviewMesa04;
    }

    public ImageView getimgviewMesa04Cadeira1() {
        return imgviewMesa04Cadeira1;
    }

    public void setimgviewMesa04Cadeira1(ImageView imgviewMesa04Cadeira1) {
        this.imgviewMesa04Cadeira1 = imgviewMesa04Cadeira1;
    }

    public ImageView getimgviewMesa04Cadeira2() {
        return imgviewMesa04Cadeira2;
    }

    public void setimgviewMesa04Cadeira2(ImageView imgviewMesa04Cadeira2) {
        this.imgviewMesa04Cadeira2 = imgviewMesa04Cadeira2;
    }

    public ImageView getimgviewMesa04Cadeira3() {
        return imgviewMesa04Cadeira3;
    }

    public void setimgviewMesa04Cadeira3(ImageView imgviewMesa04Cadeira3) {
        this.imgviewMesa04Cadeira3 = imgviewMesa04Cadeira3;
    }

    public ImageView getimgviewMesa04Cadeira4() {
        return imgviewMesa04Cadeira4;
    }

    public void setimgviewMesa04Cadeira4(ImageView imgviewMesa04Cadeira4) {
        this.imgviewMesa04Cadeira4 = imgviewMesa04Cadeira4;
    }

    public Label getLblMesa4Jogador1() {
        return lblMesa4Jogador1;
    }

    public void setLblMesa4Jogador1(Label lblMesa4Jogador1) {
        this.lblMesa4Jogador1 = lblMesa4Jogador1;
    }

    public Label getLblMesa4Jogador2() {
        return lblMesa4Jogador2;
    }

    public void setLblMesa4Jogador2(Label lblMesa4Jogador2) {
        this.lblMesa4Jogador2 = lblMesa4Jogador2;
    }

    public Label getLblMesa4Jogador3() {
        return lblMesa4Jogador3;
    }

    public void setLblMesa4Jogador3(Label lblMesa4Jogador3) {
        this.lblMesa4Jogador3 = lblMesa4Jogador3;
    }

    public Label getLblMesa4Jogador4() {
        return lblMesa4Jogador4;
    }

    public void setLblMesa4Jogador4(Label lblMesa4Jogador4) {
        this.lblMesa4Jogador4 = lblMesa4Jogador4;
    }

    public Label getLblNumeroMesa5() {
        return lblNumeroMesa5;
    }

    public void setLblNumeroMesa5(Label lblNumeroMesa5) {
        this.lblNumeroMesa5 = lblNumeroMesa5;
    }

    public ImageView getimgviewMesa05() {
        return imgviewMesa05;
    }

    public void setimgviewMesa05(ImageView imgviewMesa05) {
        this.imgviewMesa05 = imgviewMesa05;
    }

    public ImageView getimgviewMesa05Cadeira1() {
        return imgviewMesa05Cadeira1;
    }

    public void setimgviewMesa05Cadeira1(ImageView imgviewMesa05Cadeira1) {
        this.imgviewMesa05Cadeira1 = imgviewMesa05Cadeira1;
    }

    public ImageView getimgviewMesa05Cadeira2() {
        return imgviewMesa05Cadeira2;
    }

    public void setimgviewMesa05Cadeira2(ImageView imgviewMesa05Cadeira2) {
        this.imgviewMesa05Cadeira2 = imgviewMesa05Cadeira2;
    }

    public ImageView getimgviewMesa05Cadeira3() {
        return imgviewMesa05Cadeira3;
    }

    public void setimgviewMesa05Cadeira3(ImageView imgviewMesa05Cadeira3) {
        this.imgviewMesa05Cadeira3 = imgviewMesa05Cadeira3;
    }

    public ImageView getimgviewMesa05Cadeira4() {
        return imgviewMesa05Cadeira4;
    }

    public void setimgviewMesa05Cadeira4(ImageView imgviewMesa05Cadeira4) {
        this.imgviewMesa05Cadeira4 = imgviewMesa05Cadeira4;
    }

    public Label getLblMesa5Jogador1() {
        return lblMesa5Jogador1;
    }

    public void setLblMesa5Jogador1(Label lblMesa5Jogador1) {
        this.lblMesa5Jogador1 = lblMesa5Jogador1;
    }

    public Label getLblMesa5Jogador2() {
        return lblMesa5Jogador2;
    }

    public void setLblMesa5Jogador2(Label lblMesa5Jogador2) {
        this.lblMesa5Jogador2 = lblMesa5Jogador2;
    }

    public Label getLblMesa5Jogador3() {
        return lblMesa5Jogador3;
    }

    public void setLblMesa5Jogador3(Label lblMesa5Jogador3) {
        this.lblMesa5Jogador3 = lblMesa5Jogador3;
    }

    public Label getLblMesa5Jogador4() {
        return lblMesa5Jogador4;
    }

    public void setLblMesa5Jogador4(Label lblMesa5Jogador4) {
        this.lblMesa5Jogador4 = lblMesa5Jogador4;
    }

    public Label getLblNumeroMesa6() {
        return lblNumeroMesa6;
    }

    public void setLblNumeroMesa6(Label lblNumeroMesa6) {
        this.lblNumeroMesa6 = lblNumeroMesa6;
    }

    public ImageView getimgviewMesa06() {
        return imgviewMesa06;
    }

    public void setimgviewMesa06(ImageView imgviewMesa06) {
        this.imgviewMesa06 = imgviewMesa06;
    }

    public ImageView getimgviewMesa06Cadeira1() {
        return imgviewMesa06Cadeira1;
    }

    public void setimgviewMesa06Cadeira1(ImageView imgviewMesa06Cadeira1) {
        this.imgviewMesa06Cadeira1 = imgviewMesa06Cadeira1;
    }

    public ImageView getimgviewMesa06Cadeira2() {
        return imgviewMesa06Cadeira2;
    }

    public void setimgviewMesa06Cadeira2(ImageView imgviewMesa06Cadeira2) {
        this.imgviewMesa06Cadeira2 = imgviewMesa06Cadeira2;
    }

    public ImageView getimgviewMesa06Cadeira3() {
        return imgviewMesa06Cadeira3;
    }

    public void setimgviewMesa06Cadeira3(ImageView imgviewMesa06Cadeira3) {
        this.imgviewMesa06Cadeira3 = imgviewMesa06Cadeira3;
    }

    public ImageView getimgviewMesa06Cadeira4() {
        return imgviewMesa06Cadeira4;
    }

    public void setimgviewMesa06Cadeira4(ImageView imgviewMesa06Cadeira4) {
        this.imgviewMesa06Cadeira4 = imgviewMesa06Cadeira4;
    }

    public Label getLblMesa6Jogador1() {
        return lblMesa6Jogador1;
    }

    public void setLblMesa6Jogador1(Label lblMesa6Jogador1) {
        this.lblMesa6Jogador1 = lblMesa6Jogador1;
    }

    public Label getLblMesa6Jogador2() {
        return lblMesa6Jogador2;
    }

    public void setLblMesa6Jogador2(Label lblMesa6Jogador2) {
        this.lblMesa6Jogador2 = lblMesa6Jogador2;
    }

    public Label getLblMesa6Jogador3() {
        return lblMesa6Jogador3;
    }

    public void setLblMesa6Jogador3(Label lblMesa6Jogador3) {
        this.lblMesa6Jogador3 = lblMesa6Jogador3;
    }

    public Label getLblMesa6Jogador4() {
        return lblMesa6Jogador4;
    }

    public void setLblMesa6Jogador4(Label lblMesa6Jogador4) {
        this.lblMesa6Jogador4 = lblMesa6Jogador4;
    }

    public Label getLblNumeroMesa7() {
        return lblNumeroMesa7;
    }

    public void setLblNumeroMesa7(Label lblNumeroMesa7) {
        this.lblNumeroMesa7 = lblNumeroMesa7;
    }

    public ImageView getimgviewMesa07() {
        return imgviewMesa07;
    }

    public void setimgviewMesa07(ImageView imgviewMesa07) {
        this.imgviewMesa07 = imgviewMesa07;
    }

    public ImageView getimgviewMesa07Cadeira1() {
        return imgviewMesa07Cadeira1;
    }

    public void setimgviewMesa07Cadeira1(ImageView imgviewMesa07Cadeira1) {
        this.imgviewMesa07Cadeira1 = imgviewMesa07Cadeira1;
    }

    public ImageView getimgviewMesa07Cadeira2() {
        return imgviewMesa07Cadeira2;
    }

    public void setimgviewMesa07Cadeira2(ImageView imgviewMesa07Cadeira2) {
        this.imgviewMesa07Cadeira2 = imgviewMesa07Cadeira2;
    }

    public ImageView getimgviewMesa07Cadeira3() {
        return imgviewMesa07Cadeira3;
    }

    public void setimgviewMesa07Cadeira3(ImageView imgviewMesa07Cadeira3) {
        this.imgviewMesa07Cadeira3 = imgviewMesa07Cadeira3;
    }

    public ImageView getimgviewMesa07Cadeira4() {
        return imgviewMesa07Cadeira4;
    }

    public void setimgviewMesa07Cadeira4(ImageView imgviewMesa07Cadeira4) {
        this.imgviewMesa07Cadeira4 = imgviewMesa07Cadeira4;
    }

    public Label getLblMesa7Jogador1() {
        return lblMesa7Jogador1;
    }

    public void setLblMesa7Jogador1(Label lblMesa7Jogador1) {
        this.lblMesa7Jogador1 = lblMesa7Jogador1;
    }

    public Label getLblMesa7Jogador2() {
        return lblMesa7Jogador2;
    }

    public void setLblMesa7Jogador2(Label lblMesa7Jogador2) {
        this.lblMesa7Jogador2 = lblMesa7Jogador2;
    }

    public Label getLblMesa7Jogador3() {
        return lblMesa7Jogador3;
    }

    public void setLblMesa7Jogador3(Label lblMesa7Jogador3) {
        this.lblMesa7Jogador3 = lblMesa7Jogador3;
    }

    public Label getLblMesa7Jogador4() {
        return lblMesa7Jogador4;
    }

    public void setLblMesa7Jogador4(Label lblMesa7Jogador4) {
        this.lblMesa7Jogador4 = lblMesa7Jogador4;
    }

    public Label getLblNumeroMesa8() {
        return lblNumeroMesa8;
    }

    public void setLblNumeroMesa8(Label lblNumeroMesa8) {
        this.lblNumeroMesa8 = lblNumeroMesa8;
    }

    public ImageView getimgviewMesa08() {
        return imgviewMesa08;
    }

    public void setimgviewMesa08(ImageView imgviewMesa08) {
        this.imgviewMesa08 = imgviewMesa08;
    }

    public ImageView getimgviewMesa08Cadeira1() {
        return imgviewMesa08Cadeira1;
    }

    public void setimgviewMesa08Cadeira1(ImageView imgviewMesa08Cadeira1) {
        this.imgviewMesa08Cadeira1 = imgviewMesa08Cadeira1;
    }

    public ImageView getimgviewMesa08Cadeira2() {
        return imgviewMesa08Cadeira2;
    }

    public void setimgviewMesa08Cadeira2(ImageView imgviewMesa08Cadeira2) {
        this.imgviewMesa08Cadeira2 = imgviewMesa08Cadeira2;
    }

    public ImageView getimgviewMesa08Cadeira3() {
        return imgviewMesa08Cadeira3;
    }

    public void setimgviewMesa08Cadeira3(ImageView imgviewMesa08Cadeira3) {
        this.imgviewMesa08Cadeira3 = imgviewMesa08Cadeira3;
    }

    public ImageView getimgviewMesa08Cadeira4() {
        return imgviewMesa08Cadeira4;
    }

    public void setimgviewMesa08Cadeira4(ImageView imgviewMesa08Cadeira4) {
        this.imgviewMesa08Cadeira4 = imgviewMesa08Cadeira4;
    }

    public Label getLblMesa8Jogador1() {
        return lblMesa8Jogador1;
    }

    public void setLblMesa8Jogador1(Label lblMesa8Jogador1) {
        this.lblMesa8Jogador1 = lblMesa8Jogador1;
    }

    public Label getLblMesa8Jogador2() {
        return lblMesa8Jogador2;
    }

    public void setLblMesa8Jogador2(Label lblMesa8Jogador2) {
        this.lblMesa8Jogador2 = lblMesa8Jogador2;
    }

    public Label getLblMesa8Jogador3() {
        return lblMesa8Jogador3;
    }

    public void setLblMesa8Jogador3(Label lblMesa8Jogador3) {
        this.lblMesa8Jogador3 = lblMesa8Jogador3;
    }

    public Label getLblMesa8Jogador4() {
        return lblMesa8Jogador4;
    }

    public void setLblMesa8Jogador4(Label lblMesa8Jogador4) {
        this.lblMesa8Jogador4 = lblMesa8Jogador4;
    }

    public Label getLblNumeroMesa9() {
        return lblNumeroMesa9;
    }

    public void setLblNumeroMesa9(Label lblNumeroMesa9) {
        this.lblNumeroMesa9 = lblNumeroMesa9;
    }

    public ImageView getimgviewMesa09() {
        return imgviewMesa09;
    }

    public void setimgviewMesa09(ImageView imgviewMesa09) {
        this.imgviewMesa09 = imgviewMesa09;
    }

    public ImageView getimgviewMesa09Cadeira1() {
        return imgviewMesa09Cadeira1;
    }

    public void setimgviewMesa09Cadeira1(ImageView imgviewMesa09Cadeira1) {
        this.imgviewMesa09Cadeira1 = imgviewMesa09Cadeira1;
    }

    public ImageView getimgviewMesa09Cadeira2() {
        return imgviewMesa09Cadeira2;
    }

    public void setimgviewMesa09Cadeira2(ImageView imgviewMesa09Cadeira2) {
        this.imgviewMesa09Cadeira2 = imgviewMesa09Cadeira2;
    }

    public ImageView getimgviewMesa09Cadeira3() {
        return imgviewMesa09Cadeira3;
    }

    public void setimgviewMesa09Cadeira3(ImageView imgviewMesa09Cadeira3) {
        this.imgviewMesa09Cadeira3 = imgviewMesa09Cadeira3;
    }

    public ImageView getimgviewMesa09Cadeira4() {
        return imgviewMesa09Cadeira4;
    }

    public void setimgviewMesa09Cadeira4(ImageView imgviewMesa09Cadeira4) {
        this.imgviewMesa09Cadeira4 = imgviewMesa09Cadeira4;
    }

    public Label getLblMesa9Jogador1() {
        return lblMesa9Jogador1;
    }

    public void setLblMesa9Jogador1(Label lblMesa9Jogador1) {
        this.lblMesa9Jogador1 = lblMesa9Jogador1;
    }

    public Label getLblMesa9Jogador2() {
        return lblMesa9Jogador2;
    }

    public void setLblMesa9Jogador2(Label lblMesa9Jogador2) {
        this.lblMesa9Jogador2 = lblMesa9Jogador2;
    }

    public Label getLblMesa9Jogador3() {
        return lblMesa9Jogador3;
    }

    public void setLblMesa9Jogador3(Label lblMesa9Jogador3) {
        this.lblMesa9Jogador3 = lblMesa9Jogador3;
    }

    public Label getLblMesa9Jogador4() {
        return lblMesa9Jogador4;
    }

    public void setLblMesa9Jogador4(Label lblMesa9Jogador4) {
        this.lblMesa9Jogador4 = lblMesa9Jogador4;
    }

    public Label getLblNumeroMesa10() {
        return lblNumeroMesa10;
    }

    public void setLblNumeroMesa10(Label lblNumeroMesa10) {
        this.lblNumeroMesa10 = lblNumeroMesa10;
    }

    public ImageView getimgviewMesa10() {
        return imgviewMesa10;
    }

    public void setimgviewMesa10(ImageView imgviewMesa10) {
        this.imgviewMesa10 = imgviewMesa10;
    }

    public ImageView getimgviewMesa10Cadeira1() {
        return imgviewMesa10Cadeira1;
    }

    public void setimgviewMesa10Cadeira1(ImageView imgviewMesa10Cadeira1) {
        this.imgviewMesa10Cadeira1 = imgviewMesa10Cadeira1;
    }

    public ImageView getimgviewMesa10Cadeira2() {
        return imgviewMesa10Cadeira2;
    }

    public void setimgviewMesa10Cadeira2(ImageView imgviewMesa10Cadeira2) {
        this.imgviewMesa10Cadeira2 = imgviewMesa10Cadeira2;
    }

    public ImageView getimgviewMesa10Cadeira3() {
        return imgviewMesa10Cadeira3;
    }

    public void setimgviewMesa10Cadeira3(ImageView imgviewMesa10Cadeira3) {
        this.imgviewMesa10Cadeira3 = imgviewMesa10Cadeira3;
    }

    public ImageView getimgviewMesa10Cadeira4() {
        return imgviewMesa10Cadeira4;
    }

    public void setimgviewMesa10Cadeira4(ImageView imgviewMesa10Cadeira4) {
        this.imgviewMesa10Cadeira4 = imgviewMesa10Cadeira4;
    }

    public Label getLblMesa10Jogador1() {
        return lblMesa10Jogador1;
    }

    public void setLblMesa10Jogador1(Label lblMesa10Jogador1) {
        this.lblMesa10Jogador1 = lblMesa10Jogador1;
    }

    public Label getLblMesa10Jogador2() {
        return lblMesa10Jogador2;
    }

    public void setLblMesa10Jogador2(Label lblMesa10Jogador2) {
        this.lblMesa10Jogador2 = lblMesa10Jogador2;
    }

    public Label getLblMesa10Jogador3() {
        return lblMesa10Jogador3;
    }

    public void setLblMesa10Jogador3(Label lblMesa10Jogador3) {
        this.lblMesa10Jogador3 = lblMesa10Jogador3;
    }

    public Label getLblMesa10Jogador4() {
        return lblMesa10Jogador4;
    }

    public void setLblMesa10Jogador4(Label lblMesa10Jogador4) {
        this.lblMesa10Jogador4 = lblMesa10Jogador4;
    }

    /**
     * Hover handler for a seat. It turns the seat's id into a global table number and a
     * CadeiraMesaType, asks JogoFachada whether that seat is taken, and shows the drop shadow only
     * on a free seat. Any parse, cast or lookup error is logged and the seat is left without the
     * effect.
     */
    public void onMouseEnterCadeira(MouseEvent mouseEvent) {
        try {

            // The handler must be wired to an ImageView; the event source is the seat whose id
            // gets parsed.
            String id = ((ImageView) mouseEvent.getSource()).getId();

            // Reads the two characters after the first "Mesa". For "imgviewMesa07Cadeira3", "Mesa"
            // starts at index 7, so substring(11, 13) is "07" and mesa becomes 7.
            int posicao = id.indexOf("Mesa") + 4;
            int mesa = Integer.parseInt(id.substring(posicao, posicao + 2));
            // O digito apos "Cadeira" no id e usado como indice do Enum
            posicao = id.indexOf("Cadeira") + 7;
            // For "imgviewMesa07Cadeira3" this reads "3" and takes values()[3]. Seats 1 to 4 use
            // indexes 1 to 4, so the enum needs at least five constants in that order, and index 0
            // is never picked from a seat id.
            CadeiraMesaType cadeiraMesaType = CadeiraMesaType.values()[Integer.parseInt(id.substring(posicao, posicao + 1))];

            // Turns the local table into a global one: in salão 2, local table 7 becomes (2 - 1) *
            // 10 + 7 = 17.
            mesa = ((JogoFachada.getInstancia().getNumeroSalao() - 1) * 10) + mesa;

            // An occupied seat gets no highlight. Returning here skips the effect, so only free
            // seats react to the pointer.
            if (JogoFachada.getInstancia().isCadeiraOcupada(JogoFachada.getJogoType(), mesa, cadeiraMesaType)) {
                return;
            }

            ((ImageView) mouseEvent.getSource()).setEffect(dropShadow);
        } catch (Exception ex) {
            // Logged only; the seat keeps whatever effect it had.
            Log.gerar(ex);
        }
    }

    /**
     * Clears the effect on leaving, whether or not one was set. Unlike the enter handler, this
     * does no id parsing or occupancy lookup.
     */
    public void onMouseExitCadeira(MouseEvent mouseEvent) {
        ((ImageView) mouseEvent.getSource()).setEffect(null);
    }

    /**
     * Switches to the wait cursor as soon as the seat is pressed, before the click handler runs.
     * This handler does not restore the normal cursor.
     */
    public void onMousePressedCadeira(MouseEvent mouseEvent) {
        Aplicacao.getInstancia().cursorWait();
    }

    /**
     * Requests the clicked seat. It parses the id exactly as onMouseEnterCadeira does, converts
     * the table to its global number and hands table and seat to JogoFachada.sentarCadeira. There
     * is no try block and no occupancy check here, so parse errors propagate to the event dispatch
     * and sentarCadeira is called for any clicked seat.
     */
    public void onMouseClickedCadeira(MouseEvent mouseEvent) {

        // Same fixed-width parsing as the hover handler; both must change together if the id
        // format changes.
        String id = ((ImageView) mouseEvent.getSource()).getId();

        int posicao = id.indexOf("Mesa") + 4;
        int mesa = Integer.parseInt(id.substring(posicao, posicao + 2));
        posicao = id.indexOf("Cadeira") + 7;
        CadeiraMesaType cadeiraMesaType = CadeiraMesaType.values()[Integer.parseInt(id.substring(posicao, posicao + 1))];

        // Same local-to-global conversion as the hover handler, using the salão that is current at
        // click time.
        mesa = ((JogoFachada.getInstancia().getNumeroSalao() - 1) * 10) + mesa;

        // The game state is switched to AGUARDAR_JOGADORES before sentarCadeira is called, so it
        // is already set while the seating call runs.
        JogoFachada.getInstancia().setAndamentoType(AndamentoType.AGUARDAR_JOGADORES);
        JogoFachada.getInstancia().sentarCadeira(mesa, cadeiraMesaType);
    }

    /**
     * Builds one label per full block of ten tables of the current game type. Each label shows the
     * first and last global table number of its block, both passed through Numero.formatar with
     * the pattern "000" and padded with two spaces on each side.
     */
    public String[] listagemSalas() {
        String[] retorno = new String[0];

        // The bound uses integer division, so only complete blocks appear. 30 tables give i = 0 to
        // 2 (three entries), 25 tables give two entries, and any count under 10 gives an empty
        // array.
        for (int i = 0; i <= (JogoFachada.getJogoType().getQuantidadeMesas() / 10) - 1; i++) {
            // For i = 1 the numbers are (1 * 10) + 1 = 11 and (1 * 10) + 10 = 20, which are the
            // tables salão 2 shows.
            retorno = Colecao.adicionarItemArrayString(retorno, "  " + Numero.formatar("000", ((i * 10) + 1)) + "-" + Numero.formatar("000", ((i * 10) + 10)) + "  ");
        }

        return retorno;
    }

    /**
     * Handles the combined minimize and leave image. The click's x, local to the image, decides
     * which action runs.
     */
    public void onMouseClickedSairMinimizar(MouseEvent mouseEvent) {

        // Clicks left of x 35 only minimize the window; the player stays in the salão and nothing
        // is sent.
        if (mouseEvent.getX() < 35) {
            Aplicacao.getInstancia().getStage().setIconified(true);
        } else {
            // Avisa o servidor que o jogador saiu da sala
            ProcessamentoEnvio.getInstancia().enviar(new SaiuSalaForm());

            // Navigation happens only after the SaiuSalaForm has been passed to
            // ProcessamentoEnvio.enviar.
            Aplicacao.getInstancia().gotoJogo();
        }
    }

    /**
     * Switches the visible salão when an entry of the salão list is clicked, then redraws the ten
     * tables.
     */
    public void onMouseClickedListaSalas(MouseEvent mouseEvent) {

        // getSelectedIndex is -1 when nothing is selected, so a click on empty list space changes
        // nothing.
        if (lstviewSalao.getSelectionModel().getSelectedIndex() >= 0) {
            // List index 0 is salão 1 and index 1 is salão 2, following the block order of
            // listagemSalas.
            JogoFachada.getInstancia().setNumeroSalao(lstviewSalao.getSelectionModel().getSelectedIndex() + 1);

            // Redraws numbers, players and seats for the newly chosen salão.
            atualizarMesas();
        }
    }

    /**
     * Redraws one table from its global number, but only if that table belongs to the salão on
     * screen. It maps the global number to a salão and a local slot from 1 to 10, then picks that
     * slot's four name labels and four seat images. Each seat is filled from a fresh
     * Sala4MesaFachada: a name brings up the player's avatar and clears any hover effect, and an
     * empty name restores the plain seat image.
     */
    public void preencherMesa(int mesaId) {

        // Zero and negative ids are ignored before any arithmetic.
        if (mesaId < 1) {
            return;
        }

        // Rounds mesaId / 10 up to get the salão. For 17, 17 / 10 gives 1, and since 17 % 10 = 7 >
        // 0 the salão becomes 2. For 20 the division gives exactly 2 and it stays 2, because table
        // 20 is the last of salão 2.
        int salao = (mesaId / 10);

        if ((mesaId % 10) > 0) {
            salao++;
        }

        // Updates for tables of other salões are dropped, since the ten table slots on screen
        // belong to the current salão only.
        if (salao != JogoFachada.getInstancia().getNumeroSalao()) {
            return;
        }

        // The local slot is the remainder, with 0 meaning the tenth slot: 17 gives 7, and 20 gives
        // 0, which becomes 10.
        int mesaSala = mesaId % 10;

        if (mesaSala == 0) {
            mesaSala = 10;
        }

        Label lblCadeira1;
        Label lblCadeira2;
        Label lblCadeira3;
        Label lblCadeira4;
        ImageView imgviewCadeiraJogador1;
        ImageView imgviewCadeiraJogador2;
        ImageView imgviewCadeiraJogador3;
        ImageView imgviewCadeiraJogador4;

        /**
         * Obtem as referencias dos componentes que serão preenchidos
         */
        if (mesaSala == 1) {
            lblCadeira1 = lblMesa1Jogador1;
            lblCadeira2 = lblMesa1Jogador2;
            lblCadeira3 = lblMesa1Jogador3;
            lblCadeira4 = lblMesa1Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa01Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa01Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa01Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa01Cadeira4;
        } else if (mesaSala == 2) {
            lblCadeira1 = lblMesa2Jogador1;
            lblCadeira2 = lblMesa2Jogador2;
            lblCadeira3 = lblMesa2Jogador3;
            lblCadeira4 = lblMesa2Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa02Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa02Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa02Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa02Cadeira4;
        } else if (mesaSala == 3) {
            lblCadeira1 = lblMesa3Jogador1;
            lblCadeira2 = lblMesa3Jogador2;
            lblCadeira3 = lblMesa3Jogador3;
            lblCadeira4 = lblMesa3Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa03Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa03Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa03Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa03Cadeira4;
        } else if (mesaSala == 4) {
            lblCadeira1 = lblMesa4Jogador1;
            lblCadeira2 = lblMesa4Jogador2;
            lblCadeira3 = lblMesa4Jogador3;
            lblCadeira4 = lblMesa4Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa04Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa04Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa04Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa04Cadeira4;
        } else if (mesaSala == 5) {
            lblCadeira1 = lblMesa5Jogador1;
            lblCadeira2 = lblMesa5Jogador2;
            lblCadeira3 = lblMesa5Jogador3;
            lblCadeira4 = lblMesa5Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa05Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa05Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa05Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa05Cadeira4;
        } else if (mesaSala == 6) {
            lblCadeira1 = lblMesa6Jogador1;
            lblCadeira2 = lblMesa6Jogador2;
            lblCadeira3 = lblMesa6Jogador3;
            lblCadeira4 = lblMesa6Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa06Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa06Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa06Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa06Cadeira4;
        } else if (mesaSala == 7) {
            lblCadeira1 = lblMesa7Jogador1;
            lblCadeira2 = lblMesa7Jogador2;
            lblCadeira3 = lblMesa7Jogador3;
            lblCadeira4 = lblMesa7Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa07Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa07Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa07Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa07Cadeira4;
        } else if (mesaSala == 8) {
            lblCadeira1 = lblMesa8Jogador1;
            lblCadeira2 = lblMesa8Jogador2;
            lblCadeira3 = lblMesa8Jogador3;
            lblCadeira4 = lblMesa8Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa08Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa08Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa08Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa08Cadeira4;
        } else if (mesaSala == 9) {
            lblCadeira1 = lblMesa9Jogador1;
            lblCadeira2 = lblMesa9Jogador2;
            lblCadeira3 = lblMesa9Jogador3;
            lblCadeira4 = lblMesa9Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa09Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa09Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa09Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa09Cadeira4;
        } else {
            lblCadeira1 = lblMesa10Jogador1;
            lblCadeira2 = lblMesa10Jogador2;
            lblCadeira3 = lblMesa10Jogador3;
            lblCadeira4 = lblMesa10Jogador4;
            imgviewCadeiraJogador1 = imgviewMesa10Cadeira1;
            imgviewCadeiraJogador2 = imgviewMesa10Cadeira2;
            imgviewCadeiraJogador3 = imgviewMesa10Cadeira3;
            imgviewCadeiraJogador4 = imgviewMesa10Cadeira4;
        }

        // The four position images, fetched once per call. They are used both to restore a free
        // seat and to compare against what the seat shows now.
        Image imgCadeira1 = ImagemFx.getInstancia().getImgSalaCadeira1();
        Image imgCadeira2 = ImagemFx.getInstancia().getImgSalaCadeira2();
        Image imgCadeira3 = ImagemFx.getInstancia().getImgSalaCadeira3();
        Image imgCadeira4 = ImagemFx.getInstancia().getImgSalaCadeira4();

        // Built on each call from the global table number. Its name and sex values per position
        // drive all four seats below.
        Sala4MesaFachada sala4Mesa = new Sala4MesaFachada(mesaId);

        // Seat 1: the label text is set first and then read back to decide whether the seat is
        // free or occupied.
        lblCadeira1.setText(sala4Mesa.getNomeJogadorPosicao1());
        // An empty name means the seat is free.
        if (lblCadeira1.getText().equals("")) {
            // Compared by reference, so setImage is skipped only when this exact Image object is
            // already displayed. Any other image, such as the avatar of a player who has left the
            // seat, is replaced.
            if (imgviewCadeiraJogador1.getImage() != imgCadeira1) {
                imgviewCadeiraJogador1.setImage(imgCadeira1);
            }
        } else {
            // An occupied seat shows the player's avatar. Its hover effect is cleared so a shadow
            // set while it was free does not stay on a taken seat.
            imgviewCadeiraJogador1.setImage(ImagemFx.getInstancia().getAvatar(sala4Mesa.getNomeJogadorPosicao1(), sala4Mesa.getSexoPosicao1()));
            imgviewCadeiraJogador1.setEffect(null);
        }
        // Seats 2 to 4 repeat the seat 1 steps with their own position image and facade getters,
        // so a change to one seat's handling has to be made in all four.
        lblCadeira2.setText(sala4Mesa.getNomeJogadorPosicao2());
        if (lblCadeira2.getText().equals("")) {
            if (imgviewCadeiraJogador2.getImage() != imgCadeira2) {
                imgviewCadeiraJogador2.setImage(imgCadeira2);
            }
        } else {
            imgviewCadeiraJogador2.setImage(ImagemFx.getInstancia().getAvatar(sala4Mesa.getNomeJogadorPosicao2(), sala4Mesa.getSexoPosicao2()));
            imgviewCadeiraJogador2.setEffect(null);
        }

        lblCadeira3.setText(sala4Mesa.getNomeJogadorPosicao3());
        if (lblCadeira3.getText().equals("")) {
            if (imgviewCadeiraJogador3.getImage() != imgCadeira3) {
                imgviewCadeiraJogador3.setImage(imgCadeira3);
            }
        } else {
            imgviewCadeiraJogador3.setImage(ImagemFx.getInstancia().getAvatar(sala4Mesa.getNomeJogadorPosicao3(), sala4Mesa.getSexoPosicao3()));
            imgviewCadeiraJogador3.setEffect(null);
        }

        lblCadeira4.setText(sala4Mesa.getNomeJogadorPosicao4());
        if (lblCadeira4.getText().equals("")) {
            if (imgviewCadeiraJogador4.getImage() != imgCadeira4) {
                imgviewCadeiraJogador4.setImage(imgCadeira4);
            }
        } else {
            imgviewCadeiraJogador4.setImage(ImagemFx.getInstancia().getAvatar(sala4Mesa.getNomeJogadorPosicao4(), sala4Mesa.getSexoPosicao4()));
            imgviewCadeiraJogador4.setEffect(null);
        }

    }

    /**
     * Turns local table n into its displayed global number. In salão 3, gerarNumeroMesa(4) formats
     * 4 + (3 - 1) * 10 = 24 with Numero.formatar and the pattern "000".
     */
    private String gerarNumeroMesa(int mesa) {
        return (Numero.formatar("000", (mesa + ((JogoFachada.getInstancia().getNumeroSalao() - 1) * 10))));
    }

    /**
     * Full redraw for the current salão: rebuilds the player list, relabels the ten tables and
     * refills every seat. initialize, onMouseClickedListaSalas and adicionarJogador all go through
     * it.
     */
    public void atualizarMesas() {

        // The player list is rebuilt first, from JogoFachada's online list, before the tables are
        // redrawn.
        atualizarListaJogadores();

        // Each number label is recomputed from the current salão, so switching salão renumbers all
        // ten.
        lblNumeroMesa1.setText(gerarNumeroMesa(1));
        lblNumeroMesa2.setText(gerarNumeroMesa(2));
        lblNumeroMesa3.setText(gerarNumeroMesa(3));
        lblNumeroMesa4.setText(gerarNumeroMesa(4));
        lblNumeroMesa5.setText(gerarNumeroMesa(5));
        lblNumeroMesa6.setText(gerarNumeroMesa(6));
        lblNumeroMesa7.setText(gerarNumeroMesa(7));
        lblNumeroMesa8.setText(gerarNumeroMesa(8));
        lblNumeroMesa9.setText(gerarNumeroMesa(9));
        lblNumeroMesa10.setText(gerarNumeroMesa(10));

        // Passes the global ids of the current salão; salão 3 gives 21 to 30. Each id maps back to
        // salão 3 inside preencherMesa, 30 included, so no table is skipped.
        for (int i = 1; i < 11; i++) {
            preencherMesa(((JogoFachada.getInstancia().getNumeroSalao() - 1) * 10) + i);
        }
    }

    /**
     * Sends a chat line when Enter is pressed in the message box.
     */
    public void onKeyPressedMensagem(KeyEvent keyEvent) {

        // On Enter, blank or whitespace-only text is ignored and left in the field; any other key
        // does nothing.
        if (keyEvent.getCode() == KeyCode.ENTER && !(txtboxMensagem.getText().trim().equals(""))) {

            DialogoSalaForm envioDialogoSala = new DialogoSalaForm();
            // The text is sent as typed, not trimmed; trim is used only for the blank check.
            // Dialogo.formatarMensagemChat combines it with the player's nickname.
            envioDialogoSala.setMensagem(Dialogo.formatarMensagemChat(JogadorSingleton.getInstancia().getApelido(), txtboxMensagem.getText()));

            ProcessamentoEnvio.getInstancia().enviar(envioDialogoSala);
            // The field is cleared only after the form is passed to enviar. Nothing is added to
            // txtareaHistorico here.
            txtboxMensagem.setText("");
        }
    }

    /**
     * Rebuilds the player list from JogoFachada's online players as sorted "NNN - nickname"
     * strings, where NNN is the player's table id. The result replaces the list view's items.
     */
    public void atualizarListaJogadores() {
        // A set, so entries that produce the same string (same table and same nickname) show only
        // once.
        Set<String> listaRetorno = new HashSet<>();

        // Logs the raw count. Together with the later logs of retornoObjetos.length and the
        // observable list size, it shows how many entries the set collapsed.
        Log.gerar("Jogo.getInstancia().getListaJogadores().size() = " + JogoFachada.getInstancia().getListaJogadores().size());
        for (JogadorListaForm jogadorLista : JogoFachada.getInstancia().getListaJogadores()) {
            // DecimalFormat("000") pads the table id to three digits, so table 7 becomes "007 - "
            // followed by the nickname.
            listaRetorno.add(new DecimalFormat("000").format(jogadorLista.getMesaId()) + " - " + jogadorLista.getApelido());
        }

        String[] retornoObjetos = new String[0];

        // Copies the set into an array one item at a time. The set's iteration order is arbitrary,
        // hence the sort that follows.
        for (String nome : listaRetorno) {
            retornoObjetos = Colecao.adicionarItemArrayString(retornoObjetos, nome);
        }

        Log.gerar("retornoObjetos.length = " + retornoObjetos.length);

        // Sorts by the whole string, so entries are ordered by table and then by nickname. The
        // zero padding is what puts "007" before "012"; unpadded, "12" would sort before "7".
        Arrays.sort(retornoObjetos);

        // Criando a observable list com o Array ordenado
        ObservableList<String> observableList = FXCollections.observableArrayList(retornoObjetos);

        Log.gerar("observableList.size() = " + observableList.size());
        // Replaces the items with a new list, so the view shows the latest snapshot.
        lstviewListaJogadores.setItems(observableList);
    }

    /**
     * Shows the Cacheta logo for JogoType.CACHETA and the Truco logo for every other game type.
     */
    public void atualizarImagemJogo() {
        if (JogoFachada.getJogoType() == JogoType.CACHETA) {
            imgviewJogo.setImage(ImagemFx.getInstancia().getImgSalaCacheta());
        } else {
            imgviewJogo.setImage(ImagemFx.getInstancia().getImgSalaTruco());
        }

    }

    /**
     * Removes a player from JogoFachada's online list on the calling thread, then queues the list
     * and seat refresh for the FX application thread.
     */
    public void removerJogador(JogadorListaForm jogadorLista) {

        JogoFachada.getInstancia().removerJogadorOnline(jogadorLista);

        // runLater keeps the list and seat updates on the FX application thread, whichever thread
        // called removerJogador. The salão is read when the task runs, not when the player was
        // removed.
        Platform.runLater(new Runnable() {

            @Override
            public void run() {
                atualizarListaJogadores();
                // First global table of the current salão: salão 2 gives (2 - 1) * 10 + 1 = 11,
                // and the loop then covers 11 to 20.
                int mesaInicio = (JogoFachada.getInstancia().getNumeroSalao() - 1);
                mesaInicio = mesaInicio * 10;
                mesaInicio = mesaInicio + 1;
                for (int mesaId = mesaInicio; mesaId < mesaInicio + 10; mesaId++) {
                    // Uses the same ids as atualizarMesas. Unlike atualizarMesas, this loop does
                    // not rewrite the ten number labels.
                    preencherMesa(mesaId);
                }
            }
        });
    }

    /**
     * Adds or refreshes a player. The entry is taken out of the online list, added again, and then
     * the whole current salão is redrawn.
     */
    public void adicionarJogador(JogadorListaForm jogadorLista) {
        // Removing before adding replaces an earlier entry for this player with the new form
        // instead of keeping a second one, to the extent that removerJogadorOnline matches it.
        JogoFachada.getInstancia().removerJogadorOnline(jogadorLista);
        JogoFachada.getInstancia().adicionarJogadorOnline(jogadorLista);
        // Called directly rather than through runLater, unlike in removerJogador, so this method
        // must be called on the FX application thread.
        atualizarMesas();
    }
}
