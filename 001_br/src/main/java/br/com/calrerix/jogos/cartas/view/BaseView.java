/*
 * Computes scale factors and offsets that fit a 1024 by 768 design area onto the display reported
 * by ResolucaoVideo, and gives subclasses one white-filled Scene built around a Group. The static
 * helpers read the public static flags and minimums on every call, so changing those affects every
 * later result; mostrar simply hands over to the subclass's inicializar.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.lib.ambiente.Ambiente;
import br.com.calrerix.lib.ambiente.ResolucaoVideo;

import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.paint.Color;

public abstract class BaseView {

    public static float LARGURA_MINIMO = 1024F;
    public static float ALTURA_MINIMO = 768F;
    public static boolean ALINHAR_TELA = false;
    public static boolean TELA_INTEIRA = false;
    private Scene scene;
    private Group group;

    public BaseView(double largura, double altura) {
        group = new Group();
        scene = new Scene(group, largura, altura, Color.WHITE);
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    /**
     * Centres the node by half the gap between largura() and LARGURA_MINIMO (and likewise for
     * height) and scales it by the current factors; if largura() returns 1280, layoutX becomes
     * (1280 - 1024) / 2 = 128.
     */
    public static void ajustarTela(Node node) {
        node.setLayoutX((largura() - LARGURA_MINIMO) / 2);
        node.setLayoutY((altura() - ALTURA_MINIMO) / 2);
        node.setScaleX(fatorLargura());
        node.setScaleY(fatorAltura());
    }

    public static float altura() {
        float retorno = (ResolucaoVideo.altura(ALTURA_MINIMO) * fatorAltura());
        return retorno;
    }

    public static float largura() {
        float retorno = (ResolucaoVideo.largura(LARGURA_MINIMO) * fatorLargura());
        return retorno;
    }

    /**
     * Precedence: ambienteWESA always wins with 0.4, then TELA_INTEIRA stretches to the reported
     * width, then a reported width below the minimum shrinks, otherwise 1; a reported width of 800
     * gives 800 / 1024 = 0.78125.
     */
    public static float fatorLargura() {
        float retorno;
        if (Ambiente.ambienteWESA()) {
            retorno = 0.4F;
        } else if (TELA_INTEIRA) {
            retorno = ResolucaoVideo.largura(0) / LARGURA_MINIMO;
        } else if (ResolucaoVideo.largura(0) < LARGURA_MINIMO) {
            retorno = ResolucaoVideo.largura(0) / LARGURA_MINIMO;
        } else {
            retorno = 1F;
        }

        return retorno;
    }

    /**
     * Same precedence as fatorLargura but against ALTURA_MINIMO; a reported height of 600 gives
     * 600 / 768 = 0.78125.
     */
    public static float fatorAltura() {
        float retorno;
        if (Ambiente.ambienteWESA()) {
            retorno = 0.4F;
        } else if (TELA_INTEIRA) {
            retorno = ResolucaoVideo.altura(0) / ALTURA_MINIMO;
        } else if (ResolucaoVideo.altura(0) < ALTURA_MINIMO) {
            retorno = ResolucaoVideo.altura(0) / ALTURA_MINIMO;
        } else {
            retorno = 1F;
        }
        return retorno;
    }

    public void mostrar() {
        inicializar();
    }

    public abstract void inicializar();

}
