/*
 * Drives the brick-breaker view's movement without its animation loop. Each test places the ball,
 * sets only a vertical speed and advances one short step, then checks bricks, points, lives, state
 * and the saved scores. Config.initialize runs before each view is built, and the score-saving
 * hook is swapped for a list so the save at game end can be seen.
 */
package br.com.calrerix.jogos.quebratijolo.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.quebratijolo.Config;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.Group;
import javafx.scene.shape.Rectangle;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class QuebraTijoloViewTest {

    /**
     * Every score the view passes to gravarPontuacao is added here.
     */
    private final List<Integer> gravados = new ArrayList<>();
    /**
     * The view puts its shapes in this group, so the test can check that a brick leaves the scene.
     */
    private final Group root = new Group();
    private QuebraTijoloView view;

    @BeforeEach
    void iniciarPartida() {
        Config.initialize();
        view = new QuebraTijoloView(root);
        view.gravarPontuacao = gravados::add;
        // Each test starts in the playing state.
        view.changeState(QuebraTijoloView.JOGANDO);
    }

    /** Poe a bola em (x, y) na vertical e avanca um passo curto. */
    private void jogar(double x, double y, double velocidadeY) {
        view.bola.setCenterX(x);
        view.bola.setCenterY(y);
        // No horizontal speed keeps the ball on a straight vertical line, so it meets the brick or
        // paddle right above or below it.
        view.velocidadeX = 0;
        view.velocidadeY = velocidadeY;
        view.avancar(0.01);
    }

    private void acertarPorBaixo(Rectangle tijolo) {
        // Centres the ball under the brick, one unit farther than touching distance (bottom edge
        // plus radius plus 1), and sends it up at full speed.
        jogar(tijolo.getX() + tijolo.getWidth() / 2, tijolo.getY() + tijolo.getHeight() + Config.BOLA_RAIO + 1,
                -Config.BOLA_VELOCIDADE);
    }

    @Test
    void bolaQuebraTijoloSomaPontosEVoltaParaBaixo() {
        // The last brick in the list is the one hit from below.
        Rectangle tijolo = view.tijolos.get(view.tijolos.size() - 1);
        acertarPorBaixo(tijolo);

        assertFalse(view.tijolos.contains(tijolo));
        assertFalse(root.getChildren().contains(tijolo));
        // One brick is gone, so LINHAS * COLUNAS - 1 remain, and the points equal one brick's
        // worth.
        assertEquals(Config.LINHAS * Config.COLUNAS - 1, view.tijolos.size());
        assertEquals(Config.PONTOS_TIJOLO, view.pontos);
        // A positive vertical speed means the ball is going down again.
        assertTrue(view.velocidadeY > 0);
    }

    @Test
    void bolaRebateNaRaquete() {
        // The paddle's top is the height minus the bottom gap and the paddle height; the ball
        // starts one unit above touching it and moves down.
        double topoRaquete = Config.ALTURA - Config.RAQUETE_BASE - Config.RAQUETE_ALTURA;
        jogar(Config.LARGURA / 2, topoRaquete - Config.BOLA_RAIO - 1, Config.BOLA_VELOCIDADE);

        assertTrue(view.velocidadeY < 0);
        // A bounce on the paddle costs no life.
        assertEquals(Config.VIDAS, view.vidas);
    }

    @Test
    void perderAsVidasTerminaEGravaOsPontos() {
        // One brick is broken first, so there is a score to save when the lives run out.
        acertarPorBaixo(view.tijolos.get(0));
        for (int vida = 1; vida <= Config.VIDAS; vida++) {
            assertEquals(QuebraTijoloView.JOGANDO, view.estado);
            // The ball is placed near the bottom edge moving down, and each step costs one life
            // until none are left.
            jogar(20, Config.ALTURA + Config.BOLA_RAIO - 1, Config.BOLA_VELOCIDADE);
            assertEquals(Config.VIDAS - vida, view.vidas);
        }

        assertEquals(QuebraTijoloView.FIM, view.estado);
        // The score is saved exactly once, with the points of the single broken brick.
        assertEquals(List.of(Config.PONTOS_TIJOLO), gravados);
    }

    @Test
    void ultimoTijoloTerminaEGravaOsPontos() {
        Rectangle ultimo = view.tijolos.get(0);
        // Keeping just one brick means hitting it clears the wall, which ends the game.
        view.tijolos.retainAll(List.of(ultimo));
        acertarPorBaixo(ultimo);

        assertEquals(QuebraTijoloView.FIM, view.estado);
        assertEquals(List.of(Config.PONTOS_TIJOLO), gravados);
    }
}
