/*
 * JavaFX controller for the server-side truco table screen; it only wires the view to a
 * MesaServidor. The FXML loader injects every @FXML node and then calls initialize, which builds
 * the MesaServidor with this view so it can reach the nodes through the public getters. Every
 * later call (abrir, receber, abandonar, desconectar, keyboard and mouse handlers) is forwarded to
 * that one MesaServidor, so none of them may run before initialize.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.truco.servidor.AmbienteMesa;
import br.com.calrerix.jogos.cartas.truco.servidor.Canal;
import br.com.calrerix.jogos.cartas.truco.servidor.MesaServidor;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

/**
 * Supplies the table nodes and event handlers, while all game and network behaviour lives in the
 * MesaServidor held in mesaServidor.
 */
public class MesaTrucoServidorView extends BaseFxml implements TelaMesaServidor {

  /**
   * The layout file name differs from this class's name, so each fx:id in that file must match a
   * field name below, or the field stays null.
   */
  private static final String FXML_COMPARTILHADO = "MesaTrucoView.fxml";

  /**
   * Static, so a caller can find which FXML to load before any instance of this controller exists.
   */
  public static String arquivoFxml() {
    return FXML_COMPARTILHADO;
  }

  @FXML
  private AnchorPane anchorpane;
  public AnchorPane anchorpane() {
    return anchorpane;
  }
  @FXML
  private TextArea txtAreaHistorico;
  public TextArea txtAreaHistorico() {
    return txtAreaHistorico;
  }
  @FXML
  private TextField txtBoxMensagem;
  public TextField txtBoxMensagem() {
    return txtBoxMensagem;
  }
  @FXML
  private Button btnAcao;
  public Button btnAcao() {
    return btnAcao;
  }
  @FXML
  private ProgressBar prgbarTempoRestante;
  public ProgressBar prgbarTempoRestante() {
    return prgbarTempoRestante;
  }
  @FXML
  private Label lblTempoRestante;
  public Label lblTempoRestante() {
    return lblTempoRestante;
  }
  @FXML
  private Label lblValendo;
  public Label lblValendo() {
    return lblValendo;
  }
  @FXML
  private Label lblMensagem;
  public Label lblMensagem() {
    return lblMensagem;
  }
  @FXML
  private Label lblNumeroMesa;
  public Label lblNumeroMesa() {
    return lblNumeroMesa;
  }
  @FXML
  private Label lblDuplaImpar;
  public Label lblDuplaImpar() {
    return lblDuplaImpar;
  }
  @FXML
  private Label lblDuplaPar;
  public Label lblDuplaPar() {
    return lblDuplaPar;
  }
  @FXML
  private Label lblPlacarDuplaImpar;
  public Label lblPlacarDuplaImpar() {
    return lblPlacarDuplaImpar;
  }
  @FXML
  private Label lblPlacarDuplaPar;
  public Label lblPlacarDuplaPar() {
    return lblPlacarDuplaPar;
  }
  @FXML
  private Label lblVoceNome;
  public Label lblVoceNome() {
    return lblVoceNome;
  }
  @FXML
  private Label lblOponenteDireitaNome;
  public Label lblOponenteDireitaNome() {
    return lblOponenteDireitaNome;
  }
  @FXML
  private Label lblParceiroNome;
  public Label lblParceiroNome() {
    return lblParceiroNome;
  }
  @FXML
  private Label lblOponenteEsquerdaNome;
  public Label lblOponenteEsquerdaNome() {
    return lblOponenteEsquerdaNome;
  }
  @FXML
  private Label lblVoceBalao;
  public Label lblVoceBalao() {
    return lblVoceBalao;
  }
  @FXML
  private Label lblOponenteDireitaBalao;
  public Label lblOponenteDireitaBalao() {
    return lblOponenteDireitaBalao;
  }
  @FXML
  private Label lblParceiroBalao;
  public Label lblParceiroBalao() {
    return lblParceiroBalao;
  }
  @FXML
  private Label lblOponenteEsquerdaBalao;
  public Label lblOponenteEsquerdaBalao() {
    return lblOponenteEsquerdaBalao;
  }
  @FXML
  private ImageView imgviewVoce;
  public ImageView imgviewVoce() {
    return imgviewVoce;
  }
  @FXML
  private ImageView imgviewOponenteDireita;
  public ImageView imgviewOponenteDireita() {
    return imgviewOponenteDireita;
  }
  @FXML
  private ImageView imgviewParceiro;
  public ImageView imgviewParceiro() {
    return imgviewParceiro;
  }
  @FXML
  private ImageView imgviewOponenteEsquerda;
  public ImageView imgviewOponenteEsquerda() {
    return imgviewOponenteEsquerda;
  }
  @FXML
  private ImageView imgviewSinalVoce;
  public ImageView imgviewSinalVoce() {
    return imgviewSinalVoce;
  }
  @FXML
  private ImageView imgviewSinalOponenteDireita;
  public ImageView imgviewSinalOponenteDireita() {
    return imgviewSinalOponenteDireita;
  }
  @FXML
  private ImageView imgviewSinalParceiro;
  public ImageView imgviewSinalParceiro() {
    return imgviewSinalParceiro;
  }
  @FXML
  private ImageView imgviewSinalOponenteEsquerda;
  public ImageView imgviewSinalOponenteEsquerda() {
    return imgviewSinalOponenteEsquerda;
  }
  @FXML
  private ImageView imgviewVoceAcao;
  public ImageView imgviewVoceAcao() {
    return imgviewVoceAcao;
  }
  @FXML
  private ImageView imgviewOponenteDireitaAcao;
  public ImageView imgviewOponenteDireitaAcao() {
    return imgviewOponenteDireitaAcao;
  }
  @FXML
  private ImageView imgviewParceiroAcao;
  public ImageView imgviewParceiroAcao() {
    return imgviewParceiroAcao;
  }
  @FXML
  private ImageView imgviewOponenteEsquerdaAcao;
  public ImageView imgviewOponenteEsquerdaAcao() {
    return imgviewOponenteEsquerdaAcao;
  }
  @FXML
  private ImageView imgviewVoceBalao;
  public ImageView imgviewVoceBalao() {
    return imgviewVoceBalao;
  }
  @FXML
  private ImageView imgviewOponenteDireitaBalao;
  public ImageView imgviewOponenteDireitaBalao() {
    return imgviewOponenteDireitaBalao;
  }
  @FXML
  private ImageView imgviewParceiroBalao;
  public ImageView imgviewParceiroBalao() {
    return imgviewParceiroBalao;
  }
  @FXML
  private ImageView imgviewOponenteEsquerdaBalao;
  public ImageView imgviewOponenteEsquerdaBalao() {
    return imgviewOponenteEsquerdaBalao;
  }
  /**
   * The four CartaRodada views sit beside the four per-player hand views (Carta1 to Carta3), so
   * each seat has one view for a card on the table and three for its hand.
   */
  @FXML
  private ImageView imgviewVoceCartaRodada;
  public ImageView imgviewVoceCartaRodada() {
    return imgviewVoceCartaRodada;
  }
  @FXML
  private ImageView imgviewOponenteDireitaCartaRodada;
  public ImageView imgviewOponenteDireitaCartaRodada() {
    return imgviewOponenteDireitaCartaRodada;
  }
  @FXML
  private ImageView imgviewParceiroCartaRodada;
  public ImageView imgviewParceiroCartaRodada() {
    return imgviewParceiroCartaRodada;
  }
  @FXML
  private ImageView imgviewOponenteEsquerdaCartaRodada;
  public ImageView imgviewOponenteEsquerdaCartaRodada() {
    return imgviewOponenteEsquerdaCartaRodada;
  }
  @FXML
  private ImageView imgviewVoceCarta1;
  public ImageView imgviewVoceCarta1() {
    return imgviewVoceCarta1;
  }
  @FXML
  private ImageView imgviewVoceCarta2;
  public ImageView imgviewVoceCarta2() {
    return imgviewVoceCarta2;
  }
  @FXML
  private ImageView imgviewVoceCarta3;
  public ImageView imgviewVoceCarta3() {
    return imgviewVoceCarta3;
  }
  @FXML
  private ImageView imgviewOponenteDireitaCarta1;
  public ImageView imgviewOponenteDireitaCarta1() {
    return imgviewOponenteDireitaCarta1;
  }
  @FXML
  private ImageView imgviewOponenteDireitaCarta2;
  public ImageView imgviewOponenteDireitaCarta2() {
    return imgviewOponenteDireitaCarta2;
  }
  @FXML
  private ImageView imgviewOponenteDireitaCarta3;
  public ImageView imgviewOponenteDireitaCarta3() {
    return imgviewOponenteDireitaCarta3;
  }
  @FXML
  private ImageView imgviewParceiroCarta1;
  public ImageView imgviewParceiroCarta1() {
    return imgviewParceiroCarta1;
  }
  @FXML
  private ImageView imgviewParceiroCarta2;
  public ImageView imgviewParceiroCarta2() {
    return imgviewParceiroCarta2;
  }
  @FXML
  private ImageView imgviewParceiroCarta3;
  public ImageView imgviewParceiroCarta3() {
    return imgviewParceiroCarta3;
  }
  @FXML
  private ImageView imgviewOponenteEsquerdaCarta1;
  public ImageView imgviewOponenteEsquerdaCarta1() {
    return imgviewOponenteEsquerdaCarta1;
  }
  @FXML
  private ImageView imgviewOponenteEsquerdaCarta2;
  public ImageView imgviewOponenteEsquerdaCarta2() {
    return imgviewOponenteEsquerdaCarta2;
  }
  @FXML
  private ImageView imgviewOponenteEsquerdaCarta3;
  public ImageView imgviewOponenteEsquerdaCarta3() {
    return imgviewOponenteEsquerdaCarta3;
  }
  /**
   * Each pair has three Ponto views, and imgviewCartaVira and imgviewCartaMonte below show the
   * vira and the pile.
   */
  @FXML
  private ImageView imgviewDuplaImparPonto1;
  public ImageView imgviewDuplaImparPonto1() {
    return imgviewDuplaImparPonto1;
  }
  @FXML
  private ImageView imgviewDuplaImparPonto2;
  public ImageView imgviewDuplaImparPonto2() {
    return imgviewDuplaImparPonto2;
  }
  @FXML
  private ImageView imgviewDuplaImparPonto3;
  public ImageView imgviewDuplaImparPonto3() {
    return imgviewDuplaImparPonto3;
  }
  @FXML
  private ImageView imgviewDuplaParPonto1;
  public ImageView imgviewDuplaParPonto1() {
    return imgviewDuplaParPonto1;
  }
  @FXML
  private ImageView imgviewDuplaParPonto2;
  public ImageView imgviewDuplaParPonto2() {
    return imgviewDuplaParPonto2;
  }
  @FXML
  private ImageView imgviewDuplaParPonto3;
  public ImageView imgviewDuplaParPonto3() {
    return imgviewDuplaParPonto3;
  }
  @FXML
  private ImageView imgviewCartaVira;
  public ImageView imgviewCartaVira() {
    return imgviewCartaVira;
  }
  @FXML
  private ImageView imgviewCartaMonte;
  public ImageView imgviewCartaMonte() {
    return imgviewCartaMonte;
  }

