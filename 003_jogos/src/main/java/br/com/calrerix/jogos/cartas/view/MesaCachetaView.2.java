/*
 * Drives the screen for a four-seat cacheta table. FXML-injected labels and image views show
 * names, scores, chat balloons, each seat's nine card slots plus a lifted card, and the shared
 * piles. Button, mouse and key handlers turn the local player's actions into calls on the cacheta
 * object. The shared InnerShadow instance also holds the selection state, because the discard
 * button finds the chosen card by checking which slot carries that exact effect.
 * configuracaoInicialComponentesTela resets everything to a blank layout with all cards stacked,
 * then hands off to preencherDadosIniciais.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.util.ImagemFx;
import br.com.calrerix.lib.util.Log;
import java.util.logging.Level;
import java.util.logging.Logger;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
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
import javafx.scene.paint.Color;

/**
 * The local player's slots C1 to C9 and the Levantada view map one-to-one to the
 * CartaCachetaJogadorType constants CARTA1 to CARTA9 and LEVANTADA in both discard paths, the
 * button and the drag.
 */
public class MesaCachetaView extends BaseFxml {

    @FXML
    private ImageView imgviewSom;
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
    @FXML
    private TextField txtboxMensagem;
    @FXML
    private ProgressBar prgbarTempoRestante;
    @FXML
    private Label lblTempoRestante;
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

    /**
     * Created in configuracaoInicialComponentesTela, so it is null until that method has run.
     */
    private DropShadow dropshadowVezJogador;
    /**
     * Marks the selected card and the hovered sound icon. btnComprarDescartarAction compares it by
     * reference (==), so selecting a card means assigning this very instance; a separately built
     * InnerShadow with identical settings would not count as selected.
     */
    private InnerShadow innershadowSelecionar;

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

}
