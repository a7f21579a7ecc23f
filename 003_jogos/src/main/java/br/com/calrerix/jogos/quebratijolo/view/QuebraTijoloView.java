/*
 * Runs a brick-breaker game on a JavaFX Group. The constructor builds the shapes and wires the
 * mouse and key handlers. The AnimationTimer is created only by changeState(INICIO), and on each
 * frame it calls avancar with the elapsed seconds. avancar moves the paddle, keeps the ball on it
 * before launch, moves and bounces the ball, and then resolves one of paddle hit, lost life or
 * brick hit. Clicks, space and enter go through acionar, which moves INICIO to JOGANDO and FIM
 * back to INICIO. changeState resets the board, launches the ball, or shows the result and hands
 * the points to gravarPontuacao.
 */
package br.com.calrerix.jogos.quebratijolo.view;

import br.com.calrerix.jogos.quebratijolo.Config;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

import javafx.animation.AnimationTimer;
import javafx.scene.Group;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * Quebra Tijolo desenhado com formas no grupo raiz: raquete (mouse ou setas), bola, linhas de
 * tijolos, pontos e vidas. Estado 0 e o inicio, 1 a partida e 2 o fim, quando os pontos sao
 * gravados para o jogador logado.
 */
public class QuebraTijoloView {

    /**
     * The states come in the order of play and estado holds one of them; changeState stores any
     * other value but its switch does nothing for it.
     */
    static final int INICIO = 0;
    static final int JOGANDO = 1;
    static final int FIM = 2;

    /** Passo maximo do laco, para a bola nao atravessar um tijolo quando um quadro atrasa. */
    private static final double PASSO_MAXIMO = 1.0 / 30;

    /** Desvio maximo da bola ao bater na ponta da raquete. */
    private static final double ANGULO_MAXIMO = Math.toRadians(60);

    private final Group root;
    private final Rectangle raquete = new Rectangle(Config.RAQUETE_LARGURA, Config.RAQUETE_ALTURA, Color.WHITE);
    final Circle bola = new Circle(Config.BOLA_RAIO, Color.WHITE);
    /**
     * Bricks still standing; each one is also a child of root, so a brick must be removed from
     * both, as quebrarTijolo and novaPartida do, and an empty list at FIM means a win.
     */
    final List<Rectangle> tijolos = new ArrayList<>();
    private final Text txtPontos = new Text(20, 40, "");
    private final Text txtVidas = new Text(Config.LARGURA - 140, 40, "");
    /**
     * Starting at x 0 and wrapping to the full window width is what lets CENTER alignment centre
     * the message across the window.
     */
    private final Text txtMensagem = new Text(0, Config.ALTURA / 2 + 60, "");

    /**
     * Starts at INICIO, but the constructor only calls novaPartida, so nothing moves until
     * changeState(INICIO) starts the loop.
     */
    int estado = INICIO;
    int pontos;
    int vidas;
    /**
     * Pixels per second, since avancar multiplies them by the step; positive Y points down in
     * JavaFX, so an upward ball has negative velocidadeY.
     */
    double velocidadeX;
    double velocidadeY;
    /**
     * Set on key press and cleared on release; with both held, avancar's sentido is 0 and the
     * paddle stays put.
     */
    private boolean esquerda;
    private boolean direita;

    /** Recebe os pontos quando a partida termina. */
    IntConsumer gravarPontuacao = QuebraTijoloView::gravarPartida;

    /**
     * Stays null until the first changeState(INICIO); the null check in iniciarLaco keeps later
     * restarts from stacking a second timer.
     */
    private AnimationTimer laco;