  /**
   * Stays null until initialize runs, so every handler and interface method below relies on the
   * FXML load having finished.
   */
  private MesaServidor mesaServidor;

  @Override
  public void initialize(URL url, ResourceBundle rb) {
    // Receives this controller, so the MesaServidor reads and updates the screen only through the
    // getters above.
    mesaServidor = new MesaServidor(this);
    // Resets the table right after creation, so the screen starts empty before abrir is called.
    mesaServidor.limpar();
  }

  /**
   * Hands the environment and channel straight to MesaServidor; this controller keeps no copy of
   * either.
   */
  @Override
  public void abrir(AmbienteMesa ambiente, Canal canal) {
    mesaServidor.abrir(ambiente, canal);
  }

  /**
   * Incoming text is passed on unparsed; all interpretation happens in MesaServidor.
   */
  @Override
  public void receber(String mensagem) {
    mesaServidor.receber(mensagem);
  }

  @Override
  public void abandonar() {
    mesaServidor.abandonar();
  }

  @Override
  public void desconectar() {
    mesaServidor.desconectar();
  }

  /**
   * The preferred width is truncated by the int cast, so 800.9 gives 800. If no preferred width
   * was set, the JavaFX default of -1 (USE_COMPUTED_SIZE) comes back as -1.
   */
  @Override
  public int largura() {
    return (int) anchorpane.getPrefWidth();
  }

