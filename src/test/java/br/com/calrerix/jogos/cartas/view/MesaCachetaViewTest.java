/*
 * Drives the cacheta table screen on the JavaFX thread with no real server: the service URLs point
 * at the loopback address, the application is started, and a logged-in player and a recording
 * sender are installed. The table is then opened twice, with a new façade before the second
 * opening. The test checks that each opening announces the player, that dragging an empty discard
 * pile on a buy turn sends nothing and lifts no card, and that a dialogue message reaches the
 * right-hand opponent balloon.
 */
package br.com.calrerix.jogos.cartas.view;

import static br.com.calrerix.jogos.cartas.view.TelaFx.noFx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.view.TelaFx.Parametros;
import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.transmissao.EnvioGravado;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import java.nio.file.Files;

import javafx.scene.control.Label;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * A mesa de cacheta sob um X (xvfb-run), pelo seu FXML e controlador, sem mensageria: o que a mesa
 * manda fica num EnvioGravado e o que ela recebe passa por VerificarRecebimento.
 */
class MesaCachetaViewTest {

    @Test
    void mesaAbreDeNovoNaoLevantaDescarteVazioEMostraOBalao() throws Exception {
        // Service, site and update addresses all point at the loopback address, and they are set
        // before the application is started.
        System.setProperty("jogos.url", "http://127.0.0.1:9/jogos");
        System.setProperty("jogos.site", "http://127.0.0.1:9/site");
        System.setProperty("jogos.atualizacao", "http://127.0.0.1:9/download");
        // A fresh temporary folder on each run keeps the application's files apart from earlier
        // runs.
        System.setProperty("jogos.pasta", Files.createTempDirectory("jogos-pasta").toString());
        TelaFx.iniciar();
        noFx(() -> {
            // start builds a Stage, so it runs on the FX thread; noFx blocks until it returns or
            // until its 20 s limit runs out.
            new Aplicacao().start(new Stage(), new Parametros());
            return null;
        });
        JogadorForm jogador = new JogadorForm();
        jogador.setId(7);
        jogador.setApelido("Ana");
        jogador.setSexo(SexoType.FEMININO);
        // The player singleton is filled before the table opens, because opening the table sends a
        // new-player message for this player.
        JogadorSingleton.setInstancia(jogador);
        // The returned recorder's enviados list is what the later asserts read, and desinstalar
        // removes it at the end.
        EnvioGravado envio = EnvioGravado.instalar();
        // A façade at table 0 with no chair is used for the first opening.
        JogoFachada.setInstancia(new CachetaFachada(0, CadeiraMesaType.NENHUM));

        noFx(() -> {
            Aplicacao.getInstancia().gotoMesaCacheta();
            return null;
        });
        // voltar à sala cria outra fachada; sentar de novo reaproveita a tela
        CachetaFachada voce = new CachetaFachada(3, CadeiraMesaType.CADEIRA1);
        // This second façade, table 3 in chair 1, is the one the reused view must now follow;
        // clearing the match and round variables puts it in the state of a fresh game.
        JogoFachada.setInstancia(voce);
        voce.limparVariaveisInicioPartida();
        voce.limparVariaveisInicioRodada();
        MesaCachetaView mesa = noFx(() -> {
            Aplicacao.getInstancia().gotoMesaCacheta();
            return Aplicacao.getInstancia().getMesaCachetaView();
        });
        // Two new-player messages mean one per gotoMesaCacheta call, so the second opening
        // announces the player again even though the screen is reused.
        assertEquals(2, envio.doTipo(TransmissaoDadosType.NOVO_JOGADOR_MESA_CACHETA).size());
        // The label shows the façade's table number padded to three digits: table 3 gives Mesa
        // 003.
        assertEquals("Mesa 003", noFx(() -> ((Label) mesa.getScene().lookup("#lblNumeroMesa")).getText()));

        // na vez de comprar, arrastar o descarte ainda vazio não levanta carta nenhuma
        voce.setAndamentoType(AndamentoType.COMPRAR_JOGADOR1);
        // Clearing the recorded messages lets the emptiness check below see only what the drag
        // sends.
        envio.enviados.clear();
        noFx(() -> {
            // The handler is called directly with a null event, since only its effect on the
            // sender and the façade is checked.
            mesa.imgviewCartaDescartadaOnMouseDragged(null);
            return null;
        });
        assertTrue(envio.enviados.isEmpty());
        // A lifted-card id of -1 shows that no card was lifted.
        assertEquals(-1, voce.getCartaLevantadaId());

        // a conversa da cadeira 2 aparece no balão da direita
        JogoFachada.setInstancia(new CachetaFachada(3, CadeiraMesaType.CADEIRA2));
        DialogoMesaForm fala = new DialogoMesaForm();
        fala.setMensagem("Boa sorte");
        // entregar feeds the form's data into the receiving side, as if it had arrived from
        // outside.
        EnvioGravado.entregar(voce, fala.getDados());
        assertEquals("Boa sorte", noFx(() -> mesa.getLblBalaoOponenteDireita().getText()));
        noFx(() -> {
            // Hiding the stage keeps this window from staying open after the test.
            Aplicacao.getInstancia().getStage().hide();
            return null;
        });
        EnvioGravado.desinstalar();
    }
}
