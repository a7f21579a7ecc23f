/*
 * Walks the truco room from start to finish against a Jetty server started in the test on the REST
 * port. The login screen is filled and submitted, the truco card in the hall opens the four-table
 * room, and the room lists the one logged-in player. The next-hall button moves to hall 2, the
 * bot-acceptance box is toggled twice with the server recording both choices, and leaving returns
 * to the hall with the server counting nobody in truco. A finally block hides the stage, stops
 * both message loops, clears the façade, puts back the earlier player and stops the server.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.cartas.view.TelaFx.esperar;
import static br.com.calrerix.jogos.cartas.view.TelaFx.noFx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.view.TelaFx.Parametros;
import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoEnvio;
import br.com.calrerix.jogos.cartas.transmissao.ProcessamentoRecebimento;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.servidor.ServicoRest;
import br.com.calrerix.servidor.ServidorJogos;

import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.Callback;
import org.junit.jupiter.api.Test;

/**
 * Login pela tela, saguão, sala do truco (lista, troca de salão, aceite de bots) e volta ao saguão, contra o
 * servidor substituto em jogos.url e a mensageria de stubs/mensageria.sh em jogos.mensageria.
 */
class SalaTest {

    /**
     * Written by the server's request threads and read by the test thread, so it uses a
     * thread-safe list.
     */
    private static final List<String> ACEITES = new CopyOnWriteArrayList<>();

    @Test
    void entraNaSalaTrocaDeSalaoAceitaBotsEVoltaAoSaguao() throws Exception {
        // A fresh temporary folder on each run keeps the application's files apart from earlier
        // runs.
        System.setProperty("jogos.pasta", Files.createTempDirectory("jogos-pasta").toString());
        // Saved so that the finally block can restore whatever player another test left in the
        // singleton.
        IJogador jogadorAnterior = JogadorSingleton.getInstancia();
        // The server listens on the port taken from Parametro.SERVICO_REST, so the client's REST
        // calls reach it; it knows a single account, ana.
        Server servidor = ServidorJogos.iniciar(URI.create(Parametro.SERVICO_REST).getPort(),
                new ServicoRest(List.of("ana:ana-123:FEMININO"), "", "jogos", "jogos-2026") {
                    @Override
                    public boolean handle(Request pedido, Response resposta, Callback callback) throws Exception {
                        // The aceita parameter of each aceiteBots request is recorded before
                        // normal handling, so the test sees the exact values the screen sent, in
                        // order.
                        if (pedido.getHttpURI().getPath().endsWith("/aceiteBots")) {
                            ACEITES.add(Request.getParameters(pedido).getValue("aceita"));
                        }
                        // Delegating to the parent keeps the normal reply, so the client gets the
                        // same answer as without the override.
                        return super.handle(pedido, resposta, callback);
                    }
                });
        TelaFx.iniciar();
        try {
            noFx(() -> {
                new Aplicacao().start(new Stage(), new Parametros());
                return null;
            });
            // esperar polls every 100 ms, up to 150 times or about 15 s, because the login screen
            // appears only after the opening.
            TextField apelido = esperar("#txtLogin");
            noFx(() -> {
                apelido.setText("ana");
                ((TextField) apelido.getScene().lookup("#txtSenha")).setText("ana-123");
                ((Button) apelido.getScene().lookup("#btnEntrar")).fire();
                return null;
            });
            // The truco card appearing means the login was accepted and the hall screen replaced
            // the login screen.
            esperar("#cartaoTruco");

            Sala4MesaView sala = noFx(() -> {
                // The click handler is called directly with a null event, then the room view is
                // taken from the application.
                Aplicacao.getInstancia().getJogoView().onMouseClickedTruco(null);
                return Aplicacao.getInstancia().getSala4MesaView();
            });
            // Only ana is logged in, so the list holds one entry and the counter reads 1.
            assertEquals(List.of("000 - ana"), noFx(() -> ((ListView<?>) sala.getScene().lookup("#lstviewListaJogadores")).getItems()));
            assertEquals("Na sala: 1", noFx(() -> ((Label) sala.getScene().lookup("#lblNaSala")).getText()));

            noFx(() -> {
                sala.handleProximoSalaoAction(null);
                return null;
            });
            // The next-hall action leaves the façade on hall number 2.
            assertEquals(2, JogoFachada.getInstancia().getNumeroSalao());

            // marcar e desmarcar: o servidor recebe as duas escolhas (e a preferência volta ao que era)
            CheckBox aceite = noFx(() -> (CheckBox) sala.getScene().lookup("#chkAceitarBots"));
            // The starting state is read rather than assumed, so the expectation holds whichever
            // way the box starts.
            boolean antes = noFx(aceite::isSelected);
            noFx(() -> {
                // Two fires send the flipped value and then the original: starting from false, the
                // server sees true and then false.
                aceite.fire();
                aceite.fire();
                return null;
            });
            assertEquals(List.of(String.valueOf(!antes), String.valueOf(antes)), ACEITES);

            noFx(() -> {
                sala.handleVoltarAction(null);
                return null;
            });
            // Leaving the room sets the game type back to NENHUM.
            assertEquals(JogoType.NENHUM, JogoFachada.getJogoType());
            // The server's count may lag behind the screen, so it is polled up to 50 times at 100
            // ms, about 5 s, before the final assertion.
            for (int i = 0; i < 50 && ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO.ordinal()) > 0; i++) {
                Thread.sleep(100);
            }
            assertEquals(0, ConsumoRestSingleton.getInstancia().quantidadeJogador(JogoType.TRUCO.ordinal()));
            // Equal scenes show that the stage is back on the hall view.
            assertTrue(noFx(() -> Aplicacao.getInstancia().getStage().getScene() == Aplicacao.getInstancia().getJogoView().getScene()));
        } finally {
            noFx(() -> {
                Aplicacao.getInstancia().getStage().hide();
                return null;
            });
            // Both message loops are stopped so their threads do not outlive the test.
            ProcessamentoEnvio.getInstancia().interromper();
            ProcessamentoRecebimento.getInstancia().interromper();
            // Clearing the façade and restoring the player leave the singletons as other tests
            // expect them.
            JogoFachada.setInstancia(null);
            JogadorSingleton.setInstancia(jogadorAnterior);
            servidor.stop();
        }
    }
}
