/*
 * Keeps one lazily built overlay that lists the truco keyboard shortcuts over a 600x500 pane at
 * 0.7 opacity. getInstancia builds it once through the private constructor. mostrar attaches the
 * pane to an AnchorPane and brings it to the front. The Sair button pushes it behind its siblings
 * without detaching it, so a later mostrar only raises the same pane again.
 */
package br.com.calrerix.jogos.cartas.view;

import br.com.calrerix.jogos.cartas.ui.Eventos;

import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.RadialGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;

import recurso.Estilo;

public class AjudaTrucoView {

    /**
     * Assigned on the first getInstancia call without locking, so only single-threaded use gives
     * exactly one instance.
     */
    private static AjudaTrucoView instancia ;

    Label lblTitulo ;
    Label lblCorpo ;
    Button btnSair ;
    
    Pane pane ;
    Rectangle rectangle ;
    RadialGradient radialGradient ;
    
    public static AjudaTrucoView getInstancia() {
        if (instancia == null){
            instancia = new AjudaTrucoView() ;
        }
        return instancia ;
    }
    
    private AjudaTrucoView() {
        Font fntMensagem = new Font("Sanserif" , 20 ) ;

        lblTitulo = new Label("Teclas de Atalho") ;
        lblTitulo.setFont(fntMensagem);
        lblTitulo.setTextFill(Color.WHITE);

        lblCorpo = new Label() ;
        // The body label is offset to (12, 41) so it sits under the title at the pane's top-left
        // corner.
        lblCorpo.setLayoutX(12);
        lblCorpo.setLayoutY(41);
        lblCorpo.setText(
                "ALT+1 - Jogar Carta da Esquerda\n" + 
                "ALT+2 - Jogar Carta do Centro\n" + 
                "ALT+3 - Jogar Carta da Direita\n" + 
                "ALT+8 - Esconder Carta da Esquerda\n" + 
                "ALT+9 - Esconder Carta do Centro\n" + 
                "ALT+0 - Esconder Carta da Direita\n" + 
                "F5 - Sinal de Zap    \n" + 
                "F6 - Sinal de Escorpeta\n" + 
                "F7 - Sinal de Espada\n" + 
                "F8 - Sinal de Ourinho\n" +
                "CTRL+1 - Sinal de ÁS\n" +
                "CTRL+2 - Sinal de Dois\n" +
                "CTRL+3 - Sinal de Três\n" +
                "F12 - Trucar / Seis / Nove / Doze\n"
                + "\n"
        );
        lblCorpo.setFont(fntMensagem);
        lblCorpo.setTextFill(Color.ORANGE);

        btnSair  = new Button("Sair");
        btnSair.setPrefSize(120, 30);
        // x 240 centres the 120 px button in 600 px because (600 - 120) / 2 = 240. y 460 plus its
        // 30 px height leaves a 10 px margin at the bottom of the 500 px pane.
        btnSair.setLayoutX(240);
        btnSair.setLayoutY(460);
        btnSair.setStyle(Estilo.botaoCorrer());
        Eventos eventos = new Eventos() ;
        btnSair.setOnMouseEntered(eventos.getOnMouseEnter());
        btnSair.setOnMouseExited(eventos.getOnMouseExit());
        btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent arg0) {
                // The pane is not removed here, only lowered, so it remains in the AnchorPane's
                // child list.
                pane.toBack();
            }
        });
        
        // A zero centre and radius with one black stop yields a plain black fill.
        radialGradient = new RadialGradient(
                0 ,
                0 ,
                0 ,
                0 ,
                0 ,
                true ,
                CycleMethod.NO_CYCLE ,
                new Stop(0 ,  Color.BLACK)
        ) ;
        rectangle = new Rectangle();
        rectangle.setFill(radialGradient);
        rectangle.setStrokeWidth(1);
        rectangle.setWidth(600);
        rectangle.setHeight(500);
        
        // Centraliza o painel de 600x500 na tela
        pane = new Pane() ;
        // The pane is centred on BaseView's minimum dimensions by subtracting half its own size.
        // For example, a height of 800 gives 400 - 250 = 150.
        pane.setLayoutX( BaseView.LARGURA_MINIMO/2.0 - 300);
        pane.setLayoutY( BaseView.ALTURA_MINIMO/2.0 - 250);
        // The 0.7 opacity dims the labels and the button as well as the background.
        pane.setOpacity(0.7);
        pane.setPrefSize(600 , 500);
        pane.getChildren().addAll(rectangle, lblTitulo, lblCorpo ,  btnSair);
    }

    public void mostrar(AnchorPane anchorPane) {
        // The contains check avoids the exception JavaFX raises when a node is added twice to the
        // same parent. Adding the pane to another AnchorPane detaches it from the first.
        if ( ! anchorPane.getChildren().contains(pane) ){
            anchorPane.getChildren().add(pane);
        }
        pane.toFront();
    }
}