  /**
   * Same conversion as largura, applied to the preferred height.
   */
  @Override
  public int altura() {
    return (int) anchorpane.getPrefHeight();
  }

  /**
   * The base class handles the key first, then MesaServidor, and F1 opens help only after both. F1
   * therefore still reaches processarAtalho before the help window is shown.
   */
  @Override
  public void processarTeclasAtalho(AnchorPane pagina, KeyEvent evento) {
    super.processarTeclasAtalho(pagina, evento);
    mesaServidor.processarAtalho(evento);
    if (evento.getCode() == KeyCode.F1) {
      // AjudaTrucoView is reached through getInstancia, and the anchor pane is passed as the node
      // it is shown relative to.
      AjudaTrucoView.getInstancia().mostrar(anchorpane);
    }
  }

  /**
   * Only ENTER sends the typed message through falar, and every other key in the message box is
   * ignored here.
   */
  @FXML
  public void onKeyPressedMensagem(KeyEvent evento) {
    if (evento.getCode() == KeyCode.ENTER) {
      mesaServidor.falar();
    }
  }

  /**
   * Requests a raise on any mouse button, because no button check is made here, unlike
   * onMouseClickedFundo.
   */
  @FXML
  public void onMouseClickedAcao(MouseEvent evento) {
    mesaServidor.pedirAumento();
  }

