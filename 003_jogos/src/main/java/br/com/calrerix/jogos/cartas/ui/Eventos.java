/*
 * Supplies mouse enter and exit handlers that give the hovered node a glow and a hand cursor, then
 * take both away.
 */
package br.com.calrerix.jogos.cartas.ui;

import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.effect.Glow;
import javafx.scene.input.MouseEvent;

/**
 * Realce dos botões quando o mouse passa por cima.
 */
public class Eventos {

    /**
     * One Glow instance is shared by every node that uses this object's handlers.
     */
    private final Glow brilho = new Glow();

    public EventHandler<MouseEvent> getOnMouseEnter() {
        return evento -> {
            Node no = (Node) evento.getSource();
            no.setEffect(brilho);
            no.setCursor(Cursor.HAND);
        };
    }

    public EventHandler<MouseEvent> getOnMouseExit() {
        return evento -> {
            Node no = (Node) evento.getSource();
            // Clears any effect on the node, including one it had before the mouse entered.
            no.setEffect(null);
            no.setCursor(Cursor.DEFAULT);
        };
    }
}
