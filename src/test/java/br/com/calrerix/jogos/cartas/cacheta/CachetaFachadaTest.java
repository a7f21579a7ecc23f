/*
 * Tests CachetaFachada messaging between seats of one table without a broker. Before each test
 * EnvioGravado takes over sending and records each outgoing payload, and EnvioGravado.entregar
 * hands a payload to another client as if received. cliente builds a client for table 1, makes it
 * the JogoFachada instance, resets match and round state and clears the record, so assertions only
 * see what was sent afterwards. Card ids follow 4 x (value - 1) + suit, plus 52 for the second
 * deck.
 */
package br.com.calrerix.jogos.cartas.cacheta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.AndamentoForm;
import br.com.calrerix.jogos.cartas.form.CartasRodadaCachetaForm;
import br.com.calrerix.jogos.cartas.form.DialogoMesaForm;
import br.com.calrerix.jogos.cartas.form.JogadorForm;
import br.com.calrerix.jogos.cartas.form.JogadorListaForm;
import br.com.calrerix.jogos.cartas.form.LevantouCadeiraForm;
import br.com.calrerix.jogos.cartas.form.PontuacaoCachetaForm;
import br.com.calrerix.jogos.cartas.transmissao.EnvioGravado;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.BatiCachetaType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.JogadorMesaType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.cartas.util.Horario;
import br.com.calrerix.jogos.singleton.JogadorSingleton;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Dois clientes da mesma mesa de cacheta: o que um manda chega ao outro como o programa o recebe
 * (VerificarRecebimento), sem mensageria.
 */
class CachetaFachadaTest {

    /**
     * One record shared by every client built in a test.
     */
    private EnvioGravado envio;

    @BeforeEach
    void gravarEnvios() throws ReflectiveOperationException {
        envio = EnvioGravado.instalar();
    }

    @AfterEach
    void voltarEnvios() throws ReflectiveOperationException {
        // Runs even when a test fails, so later tests get normal sending back.
        EnvioGravado.desinstalar();
    }

    /** Cliente na mesa 1, no início da partida (7 pontos cada) e da rodada. */
    private CachetaFachada cliente(CadeiraMesaType cadeira) {
        CachetaFachada cacheta = new CachetaFachada(1, cadeira);
        // Only the client built last is the current instance, so order matters: in the dealing
        // test comando is built after direita.
        JogoFachada.setInstancia(cacheta);
        cacheta.limparVariaveisInicioPartida();
        cacheta.limparVariaveisInicioRodada();
        // Clearing here keeps setup messages out of the counts.
        envio.enviados.clear();
        return cacheta;
    }

    @Test
    void cartasSorteadasPeloComandoChegamAosOutros() {
        CachetaFachada direita = cliente(CadeiraMesaType.CADEIRA2);
        CachetaFachada comando = cliente(CadeiraMesaType.CADEIRA1);
        comando.sortearCartas();
        // One deal sends three CARTA_RODADA_CACHETA payloads.
        assertEquals(3, envio.doTipo(TransmissaoDadosType.CARTA_RODADA_CACHETA).size());

        // Every recorded payload goes to direita, which must pick out what concerns its own seat.
        envio.enviados.forEach(dados -> EnvioGravado.entregar(direita, dados));

        List<Integer> maoDireita = direita.getCartasVoce();
        assertEquals(9, maoDireita.size());
        assertEquals(comando.getCartasRodadaCacheta().getVira(), direita.getCartasRodadaCacheta().getVira());
        Set<Integer> distribuidas = new HashSet<>(comando.getCartasVoce());
        distribuidas.addAll(maoDireita);
        // 18 distinct ids across two nine-card hands means no card went to both.
        assertEquals(18, distribuidas.size());
        // 104 ids make two 52-card decks; the pile is what is left after the 37 cards the deal
        // takes out.
        assertEquals(104 - 37, comando.getCartasMonte().size());
    }

    /** Cadeira 2 com 3 setes, 3-4-5 de copas, 10-J-Q de espadas e a carta comprada, na vez de descartar. */
    private CachetaFachada bateuNove(int[] cartas) {
        CachetaFachada cacheta = cliente(CadeiraMesaType.CADEIRA2);
        CartasRodadaCachetaForm mao = new CartasRodadaCachetaForm();
        mao.setCarta1(cartas[0]);
        mao.setCarta2(cartas[1]);
        mao.setCarta3(cartas[2]);
        mao.setCarta4(cartas[3]);
        mao.setCarta5(cartas[4]);
        mao.setCarta6(cartas[5]);
        mao.setCarta7(cartas[6]);
        mao.setCarta8(cartas[7]);
        mao.setCarta9(cartas[8]);
        mao.setPosicaoCadeira(2);
        mao.setVira(23); // 6 de paus: coringa 7 de paus
        cacheta.setCartasRodadaCacheta(mao);
        cacheta.setCartaLevantadaId(4); // 2 de ouros, comprado
        cacheta.setAndamentoType(AndamentoType.DESCARTAR_JOGADOR2);
        // The hand is three sevens (24, 25, 26), 3-4-5 of copas (10, 14, 18) and 10-J-Q of espadas
        // (37, 41, 45).
        assertTrue(cacheta.verificarSeGanhei(BatiCachetaType.NOVE));
        // o eco do BATEU_9_JOGADOR2
        cacheta.setAndamentoTypeAnterior(AndamentoType.DESCARTAR_JOGADOR2);
        cacheta.setAndamentoType(AndamentoType.BATEU_9_JOGADOR2);
        // The batida time starts now; the invalid test moves it back to pass the deadline.
        cacheta.setDataHoraAcao(Horario.agora());
        return cacheta;
    }

