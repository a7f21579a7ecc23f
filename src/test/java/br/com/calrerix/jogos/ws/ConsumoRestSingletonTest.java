/*
 * Exercises the client's REST singleton against a ServicoRest started once for the class on the
 * port of Parametro.SERVICO_REST, with two accounts, where only ana also has a login code. The
 * server and the singleton are shared, so each test logs in on its own and clears any room access
 * it sets. The player singleton holds an empty form for the whole class, and the earlier player is
 * restored afterwards.
 */
package br.com.calrerix.jogos.ws;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.cacheta.CachetaFachada;
import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.thread.AcessoThread;
import br.com.calrerix.jogos.cartas.transmissao.EnvioGravado;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.lib.excecao.LoginException;
import br.com.calrerix.servidor.ServicoRest;
import br.com.calrerix.servidor.ServidorJogos;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Objects;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * O REST do cliente contra o servidor substituto, que o teste sobe no endereço de jogos.url (127.0.0.1,
 * porta do pom): as três formas de login e a recusa, o saguão (contagem e lista), o acesso periódico
 * (AcessoThread) e a sessão substituída por um segundo login.
 */
class ConsumoRestSingletonTest {

    private static Server servidor;
    private static IJogador jogadorAnterior;

    @BeforeAll
    static void subirServidor() throws Exception {
        // sem jogador o SessaoThread de outro teste não consulta a sessão (encerraria o programa)
        jogadorAnterior = JogadorSingleton.getInstancia();
        // An empty player form keeps the session thread of another test from checking the session
        // while this server runs.
        JogadorSingleton.setInstancia(new JogadorForm());
        // Entries give nickname, password, sex and an optional login code; the bot key comes from
        // the environment variable, or is empty when it is not set.
        ServicoRest servico = new ServicoRest(List.of("ana:ana-123:FEMININO:ANA-2026", "beto:beto-123:MASCULINO"),
                Objects.toString(System.getenv(Parametro.VARIAVEL_CHAVE_BOTS), ""), "jogos", "jogos-2026");
        servidor = ServidorJogos.iniciar(URI.create(Parametro.SERVICO_REST).getPort(), servico);
    }

    @AfterAll
    static void pararServidor() throws Exception {
        // Stopping the server comes first, then the earlier player is put back.
        servidor.stop();
        JogadorSingleton.setInstancia(jogadorAnterior);
    }

    private static ConsumoRestSingleton rest() {
        return ConsumoRestSingleton.getInstancia();
    }

    @Test
    void entraPorApelidoCodigoOuBotEMostraARecusaDoServidor() throws Exception {
        IJogador ana = rest().autenticacao("ana", "ana-123");
        assertEquals("ana", ana.getApelido());
        // A successful login leaves a non-empty token in the singleton.
        assertFalse(rest().consultarToken().isEmpty());

        // A wrong password makes the server refuse the login, and the client raises
        // LoginException.
        assertThrows(LoginException.class, () -> rest().autenticacao("ana", "errada"));

        // Login by code gives the same player id as login by password.
        assertEquals(ana.getId(), rest().autenticacaoPorCodigo("ANA-2026").getId());

        // Automatic login returns a player marked as automatic.
        IJogador bot = rest().autenticacaoAutomatica();
        assertTrue(bot.isAutomatico());
    }

    @Test
    void saguaoContaEListaQuemEstaNaSala() throws Exception {
        IJogador beto = rest().autenticacao("beto", "beto-123");
        // The access is set to table 4 and chair 2 in the cacheta room.
        rest().atualizaAcesso(beto.getId(), JogoType.CACHETA.ordinal(), 4, 2);

        assertEquals(1, rest().quantidadeJogador(JogoType.CACHETA.ordinal()));
        assertTrue(rest().carregaListaJogador(JogoType.CACHETA.ordinal()).stream()
                .anyMatch(jogador -> jogador.getApelido().equals("beto") && jogador.getMesaId() == 4));

        // All zeros take beto out of every room, so the cacheta count falls to 0.
        rest().atualizaAcesso(beto.getId(), 0, 0, 0);
        assertEquals(0, rest().quantidadeJogador(JogoType.CACHETA.ordinal()));
    }

    @Test
    void acessoPeriodicoInformaJogoMesaECadeira() throws Exception {
        IJogador beto = rest().autenticacao("beto", "beto-123");
        // The recorder is installed before the thread runs and removed in the finally block.
        EnvioGravado.instalar();
        try {
            JogadorSingleton.setInstancia(beto);
            JogoFachada.setInstancia(new CachetaFachada(5, CadeiraMesaType.CADEIRA3));
            // run is called directly, so one pass happens on the test thread and reads the player
            // and façade singletons set just before.
            new AcessoThread().run();
            assertTrue(rest().carregaListaJogador(JogoType.CACHETA.ordinal()).stream()
                    .anyMatch(jogador -> jogador.getId() == beto.getId() && jogador.getMesaId() == 5
                            && jogador.getCadeiraId() == CadeiraMesaType.CADEIRA3.ordinal()));
        } finally {
            // The finally block puts back the empty player, removes the recorder and clears beto's
            // access, so the cacheta room is empty again for other tests.
            JogadorSingleton.setInstancia(new JogadorForm());
            EnvioGravado.desinstalar();
            rest().atualizaAcesso(beto.getId(), 0, 0, 0);
        }
    }

    @Test
    void segundoLoginDoMesmoJogadorSubstituiASessao() throws Exception {
        rest().autenticacao("ana", "ana-123");
        assertFalse(rest().isSessaoSubstituida());

        // o mesmo jogador entra por outro computador
        HttpRequest outroAcesso = HttpRequest.newBuilder(URI.create(Parametro.SERVICO_REST + "/sessao/codigo"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header(Parametro.CABECALHO_VERSAO, Parametro.VERSAO)
                .POST(HttpRequest.BodyPublishers.ofString("codigo=ANA-2026")).build();
        assertEquals(200, HttpClient.newHttpClient().send(outroAcesso, HttpResponse.BodyHandlers.ofString()).statusCode());

        // After that newer login, the singleton reports that its own session was replaced.
        assertTrue(rest().isSessaoSubstituida());
    }
}