    public QuebraTijoloView(Group root) {
        this.root = root;

        for (Text texto : List.of(txtPontos, txtVidas, txtMensagem)) {
            texto.setFill(Color.WHITE);
            texto.setFont(Font.font(22));
        }
        txtMensagem.setWrappingWidth(Config.LARGURA);
        txtMensagem.setTextAlignment(TextAlignment.CENTER);

        // O fundo ocupa a janela toda, entao o grupo recebe o mouse em qualquer ponto.
        Rectangle fundo = new Rectangle(Config.LARGURA, Config.ALTURA, Color.BLACK);
        // The background is added first so it is drawn under everything else; root only gets key
        // events once it has focus, which changeState(INICIO) requests.
        root.getChildren().addAll(fundo, raquete, bola, txtPontos, txtVidas, txtMensagem);

        // Subtracting half the width centres the paddle on the pointer: pointer at 300 with width
        // 100 gives x 250 before clamping.
        root.setOnMouseMoved(e -> posicionarRaquete(e.getX() - Config.RAQUETE_LARGURA / 2));
        root.setOnMouseDragged(e -> posicionarRaquete(e.getX() - Config.RAQUETE_LARGURA / 2));
        root.setOnMouseClicked(e -> acionar());
        root.setOnKeyPressed(e -> tecla(e, true));
        root.setOnKeyReleased(e -> tecla(e, false));

        novaPartida();
    }

    /**
     * estado is set before the switch, so the code each case calls and the next frame both see the
     * new state.
     */
    public void changeState(int novoEstado) {
        estado = novoEstado;
        switch (novoEstado) {
            case INICIO -> {
                novaPartida();
                txtMensagem.setText("Clique ou tecle espaço para começar\nSetas ou mouse movem a raquete, Esc fecha");
                root.requestFocus();
                iniciarLaco();
            }
            case JOGANDO -> {
                txtMensagem.setText("");
                lancarBola();
            }
            case FIM -> {
                // FIM is reached either from perderVida at zero lives or from quebrarTijolo after
                // the last brick, so an empty brick list tells a win from a loss.
                txtMensagem.setText((tijolos.isEmpty() ? "Você venceu! " : "Fim de jogo! ") + pontos
                        + " pontos\nClique para jogar de novo");
                gravarPontuacao.accept(pontos);
            }
            default -> {
            }
        }
    }

    /** Avanca a partida em segundos: raquete pelas setas, bola, paredes, raquete, tijolos e vidas. */
    void avancar(double segundos) {
        // In FIM not even the paddle moves; a click or key through acionar is the only way back to
        // INICIO.
        if (estado == FIM) {
            return;
        }
        // +1 for right, -1 for left, 0 when neither or both are held.
        int sentido = (direita ? 1 : 0) - (esquerda ? 1 : 0);
        posicionarRaquete(raquete.getX() + sentido * Config.RAQUETE_VELOCIDADE * segundos);
        // Before launch the ball is glued to the paddle, so it follows both arrow keys and the
        // mouse.
        if (estado == INICIO) {
            prenderBola();
            return;
        }

        double raio = Config.BOLA_RAIO;
        double x = bola.getCenterX() + velocidadeX * segundos;
        double y = bola.getCenterY() + velocidadeY * segundos;
        // The position is clamped, and the sign is forced with Math.abs rather than flipped, so a
        // ball already past the wall cannot bounce back and forth on later frames.
        if (x < raio) {
            x = raio;
            velocidadeX = Math.abs(velocidadeX);
        } else if (x > Config.LARGURA - raio) {
            x = Config.LARGURA - raio;
            velocidadeX = -Math.abs(velocidadeX);
        }
        // There is no bottom wall; the ball keeps falling until perderVida.
        if (y < raio) {
            y = raio;
            velocidadeY = Math.abs(velocidadeY);
        }
        bola.setCenterX(x);
        bola.setCenterY(y);

        // Only a downward ball bounces, so a ball that just bounced and still overlaps the paddle
        // is not bounced again; a life is lost once the ball's top edge is below ALTURA.
        if (velocidadeY > 0 && toca(raquete)) {
            rebaterNaRaquete();
        } else if (y - raio > Config.ALTURA) {
            perderVida();
        } else {
            quebrarTijolo();
        }
    }

