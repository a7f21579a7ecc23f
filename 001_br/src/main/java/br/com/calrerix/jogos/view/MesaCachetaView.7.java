/*
 * Controller for a Cacheta table screen whose FXML views cover four seats, each with nine hand
 * cards plus a raised card, one discard pile and a chat field. Your hand is rearranged by two
 * clicks: the first marks a source card with an effect and the second names the target, then the
 * CachetaFachada moves the card and the hand is redrawn. The discard methods first update the
 * facade, then slide the chosen card view onto the discard pile over one second on the JavaFX
 * thread. When the slide ends, they set the pile image, refresh your hand and play the card sound.
 * Selection state lives both in the view effects and in the origem field, so the two must change
 * together.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.truco.Dialogo;
import br.com.calrerix.jogos.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.Censura;
import br.com.calrerix.jogos.util.SomFx;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TextField;
import javafx.scene.effect.InnerShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

public class MesaCachetaView extends BaseFxml {

    /**
     * Seat facing you; chosen in animacaoDescartaramCarta when the player is
     * JogadorMesaType.PARCEIRO.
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
    /**
     * Left seat; used by animacaoDescartaramCarta for any JogadorMesaType that is not VOCE,
     * DIREITA or PARCEIRO.
     */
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
     * Right seat; chosen for JogadorMesaType.DIREITA.
     */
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
     * Your own nine hand slots and the raised slot; their effects double as the selection flag
     * read by cliqueCarta.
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
    @FXML
    private ImageView imgviewVoceLevantada;
    /**
     * Shared target of every discard animation; its layout and rotation are read as the end point
     * of each slide.
     */
    @FXML
    private ImageView imgviewCartaDescartada;
    /**
     * Chat input read by onKeyPressedMensagem.
     */
    @FXML
    private TextField txtboxMensagem;
    /**
     * Effect placed on the selected hand card; cliqueCarta treats any non-null effect on your hand
     * views as a pending selection, so nothing else should set effects on them.
     */
    private InnerShadow innershadowSelecionar;
    /**
     * Slot picked by the first click; read only when the second click completes a move, so it must
     * be set before destino is used.
     */
    private CartaCachetaJogadorType origemCartaCachetaJogadorType;
    /**
     * Slot picked by the second click, passed with origem to moverCartaPosicao.
     */
    private CartaCachetaJogadorType destinoCartaCachetaJogadorType;
    /**
     * Cast of the shared JogoFachada instance; the cast throws ClassCastException if the current
     * game instance is not a CachetaFachada.
     */
    private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

    /**
     * Sends the chat text on ENTER only; other keys do nothing.
     */
    public void onKeyPressedMensagem(KeyEvent keyEvent) {
        if (keyEvent.getCode() == KeyCode.ENTER) {
            // Blank or whitespace-only text is ignored, so "   " followed by ENTER sends nothing
            // and keeps the field as it is.
            if (!txtboxMensagem.getText().trim().equals("")) {
                // The local balloon gets the output of Censura.censurar, while enviar on the next
                // line receives the field text as typed.
                Dialogo.balaoVoce = Censura.censurar(txtboxMensagem.getText());
                new Dialogo().enviar(txtboxMensagem.getText());
                // Clearing must come after both reads of the field, or enviar would get an empty
                // string.
                txtboxMensagem.setText("");
            }
        }
    }

    /**
     * Three-state click handler: first click selects a source, second click on another card moves
     * it, and a click on the selected card unselects it.
     */
    private void cliqueCarta(MouseEvent event) throws Exception {
        // Empty slots hold no image and cannot be picked, either as source or as target.
        if (((ImageView) event.getSource()).getImage() == null) {
            return;
        }
        // Sem selecionar
        if (((ImageView) event.getSource()).getEffect() == null
                && imgviewVoceC1.getEffect() == null
                && imgviewVoceC2.getEffect() == null
                && imgviewVoceC3.getEffect() == null
                && imgviewVoceC4.getEffect() == null
                && imgviewVoceC5.getEffect() == null
                && imgviewVoceC6.getEffect() == null
                && imgviewVoceC7.getEffect() == null
                && imgviewVoceC8.getEffect() == null
                && imgviewVoceC9.getEffect() == null
                && imgviewVoceLevantada.getEffect() == null) {
            // Any source other than slots C1–C9 falls through to LEVANTADA, so only your hand
            // views should trigger this handler.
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
                origemCartaCachetaJogadorType = CartaCachetaJogadorType.LEVANTADA;
            }
            ((ImageView) event.getSource()).setEffect(innershadowSelecionar);
        } else if (((ImageView) event.getSource()).getEffect() == null
                && (imgviewVoceC1.getEffect() != null
                || imgviewVoceC2.getEffect() != null
                || imgviewVoceC3.getEffect() != null
                || imgviewVoceC4.getEffect() != null
                || imgviewVoceC5.getEffect() != null
                || imgviewVoceC6.getEffect() != null
                || imgviewVoceC7.getEffect() != null
                || imgviewVoceC8.getEffect() != null
                || imgviewVoceC9.getEffect() != null
                || imgviewVoceLevantada.getEffect() != null)) {
            // Same view-to-slot mapping as the first branch; keep both in step if slots change.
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
            // The facade performs the move; the views are updated only afterwards by
            // atualizarImagemCartasVoce.
            cacheta.moverCartaPosicao(origemCartaCachetaJogadorType, destinoCartaCachetaJogadorType);
            // Remover seleção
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
            // Recarrega imagens dislocadas
            atualizarImagemCartasVoce();
        } else {
            ((ImageView) event.getSource()).setEffect(null);
        }
    }

    /**
     * Discards the raised card, then animates its view onto the pile.
     */
    private void animacaoVoceDescartandoBate() {
        // The facade is updated at once on the calling thread, before the animation starts.
        cacheta.descartouCartaIndice(CartaCachetaJogadorType.LEVANTADA);
        // Posição original da carta na mão
        final double layoutX = 225 + (50 * CartaCachetaJogadorType.LEVANTADA.ordinal());
        final double layoutY = 568;
        final ImageView imgviewDestino = imgviewCartaDescartada;
        final ImageView imgviewOrigem = imgviewVoceLevantada;
        // Executa Animação
        final Timeline timeline = new Timeline();
        timeline.getKeyFrames().clear();
        timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(1),
                new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
                new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
                new KeyValue(imgviewOrigem.rotateProperty(), 0)));
        // Runs on the FX thread when the slide ends.
        timeline.setOnFinished(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent t) {
                // Passa a imagem ao descarte e devolve a carta à posição
                imgviewDestino.setImage(imgviewOrigem.getImage());
                // Puts the view back in the hand row at the stored coordinates so it can hold the
                // next card.
                imgviewOrigem.setLayoutX(layoutX);
                imgviewOrigem.setLayoutY(layoutY);
                // Atualiza Mão de Você
                atualizarImagemCartasVoce();
                // Som
                SomFx.getInstancia().tocarJogarCarta();
            }
        });
        // Disparar Animacao na Thread do Java FX
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                timeline.play();
            }
        });
    }

    /**
     * Discards the card at the index the facade reports for the raised card and slides the
     * matching hand view to the pile.
     */
    private void animacaoVoceDevolvendoCartaLevantada() {
        // The facade index is used as an enum ordinal; a value outside the enum's range throws
        // ArrayIndexOutOfBoundsException before anything changes.
        CartaCachetaJogadorType devolucaoCartaCachetaJogadorType = CartaCachetaJogadorType.values()[cacheta.getIndiceCartaLevantada()];
        // As above, the facade is updated before any animation.
        cacheta.descartouCartaIndice(devolucaoCartaCachetaJogadorType);
        // Posição original da carta na mão
        final double layoutX = 225 + (50 * devolucaoCartaCachetaJogadorType.ordinal());
        final double layoutY = 568;
        final ImageView imgviewDestino = imgviewCartaDescartada;
        final ImageView imgviewOrigem;
        // Maps the slot to its view; any slot not listed ends at the raised view.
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
        } else { // LEVANTADA
            imgviewOrigem = imgviewVoceLevantada;
        }
        // Executa Animação
        final Timeline timeline = new Timeline();
        timeline.getKeyFrames().clear();
        timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(1),
                new KeyValue(imgviewOrigem.layoutXProperty(), imgviewDestino.getLayoutX()),
                new KeyValue(imgviewOrigem.layoutYProperty(), imgviewDestino.getLayoutY()),
                new KeyValue(imgviewOrigem.rotateProperty(), 0)));
        // Copies the image to the pile, returns the view home, refreshes your hand and plays the
        // sound, in that order.
        timeline.setOnFinished(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent t) {
                // Passa a imagem ao descarte e devolve a carta à posição
                imgviewDestino.setImage(imgviewOrigem.getImage());
                imgviewOrigem.setLayoutX(layoutX);
                imgviewOrigem.setLayoutY(layoutY);
                // Atualiza Mão de Você
                atualizarImagemCartasVoce();
                // Som
                SomFx.getInstancia().tocarJogarCarta();
            }
        });
        // Disparar Animacao na Thread do Java FX
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                timeline.play();
            }
        });
    }

    /**
     * Animates a discard by any seat: picks the view for the seat and slot, shows the discarded
     * card on it, and slides it onto the pile.
     */
    private void animacaoDescartaramCarta(final JogadorMesaType jogadorMesaType,
            CartaCachetaJogadorType cartaCachetaJogadorType) {
        final ImageView imgviewOrigem;
        // Seat selection: VOCE uses your views, DIREITA the right seat, PARCEIRO the facing seat,
        // and any other value the left seat.
        if (jogadorMesaType == JogadorMesaType.VOCE) {
            if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
                imgviewOrigem = imgviewVoceC1;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
                imgviewOrigem = imgviewVoceC2;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
                imgviewOrigem = imgviewVoceC3;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
                imgviewOrigem = imgviewVoceC4;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
                imgviewOrigem = imgviewVoceC5;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
                imgviewOrigem = imgviewVoceC6;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
                imgviewOrigem = imgviewVoceC7;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
                imgviewOrigem = imgviewVoceC8;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
                imgviewOrigem = imgviewVoceC9;
            } else { // LEVANTADA
                imgviewOrigem = imgviewVoceLevantada;
            }
        } else if (jogadorMesaType == JogadorMesaType.DIREITA) {
            if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
                imgviewOrigem = imgviewOponenteDireitaC1;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
                imgviewOrigem = imgviewOponenteDireitaC2;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
                imgviewOrigem = imgviewOponenteDireitaC3;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
                imgviewOrigem = imgviewOponenteDireitaC4;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
                imgviewOrigem = imgviewOponenteDireitaC5;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
                imgviewOrigem = imgviewOponenteDireitaC6;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
                imgviewOrigem = imgviewOponenteDireitaC7;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
                imgviewOrigem = imgviewOponenteDireitaC8;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
                imgviewOrigem = imgviewOponenteDireitaC9;
            } else { // LEVANTADA
                imgviewOrigem = imgviewOponenteDireitaLevantada;
            }
        } else if (jogadorMesaType == JogadorMesaType.PARCEIRO) {
            if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
                imgviewOrigem = imgviewOponenteFrenteC1;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
                imgviewOrigem = imgviewOponenteFrenteC2;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
                imgviewOrigem = imgviewOponenteFrenteC3;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
                imgviewOrigem = imgviewOponenteFrenteC4;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
                imgviewOrigem = imgviewOponenteFrenteC5;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
                imgviewOrigem = imgviewOponenteFrenteC6;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
                imgviewOrigem = imgviewOponenteFrenteC7;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
                imgviewOrigem = imgviewOponenteFrenteC8;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
                imgviewOrigem = imgviewOponenteFrenteC9;
            } else { // LEVANTADA
                imgviewOrigem = imgviewOponenteFrenteLevantada;
            }
        } else {
            if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA1) {
                imgviewOrigem = imgviewOponenteEsquerdaC1;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA2) {
                imgviewOrigem = imgviewOponenteEsquerdaC2;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA3) {
                imgviewOrigem = imgviewOponenteEsquerdaC3;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA4) {
                imgviewOrigem = imgviewOponenteEsquerdaC4;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA5) {
                imgviewOrigem = imgviewOponenteEsquerdaC5;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA6) {
                imgviewOrigem = imgviewOponenteEsquerdaC6;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA7) {
                imgviewOrigem = imgviewOponenteEsquerdaC7;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA8) {
                imgviewOrigem = imgviewOponenteEsquerdaC8;
            } else if (cartaCachetaJogadorType == CartaCachetaJogadorType.CARTA9) {
                imgviewOrigem = imgviewOponenteEsquerdaC9;
            } else { // LEVANTADA
                imgviewOrigem = imgviewOponenteEsquerdaLevantada;
            }
        }
        // Alias kept final so the finish handler can use it.
        final ImageView imgviewDestino = imgviewCartaDescartada;
        // Cria Animação
        final Timeline timeline = new Timeline();
        timeline.getKeyFrames().clear();
        // Unlike your own discard methods, the view turns to the pile's current rotation, not to
        // 0.
        timeline.getKeyFrames().add(new KeyFrame(Duration.seconds(1),
                new KeyValue(imgviewOrigem.layoutXProperty(), imgviewCartaDescartada.getLayoutX()),
                new KeyValue(imgviewOrigem.layoutYProperty(), imgviewCartaDescartada.getLayoutY()),
                new KeyValue(imgviewOrigem.rotateProperty(), imgviewCartaDescartada.getRotate())));
        // The finish handler does not move the source view back; it only updates the pile and the
        // state shown by the other views.
        timeline.setOnFinished(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent t) {
                // The pile image is loaded again from the facade's discarded card id, so it
                // follows the facade, not the moving view.
                imgviewDestino.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaId()));
                // The pile is placed at fixed coordinates (600, 350) whatever its layout was
                // before.
                imgviewDestino.setLayoutX(600);
                imgviewDestino.setLayoutY(350);
                // Resetar Levantadas
                resetLevantadas();
                // Only your own hand is redrawn; other seats keep the views they had.
                if (jogadorMesaType == JogadorMesaType.VOCE) {
                    // Atualiza Mão de Você
                    atualizarImagemCartasVoce();
                }
                // Som
                SomFx.getInstancia().tocarJogarCarta();
            }
        });
        // Disparar Animacao na Thread do Java FX
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                // Brought to the front so the moving card is drawn over the cards between it and
                // the pile.
                imgviewOrigem.toFront();
                // Before the slide starts, the moving view gets the discarded card's image, so it
                // shows that card in flight whatever it showed before.
                imgviewOrigem.setImage(carregarImagemCartaCacheta(cacheta.getCartaDescartadaId()));
                timeline.play();
            }
        });
    }
}