    @Test
    void batidaValidaGanhaARodadaEPontua() throws ValidacaoCachetaException {
        CachetaFachada ganhador = bateuNove(new int[] {24, 25, 26, 10, 14, 18, 37, 41, 45});
        assertTrue(ganhador.ganhei());

        PontuacaoCachetaForm pontos = new PontuacaoCachetaForm();
        pontos.setDados(envio.doTipo(TransmissaoDadosType.PONTUACAO_CACHETA).get(0));
        // Everyone starts at 7; the winner in seat 2 keeps 7 and the other three drop to 6.
        assertEquals(List.of(6, 7, 6, 6), List.of(pontos.getJogador1(), pontos.getJogador2(), pontos.getJogador3(), pontos.getJogador4()));
        AndamentoForm andamento = new AndamentoForm();
        andamento.setDados(envio.enviados.get(envio.enviados.size() - 1));
        assertEquals(AndamentoType.FINALIZAR_RODADA, andamento.getAndamentoType());

        String ganhadorRodada = envio.doTipo(TransmissaoDadosType.GANHADOR_RODADA_CACHETA).get(0);
        CachetaFachada esquerda = cliente(CadeiraMesaType.CADEIRA1);
        // Seen from seat 1, the seat 2 winner is DIREITA, and its first card arrives as 24.
        EnvioGravado.entregar(esquerda, ganhadorRodada);
        assertEquals(JogadorMesaType.DIREITA, esquerda.getGanhador());
        assertEquals(24, esquerda.getCartasGanhadorRodada().getCarta1());
    }

    @Test
    void batidaInvalidaDizARegraNoPrazoEDepoisEBlefe() throws ValidacaoCachetaException {
        // 17 and 33 are the 5 and 9 of espadas, so the middle group 3 of copas, 5 and 9 of espadas
        // is no game.
        CachetaFachada blefador = bateuNove(new int[] {24, 25, 26, 10, 17, 33, 37, 41, 45});
        // Inside the time limit, ganhei reports the broken rule and does not count a bluff.
        ValidacaoCachetaException erro = assertThrows(ValidacaoCachetaException.class, blefador::ganhei);
        assertEquals("Jogo 2 Não é Válido (3 cartas do meio)", erro.getMessage());
        assertFalse(blefador.isBlefou());

        // Once the action is 61 seconds old, the same hand is a bluff: ganhei returns false, an
        // apology goes to the table chat, and the last message puts the game back at seat 2's
        // discard.
        blefador.setDataHoraAcao(new Date(System.currentTimeMillis() - 61_000));
        assertFalse(blefador.ganhei());
        assertTrue(blefador.isBlefou());
        DialogoMesaForm chat = new DialogoMesaForm();
        chat.setDados(envio.doTipo(TransmissaoDadosType.CHAT_MESA).get(0));
        assertEquals("Me desculpem, mas blefei", chat.getMensagem());
        AndamentoForm andamento = new AndamentoForm();
        andamento.setDados(envio.enviados.get(envio.enviados.size() - 1));
        assertEquals(AndamentoType.DESCARTAR_JOGADOR2, andamento.getAndamentoType());
    }

    @Test
    void quemLevantaDaCadeiraALibera() {
        JogadorForm bia = new JogadorForm();
        bia.setId(8);
        bia.setApelido("Bia");
        bia.setSexo(SexoType.FEMININO);
        // Bia becomes the session player before the seat 2 client is built, and the leave payload
        // is made after both are in place.
        JogadorSingleton.setInstancia(bia);
        cliente(CadeiraMesaType.CADEIRA2);
        String levantou = new LevantouCadeiraForm().getDados();

        CachetaFachada outro = cliente(CadeiraMesaType.CADEIRA1);
        // The other client lists Bia in CACHETA table 1, seat 2, so the seat counts as taken until
        // the leave payload arrives.
        outro.adicionarJogadorOnline(new JogadorListaForm(8, "Bia", SexoType.FEMININO, JogoType.CACHETA.ordinal(), 1, 2));
        assertTrue(outro.isCadeiraOcupada(JogoType.CACHETA, 1, CadeiraMesaType.CADEIRA2));
        EnvioGravado.entregar(outro, levantou);
        assertFalse(outro.isCadeiraOcupada(JogoType.CACHETA, 1, CadeiraMesaType.CADEIRA2));
    }
}
