/*
 * Boots the JavaFX program under a Weld CDI container, then hands the primary stage and the launch
 * parameters to the Aplicacao bean.
 */
package br.com.calrerix.jogos.main;

import br.com.calrerix.jogos.cartas.view.Aplicacao;

import java.io.IOException;

import javafx.stage.Stage;

public class MainFx extends javafx.application.Application {
	private org.jboss.weld.environment.se.Weld weld;
	
    public static void main(String[] args) {
        launch(args);
    }
    
    @Override
    public void init() throws Exception {
        weld = new org.jboss.weld.environment.se.Weld();
    }
    
    @Override
    public void start(Stage primaryStage) throws IOException {
        // The container is initialized only here, after init has built the Weld object, and
        // Aplicacao is looked up through it so its injections are in place before its start runs.
        org.jboss.weld.environment.se.WeldContainer container = weld.initialize();
        container.instance().select(Aplicacao.class).get().start(primaryStage, getParameters());
    }
}
