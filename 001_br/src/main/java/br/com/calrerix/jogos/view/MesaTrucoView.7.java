/*
 * Drives the truco table screen of a JavaFX client by turning shared game state into images, text,
 * timers and animations on views injected from FXML. Card signals and bet calls are read from
 * static fields on CartaTruco and ChamadaTruco, drawn on the seat they name, then reset to NENHUM
 * so each is drawn once. A change of progress updates the message label, highlights the turn and
 * starts the countdown for play states. A card played from another seat triggers a throw
 * animation, and a separate timeline gathers every card view to one spot and plays a sound when
 * done.
 */
package br.com.calrerix.jogos.view;

import br.com.calrerix.jogos.form.ITransmissao;
import br.com.calrerix.jogos.truco.CartaTruco;
import br.com.calrerix.jogos.truco.ChamadaTruco;
import br.com.calrerix.jogos.type.AndamentoType;
import br.com.calrerix.jogos.type.CadeiraMesaType;
import br.com.calrerix.jogos.type.JogadorMesaType;
import br.com.calrerix.jogos.type.PosicaoCartaMesaType;
import br.com.calrerix.jogos.util.ImagemFx;
import br.com.calrerix.jogos.util.SomFx;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.util.Duration;

/**
 * The methods are independent entry points, and each reads game state at call time instead of
 * caching it; table state comes from getTruco(), which is inherited from BaseFxml.
 */
public class MesaTrucoView extends BaseFxml {

    /**
     * The shared table pieces, the turned-up card and the pile, which animacaoEstadoCartear moves
     * together with every seat's cards.
     */
    @FXML private ImageView imgviewCartaVira;
    @FXML private ImageView imgviewCartaMonte;
    /**
     * Partner seat views: a signal slot, a call slot, three hand cards and the card played in the
     * current round.
     */
    @FXML private ImageView imgviewSinalParceiro;
    @FXML private ImageView imgviewParceiroAcao;
    @FXML private ImageView imgviewParceiroCarta1;
    @FXML private ImageView imgviewParceiroCarta2;
    @FXML private ImageView imgviewParceiroCarta3;
    @FXML private ImageView imgviewParceiroCartaRodada;

    /**
     * Left opponent seat views, laid out like the partner group.
     */
    @FXML private ImageView imgviewSinalOponenteEsquerda;
    @FXML private ImageView imgviewOponenteEsquerdaAcao;
    @FXML private ImageView imgviewOponenteEsquerdaCarta1;
    @FXML private ImageView imgviewOponenteEsquerdaCarta2;
    @FXML private ImageView imgviewOponenteEsquerdaCarta3;
    @FXML private ImageView imgviewOponenteEsquerdaCartaRodada;

    /**
     * Right opponent seat views, laid out like the partner group.
     */
    @FXML private ImageView imgviewSinalOponenteDireita;
    @FXML private ImageView imgviewOponenteDireitaAcao;
    @FXML private ImageView imgviewOponenteDireitaCarta1;
    @FXML private ImageView imgviewOponenteDireitaCarta2;
    @FXML private ImageView imgviewOponenteDireitaCarta3;
    @FXML private ImageView imgviewOponenteDireitaCartaRodada;

    /**
     * This client's own seat views, laid out like the partner group.
     */
    @FXML private ImageView imgviewSinalVoce;
    @FXML private ImageView imgviewVoceAcao;
    @FXML private ImageView imgviewVoceCarta1;
    @FXML private ImageView imgviewVoceCarta2;
    @FXML private ImageView imgviewVoceCarta3;
    @FXML private ImageView imgviewVoceCartaRodada;

    /**
     * Shows the description of the current progress state and is rewritten on every progress
     * change.
     */
    @FXML private Label lblMensagem;

