/*
 * Drives the JavaFX screen of a four-seat cacheta table, reading all game state from the shared
 * CachetaFachada singleton and reacting to the current progress step (AndamentoType).
 * destacarJogadorVez turns the absolute player number in the step into a seat relative to the
 * local chair and marks that seat with a shared drop shadow, and tempoRestante then uses that mark
 * to decide whether to update the turn timer. Each preencherEstado method handles one step: steps
 * that must happen once for the whole table are sent through ProcessamentoEnvio only by the client
 * for which isComando is true, usually after isTodosProcessaramAndamento. Per-client work is
 * guarded by isVoceProcessouAndamento and followed by gravarProcessamento.
 */
package br.com.calrerix.jogos.view;
import br.com.calrerix.jogos.fachada.CachetaFachada;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.form.AndamentoForm;
import br.com.calrerix.jogos.form.SentouCadeiraForm;
import br.com.calrerix.jogos.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.util.SomFx;
import br.com.calrerix.lib.util.Log;
import java.util.Date;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.effect.DropShadow;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;

public class MesaCachetaView extends BaseFxml {

    @FXML private AnchorPane anchorpane;

    @FXML private ImageView imgviewOponenteFrente;
    @FXML private Label lblNomeOponenteFrente;
    @FXML private ImageView imgviewBalaoOponenteFrente;
    @FXML private Label lblBalaoOponenteFrente;

    @FXML private ImageView imgviewOponenteEsquerda;
    @FXML private Label lblNomeOponenteEsquerda;
    @FXML private ImageView imgviewBalaoOponenteEsquerda;
    @FXML private Label lblBalaoOponenteEsquerda;

    @FXML private ImageView imgviewOponenteDireita;
    @FXML private Label lblNomeOponenteDireita;
    @FXML private ImageView imgviewBalaoOponenteDireita;
    @FXML private Label lblBalaoOponenteDireita;

    @FXML private ImageView imgviewVoce;
    @FXML private Label lblNomeVoce;
    @FXML private ImageView imgviewBalaoVoce;
    @FXML private Label lblBalaoVoce;

    @FXML private ImageView imgviewVoceC4;
    @FXML private ImageView imgviewVoceC5;
    @FXML private ImageView imgviewVoceC6;

    @FXML private ProgressBar prgbarTempoRestante;
    @FXML private Label lblTempoRestante;

    /**
     * Marks the player whose turn it is; tempoRestante compares effects to this field by
     * reference, so this same instance must be the one set on the avatar.
     */
    private DropShadow dropshadowVezJogador;

    /**
     * The cast throws ClassCastException if the current game instance is not a CachetaFachada.
     */
    private CachetaFachada cacheta = (CachetaFachada) JogoFachada.getInstancia();

    /**
     * Created once with the view and reused every time a match ends.
     */
    private MensagemFimPartidaView mensagemFimPartidaView = new MensagemFimPartidaView();

    private MensagemSairView mensagemSairView;