  /**
   * Only the primary button plays the selected card, so right or middle clicks on the background
   * do nothing.
   */
  @FXML
  public void onMouseClickedFundo(MouseEvent evento) {
    if (evento.getButton() == MouseButton.PRIMARY) {
      mesaServidor.jogarSelecionada();
    }
  }

  /**
   * tratarControlesJanela from the base class gets confirmarSaida as a callback, so exit goes
   * through MesaServidor's confirmation rather than closing directly.
   */
  @FXML
  public void onMouseClickedSairMinimizar(MouseEvent evento) {
    tratarControlesJanela(evento, mesaServidor::confirmarSaida);
  }

  /**
   * getX is measured relative to the node that fired the event, so MesaServidor receives a
   * horizontal offset inside the legend node, not a scene coordinate.
   */
  @FXML
  public void onMouseClickedSinalLegenda(MouseEvent evento)  {
    mesaServidor.sinalizar(evento.getX());
  }

  /**
   * One press handler serves all three hand cards and passes the raw event on without any card
   * index.
   */
  @FXML
  public void onMousePressedVoceCarta(MouseEvent evento) {
    mesaServidor.pressionar(evento);
  }

  /**
   * Card handlers use zero-based indices: Carta1 is 0, Carta2 is 1, Carta3 is 2.
   */
  @FXML
  public void onMouseClickedVoceCarta1(MouseEvent evento) {
    mesaServidor.tocar(0, evento);
  }

  @FXML
  public void onMouseClickedVoceCarta2(MouseEvent evento) {
    mesaServidor.tocar(1, evento);
  }

  @FXML
  public void onMouseClickedVoceCarta3(MouseEvent evento) {
    mesaServidor.tocar(2, evento);
  }

  /**
   * Dragging uses the same zero-based indices as tocar, so a drag on imgviewVoceCarta3 reaches
   * arrastar as index 2.
   */
  @FXML
  public void onMouseDraggedVoceCarta1(MouseEvent evento) {
    mesaServidor.arrastar(0, evento);
  }

  @FXML
  public void onMouseDraggedVoceCarta2(MouseEvent evento) {
    mesaServidor.arrastar(1, evento);
  }

  @FXML
  public void onMouseDraggedVoceCarta3(MouseEvent evento) {
    mesaServidor.arrastar(2, evento);
  }
}
