/*
 * Checks that actions in the room travel from one client to another through the JMS topic. The
 * test starts the game server on the port of the client's REST URL, logs ana in, makes a
 * TrucoFachada the current game and connects the application's messaging. It then opens a second
 * JMS connection with the account the server returns and subscribes to the topic, selecting ana's
 * messages. Chat text, including text that contains the field separator and a message sent after
 * the sending connection is closed, is read back from the topic. SENTOU_CADEIRA and
 * LEVANTOU_CADEIRA messages are then passed through EnvioGravado.entregar to a second fachada, and
 * the room state is read back. The finally block undoes all global state the test changed.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.jogos.cartas.factory.ContextFactory;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.fachada.Sala4MesaFachada;
import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.cartas.form.DialogoSalaForm;
import br.com.calrerix.jogos.cartas.form.IJogador;
import br.com.calrerix.jogos.cartas.truco.TrucoFachada;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;
import br.com.calrerix.servidor.ServicoRest;
import br.com.calrerix.servidor.ServidorJogos;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.MessageConsumer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;

import javax.naming.Context;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;

/**
 * A sala entre dois clientes pela mensageria (WildFly de stubs/mensageria.sh em jogos.mensageria): o que
 * um cliente manda (conversa, sentar, levantar) chega pelo tópico e o outro o recebe como o programa
 * recebe (VerificarRecebimento). O servidor substituto dá o login e a conta da mensageria.
 */
class SalaMensageriaTest {

    @Test
    void conversaSentarELevantarChegamAoOutroCliente() throws Exception {
        // The global player is saved so that finally can restore it for the tests that run
        // afterwards.
        IJogador jogadorAnterior = JogadorSingleton.getInstancia();
        // The server must listen on the port of the REST URL the client singletons call, so it
        // cannot use a random port here.
        Server servidor = ServidorJogos.iniciar(URI.create(Parametro.SERVICO_REST).getPort(),
                new ServicoRest(List.of("ana:ana-123:FEMININO"), "", "jogos", "jogos-2026"));
        // The JMS context and connection start as null so finally closes only what was actually
        // opened.
        Context contexto = null;
        Connection conexao = null;
        try {
            IJogador ana = ConsumoRestSingleton.getInstancia().autenticacao("ana", "ana-123");
            JogadorSingleton.setInstancia(ana);
            // This is the sending client; it is the current fachada while messaging connects and
            // while it sends.
            TrucoFachada cliente = new TrucoFachada(0, CadeiraMesaType.NENHUM);
            JogoFachada.setInstancia(cliente);
            new Aplicacao().conectarMensageria();

            // o outro cliente ouve o tópico com a mesma conta
            contexto = ContextFactory.criarInstancia();
            // The messaging account comes from the game server, so the second listener uses the
            // same credentials as the application.
            ContaMensageria conta = ContextFactory.consultarConta();
            conexao = ((ConnectionFactory) contexto.lookup(ContextFactory.JMS_CONECTION_FACTORY))
                    .createConnection(conta.usuario(), conta.senha());
            Session sessao = conexao.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // The JMS selector delivers only topic messages whose JogadorId property equals ana's
            // id.
            MessageConsumer outro = sessao.createConsumer(sessao.createTopic(ContextFactory.TOPICO),
                    "JogadorId = " + ana.getId());
            // A JMS connection delivers nothing to receive until start is called.
            conexao.start();
            // A separate fachada that plays the receiving client; messages reach it only through
            // EnvioGravado.entregar.
            TrucoFachada outroCliente = new TrucoFachada(0, CadeiraMesaType.NENHUM);

            DialogoSalaForm dialogo = new DialogoSalaForm();
            dialogo.setMensagem("ana: alguém para um truco?");
            ProcessamentoEnvio.getInstancia().enviar(dialogo);
            DialogoSalaForm recebido = new DialogoSalaForm();
            // receber skips messages of other types that the client may publish, such as those
            // from connecting.
            recebido.setDados(receber(outro, TransmissaoDadosType.CHAT_SALA));
            assertTrue(recebido.getMensagem().contains("alguém para um truco?"));

            // o separador dos campos dentro do texto chega inteiro
            dialogo.setMensagem("ana: placar 2|1 pra nós");
            ProcessamentoEnvio.getInstancia().enviar(dialogo);
            recebido.setDados(receber(outro, TransmissaoDadosType.CHAT_SALA));
            // endsWith also checks that nothing after the separator was lost or cut off.
            assertTrue(recebido.getMensagem().endsWith("ana: placar 2|1 pra nós"));

            // a conexão do envio cai: a mensagem vai de novo pela conexão reaberta
            Field topico = ProcessamentoEnvio.class.getDeclaredField("envioTopico");
            topico.setAccessible(true);
            Field conexaoEnvio = EnvioTopico.class.getDeclaredField("connection");
            conexaoEnvio.setAccessible(true);
            ((Connection) conexaoEnvio.get(topico.get(ProcessamentoEnvio.getInstancia()))).close();
            dialogo.setMensagem("ana: depois da queda");
            ProcessamentoEnvio.getInstancia().enviar(dialogo);
            recebido.setDados(receber(outro, TransmissaoDadosType.CHAT_SALA));
            assertTrue(recebido.getMensagem().contains("depois da queda"));

            // Ana sits at table 3, seat 2; once the SENTOU_CADEIRA message is delivered,
            // Sala4MesaFachada(3) should report her name in position 2.
            cliente.sentarCadeira(3, CadeiraMesaType.CADEIRA2);
            EnvioGravado.entregar(outroCliente, receber(outro, TransmissaoDadosType.SENTOU_CADEIRA));
            assertEquals("ana", new Sala4MesaFachada(3).getNomeJogadorPosicao2());

            // entregar left outroCliente as the global fachada, so cliente is set back before it
            // sends the leave.
            JogoFachada.setInstancia(cliente);
            cliente.levantarCadeira();
            EnvioGravado.entregar(outroCliente, receber(outro, TransmissaoDadosType.LEVANTOU_CADEIRA));
            assertEquals("", new Sala4MesaFachada(3).getNomeJogadorPosicao2());
        } finally {
            if (conexao != null) {
                conexao.close();
            }
            if (contexto != null) {
                contexto.close();
            }
            // Stops the sending and receiving processing that conectarMensageria started, so it
            // does not carry over into other tests.
            ProcessamentoEnvio.getInstancia().interromper();
            ProcessamentoRecebimento.getInstancia().interromper();
            JogoFachada.setInstancia(null);
            JogadorSingleton.setInstancia(jogadorAnterior);
            servidor.stop();
        }
    }

    /** O texto da próxima mensagem do tipo pedido; as de outros tipos passam. */
    private static String receber(MessageConsumer consumidor, TransmissaoDadosType tipo) throws Exception {
        // Each receive waits up to 10 s; a null ends the loop, and the error names the type that
        // never arrived.
        for (TextMessage mensagem; (mensagem = (TextMessage) consumidor.receive(10_000)) != null;) {
            if (ExtracaoDados.getEnvioSocketType(mensagem.getText()) == tipo) {
                return mensagem.getText();
            }
        }
        throw new AssertionError("não chegou " + tipo);
    }
}
