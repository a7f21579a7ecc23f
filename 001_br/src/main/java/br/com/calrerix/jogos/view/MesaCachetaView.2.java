/*
 * Sets up and drives the JavaFX table screen of a four-player card game. The FXML fields cover the
 * table, the scoreboard and chat, your hand of nine card slots plus a lifted slot, three opponents
 * laid out the same way, and the action buttons. configuracaoInicialComponentesTela resets every
 * label, image, position and button, and then calls preencherDadosIniciais. Button, drag, click
 * and key handlers turn user gestures into calls on the shared cacheta object: buy, discard, win
 * check and lifting. The selected card is read back from the views by comparing each slot's effect
 * with the innershadowSelecionar instance, so that instance must be created before any discard
 * handler runs.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.configuracao.Parametro;
import br.com.calrerix.jogos.type.BatiCachetaType;
import br.com.calrerix.jogos.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.util.ImagemFx;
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
 * Screen controller built on BaseFxml; its shortcut handling runs the base processing first and
 * then adds its own keys.
 */
public class MesaCachetaView extends BaseFxml {

    @FXML
    private ImageView imgviewMesa;            // Mesa
    @FXML
    private ImageView imgviewSom;             // Som
    @FXML
    private ImageView imgviewSairMinimizar;   // Sai/Minimiza
    @FXML
    private ImageView imgviewQuadroPontos;    // Quadro Placar
    @FXML
    private Label lblJogador1;          // Nome Jogador 1
    @FXML
    private Label lblJogador2;          // Nome Jogador 2
    @FXML
    private Label lblJogador3;          // Nome Jogador 3
    @FXML
    private Label lblJogador4;          // Nome Jogador 4
    @FXML
    private Label lblPlacarJogador1;    // Placar Jogador 1
    @FXML
    private Label lblPlacarJogador2;    // Placar Jogador 2
    @FXML
    private Label lblPlacarJogador3;    // Placar Jogador 3
    @FXML
    private Label lblPlacarJogador4;    // Placar Jogador 4
    @FXML
    private ImageView imgviewChat;            // Chat

    // Cartas centrais
    @FXML
    private ImageView imgviewCartaVira;
    /**
     * Dragging this view calls cacheta.comprarCarta directly, just like dragging the pile below
     * it; whether the buy is allowed is left to that call.
     */
    @FXML
    private ImageView imgviewCartaCompra;
    @FXML
    private ImageView imgviewCartaMonte;

    // Oponente da frente
    @FXML
    private ImageView imgviewOponenteFrente;
    @FXML
    private Label lblNomeOponenteFrente;
    @FXML
    private ImageView imgviewBalaoOponenteFrente;
    @FXML
    private Label lblBalaoOponenteFrente;
    /**
     * Each opponent has nine hand slots, C1 to C9; setup only moves them to the shared start point
     * and does not touch their images.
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
    @FXML
    private ImageView imgviewOponenteFrenteLevantada;

    // Oponente da esquerda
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

    // Oponente da direita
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

    // Cartas Jogador 1 (Voce)     
    @FXML
    private ImageView imgviewVoce;
    @FXML
    private Label lblNomeVoce;
    @FXML
    private ImageView imgviewBalaoVoce;
    @FXML
    private Label lblBalaoVoce;
    /**
     * Slots C1 to C9 map one to one onto CartaCachetaJogadorType.CARTA1 to CARTA9. A drag matches
     * the slot by event source, and a button discard matches it by effect identity.
     */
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
    /**
     * Lifted-card slot, mapped to LEVANTADA; a dragged hand view that is none of C1 to C9 is also
     * treated as this slot.
     */
    @FXML
    private ImageView imgviewVoceLevantada;

    /**
     * Dragging this view starts animacaoVoceLevantandoCarta(false), the same call the Levantar
     * button makes during the buy step.
     */
    @FXML
    private ImageView imgviewCartaDescartada;

