package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Para os testes: fica no lugar do tópico e guarda o texto de cada mensagem enviada; entregar faz o
 * que o programa faz ao receber uma mensagem (VerificarRecebimento), no cliente informado.
 */
public class EnvioGravado extends EnvioTopico {

    public final List<String> enviados = new ArrayList<>();

    /** Põe um EnvioGravado no ProcessamentoEnvio e o jogo em Cacheta, sem mensageria. */
    public static EnvioGravado instalar() throws ReflectiveOperationException {
        EnvioGravado envio = new EnvioGravado();
        trocar(envio, JogoType.CACHETA);
        return envio;
    }

    /** Volta ao tópico de fábrica, sem jogo e sem fachada, para os testes seguintes. */
    public static void desinstalar() throws ReflectiveOperationException {
        trocar(new EnvioTopico(), JogoType.NENHUM);
        JogoFachada.setInstancia(null);
    }

    private static void trocar(EnvioTopico envio, JogoType jogoType) throws ReflectiveOperationException {
        Field topico = ProcessamentoEnvio.class.getDeclaredField("envioTopico");
        topico.setAccessible(true);
        topico.set(ProcessamentoEnvio.getInstancia(), envio);
        // setJogoType reiniciaria a recepção pela mensageria
        Field jogo = JogoFachada.class.getDeclaredField("jogoType");
        jogo.setAccessible(true);
        jogo.set(null, jogoType);
    }

    public static void entregar(JogoFachada cliente, String dados) {
        JogoFachada.setInstancia(cliente);
        new VerificarRecebimento(dados).processar();
    }

    @Override
    public void enviar(ITransmissao trafegando) {
        enviados.add(trafegando.getDados());
    }

    public List<String> doTipo(TransmissaoDadosType tipo) {
        return enviados.stream().filter(dados -> ExtracaoDados.getEnvioSocketType(dados) == tipo).toList();
    }
}
