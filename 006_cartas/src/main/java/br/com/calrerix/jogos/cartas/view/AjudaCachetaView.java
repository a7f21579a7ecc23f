/*
 * Keeps one lazily built help overlay that lists keyboard shortcuts. The private constructor
 * assembles a 600x500 pane at 0.7 opacity holding a black rectangle, a title, the shortcut text
 * and a Sair button. mostrar attaches the pane to the given AnchorPane once and raises it. Sair
 * only sends the pane to the back, so it stays a child of that AnchorPane, hidden behind the other
 * nodes.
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

public class AjudaCachetaView {

    /**
     * Created on the first getInstancia call. The check-then-create is not synchronized, so it
     * relies on calls coming from a single thread.
     */
    private static AjudaCachetaView instancia ;

    Label lblTitulo ;
    Label lblCorpo ;
    Button btnSair ;
    
    Pane pane ;
    Rectangle rectangle ;
    RadialGradient radialGradient ;
    
    public static AjudaCachetaView getInstancia() {
        if (instancia == null){
            instancia = new AjudaCachetaView() ;
        }
        return instancia ;
    }
    
    private AjudaCachetaView() {
        Font fntMensagem = new Font("Sanserif" , 20 ) ;

        lblTitulo = new Label("Teclas de Atalho") ;
        lblTitulo.setFont(fntMensagem);
        lblTitulo.setTextFill(Color.WHITE);

        lblCorpo = new Label() ;
        // The body sits 41 px down, below the title, which stays at the pane's origin.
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
        // A 120 px button at x 240 is centred in the 600 px pane, since (600 - 120) / 2 = 240. At
        // y 460 with a height of 30 it ends 10 px above the bottom edge.
        btnSair.setLayoutX(240);
        btnSair.setLayoutY(460);
        btnSair.setStyle(Estilo.botaoCorrer());
        Eventos eventos = new Eventos() ;
        btnSair.setOnMouseEntered(eventos.getOnMouseEnter());
        btnSair.setOnMouseExited(eventos.getOnMouseExit());
        btnSair.setOnMouseClicked(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent arg0) {
                // toBack leaves the pane attached, which is why mostrar checks for it before
                // adding it again.
                pane.toBack();
            }
        });
        
        // With the centre and radius at zero and a single black stop, the gradient paints solid
        // black.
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
        // The pane's centre is placed at the centre of BaseView's minimum size. For example, a
        // width of 1000 gives 500 - 300 = 200.
        pane.setLayoutX( BaseView.LARGURA_MINIMO/2.0 - 300);
        pane.setLayoutY( BaseView.ALTURA_MINIMO/2.0 - 250);
        // The opacity applies to the whole pane, text and button included, not only to the
        // background.
        pane.setOpacity(0.7);
        pane.setPrefSize(600 , 500);
        pane.getChildren().addAll(rectangle, lblTitulo, lblCorpo ,  btnSair);
    }

    public void mostrar(AnchorPane anchorPane) {
        // JavaFX rejects duplicate children in one parent, so the pane is added only when it is
        // absent. Passing a different AnchorPane moves the pane there, because a node has only one
        // parent.
        if ( ! anchorPane.getChildren().contains(pane) ){
            anchorPane.getChildren().add(pane);
        }
        pane.toFront();
    }
}