    private void novaPartida() {
        pontos = 0;
        vidas = Config.VIDAS;
        // Old bricks leave root before the list is cleared, otherwise they would stay on screen
        // and no longer be tracked.
        root.getChildren().removeAll(tijolos);
        tijolos.clear();
        // Brick width splits what is left after COLUNAS + 1 gaps: with width 800, gap 10 and 10
        // columns it is (800 - 110) / 10 = 69.
        double largura = (Config.LARGURA - Config.ESPACO * (Config.COLUNAS + 1)) / Config.COLUNAS;
        for (int linha = 0; linha < Config.LINHAS; linha++) {
            for (int coluna = 0; coluna < Config.COLUNAS; coluna++) {
                Rectangle tijolo = new Rectangle(Config.ESPACO + coluna * (largura + Config.ESPACO),
                        Config.TOPO + linha * (Config.TIJOLO_ALTURA + Config.ESPACO), largura, Config.TIJOLO_ALTURA);
                tijolo.setFill(Config.corDaLinha(linha));
                tijolos.add(tijolo);
            }
        }
        root.getChildren().addAll(tijolos);
        // The paddle sits RAQUETE_BASE above the bottom edge; prenderBola comes after positioning
        // because it reads the paddle's place.
        raquete.setY(Config.ALTURA - Config.RAQUETE_BASE - Config.RAQUETE_ALTURA);
        posicionarRaquete((Config.LARGURA - Config.RAQUETE_LARGURA) / 2);
        prenderBola();
        atualizarPlacar();
    }

    private void iniciarLaco() {
        if (laco != null) {
            return;
        }
        laco = new AnimationTimer() {
            private long anterior;

            @Override
            public void handle(long agora) {
                // On the first frame anterior is 0, so only the time is stored; later frames
                // convert nanoseconds to seconds and cap the step at PASSO_MAXIMO.
                if (anterior != 0) {
                    avancar(Math.min((agora - anterior) / 1e9, PASSO_MAXIMO));
                }
                anterior = agora;
            }
        };
        laco.start();
    }

    /**
     * During JOGANDO this does nothing, so clicks in play are ignored.
     */
    private void acionar() {
        if (estado == INICIO) {
            changeState(JOGANDO);
        } else if (estado == FIM) {
            changeState(INICIO);
        }
    }

    private void tecla(KeyEvent evento, boolean pressionada) {
        switch (evento.getCode()) {
            case LEFT -> esquerda = pressionada;
            case RIGHT -> direita = pressionada;
            // Acting only on press keeps the key release from firing a second state change.
            case SPACE, ENTER -> {
                if (pressionada) {
                    acionar();
                }
            }
            case ESCAPE -> {
                // Pede o fechamento como o sistema pediria, passando pelo tratador da Aplicacao.
                Window janela = root.getScene().getWindow();
                // A WINDOW_CLOSE_REQUEST fired on the window runs the same close handlers as the
                // title-bar close button.
                janela.fireEvent(new WindowEvent(janela, WindowEvent.WINDOW_CLOSE_REQUEST));
            }
            // Other keys return before consume, so they keep propagating.
            default -> {
                return;
            }
        }
        evento.consume();
    }

    private void posicionarRaquete(double x) {
        // Keeps the paddle inside [0, LARGURA - RAQUETE_LARGURA]: with width 800 and paddle 100,
        // -20 becomes 0 and 750 becomes 700.
        raquete.setX(Math.max(0, Math.min(x, Config.LARGURA - Config.RAQUETE_LARGURA)));
    }

    private void prenderBola() {
        bola.setCenterX(raquete.getX() + Config.RAQUETE_LARGURA / 2);
        // The centre sits one radius above the paddle top, so the ball rests on it.
        bola.setCenterY(raquete.getY() - Config.BOLA_RAIO);
    }

    private void lancarBola() {
        prenderBola();
        // Launches 30 degrees right of straight up: vx = v times 0.5 and vy = -v times 0.866.
        velocidadeX = Config.BOLA_VELOCIDADE * Math.sin(Math.toRadians(30));
        velocidadeY = -Config.BOLA_VELOCIDADE * Math.cos(Math.toRadians(30));
    }

