package br.com.calrerix.jogos.cartas.view;

import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

/**
 * Raiz da cena: guarda a página e segue a escala dela (Ctrl + e Ctrl -), de modo que a página
 * escalada ocupe a janela a partir do canto superior esquerdo.
 */
public class QuadroEscalavel extends Pane {

    private final Region pagina;

    public QuadroEscalavel(Region pagina) {
        this.pagina = pagina;
        getChildren().add(pagina);
        pagina.scaleXProperty().addListener((propriedade, antes, depois) -> requestLayout());
        pagina.scaleYProperty().addListener((propriedade, antes, depois) -> requestLayout());
    }

    @Override
    protected double computePrefWidth(double altura) {
        return pagina.prefWidth(-1) * pagina.getScaleX();
    }

    @Override
    protected double computePrefHeight(double largura) {
        return pagina.prefHeight(-1) * pagina.getScaleY();
    }

    @Override
    protected void layoutChildren() {
        double largura = pagina.prefWidth(-1);
        double altura = pagina.prefHeight(-1);
        pagina.resize(largura, altura);
        // A escala é feita em torno do centro; a translação põe o canto da página em (0, 0) e deixa
        // a posição (layoutX/Y) para Ctrl e as setas, que um relocate aqui desfaria.
        pagina.setTranslateX(largura * (pagina.getScaleX() - 1) / 2);
        pagina.setTranslateY(altura * (pagina.getScaleY() - 1) / 2);
    }
}
