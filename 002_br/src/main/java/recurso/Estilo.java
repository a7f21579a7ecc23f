/*
 * Supplies JavaFX styling: the instance methods resolve stylesheet files on the classpath into URL
 * strings, the static methods return inline CSS for buttons, and vestirCaixa applies an inline
 * style to a pane. The only shared state is the stylesheet folder constant.
 */
package recurso;

import javafx.scene.layout.Pane;

public class Estilo {
    
    /**
     * The leading slash makes getResource look from the classpath root rather than from the
     * recurso package.
     */
    private static final String LOCALCSS = "/recurso/css/";
    
    /**
     * If login.css is not on the classpath, getResource returns null and toString throws
     * NullPointerException.
     */
    public String getLogin(){
        return getClass().getResource(LOCALCSS.concat("login.css")).toString(); 
    }
    
    public String getJogos(){
        return getClass().getResource(LOCALCSS.concat("jogos.css")).toString(); 
    }
    
    /**
     * The button styles all share white text, 12pt Amble font and radius-10 corners and differ
     * only in their gradient, which here runs from red at the top to white at the bottom.
     */
    public static String botaoCorrer(){
        return "-fx-text-fill: white;-fx-font: 12pt \"Amble\";-fx-background-radius: 10;-fx-border-radius: 10;-fx-background-color: linear (0%,0%) to (0%,100%)" +
        " stops (0%, red) (100%, white);";
    }
    
    public static String botaoAceitar(){
        return "-fx-text-fill: white;-fx-font: 12pt \"Amble\";-fx-background-radius: 10;-fx-border-radius: 10;-fx-background-color: linear (0%,0%) to (0%,100%)" +
        " stops (0%, blue) (100%, white);";
    }
    
    public static String botaoNovaChamada(){
        return "-fx-text-fill: white;-fx-font: 12pt \"Amble\";-fx-background-radius: 10;-fx-border-radius: 10;-fx-background-color: linear (0%,0%) to (0%,100%)" +
        " stops (0%, green) (100%, white);";
    }
    
    public static String botaoLogin(){
        return "-fx-text-fill: white;-fx-font: 12pt \"Amble\";-fx-background-radius: 10;-fx-border-radius: 10;-fx-background-color: linear (0%,0%) to (0%,100%)" +
        " stops (0%, blue) (100%, white);";
    }
    
    public static String botaoAcoes(){
        return "-fx-text-fill: white;-fx-font: 12pt \"Amble\";-fx-background-radius: 10;-fx-border-radius: 10;-fx-background-color: linear (0%,0%) to (0%,100%)" +
                " stops (0%, blue) (100%, black);";
    }
    
    public static String botaoSair(){
        return "-fx-text-fill: white;-fx-font: 12pt \"Amble\";-fx-background-radius: 10;-fx-border-radius: 10;-fx-background-color: linear (0%,0%) to (0%,100%)" +
                " stops (0%, red) (100%, white);";
    }
    
    /**
     * setStyle replaces any inline style the pane already had rather than adding to it; the
     * background is white at 0.92 opacity.
     */
    public static void vestirCaixa(Pane caixa){
        caixa.setStyle("-fx-background-color: rgba(255,255,255,0.92);-fx-background-radius: 10;-fx-border-radius: 10;" +
        "-fx-border-color: #303030;-fx-border-width: 2;-fx-font: 13pt \"Amble\";");
    }
    
}