    @FXML
    private TextField txtboxMensagem;
    /**
     * Hidden together with lblTempoRestante during setup.
     */
    @FXML
    private ProgressBar prgbarTempoRestante;
    @FXML
    private Label lblTempoRestante;
    @FXML
    private Label lblMensagemVoce;

    // BOTOES DE ACAO
    @FXML
    private Button btnGanhei9;
    
    /**
     * Brings the screen to a blank starting state in a fixed order: it creates the effects, clears
     * the texts, loads the static images, hides the balloons, stacks the cards, hides the timer
     * and buttons, empties the lifted slots, focuses the message box and finally fills in the
     * initial data.
     */
    private void configuracaoInicialComponentesTela() {

        // The effect is compared by reference elsewhere: btnComprarDescartarAction finds the
        // selected card by checking getEffect() == innershadowSelecionar. If this instance were
        // replaced later, cards highlighted with the old instance would no longer be found.
        innershadowSelecionar = new InnerShadow();
        innershadowSelecionar.setWidth(100);
        innershadowSelecionar.setHeight(100);
        innershadowSelecionar.setColor(Color.YELLOW);
        // A spread of 0.9 makes the shadow nearly solid out to its 21 by 21 blur size.
        dropshadowVezJogador = new DropShadow();
        dropshadowVezJogador.setSpread(0.9);
        dropshadowVezJogador.setHeight(21);
        dropshadowVezJogador.setWidth(21);
        dropshadowVezJogador.setColor(Color.YELLOW);

        // nomes dos jogadores
        lblJogador1.setText("");
        lblJogador2.setText("");
        lblJogador3.setText("");
        lblJogador4.setText("");

        // Scoreboard values start empty, like the player names above.
        lblPlacarJogador1.setText("");
        lblPlacarJogador2.setText("");
        lblPlacarJogador3.setText("");
        lblPlacarJogador4.setText("");

        lblNomeVoce.setText("");
        lblNomeOponenteDireita.setText("");
        lblNomeOponenteFrente.setText("");
        lblNomeOponenteEsquerda.setText("");

        lblBalaoVoce.setText("");
        lblBalaoOponenteDireita.setText("");
        lblBalaoOponenteEsquerda.setText("");
        lblBalaoOponenteFrente.setText("");

        lblMensagemVoce.setText("");

        // Each image is fetched from the ImagemFx singleton at the moment of the call.
        imgviewMesa.setImage(ImagemFx.getInstancia().getImgMesaRetangular());

        imgviewSairMinimizar.setImage(ImagemFx.getInstancia().getImgSairMinimizar());

        imgviewChat.setImage(ImagemFx.getInstancia().getImgChat());

        imgviewSom.setImage(ImagemFx.getInstancia().getImgSomAtivo());

        imgviewQuadroPontos.setImage(ImagemFx.getInstancia().getImgQuadroPontosCacheta());

        // BALOES
        imgviewBalaoVoce.setVisible(false);
        // Each balloon is hidden before its image is set, so the image is in place but stays
        // invisible until a later step shows it.
        imgviewBalaoVoce.setImage(ImagemFx.getInstancia().getImgBalaoVoce());
        imgviewBalaoOponenteDireita.setVisible(false);
        imgviewBalaoOponenteDireita.setImage(ImagemFx.getInstancia().getImgBalaoOponenteDireita());
        imgviewBalaoOponenteFrente.setVisible(false);
        imgviewBalaoOponenteFrente.setImage(ImagemFx.getInstancia().getImgBalaoParceiro());
        imgviewBalaoOponenteEsquerda.setVisible(false);
        imgviewBalaoOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgBalaoOponenteEsquerda());

        // CARTAS 1 (CENTRO)
        imgviewCartaVira.setImage(null);
        // Every central and hand card view is placed at the same layout point, (482, 344), so all
        // cards start stacked on one spot and are moved from there.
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

        // CARTAS 3 (VOCE)
        imgviewVoce.setImage(null);

        // Only the layout of the hand slots is reset here; their images stay as they are, while
        // the seat image imgviewVoce is cleared just above.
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