    /**
     * Draws up to seven pending card signals, checked in a fixed order: zap, escorpeta, espada,
     * ourinho, az, dois, tres. Each check is independent, so one call can draw several signals on
     * different seats, and a later signal replaces an earlier one on the same seat.
     */
    public void processarSinais() {
        // Only the four seat values draw anything; NENHUM or any other value leaves every signal
        // view as it was, so a signal image from an earlier call is not cleared here.
        if (CartaTruco.sinalZap == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalZap());
        } else if (CartaTruco.sinalZap == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalZap());
        } else if (CartaTruco.sinalZap == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalZap());
        } else if (CartaTruco.sinalZap == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalZap());
        }
        // Reset right after drawing so the next call does not draw the same zap signal again;
        // every block below repeats this draw-then-reset pattern for its own card.
        CartaTruco.sinalZap = JogadorMesaType.NENHUM;

        if (CartaTruco.sinalEscorpeta == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalEscorpeta());
        } else if (CartaTruco.sinalEscorpeta == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalEscorpeta());
        } else if (CartaTruco.sinalEscorpeta == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalEscorpeta());
        } else if (CartaTruco.sinalEscorpeta == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalEscorpeta());
        }
        CartaTruco.sinalEscorpeta = JogadorMesaType.NENHUM;

        if (CartaTruco.sinalEspada == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalEspada());
        } else if (CartaTruco.sinalEspada == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalEspada());
        } else if (CartaTruco.sinalEspada == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalEspada());
        } else if (CartaTruco.sinalEspada == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalEspada());
        }
        CartaTruco.sinalEspada = JogadorMesaType.NENHUM;

        if (CartaTruco.sinalOurinho == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalOurinho());
        } else if (CartaTruco.sinalOurinho == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalOurinho());
        } else if (CartaTruco.sinalOurinho == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalOurinho());
        } else if (CartaTruco.sinalOurinho == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalOurinho());
        }
        CartaTruco.sinalOurinho = JogadorMesaType.NENHUM;

        if (CartaTruco.sinalAz == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalAz());
        } else if (CartaTruco.sinalAz == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalAz());
        } else if (CartaTruco.sinalAz == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalAz());
        } else if (CartaTruco.sinalAz == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalAz());
        }
        CartaTruco.sinalAz = JogadorMesaType.NENHUM;

        if (CartaTruco.sinalDois == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalDois());
        } else if (CartaTruco.sinalDois == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalDois());
        } else if (CartaTruco.sinalDois == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalDois());
        } else if (CartaTruco.sinalDois == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalDois());
        }
        CartaTruco.sinalDois = JogadorMesaType.NENHUM;

        // This is the last block, so its image wins on a shared seat: if sinalZap and sinalTres
        // both hold VOCE, imgviewSinalVoce ends up showing the tres signal.
        if (CartaTruco.sinalTres == JogadorMesaType.VOCE) {
            imgviewSinalVoce.setImage(ImagemFx.getInstancia().getImgSinalTres());
        } else if (CartaTruco.sinalTres == JogadorMesaType.DIREITA) {
            imgviewSinalOponenteDireita.setImage(ImagemFx.getInstancia().getImgSinalTres());
        } else if (CartaTruco.sinalTres == JogadorMesaType.PARCEIRO) {
            imgviewSinalParceiro.setImage(ImagemFx.getInstancia().getImgSinalTres());
        } else if (CartaTruco.sinalTres == JogadorMesaType.ESQUERDA) {
            imgviewSinalOponenteEsquerda.setImage(ImagemFx.getInstancia().getImgSinalTres());
        }
        CartaTruco.sinalTres = JogadorMesaType.NENHUM;

    }

    /**
     * Draws at most one call per invocation, because a single else-if chain tries truco, then
     * seis, then nove, then doze, and the first field that holds a seat wins. Example: truco
     * NENHUM, seis DIREITA and nove VOCE put only the seis image on the right opponent's action
     * view.
     */
    public void processarAcao() {
        // Action images are only set, never cleared, so a seat keeps its last call image until a
        // later call replaces it.
        if (ChamadaTruco.chamadaTruco == JogadorMesaType.VOCE) {
            imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
        } else if (ChamadaTruco.chamadaTruco == JogadorMesaType.DIREITA) {
            imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
        } else if (ChamadaTruco.chamadaTruco == JogadorMesaType.PARCEIRO) {
            imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
        } else if (ChamadaTruco.chamadaTruco == JogadorMesaType.ESQUERDA) {
            imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoTruco());
        }else if (ChamadaTruco.chamadaSeis == JogadorMesaType.VOCE) {
            imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
        } else if (ChamadaTruco.chamadaSeis == JogadorMesaType.DIREITA) {
            imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
        } else if (ChamadaTruco.chamadaSeis == JogadorMesaType.PARCEIRO) {
            imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
        } else if (ChamadaTruco.chamadaSeis == JogadorMesaType.ESQUERDA) {
            imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoSeis());
        }else if (ChamadaTruco.chamadaNove == JogadorMesaType.VOCE) {
            imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
        } else if (ChamadaTruco.chamadaNove == JogadorMesaType.DIREITA) {
            imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
        } else if (ChamadaTruco.chamadaNove == JogadorMesaType.PARCEIRO) {
            imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
        } else if (ChamadaTruco.chamadaNove == JogadorMesaType.ESQUERDA) {
            imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoNove());
        }else if (ChamadaTruco.chamadaDoze == JogadorMesaType.VOCE) {
            imgviewVoceAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
        } else if (ChamadaTruco.chamadaDoze == JogadorMesaType.DIREITA) {
            imgviewOponenteDireitaAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
        } else if (ChamadaTruco.chamadaDoze == JogadorMesaType.PARCEIRO) {
            imgviewParceiroAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
        } else if (ChamadaTruco.chamadaDoze == JogadorMesaType.ESQUERDA) {
            imgviewOponenteEsquerdaAcao.setImage(ImagemFx.getInstancia().getImgAcaoDoze());
        }
        // reseatar atributo de chamada
        ChamadaTruco.chamadaTruco = JogadorMesaType.NENHUM;
        // All four fields are cleared even when only one was drawn, so a lower-priority call
        // pending alongside a higher one is dropped rather than shown on the next call.
        ChamadaTruco.chamadaSeis = JogadorMesaType.NENHUM;
        ChamadaTruco.chamadaNove = JogadorMesaType.NENHUM;
        ChamadaTruco.chamadaDoze = JogadorMesaType.NENHUM;
    }

    /**
     * Reacts to a change of game progress by showing its text, highlighting whose turn it is, and
     * starting tempoRestante when the state is a card-play turn.
     */
    public void processarMudancaAndamento() {
        // The label text comes from the progress type's own description, so the wording is changed
        // on the enum and not here.
        lblMensagem.setText(getTruco().getAndamentoType().getDescricao());
        // Runs for every state and before the timer check, so the turn highlight updates even in
        // states that start no countdown.
        destacarJogadorVez();

        // Twelve play states, three rounds times four players, each start the countdown; any other
        // state falls through with no timer started.
        if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR1) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR2) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR3) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA1_JOGADOR4) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR1) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR2) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR3) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA2_JOGADOR4) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR1) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR2) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR3) {
            tempoRestante();
        } else if (getTruco().getAndamentoType() == AndamentoType.JOGAR_RODADA3_JOGADOR4) {
            tempoRestante();
        }
    }

    /**
     * Animates a card played by another seat and uses the transmission only to learn which seat
     * played. The early return compares the sender with this client's own seat taken from the
     * table state.
     */
    public void processarCartaJogada(ITransmissao transmissao) {

        // nao executa a animacao se o proprio cliente jogou a carta
        if (transmissao.getCadeiraMesaType() == getTruco().getCadeiraMesaType()) {
            return;
        }

        // Indexes the enum by ordinal with the position stored on the table's played card, not on
        // the transmission, so the table state must already hold this card. A value outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException; for example, position 2 picks
        // the third declared constant.
        PosicaoCartaMesaType posicaoCarta = PosicaoCartaMesaType.values()[getTruco().getCartaJogada().getPosicaoCarta()];
        // A card with no table position has nothing to animate, so the method stops before
        // choosing a seat.
        if (posicaoCarta == PosicaoCartaMesaType.NENHUM) {
            return;
        }

        // Each branch passes its own seat through unchanged, and a seat value other than the four
        // listed animates nothing.
        if (transmissao.getCadeiraMesaType() == CadeiraMesaType.CADEIRA1) {
            animacaoJogandoCarta(CadeiraMesaType.CADEIRA1, posicaoCarta);
        } else if (transmissao.getCadeiraMesaType() == CadeiraMesaType.CADEIRA2) {
            animacaoJogandoCarta(CadeiraMesaType.CADEIRA2, posicaoCarta);
        } else if (transmissao.getCadeiraMesaType() == CadeiraMesaType.CADEIRA3) {
            animacaoJogandoCarta(CadeiraMesaType.CADEIRA3, posicaoCarta);
        } else if (transmissao.getCadeiraMesaType() == CadeiraMesaType.CADEIRA4) {
            animacaoJogandoCarta(CadeiraMesaType.CADEIRA4, posicaoCarta);
        }
    }

    /**
     * Gathers the turned card, the pile, and every hand and round card of all four seats into one
     * point over 100 ms, then plays the card sound.
     */
    public void animacaoEstadoCartear() {

        // The timeline keeps its default cycle count of one, so the gather runs once per call.
        Timeline timeline = new Timeline();

        // A single key frame at 100 ms with no explicit interpolator, so each property moves
        // linearly from whatever value it holds at play() to its target. Every card view goes to
        // layout (482, 344), and most also get rotation 0, which stacks them unrotated at one
        // point. imgviewVoceCartaRodada is given only a position, and imgviewVoceAcao is moved
        // horizontally to 434.5 with its Y left untouched.
        final KeyFrame kf = new KeyFrame(Duration.millis(100.0),
                new KeyValue(imgviewCartaVira.layoutXProperty(), 482.0),
                new KeyValue(imgviewCartaVira.layoutYProperty(), 344.0),
                new KeyValue(imgviewCartaMonte.layoutXProperty(), 482.0),
                new KeyValue(imgviewCartaMonte.layoutYProperty(), 344.0),

                new KeyValue(imgviewParceiroCarta1.layoutXProperty(), 482.0),
                new KeyValue(imgviewParceiroCarta1.layoutYProperty(), 344.0),
                new KeyValue(imgviewParceiroCarta1.rotateProperty(), 0.0),
                new KeyValue(imgviewParceiroCarta2.layoutXProperty(), 482.0),
                new KeyValue(imgviewParceiroCarta2.layoutYProperty(), 344.0),
                new KeyValue(imgviewParceiroCarta2.rotateProperty(), 0.0),
                new KeyValue(imgviewParceiroCarta3.layoutXProperty(), 482.0),
                new KeyValue(imgviewParceiroCarta3.layoutYProperty(), 344.0),
                new KeyValue(imgviewParceiroCarta3.rotateProperty(), 0.0),
                new KeyValue(imgviewParceiroCartaRodada.layoutXProperty(), 482.0),
                new KeyValue(imgviewParceiroCartaRodada.layoutYProperty(), 344.0),
                new KeyValue(imgviewParceiroCartaRodada.rotateProperty(), 0.0),

                new KeyValue(imgviewOponenteEsquerdaCarta1.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteEsquerdaCarta1.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteEsquerdaCarta1.rotateProperty(), 0.0),
                new KeyValue(imgviewOponenteEsquerdaCarta2.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteEsquerdaCarta2.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteEsquerdaCarta2.rotateProperty(), 0.0),
                new KeyValue(imgviewOponenteEsquerdaCarta3.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteEsquerdaCarta3.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteEsquerdaCarta3.rotateProperty(), 0.0),
                new KeyValue(imgviewOponenteEsquerdaCartaRodada.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteEsquerdaCartaRodada.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteEsquerdaCartaRodada.rotateProperty(), 0.0),

                new KeyValue(imgviewOponenteDireitaCarta1.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteDireitaCarta1.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteDireitaCarta1.rotateProperty(), 0.0),
                new KeyValue(imgviewOponenteDireitaCarta2.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteDireitaCarta2.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteDireitaCarta2.rotateProperty(), 0.0),
                new KeyValue(imgviewOponenteDireitaCarta3.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteDireitaCarta3.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteDireitaCarta3.rotateProperty(), 0.0),
                new KeyValue(imgviewOponenteDireitaCartaRodada.layoutXProperty(), 482.0),
                new KeyValue(imgviewOponenteDireitaCartaRodada.layoutYProperty(), 344.0),
                new KeyValue(imgviewOponenteDireitaCartaRodada.rotateProperty(), 0.0),

                new KeyValue(imgviewVoceCarta1.layoutXProperty(), 482.0),
                new KeyValue(imgviewVoceCarta1.layoutYProperty(), 344.0),
                new KeyValue(imgviewVoceCarta1.rotateProperty(), 0.0),
                new KeyValue(imgviewVoceCarta2.layoutXProperty(), 482.0),
                new KeyValue(imgviewVoceCarta2.layoutYProperty(), 344.0),
                new KeyValue(imgviewVoceCarta2.rotateProperty(), 0.0),
                new KeyValue(imgviewVoceCarta3.layoutXProperty(), 482.0),
                new KeyValue(imgviewVoceCarta3.layoutYProperty(), 344.0),
                new KeyValue(imgviewVoceCarta3.rotateProperty(), 0.0),
                new KeyValue(imgviewVoceCartaRodada.layoutXProperty(), 482.0),
                new KeyValue(imgviewVoceCartaRodada.layoutYProperty(), 344.0),
                new KeyValue(imgviewVoceAcao.layoutXProperty(), 434.5));

        timeline.getKeyFrames().add(kf);
        // The handler fires when the 100 ms move ends, so the sound follows the gather instead of
        // starting with it.
        timeline.setOnFinished(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent evento) {
                // The sound is fetched from the shared SomFx instance at finish time, not when the
                // timeline is built.
                SomFx.getInstancia().tocarJogarCarta();
            }
        });
        // play() returns without waiting for the animation, so callers cannot assume the cards are
        // gathered when this method returns.
        timeline.play();
    }

}
