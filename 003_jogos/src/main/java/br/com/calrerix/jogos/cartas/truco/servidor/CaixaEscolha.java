/*
 * Shows a centred dialog on the table with a question and one button per option, and removes it
 * when any button is pressed. mostrar rebuilds the content each time, centres the box from the
 * table's preferred size and adds it again. Each button hides the box before running its action,
 * so an action can open a new question without that question being removed afterwards.
 */
package br.com.calrerix.jogos.cartas.truco.servidor;

import java.util.List;

import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import recurso.Estilo;

/**
 * Caixa central de perguntas ao jogador, como confirmar aumento e aceitar a mao de onze. Aparece sobre a mesa e desaparece ao responder.
 */
public final class CaixaEscolha {

    /** Uma resposta da caixa: o texto do botao, seu estilo e o que acontece ao aperta-lo. */
    public record Opcao(String rotulo, String estilo, Runnable acao) { }

    private static final double LARGURA = 420;
    private static final double ALTURA = 160;

    private final AnchorPane mesa;
    private final Pane caixa = new Pane();

    public CaixaEscolha(AnchorPane mesa) {
        this.mesa = mesa;
        Estilo.vestirCaixa(caixa);
        caixa.setPrefSize(LARGURA, ALTURA);
    }

    public void mostrar(String pergunta, List<Opcao> opcoes) {
        HBox botoes = new HBox(15);
        opcoes.forEach(opcao -> botoes.getChildren().add(criarBotao(opcao)));
        VBox conteudo = new VBox(30, new Label(pergunta), botoes);
        conteudo.setLayoutX(30);
        conteudo.setLayoutY(30);
        caixa.getChildren().setAll(conteudo);
        // The box is centred from the table's preferred width, so a table 1000 wide places the
        // 420-wide box at x 290.
        caixa.setLayoutX((mesa.getPrefWidth() - LARGURA) / 2);
        caixa.setLayoutY((mesa.getPrefHeight() - ALTURA) / 2);
        // Removing the box first keeps it from being added twice when mostrar runs while the box
        // is still showing.
        ocultar();
        mesa.getChildren().add(caixa);
    }

    public void ocultar() {
        mesa.getChildren().remove(caixa);
    }

    /** Botao que oculta a caixa e executa a acao da opcao. */
    private Button criarBotao(Opcao opcao) {
        Button botao = new Button(opcao.rotulo());
        botao.setPrefSize(110, 30);
        botao.getStyleClass().add(opcao.estilo());
        botao.setOnAction(evento -> {
            ocultar();
            opcao.acao().run();
        });
        return botao;
    }
}