        // OPONENTE DIREITA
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

        // OPONENTE FRENTE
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

        // OPONENTE ESQUERDA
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

        lblTempoRestante.setVisible(false);
        prgbarTempoRestante.setVisible(false);
        
        // BOTOES
        btnGanhei9.setVisible(false);
        // All four action buttons start hidden, and nothing in this setup shows them again.
        btnGanhei10.setVisible(false);

        btnComprarDescartar.setVisible(false);
        btnLevantarConfirmar.setVisible(false);

        // Empties the lifted slot of every seat, so no lifted card is drawn at start.
        imgviewVoceLevantada.setImage(null);
        imgviewOponenteDireitaLevantada.setImage(null);
        imgviewOponenteFrenteLevantada.setImage(null);
        imgviewOponenteEsquerdaLevantada.setImage(null);
   
        // Focus goes to the message box just before preencherDadosIniciais runs, so the initial
        // data is written onto a screen that is already cleared.
        txtboxMensagem.requestFocus();

        // Popular com dados iniciais
        preencherDadosIniciais();
    }

    /**
     * Asks cacheta whether the hand wins with the given count, NOVE or DEZ; on false nothing
     * happens. On true, the lifting animation starts (argument true) only when no card has been
     * lifted yet; if a card is already lifted, nothing more is done here.
     */
    private void verificarSeGanhei(BatiCachetaType batiCachetaType) {
        if (!cacheta.verificarSeGanhei(batiCachetaType)) {
            return;
        }
        // A value of -1 is the id meaning that no card is currently lifted.
        if (cacheta.getCartaLevantadaId() == -1) { 
            animacaoVoceLevantandoCarta(true);
        }
    }

    /**
     * Works like btnGanhei9Action and differs only in passing DEZ instead of NOVE.
     */
    public void btnGanhei10Action(ActionEvent actionEvent) {
        verificarSeGanhei(BatiCachetaType.DEZ);
    }

    /**
     * One button serves two steps: during the buy step it lifts a card (animation with false), and
     * at any other time it confirms the win through processarGanhei.
     */
    public void btnLevantarConfirmarAction(ActionEvent actionEvent) {
        if (cacheta.isSuaVezComprar()) {    // LEVANTAR 
            animacaoVoceLevantandoCarta(false);
        } else {
            processarGanhei();
        }
    }

    /**
     * During the buy step it buys a card. During the discard step it discards the highlighted
     * card. Outside both steps it does nothing.
     */
    public void btnComprarDescartarAction(ActionEvent actionEvent) {
        if (cacheta.isSuaVezComprar()) {    // COMPRAR
            cacheta.comprarCarta();
        } else if (cacheta.isSuaVezDescartar()) {    // DESCARTAR
            CartaCachetaJogadorType cartaCachetaJogadorType;
            // Slots are checked in order C1 to C9 and then the lifted slot, and the first one
            // holding this exact effect instance is chosen. For example, if C4 and C7 are both
            // highlighted, CARTA4 is discarded.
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
                // When no slot is highlighted, only a message is set on cacheta and nothing is
                // discarded.
                cacheta.setMensagem("Selecione uma carta para descarte");
                return;
            }
            cacheta.descartouCartaIndice(cartaCachetaJogadorType);
        }
    }

    public void btnGanhei9Action(ActionEvent actionEvent) {
        verificarSeGanhei(BatiCachetaType.NOVE);
    }

    public void imgviewCartaDescartadaOnMouseDragged(MouseEvent event) {
        animacaoVoceLevantandoCarta(false);
    }

    /**
     * Discards the dragged hand card once the pointer has moved far enough upward and it is the
     * player's turn to discard. The start and end of the attempt are logged.
     */
    public void imgviewVoceCartasOnMouseDragged(MouseEvent event) {
        Log.gerar("#### descartando carta - inicio #####");
        // MouseEvent.getY is measured relative to the dragged view, so the handler returns while
        // the pointer is above -20 and goes on only at -20 or lower. For example, y = -5 returns
        // and y = -25 goes on.
        if ((event != null && event.getY() > -20)) {
            return;
        }

        // The turn is checked before the card is identified, and the message explains why the drag
        // was ignored.
        if (!cacheta.isSuaVezDescartar()) {
            cacheta.setMensagem("Aguade sua vez para poder descartar");
            return;
        }

        CartaCachetaJogadorType cartaCachetaJogadorType;

        // The source is matched by reference against each slot, and any other source falls through
        // to LEVANTADA.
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
        } else {
            cartaCachetaJogadorType = CartaCachetaJogadorType.LEVANTADA;
        }

        cacheta.descartouCartaIndice(cartaCachetaJogadorType);
        // The end line is only logged when the discard call returns normally.
        Log.gerar("#### descartando carta - fim #####");
    }

    /**
     * This view does no turn check of its own; every drag event goes straight to
     * cacheta.comprarCarta.
     */
    public void imgviewCartaCompraOnMouseDragged(MouseEvent event) {
        cacheta.comprarCarta();
    }

    public void imgviewCartaMonteOnMouseDragged(MouseEvent event) {
        cacheta.comprarCarta();
    }

    /**
     * Any exception from cliqueCarta is caught and logged at SEVERE level, so it does not escape
     * the JavaFX event handler.
     */
    public void imgviewVoceCartasOnMouseClicked(MouseEvent event) {
        try {
            cliqueCarta(event);
        } catch (Exception ex) {
            Logger.getLogger(MesaCachetaView.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * The global flag is flipped before the icon is requested, so imagemSom is called after the
     * new value is already in place.
     */
    public void imgviewSomOnMouseClicked(MouseEvent event) {
        Parametro.SOM_ATIVO = !Parametro.SOM_ATIVO;
        imgviewSom.setImage(ImagemFx.getInstancia().imagemSom());
    }

    /**
     * Casts the event source to ImageView, so this handler must only be wired to image views.
     */
    public void imgviewSomOnMouseExited(MouseEvent event) {
        ((ImageView) event.getSource()).setEffect(null);
    }

    /**
     * Hovering reuses the same innershadowSelecionar instance that marks selected cards; this only
     * matters for the views that btnComprarDescartarAction checks.
     */
    public void imgviewSomOnMouseEntered(MouseEvent event) {
        ((ImageView) event.getSource()).setEffect(innershadowSelecionar);
    }

    /**
     * Adds screen keys on top of the base shortcuts. Alt+1, Alt+2 and Alt+3 match empty branches
     * when the matching slot holds an image. F1 opens the help view and Escape opens the exit
     * prompt.
     */
    @Override
    public void processarTeclasAtalho(AnchorPane anchorPane, KeyEvent event) {
        // Base shortcut handling runs first for every key, before the checks for this screen.
        super.processarTeclasAtalho(anchorpane, event);
        // When one of these Alt+digit branches matches, the chain stops with no action. Since
        // these are never F1 or Escape, the same keys with an empty slot also end with no action
        // here.
        if (event.isAltDown() && event.getCode() == KeyCode.DIGIT1 && imgviewVoceC1.getImage() != null) {
            // IGNORA COMBINACAO
        } else if (event.isAltDown() && event.getCode() == KeyCode.DIGIT2 && imgviewVoceC2.getImage() != null) {
            // IGNORA COMBINACAO            
        } else if (event.isAltDown() && event.getCode() == KeyCode.DIGIT3 && imgviewVoceC3.getImage() != null) {
            // IGNORA COMBINACAO            
        } else if (event.getCode() == KeyCode.F1) {
            // Help is shown over the anchorpane field.
            AjudaCachetaView.getInstancia().mostrar(anchorpane);
        } else if (event.getCode() == KeyCode.ESCAPE) {
            // The exit prompt receives the current cacheta object.
            mensagemSairView.mostrar(cacheta);
        }
    }
}