    /**
     * Player N+1 after the local chair sits on the right, N+2 is the partner in front and N+3 is
     * on the left, wrapping from 4 to 1. For example, from CADEIRA2 the step COMPRAR_JOGADOR3 is
     * drawn on the right and BATEU_10_JOGADOR1 on the left. A visitor sees the table as if seated
     * in CADEIRA1.
     */
    private void destacarJogadorVez() {
        // Stays NENHUM when the step is not a play step or does not name a player, which sends
        // control to the final branch.
        JogadorMesaType posicaoJogador = JogadorMesaType.NENHUM;
        if (cacheta.getAndamentoType().isModoJogar()) {
            if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1 || cacheta.getCadeiraMesaType() == CadeiraMesaType.VISITANTE) {
                if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
                    posicaoJogador = JogadorMesaType.VOCE;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
                    posicaoJogador = JogadorMesaType.DIREITA;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
                    posicaoJogador = JogadorMesaType.PARCEIRO;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
                    posicaoJogador = JogadorMesaType.ESQUERDA;
                }
            } else if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
                if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
                    posicaoJogador = JogadorMesaType.ESQUERDA;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
                    posicaoJogador = JogadorMesaType.VOCE;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
                    posicaoJogador = JogadorMesaType.DIREITA;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
                    posicaoJogador = JogadorMesaType.PARCEIRO;
                }
            } else if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
                if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
                    posicaoJogador = JogadorMesaType.PARCEIRO;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
                    posicaoJogador = JogadorMesaType.ESQUERDA;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
                    posicaoJogador = JogadorMesaType.VOCE;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
                    posicaoJogador = JogadorMesaType.DIREITA;
                }
            } else if (cacheta.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {
                if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR1 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR1) {
                    posicaoJogador = JogadorMesaType.DIREITA;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR2 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR2) {
                    posicaoJogador = JogadorMesaType.PARCEIRO;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR3 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR3) {
                    posicaoJogador = JogadorMesaType.ESQUERDA;
                } else if (cacheta.getAndamentoType() == AndamentoType.COMPRAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.DESCARTAR_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_9_JOGADOR4 || cacheta.getAndamentoType() == AndamentoType.BATEU_10_JOGADOR4) {
                    posicaoJogador = JogadorMesaType.VOCE;
                }
            }            
        }
        // Each branch clears the shadow on the other three avatars before setting it on one, so at
        // most one avatar holds it when tempoRestante checks.
        if (posicaoJogador == JogadorMesaType.VOCE) {
            imgviewOponenteDireita.setEffect(null);
            imgviewOponenteFrente.setEffect(null);
            imgviewOponenteEsquerda.setEffect(null);
            imgviewVoce.setEffect(null);
            lblTempoRestante.setVisible(false);
            prgbarTempoRestante.setVisible(false);
            lblTempoRestante.setVisible(true);
            prgbarTempoRestante.setVisible(true);
            imgviewVoce.setEffect(dropshadowVezJogador);
        } else if (posicaoJogador == JogadorMesaType.DIREITA) {
            lblTempoRestante.setVisible(true);
            prgbarTempoRestante.setVisible(true);
            imgviewVoce.setEffect(null);
            imgviewOponenteFrente.setEffect(null);
            imgviewOponenteEsquerda.setEffect(null);
            imgviewOponenteDireita.setEffect(dropshadowVezJogador);
        } else if (posicaoJogador == JogadorMesaType.PARCEIRO) {
            lblTempoRestante.setVisible(true);
            prgbarTempoRestante.setVisible(true);
            imgviewVoce.setEffect(null);
            imgviewOponenteDireita.setEffect(null);
            imgviewOponenteEsquerda.setEffect(null);
            imgviewOponenteFrente.setEffect(dropshadowVezJogador);
        } else if (posicaoJogador == JogadorMesaType.ESQUERDA) {
            lblTempoRestante.setVisible(true);
            prgbarTempoRestante.setVisible(true);
            imgviewVoce.setEffect(null);
            imgviewOponenteDireita.setEffect(null);
            imgviewOponenteFrente.setEffect(null);
            imgviewOponenteEsquerda.setEffect(dropshadowVezJogador);
        } else {
            lblTempoRestante.setVisible(false);
            prgbarTempoRestante.setVisible(false);
            imgviewVoce.setEffect(null);
            imgviewOponenteDireita.setEffect(null);
            imgviewOponenteFrente.setEffect(null);
            imgviewOponenteEsquerda.setEffect(null);
        }
    }

    /**
     * The && short-circuits, so the façade's limparBalao methods are only asked about balloons
     * that are visible; a balloon is hidden only when its method returns true. The partner's
     * balloon is the one in front.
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
     * Reads the highlight left by destacarJogadorVez, so it must run after that method to follow
     * the current turn.
     */
    private void tempoRestante() {
        boolean mostrar = imgviewVoce.getEffect() == dropshadowVezJogador || 
                imgviewOponenteDireita.getEffect() == dropshadowVezJogador || 
                imgviewOponenteFrente.getEffect() == dropshadowVezJogador || 
                imgviewOponenteEsquerda.getEffect() == dropshadowVezJogador;
        if (mostrar) {
            // After someone declares bateu, the bar empties over 60 seconds of elapsed time: 15 s
            // gives 1 - 15/60 = 0.75. Past 60 s the value goes below zero, which a JavaFX
            // ProgressBar shows as indeterminate.
            if (cacheta.isAlguemDisseBateu()) {
                double tempoRestante = cacheta.tempoPassadoSegundos();
                prgbarTempoRestante.setProgress(1 - (tempoRestante / 60));
            } else {
                // Otherwise the bar is the remaining turn time over 30 seconds: 12 s left gives
                // 0.4.
                double tempoRestante = cacheta.tempoRestanteSegundosEsperarJogar();
                prgbarTempoRestante.setProgress(tempoRestante / 30);
            }
        }
    }

    /**
     * finalizarRodada runs on every call, before the guard. The winner animation,
     * gravarProcessamento and the win message only run while this client has not yet processed the
     * step.
     */
    private void preencherEstadoFinalizadoRodada() {
        cacheta.finalizarRodada();
        if (cacheta.isVoceProcessouAndamento()) {
            return;
        }
        animacaoMostrarCartasGanhadorRodada();
        cacheta.gravarProcessamento();
        cacheta.mandarMensagemGanhouFacebook();
    }

    private void preencherEstadoGravadoPartida() {
        @SuppressWarnings("unused")
        Sala4MesaFachada sala4MesaFachada = new Sala4MesaFachada(cacheta.getMesaId());
        // Only the controlling client sends FINALIZAR_PARTIDA. The timestamp is reset before
        // sending, so later calls wait until tempoPassadoUltimaInclusao reaches 30000 again.
        if (cacheta.isComando()) {
            if (cacheta.tempoPassadoUltimaInclusao() >= 30000) {
                cacheta.setDataUltimaInclusao(new Date());
                ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.FINALIZAR_PARTIDA));
            }
        }
    }

    /**
     * Only the player who declared bateu acts. Cards 4 to 6 are moved to y = 530 and a prompt asks
     * the player to keep the cards grouped by set for checking. processarGanhei runs only when
     * isEsperarArrumarJogo is false.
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
     * The end-of-match dialog appears only while this client has not processed the step. The
     * controlling client waits until every client has processed it, then starts a new match if the
     * table is full or goes back to waiting for players.
     */
    private void preencherEstadoFinalizadoPartida() {
        if (!cacheta.isVoceProcessouAndamento()) {
            mensagemFimPartidaView.mostrar(anchorpane, cacheta);
        }
        if (cacheta.isComando()) {
            if (cacheta.isTodosProcessaramAndamento()) {
                if (cacheta.isMesaCompleta()) {
                    // Start-of-match variables are cleared before INICIAR_PARTIDA is sent.
                    cacheta.limparVariaveisInicioPartida();
                    ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_PARTIDA));
                } else {
                    ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.AGUARDAR_JOGADORES));
                }
            }
        }
    }

    /**
     * The controlling client checks this before the guard below, so it keeps checking for
     * DEFINIR_JOGADOR_INICIA even after its own processing is recorded.
     */
    private void preencherEstadoVerificarCartas() {
        if (cacheta.isComando()) {
            if (cacheta.isTodosProcessaramAndamento()) {
                ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.DEFINIR_JOGADOR_INICIA));
            }
        }
        if (cacheta.isVoceProcessouAndamento()) {
            return;
        }
        atualizarCartasInicio();
        cacheta.gravarProcessamento();
    }

    /**
     * Reloads the player data after someone leaves. When the controlling client sees a full table
     * again, it asks every client to load the players' data.
     */
    private void preencherEstadoJogadorSaiuMesa() {
        preencherDadosIniciais();
        if (cacheta.isComando()) {
            if (cacheta.isMesaCompleta()) {
                ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.CARREGAR_DADOS_JOGADORES));
                cacheta.limparVariaveisInicioPartida();
            }
        }
    }

    private void preencherEstadoSortearCartas() {
        cacheta.processarEstadoSortearCartas();
        cacheta.setMostradoCartaGanhador(false);
    }

    /**
     * Spreads dealing over many calls using the façade counter. At 0 the shuffle sound plays, the
     * counter becomes 1 and the dealing animation starts. From 1 to 36 one card is animated per
     * call and the counter is incremented. When the counter reaches 37 the hands are refreshed and
     * recorded. For example, a call with 36 animates card 36 and sets 37, and the next call
     * finishes the deal.
     */
    private void preencherEstadoDistribuirCartas() {
        // The message is cleared on every call during dealing, so the screen shows no prompt while
        // cards are dealt.
        cacheta.setMensagem("");
        if (cacheta.getCartaDistribuindo() == 0) {
            // Iniciar distribuindo cartas
            SomFx.getInstancia().tocarEmbaralhar();
            cacheta.setCartaDistribuindo(1);
            animacaoEstadoCartear();
        } else if (cacheta.getCartaDistribuindo() < 37) {
            animacaoDistribuirCartas(cacheta.getCartaDistribuindo());
            cacheta.setCartaDistribuindo(cacheta.getCartaDistribuindo() + 1);
        } else {
            // Terminou de distribuir
            atualizarCartasInicio();
            cacheta.gravarProcessamento();
            cacheta.distribuicaoCartas();
        }
    }

    /**
     * Delegates the choice of the first player to the façade.
     */
    private void preencherEstadoDefinirJogadorInicia() {
        cacheta.definirJogadorInicia();
    }

    /**
     * Fills in the player data before the façade starts the match.
     */
    private void preencherEstadoIniciarPartida() {
        preencherDadosIniciais();
        cacheta.iniciarPartida();
    }

    /**
     * Scores are processed before the façade starts the new round.
     */
    private void preencherEstadoIniciarRodada() {
        processarPontuacaoCacheta();
        cacheta.iniciarRodada();
    }

    /**
     * The controlling client moves to INICIAR_PARTIDA once every client has processed this step.
     * This check runs before the guard below.
     */
    private void preencherEstadoCarregarJogadores() {
        if (cacheta.isComando()) {
            if (cacheta.isTodosProcessaramAndamento()) {
                ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.INICIAR_PARTIDA));
            }
        }
        if (cacheta.isVoceProcessouAndamento()) {
            return;
        }        
        // Sent on every call until this client records the step.
        ProcessamentoEnvio.getInstancia().enviar(new SentouCadeiraForm());
        // If any of the four name labels is still empty, the data is reloaded and the method
        // returns without recording. The step is therefore recorded only once all four names are
        // shown.
        if (lblNomeVoce.getText().equals("") || lblNomeOponenteDireita.getText().equals("") || lblNomeOponenteFrente.getText().equals("") || lblNomeOponenteEsquerda.getText().equals("")) {
            preencherDadosIniciais();
            return;
        }
        cacheta.gravarProcessamento();
    }

    /**
     * Runs on every call while waiting. Once the table is full, the controlling client asks every
     * client to load the players' data.
     */
    private void preencherEstadoAguardandoJogadores() {
        preencherDadosIniciais();
        if (cacheta.isComando()) {
            if (cacheta.isMesaCompleta()) {
                ProcessamentoEnvio.getInstancia().enviar(new AndamentoForm(AndamentoType.CARREGAR_DADOS_JOGADORES));
                cacheta.limparVariaveisInicioPartida();
            }
        }
    }

    private void comprarCartaAgora() {
        cacheta.comprarCarta();
    }

    private void descartarCartaAgora() {
        // Discards the card currently marked LEVANTADA in the hand.
        cacheta.descartouCartaIndice(CartaCachetaJogadorType.LEVANTADA);
    }

    /**
     * Visitors just leave. A seated player with more than zero points first tells the table:
     * AGUARDAR_JOGADORES if the match is being finalized, otherwise JOGADOR_SAIU_MESA. The finally
     * block returns to the room screen even if sending or leaving the chair throws.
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
                // A failure to free the chair is only logged, so leaving still completes.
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
     * Clicks within the first 35 pixels of the control minimize the window. Any other click opens
     * the exit dialog.
     */
    public void onMouseClickedSairMinimizar(MouseEvent mouseEvent) {
        if (mouseEvent.getX() < 35) {
            Aplicacao.getInstancia().getStage().setIconified(true);
        } else {
            mensagemSairView.mostrar(cacheta);
        }
    }
}