    /** O ponto da raquete onde a bola bate decide o angulo de volta; a velocidade nao muda. */
    private void rebaterNaRaquete() {
        // desvio is -1 at the left end, 0 at the centre and +1 at the right end; a hit three
        // quarters along gives 0.5, or 30 degrees. It is clamped because a touching ball's centre
        // can lie past the ends. Since cos stays positive up to 60 degrees, vy is always upward,
        // and sin² + cos² = 1 keeps the speed.
        double desvio = (bola.getCenterX() - raquete.getX() - Config.RAQUETE_LARGURA / 2) / (Config.RAQUETE_LARGURA / 2);
        double angulo = Math.max(-1, Math.min(desvio, 1)) * ANGULO_MAXIMO;
        velocidadeX = Config.BOLA_VELOCIDADE * Math.sin(angulo);
        velocidadeY = -Config.BOLA_VELOCIDADE * Math.cos(angulo);
    }

    private void perderVida() {
        vidas--;
        atualizarPlacar();
        if (vidas == 0) {
            changeState(FIM);
        } else {
            // With lives left the ball is relaunched at once from the paddle, without going back
            // to INICIO.
            lancarBola();
        }
    }

    /** Quebra no maximo um tijolo por passo e rebate a bola pelo lado em que ela entrou menos. */
    private void quebrarTijolo() {
        for (Rectangle tijolo : tijolos) {
            if (!toca(tijolo)) {
                continue;
            }
            double x = bola.getCenterX();
            double y = bola.getCenterY();
            double raio = Config.BOLA_RAIO;
            // The overlap on each axis is the smaller of the entries from the near and far edges;
            // the axis with less overlap is the side the ball came in from, and copySign aims that
            // velocity away from the brick centre.
            double sobraX = Math.min(x + raio - tijolo.getX(), tijolo.getX() + tijolo.getWidth() - x + raio);
            double sobraY = Math.min(y + raio - tijolo.getY(), tijolo.getY() + tijolo.getHeight() - y + raio);
            if (sobraX < sobraY) {
                velocidadeX = Math.copySign(velocidadeX, x - (tijolo.getX() + tijolo.getWidth() / 2));
            } else {
                velocidadeY = Math.copySign(velocidadeY, y - (tijolo.getY() + tijolo.getHeight() / 2));
            }
            tijolos.remove(tijolo);
            root.getChildren().remove(tijolo);
            pontos += Config.PONTOS_TIJOLO;
            atualizarPlacar();
            if (tijolos.isEmpty()) {
                changeState(FIM);
            }
            // The return right after tijolos.remove also ends the for-each, which would fail if it
            // went on over the changed list.
            return;
        }
    }

    private boolean toca(Rectangle retangulo) {
        double x = bola.getCenterX();
        double y = bola.getCenterY();
        // Clamps the ball centre to the rectangle to find its nearest point. For a rectangle from
        // x 100 to 200, a ball at x 95 with radius 8 and y inside gives dx -5, dy 0, and 25 <= 64
        // counts as a touch.
        double maisPertoX = Math.max(retangulo.getX(), Math.min(x, retangulo.getX() + retangulo.getWidth()));
        double maisPertoY = Math.max(retangulo.getY(), Math.min(y, retangulo.getY() + retangulo.getHeight()));
        double dx = x - maisPertoX;
        double dy = y - maisPertoY;
        return dx * dx + dy * dy <= Config.BOLA_RAIO * Config.BOLA_RAIO;
    }

    private void atualizarPlacar() {
        txtPontos.setText("Pontos: " + pontos);
        txtVidas.setText("Vidas: " + vidas);
    }

    /** A gravacao vai ao servidor fora da thread do JavaFX. */
    private static void gravarPartida(int pontos) {
        // The player id is read on the calling thread, before the thread starts.
        long jogadorId = JogadorSingleton.getInstancia().getId();
        // The network call runs on a new thread so the animation does not wait on the server; any
        // failure there is not caught here.
        new Thread(() -> ConsumoRestSingleton.getInstancia().gravarPartidaQuebraTijolo(jogadorId, pontos)).start();
    }
}
